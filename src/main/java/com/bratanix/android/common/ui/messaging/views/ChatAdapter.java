/*
 * Feeds chat messages into a RecyclerView, choosing for each row a layout by whether the current
 * user sent it, and a time format by whether it was sent today. Participants are kept in a map by
 * id, which is handed to ChatMessageViewHolder.bindTo so rows can show sender names. Message
 * changes never edit the list from getItems in place: add and updateMessage build a copy and pass
 * it to setItems.
 */
package com.bratanix.android.common.ui.messaging.views;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.messaging.ChatMessage;
import com.bratanix.android.common.ui.messaging.ChatParticipant;
import com.bratanix.android.common.ui.view.BaseRecyclerViewAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

class ChatAdapter extends BaseRecyclerViewAdapter<ChatMessage, ChatMessageViewHolder> {

    @SuppressWarnings("WeakerAccess")
    public static final boolean DEBUG = false;
    private static final String TAG = "ChatAdapter";

    /**
     * Maps participant id to participant. Both the setter and getChatParticipants lock on it, and
     * each setChatParticipants call rebuilds it from scratch.
     */
    private final HashMap<String, ChatParticipant> idNameMap;
    private final SimpleDateFormat sameDayDateFormat, fullDateFormat;
    private String currentUser;
    private boolean participantNamesAlwaysVisible;

    public ChatAdapter() {
        super();
        this.fullDateFormat = new SimpleDateFormat("d MMM yyyy HH:mm", Locale.getDefault());
        this.sameDayDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        this.idNameMap = new HashMap<>();
        setHasStableIds(true);

    }

    /**
     * Equality decides duplicates: a message equal to one already in the list is dropped silently,
     * otherwise it is appended at the end.
     */
    public void add(ChatMessage item) {
        List<ChatMessage> msgList = getItems();
        if (!msgList.contains(item)) {
            msgList = new ArrayList<>(msgList);
            msgList.add(item);
            setItems(msgList);
        }
    }

    public List<ChatParticipant> getChatParticipants() {
        synchronized (this.idNameMap) {
            return new ArrayList<>(this.idNameMap.values());
        }
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage chatMessage = getItemAt(position);
        // The layout resource id doubles as the view type, so onCreateViewHolder can inflate it
        // directly. A null currentUser never equals a sender, so every row then gets the
        // other-party layout.
        return chatMessage.getSender().equals(this.currentUser) ? R.layout.messaging_item_chat_self : R.layout.messaging_item_chat_other;
    }

    public String getUser() {
        return this.currentUser;
    }

    @Override
    public ChatMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View chatItemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ChatMessageViewHolder(chatItemView);
    }

    @Override
    public void onBindViewHolder(ChatMessageViewHolder holder, int position) {
        ChatMessage chatMessage = getItemAt(position);
        // Messages from today show only hours and minutes; older ones also get day, month and
        // year.
        SimpleDateFormat dateFormat = sameDayDateFormat;
        if (!DateUtils.isToday(chatMessage.getDate().getTime())) {
            dateFormat = fullDateFormat;
        }

        holder.bindTo(chatMessage, this.idNameMap, this.currentUser, dateFormat, this.participantNamesAlwaysVisible);
    }

    public void setChatParticipants(List<ChatParticipant> participants) {
        synchronized (this.idNameMap) {
            this.idNameMap.clear();
            if (participants != null) {
                for (ChatParticipant p : participants) {
                    // With duplicate ids the later participant in the list wins; a null list
                    // leaves the map empty.
                    this.idNameMap.put(p.getId(), p);
                }
            }
            // Every row is rebound because the sender names shown in each row come from this map.
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    public void setCurrentUser(String currentUser) {
        this.currentUser = currentUser;
    }

    public void setParticipantNamesAlwaysVisible(boolean participantNamesAlwaysVisible) {
        this.participantNamesAlwaysVisible = participantNamesAlwaysVisible;
    }

    public void updateMessage(ChatMessage message) {
        List<ChatMessage> msgList = getItems();
        // The message is found by equality and keeps its position; a message with no equal entry
        // is ignored.
        int idx = msgList.indexOf(message);
        if (idx != -1) {
            msgList = new ArrayList<>(msgList);
            msgList.set(idx, message);
            setItems(msgList);
        }
    }
}
