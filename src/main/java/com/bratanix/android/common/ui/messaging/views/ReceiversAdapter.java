/*
 * Shows chat receivers as a list, one row per participant labelled with its toString text. The
 * adapter owns an ArrayList that add, removeItemAt and setChatParticipants change in place. Each
 * change is followed by the matching RecyclerView notification, so rows animate with the data.
 */
package com.bratanix.android.common.ui.messaging.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.messaging.ChatParticipant;

import java.util.ArrayList;
import java.util.List;

class ReceiversAdapter extends RecyclerView.Adapter<ReceiversAdapter.ViewHolder> {

    public static final boolean DEBUG = false;

    private static final String TAG = "ReceiversAdapter";

    private ArrayList<ChatParticipant> participants;

    public ReceiversAdapter() {
        this.participants = new ArrayList<>();
    }

    public void add(ChatParticipant item) {
        // An equal participant already in the list is replaced at its position; otherwise the new
        // one is appended and reported as inserted at the last index.
        int idx = this.participants.indexOf(item);
        if (idx != -1) {
            this.participants.set(idx, item);
            notifyItemChanged(idx);
        } else {
            this.participants.add(item);
            notifyItemInserted(this.participants.size() - 1);
        }
    }

    @Override
    public int getItemCount() {
        return this.participants.size();
    }

    public List<ChatParticipant> getReceivers() {
        // Returns the adapter's own list, not a copy, so callers that change it bypass the
        // notifications.
        return this.participants;
    }

    public ChatParticipant removeItemAt(int index) {
        ChatParticipant p;
        // An out-of-range index, including any index on an empty list, returns null and changes
        // nothing.
        if (index >= 0 && index < participants.size()) {
            p = participants.remove(index);
            notifyItemRemoved(index);
        } else {
            p = null;
        }
        return p;
    }

    @Override
    public void onBindViewHolder(ReceiversAdapter.ViewHolder holder, int position) {
        ChatParticipant p = this.participants.get(position);
        holder.bindTo(p);
    }

    @Override
    public ReceiversAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.messaging_item_receiver, parent, false);
        return new ReceiversAdapter.ViewHolder(v);
    }

    public void setChatParticipants(List<ChatParticipant> participants) {
        this.participants.clear();
        if (participants != null) {
            this.participants.addAll(participants);
        }
        // The whole list is reported as changed, so rows past a shorter list's end go away.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView text;
        private final ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.text = itemView.findViewById(R.id.messaging_item_text);
            this.image = itemView.findViewById(R.id.messaging_item_image);
        }

        public void bindTo(ChatParticipant p) {
            this.text.setText(p.toString());
        }
    }
}
