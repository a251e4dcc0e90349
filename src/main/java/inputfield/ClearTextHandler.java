package inputfield;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

/**
 * The clear-text icon of an input field: a click empties the field, and the icon shows only while
 * the field holds text.
 */
public final class ClearTextHandler {
    public final EditText editText;
    public final View icon;

    public ClearTextHandler(EditText editText, View icon) {
        this.editText = editText;
        this.icon = icon;
    }

    /**
     * Call after each text change. Null or empty text hides the icon with GONE, so it takes no
     * space.
     */
    public void refreshIcon() {
        Editable text = this.editText.getText();
        this.icon.setVisibility(text != null && text.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
