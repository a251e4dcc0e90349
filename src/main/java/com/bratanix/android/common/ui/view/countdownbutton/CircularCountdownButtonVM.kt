/*
 * View model for the circular countdown button: it passes the shared countdown settings on to
 * CountdownButtonVM and adds an icon size in pixels that data binding can observe.
 */
package com.bratanix.android.common.ui.view.countdownbutton

import android.graphics.drawable.Drawable

import androidx.databinding.Bindable

import com.bratanix.android.common.BR
import com.bratanix.android.common.utils.Milliseconds

import kotlin.properties.Delegates

class CircularCountdownButtonVM(
    icon: Drawable,
    iconSizePixels: Int,
    backgroundColor: Int,
    countdownColor: Int,
    iconColor: Int,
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
    /**
     * Every assignment notifies binding of iconSizePixels, even when the value is unchanged.
     */
    @get:Bindable
    var iconSizePixels: Int by Delegates.observable(iconSizePixels) { property, oldValue, newValue ->
        notifyPropertyChanged(BR.iconSizePixels)
    }
}
