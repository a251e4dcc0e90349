/*
 * Builds an AlertDialog whose title and button row come from app layouts instead of the platform
 * defaults. The setters store captions and listeners in fields without passing them to the base
 * builder. create() inflates the title view, places the custom view in a layout with its own
 * buttons, and wires those buttons once the dialog exists. Buttons therefore appear only when a
 * custom view has been set.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bratanix.android.bobapp.R;

import androidx.appcompat.app.AlertDialog;

/**
 * Dialog builder with a custom title view and custom positive/negative buttons.
 */
public final class AlertDialogBuilder extends AlertDialog.Builder {

  /**
   * Assigned only by create(), and only when a custom view is set.
   */
  public Button positiveButton;
  public Button negativeButton;
  public View customView;
  public String title;
  public String positiveText;
  public String negativeText;

  /**
   * Invoked through DialogButtonClickListener; a null listener means create() attaches no click
   * handler to that button.
   */
  public DialogInterface.OnClickListener positiveListener;
  public DialogInterface.OnClickListener negativeListener;

  public AlertDialogBuilder(final Context context) {
    super(context);
  }

  @Override
  public final AlertDialog create() {
        String text = this.title;
        // With a null title the platform title is left untouched, because setTitle never forwards
        // the text to the base builder.
        if (text != null) {
      final View v = View.inflate(getContext(), R.layout.dialog_title, null);
      final TextView title = v.findViewById(R.id.text);
          title.setText(this.title);
          setCustomTitle(v);
    }

    View customView = this.customView;
    if (customView == null) {
      customView = null;
    }
    if (customView != null) {
      final View dialogView = View.inflate(getContext(), R.layout.dialog_view, null);
      final FrameLayout scrollView = dialogView.findViewById(R.id.content_scroll);
            scrollView.addView(customView);

      // With both captions the positive caption goes on the content_space button; with only a
      // positive caption it goes on the content_gap button instead.
      if (this.positiveText != null) {
        if (this.negativeText != null) {
          this.positiveButton = dialogView.findViewById(R.id.content_space);
        } else {
          this.positiveButton = dialogView.findViewById(R.id.content_gap);
        }
              this.positiveButton.setVisibility(View.VISIBLE);
              this.positiveButton.setText(this.positiveText);
      } else {
              // Without a positive caption the content_space button is hidden.
              dialogView.findViewById(R.id.content_space).setVisibility(View.GONE);
      }

      if (this.negativeText != null) {
        this.negativeButton = dialogView.findViewById(R.id.cancel);
              this.negativeButton.setText(this.negativeText);
      } else {
              // The cancel button is hidden when no negative caption was given.
              dialogView.findViewById(R.id.cancel).setVisibility(View.GONE);
      }

          setView(dialogView);
    }

    // Click handlers are attached after super.create() because each needs the created dialog,
    // either to dismiss it or to pass it to the listener.
    final AlertDialog dialog = super.create();
    final View positiveButton = this.positiveButton;

    if (positiveButton != null && this.positiveListener != null) {
      // which 0 is handled as dismiss, then notify the positive listener.
      positiveButton.setOnClickListener(
          new DialogButtonClickListener(
              this,
              dialog,
              0));
    }

    final View negativeButton = this.negativeButton;
    if (negativeButton != null && this.negativeListener != null) {
      // which 1 routes to the negative listener without dismissing the dialog.
      negativeButton.setOnClickListener(
          new DialogButtonClickListener(
              this,
              dialog,
              1));
    }

    return dialog;
  }

  @Override
  public final AlertDialog.Builder setPositiveButton(final CharSequence caption, final DialogInterface.OnClickListener listener) {
    if (caption != null) {
          // Any CharSequence is converted to plain text; a null
          // caption keeps any earlier text.
          this.positiveText = caption.toString();
    }

        // The listener is replaced even when the caption is null.
        this.positiveListener = listener;
        return this;
  }


  /**
   * Set text and listener for negative button.
   */
  public final AlertDialog.Builder setNegativeButton(final int textRes, final DialogInterface.OnClickListener listener) {
      // Resolves text immediately, so it uses the resources of the builder's context.
      String text = getContext().getString(textRes);
      this.negativeText = text;
      this.negativeListener = listener;
      return this;
  }

  /**
   * Set text and listener for positive button. The dialog is dismissed before the listener runs.
   */
  public final AlertDialog.Builder setPositiveButton(final int textRes, final DialogInterface.OnClickListener listener) {
    // Text is resolved at once; an unknown resource id makes getString throw
    // Resources.NotFoundException.
    this.positiveText = getContext().getString(textRes);
    this.positiveListener = listener;
    return this;
  }

  public final AlertDialog.Builder setTitle(final CharSequence value) {
        if (value != null) {
          this.title = value.toString();
    }

    return this;
  }


}
