/*
 * Binds one chat message row: a FrameLayout root around a LinearLayout container with sender-name,
 * message-text and time TextViews. inflate creates the row from messaging_item_chat_other and
 * passes it to bind. bind looks up the container first and then the three texts. It throws an
 * exception naming the first ID it cannot find, and otherwise returns a binding whose four public
 * fields are all non-null.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.bratanix.android.common.R;

public final class MessagingItemChatOtherBinding implements ViewBinding {
  /**
   * Exposed as FrameLayout so getRoot returns the row's own root type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout messagingItemContainer;

  @NonNull
  public final TextView messagingItemSenderName;

  @NonNull
  public final TextView messagingItemText;

  @NonNull
  public final TextView messagingItemTime;

  private MessagingItemChatOtherBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout messagingItemContainer,
      @NonNull TextView messagingItemSenderName, @NonNull TextView messagingItemText,
      @NonNull TextView messagingItemTime) {
    this.rootView = rootView;
    this.messagingItemContainer = messagingItemContainer;
    this.messagingItemSenderName = messagingItemSenderName;
    this.messagingItemText = messagingItemText;
    this.messagingItemTime = messagingItemTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagingItemChatOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagingItemChatOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the row itself is returned and bound; parent only supplies
    // layout parameters unless attachToParent is true, in which case it must be non-null.
    View root = inflater.inflate(R.layout.messaging_item_chat_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagingItemChatOtherBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported
    int id;
    // The container is checked first, so a row missing both the container and the text reports
    // messaging_item_container.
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

      // The bound view must be a FrameLayout; other root types throw ClassCastException once the
      // four lookups succeed.
      return new MessagingItemChatOtherBinding((FrameLayout) rootView, messagingItemContainer,
          messagingItemSenderName, messagingItemText, messagingItemTime);
    }
    // getResourceName makes the exception show the readable ID name instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
