/*
 * Holds the views of one chat row and fills them from a message: body, formatted time, and either
 * a status tint on the bubble background for the user's own messages or the sender's name for
 * others. The tint is chosen from the message status code, with a half-saturated filter built once
 * and shared by every holder.
 */
package com.bratanix.android.common.ui.messaging.views;

import androidx.core.content.ContextCompat;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.messaging.ChatMessage;
import com.bratanix.android.common.ui.messaging.ChatParticipant;

import java.text.DateFormat;
import java.util.Map;

class ChatMessageViewHolder extends RecyclerView.ViewHolder {

    private final static ColorMatrixColorFilter sentFilter;

    static {
        ColorMatrix cm = new ColorMatrix();
        // A value of 0.5 halves the colour saturation of whatever the filter is applied to.
        cm.setSaturation(0.5f);
        sentFilter = new ColorMatrixColorFilter(cm);
    }

    private final View msgContainer;
    private final TextView msgBody, msgTime;
    private final TextView senderName;

    public ChatMessageViewHolder(@NonNull View itemView) {
        super(itemView);
        this.msgContainer = itemView.findViewById(R.id.messaging_item_container);
        this.msgBody = itemView.findViewById(R.id.messaging_item_text);
        this.msgTime = itemView.findViewById(R.id.messaging_item_time);
        this.senderName = itemView.findViewById(R.id.messaging_item_sender_name);
    }

    private void updateMessageViewState(ChatMessage chatMessage) {
        // Each status sets or clears the background filter, so a recycled row never keeps the tint
        // of the message it showed before: -1 is red, 2 lime, 3 green and 1 no filter.
        int state = chatMessage.getMessageStatus();
        switch (state) {
            default:
                // any status without its own color gets the desaturated style
                this.msgContainer.getBackground().setColorFilter(sentFilter);
                break;
            case -1:
                this.msgContainer.getBackground().setColorFilter(
                        ContextCompat.getColor(this.msgContainer.getContext(), R.color.m_red_200),
                        PorterDuff.Mode.SRC
                );
                break;
            case 2:
                this.msgContainer.getBackground().setColorFilter(
                        ContextCompat.getColor(this.msgContainer.getContext(), R.color.m_lime_200),
                        PorterDuff.Mode.SRC
                );
                break;
            case 3:
                this.msgContainer.getBackground().setColorFilter(
                        ContextCompat.getColor(this.msgContainer.getContext(), R.color.m_green_200),
                        PorterDuff.Mode.SRC
                );
                break;
            case 1:
                this.msgContainer.getBackground().setColorFilter(null);
                break;
        }
    }

    public void bindTo(ChatMessage chatMessage, Map<String, ChatParticipant> participants, String userId, DateFormat dateFormat, boolean participantNamesAlwaysVisible) {
        this.msgBody.setText(chatMessage.getBody());
        this.msgTime.setText(dateFormat.format(chatMessage.getDate()));

        if (chatMessage.getSender().equals(userId)) {
            // Only own messages get a status tint. Rows from others use a separate layout through
            // ChatAdapter.getItemViewType, so their holders never carry a filter from this method.
            updateMessageViewState(chatMessage);
            this.senderName.setVisibility(View.GONE);
        } else {
            // Names appear once the map holds more than one participant, or always when the flag
            // is set. A sender missing from the map shows an empty name.
            if (participants.size() > 1 || participantNamesAlwaysVisible) {
                this.senderName.setVisibility(View.VISIBLE);
                ChatParticipant p = participants.get(chatMessage.getSender());
                this.senderName.setText(p != null ? p.getName() : null);
            } else {
                this.senderName.setVisibility(View.GONE);
            }
        }
    }
}
