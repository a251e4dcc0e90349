/*
 * Binds the messaging_view_templates layout, whose root is a TabHost holding a tab strip, a tab
 * content frame, two lists and a text view. bind finds the three app-defined children, takes the
 * TabHost from the root itself, then finds the tab strip and content frame under platform ids. The
 * returned holder exposes all of them, with tabHost and the root being the same object.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bratanix.android.common.R;

public final class MessagingViewTemplatesBinding {
  private final TabHost rootView;

  public final TextView emptyRecentMessages;

  public final ListView messagingRecentsList;

  public final ListView messagingTemplatesList;

  /**
   * Same instance as the root; it is not looked up as a child.
   */
  public final TabHost tabHost;

  public final FrameLayout tabcontent;

  public final TabWidget tabs;

  public static MessagingViewTemplatesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public TabHost getRoot() {
    return rootView;
  }

  public static MessagingViewTemplatesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.messaging_view_templates, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private MessagingViewTemplatesBinding(TabHost rootView, TextView emptyRecentMessages,
      ListView messagingRecentsList, ListView messagingTemplatesList, TabHost tabHost,
      FrameLayout tabcontent, TabWidget tabs) {
    this.rootView = rootView;
    this.emptyRecentMessages = emptyRecentMessages;
    this.messagingRecentsList = messagingRecentsList;
    this.messagingTemplatesList = messagingTemplatesList;
    this.tabHost = tabHost;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
  }

  public static MessagingViewTemplatesBinding bind(View rootView) {
    // id holds the last looked-up id, which is reported if that view is missing.
    int id;
    missingId: {
      // The three app-defined views are checked before the root cast, so a missing one is reported
      // even if the root is not a TabHost.
      id = R.id.empty_recent_messages;
      TextView emptyRecentMessages = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyRecentMessages == null) {
        break missingId;
      }
      id = R.id.messaging_recents_list;
      ListView messagingRecentsList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (messagingRecentsList == null) {
        break missingId;
      }
      id = R.id.messaging_templates_list;
      ListView messagingTemplatesList = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (messagingTemplatesList == null) {
        break missingId;
      }
      TabHost tabHost = (TabHost) rootView;
      // Uses the framework's android.R.id values, the ids TabHost looks for when set up, rather
      // than ids from this library's R class; if one is missing, getResourceName resolves its name
      // under the android package.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }
      id = android.R.id.tabs;
      TabWidget tabs = (TabWidget) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      return new MessagingViewTemplatesBinding((TabHost) rootView, emptyRecentMessages,
          messagingRecentsList, messagingTemplatesList, tabHost, tabcontent, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
