/*
 * Binds the messaging screen layout, a LinearLayout that holds a ChatView, a ReceiversView and a
 * TemplatesView. inflate creates the view from messaging_fragment_layout and passes it to bind.
 * bind finds each of the three custom views by ID in that order. If one is missing it throws an
 * exception naming the first ID not found, and otherwise it returns a binding whose three public
 * fields are all set.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.messaging.views.ChatView;
import com.bratanix.android.common.ui.messaging.views.ReceiversView;
import com.bratanix.android.common.ui.messaging.views.TemplatesView;

public final class MessagingFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatView messagingChatView;

  @NonNull
  public final ReceiversView messagingReceiversView;

  @NonNull
  public final TemplatesView messagingTemplatesView;

  private MessagingFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ChatView messagingChatView, @NonNull ReceiversView messagingReceiversView,
      @NonNull TemplatesView messagingTemplatesView) {
    this.rootView = rootView;
    this.messagingChatView = messagingChatView;
    this.messagingReceiversView = messagingReceiversView;
    this.messagingTemplatesView = messagingTemplatesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The screen root is inflated detached and only added to parent when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.messaging_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagingFragmentLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported
    int id;
    // Each lookup is also a cast to the custom view type, so a view with a matching ID but a
    // different class throws ClassCastException instead of reaching the missing-ID path.
    missingId: {
      id = R.id.messaging_chat_view;
      ChatView messagingChatView = (ChatView) ViewBindings.findChildViewById(rootView, id);
      if (messagingChatView == null) {
        break missingId;
      }

      id = R.id.messaging_receivers_view;
      ReceiversView messagingReceiversView = (ReceiversView) ViewBindings.findChildViewById(rootView, id);
      if (messagingReceiversView == null) {
        break missingId;
      }

      id = R.id.messaging_templates_view;
      TemplatesView messagingTemplatesView = (TemplatesView) ViewBindings.findChildViewById(rootView, id);
      if (messagingTemplatesView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException after all
      // three views are found.
      return new MessagingFragmentLayoutBinding((LinearLayout) rootView, messagingChatView,
          messagingReceiversView, messagingTemplatesView);
    }
    // The full resource name of the first missing view goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
