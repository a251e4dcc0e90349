package inputfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/**
 * The show-password icon of a password field: the icon is activated while the password shows in
 * clear text.
 */
public final class PasswordToggleHandler {
    public final EditText textView;
    public final View icon;

    public PasswordToggleHandler(EditText textView, View icon) {
        this.textView = textView;
        this.icon = icon;
    }

    public void refreshIcon() {
        // Any transformation other than password masking, including none, counts as clear text and
        // activates the icon.
        this.icon.setActivated(!(this.textView.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
