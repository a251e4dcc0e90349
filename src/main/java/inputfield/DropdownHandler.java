package inputfield;

import android.widget.AutoCompleteTextView;

/**
 * The dropdown icon of an auto-complete field: a click opens the list, or closes it when open.
 */
public final class DropdownHandler {
    public final AutoCompleteTextView textView;
    public long lastTouchTime;
    public boolean dropdownDirty;

    public DropdownHandler(AutoCompleteTextView textView) {
        this.textView = textView;
    }

    public void toggleDropdown() {
        // A click while the list shows only closes it; otherwise the field takes focus before the
        // list opens.
        if (this.textView.isPopupShowing()) {
            this.textView.dismissDropDown();
        } else {
            this.textView.requestFocus();
            this.textView.showDropDown();
        }
    }
}
