/*
 * Binds the messaging_item_receiver layout, a LinearLayout root with one image view and one text
 * view. Both inflate variants inflate the layout and hand it to bind, which resolves the two
 * children by id in order and returns a holder of final references to them.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bratanix.android.common.R;

public final class MessagingItemReceiverBinding {
  private final LinearLayout rootView;

  public final ImageView messagingItemImage;

  public final TextView messagingItemText;

  public static MessagingItemReceiverBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MessagingItemReceiverBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.messaging_item_receiver, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so a null parent is acceptable only when that
      // flag is false.
      parent.addView(view);
    }
    return bind(view);
  }

  private MessagingItemReceiverBinding(LinearLayout rootView, ImageView messagingItemImage,
      TextView messagingItemText) {
    this.rootView = rootView;
    this.messagingItemImage = messagingItemImage;
    this.messagingItemText = messagingItemText;
  }

  public static MessagingItemReceiverBinding bind(View rootView) {
    // id holds the last looked-up id, which is reported if that view is missing.
    int id;
    // The image is looked up before the text, so if both are missing the error names the image id.
    missingId: {
      id = R.id.messaging_item_image;
      ImageView messagingItemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messagingItemImage == null) {
        break missingId;
      }
      id = R.id.messaging_item_text;
      TextView messagingItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messagingItemText == null) {
        break missingId;
      }
      return new MessagingItemReceiverBinding((LinearLayout) rootView, messagingItemImage, messagingItemText);
    }
    // getResourceName turns the numeric id into its package-qualified name, of the form
    // package:id/messaging_item_text, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
