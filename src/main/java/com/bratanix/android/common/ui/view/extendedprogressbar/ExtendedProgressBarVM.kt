/*
 * Observable data-binding model of the extended progress bar. Each property is backed by
 * Delegates.observable, whose callback calls notifyPropertyChanged with that property's BR id
 * after every assignment, equal value or not. Defaults give a range of 0 to 10 with progress and
 * step progress at 0, both colours 0, which as an ARGB int is fully transparent, and all three
 * texts null.
 */
package com.bratanix.android.common.ui.view.extendedprogressbar

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.bratanix.android.common.BR

import kotlin.properties.Delegates.observable

/**
 * Values of an extended progress bar; every assignment notifies its bound property.
 */
class ExtendedProgressBarVM : BaseObservable() {

    @get:Bindable
    var minimum: Int by observable(0) { _, _, _ -> notifyPropertyChanged(BR.minimum) }

    @get:Bindable
    var maximum: Int by observable(10) { _, _, _ -> notifyPropertyChanged(BR.maximum) }

    @get:Bindable
    var progress: Int by observable(0) { _, _, _ -> notifyPropertyChanged(BR.progress) }

    @get:Bindable
    var stepProgress: Int by observable(0) { _, _, _ -> notifyPropertyChanged(BR.stepProgress) }

    @get:Bindable
    var progressBarProgressColor: Int by observable(0) { _, _, _ ->
        notifyPropertyChanged(BR.progressBarProgressColor)
    }

    @get:Bindable
    var progressBarStepColor: Int by observable(0) { _, _, _ ->
        notifyPropertyChanged(BR.progressBarStepColor)
    }

    @get:Bindable
    var leftText: String? by observable(null) { _, _, _ -> notifyPropertyChanged(BR.leftText) }

    @get:Bindable
    var middleText: String? by observable(null) { _, _, _ -> notifyPropertyChanged(BR.middleText) }

    @get:Bindable
    var rightText: String? by observable(null) { _, _, _ -> notifyPropertyChanged(BR.rightText) }
}
