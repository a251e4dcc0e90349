/*
 * Draws the rectangular countdown itself. initViewWithViewModel stores the view model, binds it to
 * the inflated layout and copies its background and countdown colours into two paints. onDraw
 * paints the full rounded rectangle with the background paint, then the same shape, clipped to a
 * left-hand share of the width, with the ticker paint. Press and release feedback swap the paints
 * to darkened or original colours and invalidate.
 */
package com.bratanix.android.common.ui.view.countdownbutton

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.bratanix.android.common.databinding.CountdownButtonRectangularBinding
import com.bratanix.android.common.utils.ColorUtils

/**
 * Rectangular countdown button: a rounded rectangle in the background colour, filled from the
 * left in the countdown colour as the countdown runs, under a label button.
 */
class RectangularCountdownButtonView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs), PressFeedbackView {

    val binding: CountdownButtonRectangularBinding =
        CountdownButtonRectangularBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var viewModel: RectangularCountdownButtonVM

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tickerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()

    init {
        // ConstraintLayout skips onDraw by default; without this call neither rectangle would be
        // painted.
        setWillNotDraw(false)
        // The center button is tinted transparent so the rectangles painted underneath show
        // through it.
        binding.rectButtonCenter.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
    }

    fun initViewWithViewModel(viewModel: RectangularCountdownButtonVM) {
        this.viewModel = viewModel
        binding.viewModel = viewModel
        updateColors(viewModel.backgroundColor, viewModel.countdownColor)
    }

    private fun updateColors(backgroundColor: Int, tickerColor: Int) {
        backgroundPaint.color = backgroundColor
        tickerPaint.color = tickerColor
        invalidate()
    }

    override fun displayPressedFeedback() {
        updateColors(
            ColorUtils.darkenColor(viewModel.backgroundColor),
            ColorUtils.darkenColor(viewModel.countdownColor)
        )
    }

    override fun displayReleasedFeedback() {
        updateColors(viewModel.backgroundColor, viewModel.countdownColor)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawing can occur before initViewWithViewModel; until then only the layout's children
        // appear.
        if (!this::viewModel.isInitialized) return
        val radius = viewModel.cornerRadius
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint)

        // Increasing shows the elapsed part of the countdown, decreasing the part still to run.
        var fraction = viewModel.elapsedCountdownPercent.coerceIn(0f, 1f)
        // Example: with 0.25 elapsed, INCREASING fills the left quarter, while any other display
        // type fills the left three quarters.
        if (viewModel.displayType != CountdownDisplayTypes.INCREASING) fraction = 1f - fraction
        // Saving and restoring the canvas keeps the clip from cutting off whatever is drawn after
        // onDraw, such as the children.
        canvas.save()
        canvas.clipRect(0f, 0f, width * fraction, height.toFloat())
        canvas.drawRoundRect(bounds, radius, radius, tickerPaint)
        canvas.restore()
    }
}
