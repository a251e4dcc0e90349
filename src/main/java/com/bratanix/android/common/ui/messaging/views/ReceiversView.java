/*
 * Shows a list of chat participants in a RecyclerView, together with an empty-state view and an
 * add button, all inflated from one layout. Participant lists enter through setChatParticipants,
 * which fills the adapter and shows or hides the empty view. In editable mode the add button is
 * visible and swiping a row in either horizontal direction removes it through the adapter, then
 * reports the removed participant and the remaining list to the registered listener. Saved state
 * is a Bundle holding the parent state and a copy of the adapter's current participants, which
 * restore feeds back through setChatParticipants.
 */
package com.bratanix.android.common.ui.messaging.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.messaging.ChatParticipant;
import com.bratanix.android.common.ui.messaging.OnParticipantRemovedListener;

import java.util.ArrayList;
import java.util.List;

public class ReceiversView extends FrameLayout {

  /**
   * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState, so both must read and
   * write the same names.
   */
  private final static String RECIPIENT_KEY = "receiverParticipants";
  private final static String SUPER_STATE = "receiverViewSuperState";

  private ReceiversAdapter adapter;
  private RecyclerView recyclerView;
  private ItemTouchHelper itemTouchHelper;
  private OnParticipantRemovedListener listener;

  public ReceiversView(Context context) {
    super(context);
    init();
  }

  public ReceiversView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ReceiversView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public ReceiversView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  /**
   * Participants are applied before the editable flag, so the empty view and the add button are
   * both set in one call.
   */
  public void init(List<ChatParticipant> receivers, boolean editable) {
    setChatParticipants(receivers);
    setParticipantsEditable(editable);
  }

  /**
   * Called by every constructor, so each new view is wired the same way and starts editable.
   */
  private void init() {
    View rootView = View.inflate(getContext(), R.layout.messaging_view_receivers, this);
    adapter = new ReceiversAdapter();
    recyclerView = rootView.findViewById(R.id.msgListView);
    recyclerView.setAdapter(adapter);
    // The instanceof check is needed because the RecyclerView may hold another animator type or
    // none at all.
    RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
    if (itemAnimator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }
    // Drag flags of 0 turn dragging off, while START | END allows swiping in both horizontal
    // directions.
    ItemTouchHelper.SimpleCallback swipeCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START | ItemTouchHelper.END) {

      @Override
      public boolean onMove(RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false rejects every move, so rows can't be reordered.
        return false;
      }

      @Override
      public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        ChatParticipant receiver = adapter.removeItemAt(viewHolder.getAdapterPosition());
        // The listener is called only when a listener is set and the adapter returned a removed
        // participant.
        if (listener != null && receiver != null) {
          listener.onParticipantRemoved(receiver, adapter.getReceivers());
        }
      }
    };
    itemTouchHelper = new ItemTouchHelper(swipeCallback);
    // Leaves the view editable until a caller passes false to setParticipantsEditable.
    setParticipantsEditable(true);
  }

  /**
   * A null list counts as empty, so the empty view is shown for both null and an empty list.
   */
  private void configureEmptyView(List<ChatParticipant> receivers) {
    if (receivers != null && !receivers.isEmpty()) {
      findViewById(R.id.emptyParticipantsView).setVisibility(GONE);
    } else {
      findViewById(R.id.emptyParticipantsView).setVisibility(VISIBLE);
    }
  }

  private void setItemsSwipable(boolean swipable) {
    // Attaching to null detaches the helper, which turns swiping off.
    itemTouchHelper.attachToRecyclerView(swipable ? recyclerView : null);
  }

  @Override
  public void onRestoreInstanceState(Parcelable in) {
    // State that isn't a Bundle is ignored, and that includes the parent's state.
    if (in instanceof Bundle) {
      Bundle bundle = (Bundle) in;
      super.onRestoreInstanceState(bundle.getParcelable(SUPER_STATE));
      setChatParticipants((List<ChatParticipant>) bundle.getSerializable(RECIPIENT_KEY));
    }
  }

  @Override
  public Parcelable onSaveInstanceState() {
    Bundle bundle = new Bundle();
    bundle.putParcelable(SUPER_STATE, super.onSaveInstanceState());
    // Copied into an ArrayList so the Bundle receives a Serializable snapshot that is separate
    // from the adapter's list.
    bundle.putSerializable(RECIPIENT_KEY, new ArrayList<>(adapter.getReceivers()));
    return bundle;
  }

  public void setChatParticipants(List<ChatParticipant> chatParticipants) {
    adapter.setChatParticipants(chatParticipants);
    configureEmptyView(chatParticipants);
  }

  public void setOnAddParticipantClickedListener(OnClickListener listener) {
    findViewById(R.id.addParticipantButton).setOnClickListener(listener);
  }

  public void setOnReceiverRemovedListener(OnParticipantRemovedListener listener) {
    this.listener = listener;
  }

  /**
   * A single flag controls both ways of editing: the add button's visibility and swipe-to-remove.
   */
  public void setParticipantsEditable(boolean participantsEditable) {
    findViewById(R.id.addParticipantButton).setVisibility(participantsEditable ? VISIBLE : GONE);
    setItemsSwipable(participantsEditable);
  }
}
