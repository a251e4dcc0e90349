/*
 * A frame that inflates a message layout into itself and shows the given text with
 * LinkMovementMethod, so link spans in it respond to taps; the context-only constructor inflates
 * nothing.
 */
package app.selsania.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bratanix.android.bobapp.R;

public final class InfoMessageView extends FrameLayout {

    public InfoMessageView(Context context, CharSequence message) {
        super(context);

        inflate(context, 2131493105, this);

        final TextView messageTextView = ((TextView) findViewById(R.id.message));
        messageTextView.setText(message);
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public InfoMessageView(Context context) {
        super(context);
    }
}
