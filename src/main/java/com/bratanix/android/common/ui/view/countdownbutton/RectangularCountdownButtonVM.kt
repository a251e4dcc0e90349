/*
 * View model of the rectangular countdown button: it adds a label, a label colour and a corner
 * radius to the countdown values handed to CountdownButtonVM. Each of the three is a bindable
 * property backed by Delegates.observable, whose callback calls notifyPropertyChanged with its BR
 * id after every assignment, even when the new value equals the old one.
 */
package com.bratanix.android.common.ui.view.countdownbutton

import android.graphics.drawable.Drawable

import androidx.databinding.Bindable

import com.bratanix.android.common.BR
import com.bratanix.android.common.utils.Milliseconds

import kotlin.properties.Delegates

class RectangularCountdownButtonVM(
    icon: Drawable?,
    label: String?,
    cornerRadius: Float,
    backgroundColor: Int,
    countdownColor: Int,
    iconColor: Int,
    labelColor: Int,
    refreshRate: Milliseconds,
    displayType: Int,
    completeOnClick: Boolean
): CountdownButtonVM(
    icon,
    backgroundColor,
    countdownColor,
    iconColor,
    refreshRate,
    displayType,
    completeOnClick
) {
    @get:Bindable
    var label: String? by Delegates.observable(label) { _, _, _ ->
        notifyPropertyChanged(BR.label)
    }

    @get:Bindable
    var labelColor: Int by Delegates.observable(labelColor) { _, _, _ ->
        notifyPropertyChanged(BR.labelColor)
    }

    @get:Bindable
    var cornerRadius: Float by Delegates.observable(cornerRadius) { _, _, _ ->
        notifyPropertyChanged(BR.cornerRadius)
    }
}
