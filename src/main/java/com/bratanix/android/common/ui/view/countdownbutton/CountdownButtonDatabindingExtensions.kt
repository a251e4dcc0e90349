/*
 * Binding adapters that map XML attributes on a CountdownButtonView onto its view model, so
 * layouts can configure the button declaratively. Most adapters copy the value straight into
 * viewModel. The corner radius, label and label color adapters act only on a
 * RectangularCountdownButtonVM, and the icon size adapter only on a CircularCountdownButtonVM;
 * otherwise they do nothing. The end-instant adapter also starts or cancels the countdown, and the
 * click and completion adapters store listeners on the view itself.
 */
package com.bratanix.android.common.ui.view.countdownbutton

import android.util.TypedValue
import android.view.View

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.BindingAdapter

import androidx.core.content.ContextCompat

import com.bratanix.android.common.R
import com.bratanix.android.common.utils.Milliseconds

import java.time.Instant

object CountdownButtonDatabindingExtensions {

    @JvmStatic
    @BindingAdapter("android:backgroundColor")
    fun CountdownButtonView.backgroundColor(backgroundColor: Int) {
        this.viewModel.backgroundColor = backgroundColor
    }

    @JvmStatic
    @BindingAdapter("android:completeOnClick")
    fun CountdownButtonView.completeOnClick(completeOnClick: Boolean) {
        this.viewModel.completeOnClick = completeOnClick
    }

    @JvmStatic
    @BindingAdapter("android:cornerRadius")
    fun CountdownButtonView.countdownButtonCornerRadius(cornerRadius: Float) {
        val vm = this.viewModel

        if (vm is RectangularCountdownButtonVM) {
            vm.cornerRadius = cornerRadius
        }
    }

    @JvmStatic
    @BindingAdapter("android:countdownColor")
    fun CountdownButtonView.countdownColor(countdownColor: Int) {
        this.viewModel.countdownColor = countdownColor
    }

    @JvmStatic
    @BindingAdapter("android:countdownEndInstant")
    fun CountdownButtonView.countdownEnd(
        countdownEndInstant: Instant?,
    ) {
        viewModel.countdownButtonTargetDate = countdownEndInstant

        // start runs only when countdown is null or its isDisposed() returns true, and the instant
        // is non-null; otherwise the new target is only stored in the view model.
        val isCurrentCountdownRunning = countdown?.isDisposed() ?: true
        if (isCurrentCountdownRunning && countdownEndInstant != null) {
            start(targetDate = countdownEndInstant)
        }

        // A null end instant clears the stored target above and cancels the countdown.
        if(countdownEndInstant == null) {
            cancel()
        }
    }

    @JvmStatic
    @BindingAdapter("android:countdownStartInstant")
    fun CountdownButtonView.countdownStart(
        countdownStartInstant: Instant?,
    ) {
        viewModel.countdownButtonStartDate = countdownStartInstant
    }

    @JvmStatic
    @BindingAdapter("android:countdownType")
    fun CountdownButtonView.countdownType(countdownType: Int) {
        this.viewModel.displayType = countdownType
    }

    @JvmStatic
    @BindingAdapter("android:icon")
    fun CountdownButtonView.icon(@DrawableRes iconId: Int) {
        this.viewModel.icon = ContextCompat.getDrawable(context, iconId)
    }

    @JvmStatic
    @BindingAdapter("android:iconColor")
    fun CountdownButtonView.iconColor(iconColor: Int) {
        this.viewModel.iconColor = iconColor
    }

    @JvmStatic
    @BindingAdapter("android:iconSize")
    fun CountdownButtonView.iconSize(iconSizeDp: Int) {

        val vm = this.viewModel
        if (vm is CircularCountdownButtonVM) {
            // Converts dp to pixels using the screen density and truncates, e.g. 25 dp at density
            // 2.625 is 65.625, stored as 65 px.
            val iconSizePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                iconSizeDp.toFloat(),
                resources.displayMetrics
            ).toInt()

            vm.iconSizePixels = iconSizePx
        }
    }

    @JvmStatic
    @BindingAdapter("android:label")
    fun CountdownButtonView.label(labelArg: String?) {
        val vm = viewModel
        if (vm is RectangularCountdownButtonVM) {
            vm.label = labelArg

            // In edit mode the text is also written straight to the center button, so the layout
            // preview shows it.
            if (isInEditMode) {
                findViewById<AppCompatButton>(R.id.rect_button_center).text = labelArg
            }
        }
    }

    @JvmStatic
    @BindingAdapter("android:labelColor")
    fun CountdownButtonView.labelColor(labelColor: Int) {
        val vm = viewModel
        if (vm is RectangularCountdownButtonVM) {
            vm.labelColor = labelColor
        }
    }

    @JvmStatic
    @BindingAdapter("android:onClick")
    fun CountdownButtonView.onClick(onClickListener: View.OnClickListener) {
        // Stored on the view, not on the view model.
        this.onClick = onClickListener
    }

    @JvmStatic
    @BindingAdapter("android:onComplete")
    fun CountdownButtonView.onComplete(onCompleteListener: OnCompleteListener) {
        this.onComplete = onCompleteListener
    }

    @JvmStatic
    @BindingAdapter("android:refreshRate")
    fun CountdownButtonView.refreshRate(refreshRateMilliseconds: Long) {
        // The raw Long from XML is wrapped in Milliseconds.
        this.viewModel.refreshRate = Milliseconds(refreshRateMilliseconds)
    }
}
