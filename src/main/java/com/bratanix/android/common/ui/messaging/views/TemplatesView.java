/*
 * Presents message strings in two tabs, templates at index 0 and recent messages at index 1, each
 * shown in a ListView backed by its own ArrayAdapter. The setters keep the given collection and
 * refill the matching adapter. A click on a row in either list sends that row's string to the
 * OnMessageClickListener. A "no recent messages" view is shown only when recents are null or empty
 * and the recents tab is selected, and it is checked again on every tab change and every recents
 * update. Saved state holds the parent state plus copies of both collections.
 */
package com.bratanix.android.common.ui.messaging.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TabHost;

import com.bratanix.android.common.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TemplatesView extends FrameLayout implements AdapterView.OnItemClickListener {

  /**
   * Bundle keys for the parent state and the two collections, used by both save and restore.
   */
  private final static String TEMPLATES_KEY = "templatesViewTemplates";
  private final static String RECENTS_KEY = "templatesViewRecents";
  private final static String SUPER_STATE = "templatesViewSuperState";

  private OnMessageClickListener listener;
  private ArrayAdapter<String> templatesAdapter;
  private ArrayAdapter<String> recentMessagesAdapter;
  /**
   * The templates list and recents set are kept as passed in, so the empty-view check and saved
   * state use them.
   */
  private List<String> templates;
  private Set<String> recentMessages;
  /**
   * Kept so the empty-view check can read which tab is current.
   */
  private TabHost host;

  public TemplatesView(Context context) {
    super(context);
    init();
  }

  public TemplatesView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public TemplatesView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public TemplatesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  /**
   * Recents are set first and templates second; neither depends on the other.
   */
  public void init(Set<String> recentMessages, List<String> templates) {
    setRecentMessages(recentMessages);
    setMessageTemplates(templates);
  }

  private void init() {
    // inflate view
    View rootView = View.inflate(getContext(), R.layout.messaging_view_templates, this);

    // configure template list
    templatesAdapter = new ArrayAdapter<>(getContext(), R.layout.messaging_item_template_message, R.id.text);
    ListView templatesListView = rootView.findViewById(R.id.messaging_templates_list);
    // This view acts as the single click handler for both lists, and onItemClick finds out which
    // list was clicked from its adapter.
    templatesListView.setOnItemClickListener(this);
    templatesListView.setAdapter(templatesAdapter);

    // configure recent messages list
    recentMessagesAdapter = new ArrayAdapter<>(getContext(), R.layout.messaging_item_template_message, R.id.text);
    ListView recentMessagesListView = rootView.findViewById(R.id.messaging_recents_list);
    recentMessagesListView.setOnItemClickListener(this);
    recentMessagesListView.setAdapter(recentMessagesAdapter);

    // configure tab host
    host = findViewById(R.id.tabHost);
    // A TabHost found with findViewById needs setup() before any tab is added.
    host.setup();
    host.setOnTabChangedListener(arg0 -> updateRecentsEmptyView());
    // The templates tab is added first, so it gets index 0 and the recents tab gets index 1, which
    // updateRecentsEmptyView depends on.
    TabHost.TabSpec spec = host.newTabSpec(getContext().getString(R.string.messaging_templates));
    spec.setContent(R.id.messaging_templates_list);
    spec.setIndicator(getContext().getString(R.string.messaging_templates));
    host.addTab(spec);
    spec = host.newTabSpec(getContext().getString(R.string.messaging_recent_messages));
    spec.setContent(R.id.messaging_recents_list);
    spec.setIndicator(getContext().getString(R.string.messaging_recent_messages));
    host.addTab(spec);
  }

  private void updateRecentsEmptyView() {
    // For example, with no recents the view stays GONE on tab 0 and becomes VISIBLE once tab 1 is
    // selected.
    if ((recentMessages == null || recentMessages.isEmpty()) && host.getCurrentTab() == 1) {
      findViewById(R.id.empty_recent_messages).setVisibility(VISIBLE);
    } else {
      findViewById(R.id.empty_recent_messages).setVisibility(GONE);
    }
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
    if (listener != null) {
      // getAdapter() returns the ArrayAdapter of whichever list was clicked, so the string comes
      // from the correct collection.
      listener.onMessageClick(((ArrayAdapter<String>) adapterView.getAdapter()).getItem(index));
    }
  }

  @Override
  public void onRestoreInstanceState(Parcelable in) {
    // A non-Bundle state is ignored completely.
    if (in instanceof Bundle) {
      Bundle bundle = (Bundle) in;
      super.onRestoreInstanceState(bundle.getParcelable(SUPER_STATE));
      // A missing key makes getSerializable return null, and the setter then clears that list.
      setMessageTemplates((List<String>) bundle.getSerializable(TEMPLATES_KEY));
      setRecentMessages((Set<String>) bundle.getSerializable(RECENTS_KEY));
    }
  }

  @Override
  public Parcelable onSaveInstanceState() {
    Bundle bundle = new Bundle();
    bundle.putParcelable(SUPER_STATE, super.onSaveInstanceState());
    // Null collections are left out of the Bundle, so after restore they come back as null and the
    // lists are empty.
    if (templates != null) {
      bundle.putSerializable(TEMPLATES_KEY, new ArrayList<>(templates));
    }
    if (recentMessages != null) {
      // Copied into a HashSet so the Bundle holds a Serializable snapshot of the set.
      bundle.putSerializable(RECENTS_KEY, new HashSet<>(recentMessages));
    }
    return bundle;
  }

  public void setMessageTemplates(List<String> templates) {
    // The caller's list is stored by reference, and that reference is what gets saved later.
    this.templates = templates;
    templatesAdapter.clear();
    if (templates != null) {
      // Rows follow the list's order; for recents they follow the set's iteration order.
      templatesAdapter.addAll(templates);
    }
    templatesAdapter.notifyDataSetChanged();
  }

  public void setOnMessageClickListener(OnMessageClickListener listener) {
    this.listener = listener;
  }

  public void setRecentMessages(Set<String> recentMessages) {
    this.recentMessages = recentMessages;
    recentMessagesAdapter.clear();
    if (recentMessages != null) {
      recentMessagesAdapter.addAll(recentMessages);
    }
    recentMessagesAdapter.notifyDataSetChanged();
    // Recents changed, so the empty view must be checked again for the current tab.
    updateRecentsEmptyView();
  }
}
