/*
 * Binds the messaging_item_template_message layout, whose root is itself a single TextView, so no
 * child lookup is needed and inflate simply wraps the inflated view through bind.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratanix.android.common.R;

public final class MessagingItemTemplateMessageBinding {
  private final TextView rootView;

  public final TextView text;

  public static MessagingItemTemplateMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public TextView getRoot() {
    return rootView;
  }

  public static MessagingItemTemplateMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.messaging_item_template_message, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private MessagingItemTemplateMessageBinding(TextView rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  public static MessagingItemTemplateMessageBinding bind(View rootView) {
    // With no lookups that could fail, this explicit check is the only guard against a null root,
    // naming the argument in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and text fields refer to the same TextView; a root of any other type fails the
    // cast.
    return new MessagingItemTemplateMessageBinding((TextView) rootView, (TextView) rootView);
  }
}
