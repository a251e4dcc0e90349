/*
 * Custom constraint layout that shows a progress bar, three labels and a step marker image whose
 * horizontal position tracks a step value between a minimum and maximum. Construction first
 * inflates the layout, with data binding normally or with plain inflation in the layout editor. It
 * then attaches an observable view model and applies the XML attributes. Afterwards any view-model
 * property change moves the marker by rewriting its constraint bias, while in the editor the
 * marker is placed once from the attributes.
 */
package com.bratanix.android.common.ui.view.extendedprogressbar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.Observable
import com.bratanix.android.common.R
import com.bratanix.android.common.databinding.CommonExtendedProgressbarBinding

class ExtendedProgressBar(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * The views are cached in these fields in both modes, so the attribute code can use them
     * without touching the binding, which exists only outside edit mode.
     */
    private val extendedProgressbarConstraintLayout: ConstraintLayout
    private val progressBar: ProgressBar
    private val imageProgressStep: AppCompatImageView
    private val textViewLeft: TextView
    private val textViewMiddle: TextView
    private val textViewRight: TextView

    /**
     * Left uninitialized in edit mode, so every access to the binding sits behind an isInEditMode
     * check.
     */
    lateinit var binding: CommonExtendedProgressbarBinding
    lateinit var viewModel: ExtendedProgressBarVM

    init {
        if (isInEditMode) {
            LayoutInflater.from(context)
                .inflate(R.layout.common_extended_progressbar, this)
            extendedProgressbarConstraintLayout =
                findViewById(R.id.extended_progressbar_constraint_layout)
            progressBar = findViewById(R.id.base_progress_bar)
            imageProgressStep =
                findViewById(R.id.image_progress_step)
            textViewLeft = findViewById(R.id.text_left)
            textViewMiddle = findViewById(R.id.text_middle)
            textViewRight = findViewById(R.id.text_right)
        } else {
            binding =
                CommonExtendedProgressbarBinding.inflate(
                    LayoutInflater.from(context),
                    this,
                    true
                )
            extendedProgressbarConstraintLayout = binding.extendedProgressbarConstraintLayout
            progressBar = binding.baseProgressBar
            imageProgressStep = binding.imageProgressStep
            textViewLeft = binding.textLeft
            textViewMiddle = binding.textMiddle
            textViewRight = binding.textRight
        }

        // Must run after the views are assigned, because outside edit mode it hands the view model
        // to the binding.
        initiateWithViewModel(ExtendedProgressBarVM())

        val defaultExtendedColor = context.getColor(R.color.design_default_color_primary)
        val defaultStepColor = context.getColor(R.color.design_default_color_primary)

        // Without attributes the views keep their layout values. Otherwise any missing attribute
        // falls back to these defaults, for example a range of 0 to 10 with progress 2.
        attrs?.let {
            val array =
                context.theme.obtainStyledAttributes(attrs, R.styleable.ExtendedProgressBar, 0, 0)
            val textLeft: String =
                array.getString(R.styleable.ExtendedProgressBar_textLeft) ?: "text left"
            val textMiddle: String =
                array.getString(R.styleable.ExtendedProgressBar_textMiddle) ?: "text middle"
            val textRight: String =
                array.getString(R.styleable.ExtendedProgressBar_textRight) ?: "text right"
            val minimum: Int = array.getInt(R.styleable.ExtendedProgressBar_minimum, 0)
            val maximum: Int = array.getInt(R.styleable.ExtendedProgressBar_maximum, 10)
            val progress: Int = array.getInt(R.styleable.ExtendedProgressBar_progress, 2)
            val stepProgress: Int = array.getInt(R.styleable.ExtendedProgressBar_stepProgress, 1)
            val extendedColor: Int = array.getColor(
                R.styleable.ExtendedProgressBar_extendedProgressBarColor,
                defaultExtendedColor
            )
            val stepColor: Int = array.getColor(
                R.styleable.ExtendedProgressBar_stepProgressColor,
                defaultStepColor
            )

            textViewLeft.text = textLeft
            textViewMiddle.text = textMiddle
            textViewRight.text = textRight
            // min and max are set before the edit-mode step placement below, which reads them back
            // from the progress bar.
            progressBar.min = minimum
            progressBar.max = maximum
            progressBar.progress = progress
            progressBar.progressTintList = ColorStateList.valueOf(extendedColor)
            if (!isInEditMode) {
                imageProgressStep.foregroundTintList = ColorStateList.valueOf(stepColor)
            } else {
                imageProgressStep.setColorFilter(stepColor)
                setStepProgressForInEditMode(stepProgress)
            }

            // Recycled last, because the typed array must not be read after this.
            array.recycle()
        }
    }

    /**
     * Fraction of the range covered: min 0, max 10 and progress 2 give 2 / 10 = 0.2. This is float
     * division, so equal min and max yield infinity or NaN instead of throwing.
     */
    private fun computeStepBias(min: Int, max: Int, progress: Int): Float {
        return (progress - min).toFloat() / (max - min).toFloat()
    }

    private fun initiateWithViewModel(viewModel: ExtendedProgressBarVM) {
        this.viewModel = viewModel
        if (!isInEditMode) {
            binding.viewModel = this.viewModel
        }

        // Any property change, whatever its id, recomputes the marker position from the view
        // model.
        viewModel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                setStepProgress()
            }
        })
    }

    private fun setStepProgressForInEditMode(stepProgress: Int) {
        if (!isInEditMode) {
            return
        }

        // Copies the layout's current constraints, changes only the marker's horizontal bias and
        // writes them back. With the default attributes, step 1 over 0 to 10 gives a bias of 0.1.
        val set = ConstraintSet()
        set.clone(this.extendedProgressbarConstraintLayout)

        val stepViewId: Int = imageProgressStep.id
        val stepBias =
            computeStepBias(this.progressBar.min, this.progressBar.max, stepProgress)

        set.getConstraint(stepViewId).layout.horizontalBias = stepBias
        set.applyTo(this.extendedProgressbarConstraintLayout)
    }

    /**
     * Public so callers can force a reposition. It does nothing in edit mode, where the binding is
     * absent, and otherwise reads minimum, maximum and stepProgress from the view model.
     */
    fun setStepProgress() {
        if (isInEditMode) {
            return
        }

        val set = ConstraintSet()
        set.clone(this.binding.extendedProgressbarConstraintLayout)

        val stepViewId: Int = binding.imageProgressStep.id
        val stepBias =
            computeStepBias(
                this.viewModel.minimum,
                this.viewModel.maximum,
                this.viewModel.stepProgress
            )

        set.getConstraint(stepViewId).layout.horizontalBias = stepBias
        set.applyTo(this.binding.extendedProgressbarConstraintLayout)
    }
}
