/*
 * Binds the messaging_view_receivers layout, a RelativeLayout root holding a FloatingActionButton,
 * a divider view, two text views and a RecyclerView. bind resolves the five children by id in a
 * fixed order and builds a holder of final references. Both inflate variants end in bind, so an
 * inflated instance either has all five views present or binding fails.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratanix.android.common.R;

public final class MessagingViewReceiversBinding {
  private final RelativeLayout rootView;

  public final FloatingActionButton addParticipantButton;

  /**
   * Typed as plain View, so the layout may use any view class for the divider.
   */
  public final View divider;

  public final TextView emptyParticipantsView;

  public final TextView header;

  /**
   * Shares the field name and id msgListView with the chat binding; each binding looks it up only
   * under its own root, so the two never mix.
   */
  public final RecyclerView msgListView;

  public static MessagingViewReceiversBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MessagingViewReceiversBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for that
    // parent without adding the view; the addView below does the adding only when asked.
    View view = inflater.inflate(R.layout.messaging_view_receivers, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private MessagingViewReceiversBinding(RelativeLayout rootView,
      FloatingActionButton addParticipantButton, View divider, TextView emptyParticipantsView,
      TextView header, RecyclerView msgListView) {
    this.rootView = rootView;
    this.addParticipantButton = addParticipantButton;
    this.divider = divider;
    this.emptyParticipantsView = emptyParticipantsView;
    this.header = header;
    this.msgListView = msgListView;
  }

  public static MessagingViewReceiversBinding bind(View rootView) {
    // id holds the last looked-up id, which is reported if that view is missing.
    int id;
    // Lookups run in declaration order; for example, if both header and msgListView are missing,
    // the chain stops at header and only its name is reported.
    missingId: {
      id = R.id.addParticipantButton;
      FloatingActionButton addParticipantButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (addParticipantButton == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.emptyParticipantsView;
      TextView emptyParticipantsView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyParticipantsView == null) {
        break missingId;
      }
      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.msgListView;
      RecyclerView msgListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (msgListView == null) {
        break missingId;
      }
      return new MessagingViewReceiversBinding((RelativeLayout) rootView, addParticipantButton,
          divider, emptyParticipantsView, header, msgListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
