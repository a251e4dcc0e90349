/*
 * Binds the messaging_view_input layout, a LinearLayout root containing a message EditText and a
 * send view. bind looks up the two children by id and stores them with the root.
 * MessagingViewChatBinding also calls bind to attach this layout where it appears inside the chat
 * view.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.bratanix.android.common.R;

public final class MessagingViewInputBinding {
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as the root; there is no separate form child.
   */
  public final LinearLayout form;

  public final EditText messageEditText;

  /**
   * Held as a plain View, so any view type with this id is accepted.
   */
  public final View sendMessageButton;

  public static MessagingViewInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MessagingViewInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.messaging_view_input, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private MessagingViewInputBinding(LinearLayout rootView, LinearLayout form,
      EditText messageEditText, View sendMessageButton) {
    this.rootView = rootView;
    this.form = form;
    this.messageEditText = messageEditText;
    this.sendMessageButton = sendMessageButton;
  }

  public static MessagingViewInputBinding bind(View rootView) {
    // id holds the last looked-up id, which is reported if that view is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with a
      // ClassCastException rather than the missing-view error.
      LinearLayout form = (LinearLayout) rootView;
      id = R.id.messageEditText;
      EditText messageEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }
      id = R.id.sendMessageButton;
      View sendMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageButton == null) {
        break missingId;
      }
      // form and rootView are the same object here, so the root and form fields both end up
      // holding the root.
      return new MessagingViewInputBinding(form, (LinearLayout) rootView, messageEditText,
          sendMessageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
