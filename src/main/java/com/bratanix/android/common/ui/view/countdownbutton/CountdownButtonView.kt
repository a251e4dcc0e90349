/*
 * Custom FrameLayout that turns layout attributes into a circular or rectangular countdown view
 * model, binds it into an inflated layout and runs the countdown on a timer. start sets the dates
 * on the view model. An RxJava interval then repeatedly invalidates the bound child so it redraws
 * the elapsed fraction, and completes the countdown once that fraction reaches 1. Completion can
 * come from the timer, from a click when completeOnClick is set, or from completeCountdown. Each
 * path disposes the ticker and reports to onComplete with a flag telling the timer apart from the
 * other causes. Touch and key events drive press feedback on the child that matches the view
 * model.
 */
package com.bratanix.android.common.ui.view.countdownbutton

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import com.bratanix.android.common.R
import com.bratanix.android.common.databinding.CountdownButtonBinding
import com.bratanix.android.common.utils.Milliseconds
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Instant
import java.util.concurrent.TimeUnit

class CountdownButtonView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    PressFeedbackView {
    lateinit var viewModel: CountdownButtonVM
    lateinit var binding: CountdownButtonBinding
    /**
     * The running ticker subscription. start and onAttachedToWindow dispose it or check it before
     * creating another, and it is disposed whenever the view leaves the window.
     */
    internal var countdown: Disposable? = null

    /**
     * Called with the binding root on every release, before any click-driven completion.
     */
    public var onClick: View.OnClickListener? = null
    public var onComplete: OnCompleteListener? = null

    /**
     * init has already built a default rectangular view model from null attrs, and this call
     * replaces it with the given one.
     */
    constructor(context: Context, viewModel: CountdownButtonVM) : this(context, null) {
        initiateWithViewModel(viewModel)
    }

    init {
        setWillNotDraw(false)

        // In the layout editor only the plain layout is inflated, so binding stays uninitialized
        // there and initiateWithViewModel substitutes a placeholder model.
        if (this.isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.countdown_button, this)
        } else {
            binding = CountdownButtonBinding.inflate(LayoutInflater.from(context), this, true)
        }

        var showCountdownType = 0
        var buttonType = CountdownButtonType.BUTTON_TYPE_RECTANGULAR
        var bgColor = context.getColor(R.color.design_default_color_primary)

        // Defaults used when an attribute is absent; -1 marks an unset value
        var countdownColor = Color.WHITE
        var iconResId = -1
        var iconColor = Color.WHITE
        var iconSize = 0
        var label: String? = null
        var labelColor = Color.WHITE
        var refreshRate = 50
        var completeOnClick = true
        var cornerRadius: Float = 0f

        // Without attrs the type stays rectangular, so only attribute-driven inflation can produce
        // a circular button.
        val buttonViewModel =
            if (attrs != null) run {
                val a = context.theme.obtainStyledAttributes(
                    /* set = */ attrs,
                    /* attrs = */ R.styleable.CountdownButtonView,
                    /* defStyleAttr = */ 0,
                    /* defStyleRes = */ 0
                )
                // The fallback is the default type's ordinal, which fromInt maps back to the same
                // type when the attribute is missing.
                buttonType =
                    CountdownButtonType.fromInt(
                        a.getInt(
                            R.styleable.CountdownButtonView_buttonType,
                            buttonType.ordinal
                        )
                    )
                showCountdownType =
                    a.getInt(R.styleable.CountdownButtonView_countdownType, showCountdownType)
                iconResId =
                    a.getResourceId(R.styleable.CountdownButtonView_icon, -1)
                bgColor = a.getColor(
                    R.styleable.CountdownButtonView_backgroundColor,
                    bgColor
                )
                countdownColor =
                    a.getColor(R.styleable.CountdownButtonView_countdownColor, countdownColor)
                iconColor = a.getColor(R.styleable.CountdownButtonView_iconColor, iconColor)
                refreshRate = a.getInt(R.styleable.CountdownButtonView_refreshRate, refreshRate)
                completeOnClick =
                    a.getBoolean(R.styleable.CountdownButtonView_completeOnClick, completeOnClick)
                label = a.getString(R.styleable.CountdownButtonView_label) ?: label
                labelColor = a.getColor(R.styleable.CountdownButtonView_labelColor, labelColor)
                iconSize =
                    a.getDimensionPixelSize(R.styleable.CountdownButtonView_countdownButtonIconSize, 0)
                cornerRadius = a.getDimensionPixelSize(R.styleable.CountdownButtonView_countdownButtonCornerRadius, 0)
                    .toFloat()
                // Recycled once every attribute is read; the builder is chosen afterward from the
                // parsed type.
                a.recycle()

                when (buttonType) {
                    CountdownButtonType.BUTTON_TYPE_CIRCULAR ->
                        CountdownButtonViewModelBuilder.circular()
                    CountdownButtonType.BUTTON_TYPE_RECTANGULAR ->
                        CountdownButtonViewModelBuilder.rectangular()
                }
            } else {
                when (buttonType) {
                    CountdownButtonType.BUTTON_TYPE_CIRCULAR ->
                        CountdownButtonViewModelBuilder.circular()
                    CountdownButtonType.BUTTON_TYPE_RECTANGULAR ->
                        CountdownButtonViewModelBuilder.rectangular()
                }
            }
                .countdownDisplayType(showCountdownType)
                .backgroundColor(bgColor)
                .refreshRate(Milliseconds(refreshRate.toLong()))
                .completeOnClick(completeOnClick)

        // ADDING BASED ON INTERFACES
        if (iconResId != -1) {
            // The !! throws if the resource id does not resolve to a drawable.
            val icon = AppCompatResources.getDrawable(context, iconResId)!!
            buttonViewModel.icon(icon)
        }
        if (countdownColor != -1)
            buttonViewModel.countdownColor(countdownColor)
        if (iconColor != -1)
            buttonViewModel.iconColor(iconColor)
        // Smart casts apply the type-specific options only to the matching builder: label, label
        // color and corner radius to the rectangular one, and icon size to the circular one.
        if (buttonViewModel is RectangularCountdownButtonViewModelBuilder) {
            if (label != null) buttonViewModel.label(label)
            if (labelColor != -1)
                buttonViewModel.labelColor(labelColor)
            buttonViewModel.cornerRadius(cornerRadius)
        }

        if (buttonViewModel is CircularCountdownButtonViewModelBuilder) {
            buttonViewModel.iconSize(iconSize)
        }

        initiateWithViewModel(
            viewModel = buttonViewModel.build(),
            type = buttonType
        )
    }

    private fun initiateWithViewModel(
        viewModel: CountdownButtonVM,
        type: CountdownButtonType = CountdownButtonType.BUTTON_TYPE_RECTANGULAR
    ) {
        // The editor preview ignores the built model and shows a blue placeholder of the same
        // shape, because no binding exists there.
        if (this.isInEditMode) {
            if (type == CountdownButtonType.BUTTON_TYPE_CIRCULAR) {
                this.viewModel = CountdownButtonViewModelBuilder.circular()
                    .backgroundColor(context.getColor(R.color.m_blue_500))
                    .build() as CircularCountdownButtonVM
            } else {
                this.viewModel = CountdownButtonViewModelBuilder.rectangular()
                    .backgroundColor(context.getColor(R.color.m_blue_500))
                    .build() as RectangularCountdownButtonVM
            }
        } else {
            this.viewModel = viewModel
            binding.viewModel = viewModel
        }
    }

    private fun invalidateChildren() {
        // Invalidation is how the bound child picks up the new elapsed fraction, since the view
        // model raises no change for it.
        if (viewModel is CircularCountdownButtonVM) binding.circularButtonOption.invalidate()
        else binding.rectangularButtonOption.invalidate()
    }

    /**
     * The view model is marked COMPLETE before the ticker is disposed and the listener runs. A
     * tick already queued therefore sees a non-ACTIVE state and cannot complete the countdown a
     * second time.
     */
    private fun onCountdownComplete(completedByTimer: Boolean) {
        viewModel.completeCountdown()
        countdown?.dispose()

        invalidateChildren()

        onComplete?.onComplete(completedByTimer)
    }

    private fun buttonPressed() {
        displayPressedFeedback()
    }

    private fun buttonReleased() {
        displayReleasedFeedback()
        onClick?.onClick(binding.root)

        // A click completes even an IDLE countdown that was never started. The COMPLETE check
        // keeps repeated clicks from firing onComplete again.
        if (viewModel.completeOnClick
            && viewModel.countdownState != CountdownState.COMPLETE
        )
            onCountdownComplete(false)
    }

    /**
     * Press and release feedback is driven from the dispatched key and touch events.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Events are only observed here; returning the super result leaves normal dispatch to the
        // children unchanged.
        when (event?.action) {
            KeyEvent.ACTION_DOWN -> buttonPressed()
            KeyEvent.ACTION_UP -> buttonReleased()
        }
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> buttonPressed()
            MotionEvent.ACTION_UP -> buttonReleased()
        }

        return super.dispatchTouchEvent(event)
    }

    override fun displayPressedFeedback() {
        if (viewModel is CircularCountdownButtonVM) binding.circularButtonOption.displayPressedFeedback()
        else binding.rectangularButtonOption.displayPressedFeedback()
    }

    override fun displayReleasedFeedback() {
        if (viewModel is CircularCountdownButtonVM) binding.circularButtonOption.displayReleasedFeedback()
        else binding.rectangularButtonOption.displayReleasedFeedback()
    }

    /**
     * Stops the countdown like a completion but never calls onComplete.
     */
    fun cancel() {
        countdown?.dispose()

        this.viewModel.completeCountdown()

        invalidateChildren()
    }

    fun completeCountdown() {
        onCountdownComplete(false)
    }

    fun reset() {
        countdown?.dispose()

        // Clears both dates, which leaves the state IDLE.
        this.viewModel.reset()

        invalidateChildren()
    }

    fun start(targetDate: Instant) {
        // The view model is updated first so the state check below reflects the new target. A
        // target already in the past completes at once with completedByTimer true and starts no
        // ticker.
        this.viewModel.startCountdown(targetDate)

        countdown?.dispose()

        if (viewModel.countdownState == CountdownState.COMPLETE) {
            onCountdownComplete(true)
            return
        }

        startTicker()
    }

    /**
     * The first tick comes one refresh period after subscribing, then one per period. For example,
     * 50 ms gives about 200 redraws over a 10 s countdown, and completion can lag the target by up
     * to one period. takeWhile ends the stream once the state becomes IDLE, as it does after
     * reset.
     */
    private fun startTicker() {
        // The ticker counts on the computation scheduler and delivers each tick on the main
        // thread, so invalidateChildren and onComplete run on the main thread.
        countdown = Observable.interval(
            viewModel.refreshRate.value,
            TimeUnit.MILLISECONDS,
            Schedulers.computation()
        ).takeWhile { viewModel.countdownState != CountdownState.IDLE }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                invalidateChildren()

                // The fraction passes 1 once now is past the target, while the state itself stays
                // ACTIVE. The ACTIVE check stops a tick that arrives after completion from
                // completing again.
                if (viewModel.elapsedCountdownPercent >= 1f) {
                    if (viewModel.countdownState == CountdownState.ACTIVE) onCountdownComplete(true)
                }
            }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // isDisposed != false is true both when no ticker exists and when it was disposed, so
        // reattaching resumes an ACTIVE countdown. If the target passed while the view was
        // detached, the first tick completes it with completedByTimer true.
        if (viewModel.countdownState == CountdownState.ACTIVE && countdown?.isDisposed != false)
            startTicker()
    }

    override fun onDetachedFromWindow() {
        countdown?.dispose()
        super.onDetachedFromWindow()
    }

    fun start(delay: Milliseconds) {
        // Example: a delay of 3000 ms sets the target three seconds from now.
        val targetDate = Instant.now().plusMillis(delay.value)
        start(targetDate)
    }
}
