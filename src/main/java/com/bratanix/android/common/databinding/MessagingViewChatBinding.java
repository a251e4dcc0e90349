/*
 * Binds the messaging_view_chat layout, a RelativeLayout root holding an included input form and a
 * RecyclerView. bind finds the form's view by id and binds it in turn with
 * MessagingViewInputBinding.bind, so this holder nests that child binding instead of a plain view.
 * It then finds the list. Inflation always goes through bind.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanix.android.common.R;

public final class MessagingViewChatBinding {
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included input layout, giving access to its edit text and send button.
   */
  public final MessagingViewInputBinding form;

  public final RecyclerView msgListView;

  public static MessagingViewChatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MessagingViewChatBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.messaging_view_chat, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private MessagingViewChatBinding(RelativeLayout rootView, MessagingViewInputBinding form,
      RecyclerView msgListView) {
    this.rootView = rootView;
    this.form = form;
    this.msgListView = msgListView;
  }

  public static MessagingViewChatBinding bind(View rootView) {
    // id holds the last looked-up id, which is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.form;
      View form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }
      // The nested bind performs its own lookups and throws its own missing-view exception, which
      // happens before msgListView is checked; it also requires the form view to be a
      // LinearLayout.
      MessagingViewInputBinding binding_form = MessagingViewInputBinding.bind(form);
      id = R.id.msgListView;
      RecyclerView msgListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (msgListView == null) {
        break missingId;
      }
      return new MessagingViewChatBinding((RelativeLayout) rootView, binding_form, msgListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
