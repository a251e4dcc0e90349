/*
 * Holds the bindable state of a countdown button: an icon and colors that notify data binding when
 * set, plus a start instant, a target instant and a CountdownState that together give the drawn
 * progress fraction. The state changes only through startCountdown, reset and completeCountdown.
 * Time passing never moves it on its own, so the owning view polls elapsedCountdownPercent and
 * calls completeCountdown once the fraction reaches 1.
 */
package com.bratanix.android.common.ui.view.countdownbutton

import android.graphics.drawable.Drawable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.bratanix.android.common.BR
import com.bratanix.android.common.utils.Milliseconds
import java.time.Duration
import java.time.Instant
import kotlin.properties.Delegates.observable

abstract class CountdownButtonVM(
    icon: Drawable?,
    backgroundColor: Int,
    countdownColor: Int,
    iconColor: Int,
    refreshRate: Milliseconds,
    displayType: Int,
    completeOnClick: Boolean,
) : BaseObservable() {

    var refreshRate: Milliseconds = refreshRate
    /**
     * Changed only by updateStateBasedOnDates and completeCountdown, so it stays ACTIVE after the
     * target instant passes until completeCountdown runs.
     */
    var countdownState: CountdownState = CountdownState.IDLE
    var countdownButtonStartDate: Instant? = null
    var countdownButtonTargetDate: Instant? = null

    var displayType = displayType
    var completeOnClick = completeOnClick

    @get:Bindable
    internal val elapsedCountdownPercent: Float
        get() {
            if (countdownState == CountdownState.IDLE) return 0f
            if (countdownState == CountdownState.COMPLETE) return 1f

            // Fraction of the start-to-target span already elapsed. Example: start at 0 s, target
            // at 10 s and now at 4 s gives 4000 / 10000 = 0.4. Once now is past the target while
            // still ACTIVE, the result exceeds 1. Nothing raises a BR change for this property, so
            // redraws come from invalidating the bound views.
            val durationStartStop =
                if (countdownButtonStartDate != null && countdownButtonTargetDate != null)
                    Duration.between(countdownButtonStartDate, countdownButtonTargetDate)
                        .toMillis().toFloat()
                else return 0f
            val durationNowStop =
                if (countdownButtonStartDate != null)
                    Duration.between(countdownButtonStartDate, Instant.now()).toMillis().toFloat()
                else return 0f
            return durationNowStop / durationStartStop
        }

    @get:Bindable
    var icon: Drawable? by observable(icon) { _, _, _ -> notifyPropertyChanged(BR.icon) }

    /**
     * Defined as an hexadecimal color int Ex: 0xFF_FF_FF_FF is white
     */
    @get:Bindable
    var backgroundColor: Int by observable(backgroundColor) { _, _, _ ->
        notifyPropertyChanged(BR.backgroundColor)
    }

    /**
     * Defined as an hexadecimal color int Ex: 0xFF_FF_FF_FF is white
     */
    @get:Bindable
    var countdownColor: Int by observable(countdownColor) { _, _, _ ->
        notifyPropertyChanged(BR.countdownColor)
    }

    /**
     * Defined as an hexadecimal color int Ex: 0xFF_FF_FF_FF is white
     */
    @get:Bindable
    var iconColor: Int by observable(iconColor) { _, _, _ ->
        notifyPropertyChanged(BR.iconColor)
    }

    // PRIVATE FUNCTIONS
    private fun updateStateBasedOnDates(
        startDate: Instant?,
        targetDate: Instant?
    ) {
        // Both comparisons are strict, so at exactly the target instant the state is still ACTIVE,
        // and a start date in the future gives IDLE.
        countdownState = when {
            startDate == null || targetDate == null ->
                CountdownState.IDLE

            Instant.now().isBefore(startDate) ->
                CountdownState.IDLE

            Instant.now().isAfter(targetDate) ->
                CountdownState.COMPLETE

            else ->
                CountdownState.ACTIVE
        }
    }

    // INTERNAL FUNCTIONS
    internal fun completeCountdown() {
        // Keeps the target date but clears the start, so the next startCountdown measures from a
        // fresh now.
        countdownState = CountdownState.COMPLETE
        countdownButtonStartDate = null
    }

    internal fun reset() {
        countdownButtonTargetDate = null
        countdownButtonStartDate = null

        updateStateBasedOnDates(
            startDate = countdownButtonStartDate,
            targetDate = countdownButtonTargetDate
        )
    }

    internal fun startCountdown(targetDate: Instant) {
        countdownButtonTargetDate = targetDate
        // An existing start date is kept, so calling again while running moves only the target.
        // Example: started at 0 s toward 10 s, then restarted at 4 s toward 20 s, gives 4 / 20 =
        // 0.2.
        if (countdownButtonStartDate == null)
            countdownButtonStartDate = Instant.now()

        updateStateBasedOnDates(
            startDate = countdownButtonStartDate,
            targetDate = countdownButtonTargetDate
        )
    }
}
