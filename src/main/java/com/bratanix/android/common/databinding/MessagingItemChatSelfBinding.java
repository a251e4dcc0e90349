/*
 * Binds the messaging_item_chat_self layout, a FrameLayout root holding a container and three text
 * views. Both inflate variants inflate the layout and pass the result to bind. bind looks up each
 * required child by id and builds a holder of final references, so callers reach the views without
 * searching again. If a child is absent, binding ends with a NullPointerException naming the first
 * id that was not found.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bratanix.android.common.R;

public final class MessagingItemChatSelfBinding {
  private final FrameLayout rootView;

  public final LinearLayout messagingItemContainer;

  public final TextView messagingItemSenderName;

  public final TextView messagingItemText;

  public final TextView messagingItemTime;

  public static MessagingItemChatSelfBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static MessagingItemChatSelfBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params suited
    // to it, while attaching is left to the explicit addView below; with attachToParent true the
    // parent must be non-null.
    View view = inflater.inflate(R.layout.messaging_item_chat_self, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private MessagingItemChatSelfBinding(FrameLayout rootView, LinearLayout messagingItemContainer,
      TextView messagingItemSenderName, TextView messagingItemText, TextView messagingItemTime) {
    this.rootView = rootView;
    this.messagingItemContainer = messagingItemContainer;
    this.messagingItemSenderName = messagingItemSenderName;
    this.messagingItemText = messagingItemText;
    this.messagingItemTime = messagingItemTime;
  }

  public static MessagingItemChatSelfBinding bind(View rootView) {
    // id holds the last looked-up id, which is reported if that view is missing.
    int id;
    // Each break leaves this labeled block for the error path below, so lookups stop at the first
    // missing view and later ids are never checked.
    missingId: {
      id = R.id.messaging_item_container;
      LinearLayout messagingItemContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messagingItemContainer == null) {
        break missingId;
      }
      id = R.id.messaging_item_sender_name;
      TextView messagingItemSenderName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messagingItemSenderName == null) {
        break missingId;
      }
      id = R.id.messaging_item_text;
      TextView messagingItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messagingItemText == null) {
        break missingId;
      }
      id = R.id.messaging_item_time;
      TextView messagingItemTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messagingItemTime == null) {
        break missingId;
      }
      // The root cast assumes the layout's top element is a FrameLayout; any other type fails here
      // with a ClassCastException.
      return new MessagingItemChatSelfBinding((FrameLayout) rootView, messagingItemContainer,
          messagingItemSenderName, messagingItemText, messagingItemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
