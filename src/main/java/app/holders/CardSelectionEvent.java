/*
 * Event object pairing an AppSettings reference with a ReasonForCardSelection value; both final
 * fields are set once in the constructor.
 */
package app.holders;

import com.bratanix.android.bobapp.common.events.ReasonForCardSelection;

import project.AppSettings;

public final class CardSelectionEvent {
    public final AppSettings inner;
    public final ReasonForCardSelection reason;
    public CardSelectionEvent(AppSettings inner, ReasonForCardSelection reason) {
        this.inner = inner;
        this.reason = reason;
    }
}
