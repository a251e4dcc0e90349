/*
 * Custom layout that draws a circular countdown as a pie wedge over a tinted circular background
 * bitmap. The constructor inflates the layout and builds a placeholder paint, oval and bitmap.
 * onSizeChanged rebuilds the oval and bitmap at the real size, and initViewWithViewModel attaches
 * the view model and applies its colors. Each onDraw reads the elapsed value from the view model,
 * draws the wedge and installs the bitmap as the button's background. Pressing swaps in darkened
 * colors and releasing restores the view model's colors, each followed by a redraw.
 */
package com.bratanix.android.common.ui.view.countdownbutton

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap

import com.bratanix.android.common.R
import com.bratanix.android.common.databinding.CountdownButtonCircularBinding
import com.bratanix.android.common.utils.BitmapUtils
import com.bratanix.android.common.utils.ColorUtils

class CircularCountdownButtonView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs), PressFeedbackView {

    lateinit var binding: CountdownButtonCircularBinding

    private var tickerWidth: Int
    private var tickerHeight: Int

    private var backgroundColor: Int = Color.WHITE
    private var tickerColor: Int = Color.RED

    private val tickerPaint: Paint
    private val tickerBackgroundPaint = Paint()
    /**
     * Circular shape that is tinted with the background color and rendered into
     * tickerBackgroundBitmap whenever the colors or the size change.
     */
    private val tickerBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.button_background_circular)!!
    private var tickerBackgroundBitmap: Bitmap
    private var tickerOval: RectF

    /**
     * elapsedCountdownPercent is multiplied by 360, so a value of 0.25 gives 90 degrees.
     */
    private fun getDrawAngleForElapsedCountdown() = viewModel.elapsedCountdownPercent * 360

    /**
     * Stores both colors, retints the drawable and re-renders the bitmap at the current ticker
     * size so that the next onDraw uses them; callers invalidate afterwards to trigger that draw.
     */
    private fun updateTickerAndBackgroundColor(backgroundColor: Int, tickerColor: Int) {
        this.tickerColor = tickerColor
        this.backgroundColor = backgroundColor

        tickerPaint.color = this.tickerColor
        DrawableCompat.setTint(tickerBackgroundDrawable, this.backgroundColor)
        tickerBackgroundBitmap = tickerBackgroundDrawable.toBitmap(tickerWidth, tickerHeight)

        binding.countdownButtonCircular.backgroundTintList = ColorStateList.valueOf(backgroundColor)
    }

    override fun displayPressedFeedback() {
        updateTickerAndBackgroundColor(
            ColorUtils.darkenColor(viewModel.backgroundColor),
            ColorUtils.darkenColor(viewModel.countdownColor)
        )
        invalidate()
    }

    override fun displayReleasedFeedback() {
        updateTickerAndBackgroundColor(viewModel.backgroundColor, viewModel.countdownColor)
        invalidate()
    }

    /**
     * Outside edit mode this must be set through initViewWithViewModel before the first draw,
     * since onDraw reads it.
     */
    lateinit var viewModel: CircularCountdownButtonVM

    fun initViewWithViewModel(viewModel: CircularCountdownButtonVM) {
        this.viewModel = viewModel

        binding.viewModel = viewModel

        updateTickerAndBackgroundColor(viewModel.backgroundColor, viewModel.countdownColor)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Clear the canvas
        canvas.drawColor(Color.TRANSPARENT)

        // Erase previously drawn ticker, draw background
        canvas.drawBitmap(tickerBackgroundBitmap, 0f, 0f, tickerBackgroundPaint)

        // Draw the new button ticker, with elapsed time in degrees
        var angle = getDrawAngleForElapsedCountdown()

        // Any type other than circular draws the remaining part instead: 90 elapsed degrees become
        // a 270-degree wedge, so the wedge shrinks as time passes.
        if (viewModel.displayType != CountdownButtonType.BUTTON_TYPE_CIRCULAR.ordinal) {
            angle = 360 - angle
        }

        // A start angle of 270 is the top of the oval in Android's clockwise angle system, and
        // useCenter true makes a filled pie slice.
        canvas.drawArc(tickerOval, 270F, angle, true, tickerPaint)

        // Use the background bitmap as button background
        binding.countdownButtonCircular.background = BitmapUtils.INSTANCE.toDrawable(this.resources, tickerBackgroundBitmap)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Sizes are clamped to at least 1 because rendering a bitmap with a zero dimension throws.
        tickerWidth = if (w < 1) 1 else w
        tickerHeight = if (h < 1) 1 else h

        tickerOval = RectF(
            0f,0f, tickerWidth.toFloat(), tickerHeight.toFloat()
        )

        DrawableCompat.setTint(tickerBackgroundDrawable, backgroundColor)
        tickerBackgroundBitmap = tickerBackgroundDrawable.toBitmap(tickerWidth, tickerHeight)
    }

    init {
        // ViewGroups skip onDraw by default; this turns it back on.
        setWillNotDraw(false)

        if (isInEditMode) {
            val view = LayoutInflater.from(context).inflate(R.layout.countdown_button_circular, this)

            val heightDefault = 1
            tickerHeight = if (view.height < heightDefault) heightDefault else view.height
            tickerWidth = if (view.width < 1) 1 else view.width

            val vm = CountdownButtonViewModelBuilder.circular().backgroundColor(
                context.getColor(R.color.m_blue_500)).build()

            this.viewModel = vm as CircularCountdownButtonVM
        } else {
            binding = CountdownButtonCircularBinding.inflate(
                LayoutInflater.from(context), this, true
            )

            // The button is not laid out yet, so its size is usually 0 and clamps to 1;
            // onSizeChanged supplies the real size later.
            tickerHeight = if (binding.countdownButtonCircular.height < 1) 1 else binding.countdownButtonCircular.height
            tickerWidth = if (binding.countdownButtonCircular.width < 1) 1 else binding.countdownButtonCircular.width
        }

        tickerPaint = Paint().apply {
            color = tickerColor
        }

        tickerOval = RectF(
            0f,0f, tickerHeight.toFloat(), tickerWidth.toFloat()
        )

        DrawableCompat.setTint(tickerBackgroundDrawable, backgroundColor)
        tickerBackgroundBitmap = tickerBackgroundDrawable.toBitmap(tickerWidth, tickerHeight)
    }
}
