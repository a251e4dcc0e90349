/*
 * Combines a ChatView, a template list and a participants view from one layout, and forwards most
 * calls to one of them. Tapping a template reaches onMessageClick, which copies its text into the
 * chat's text box, so a template prefills a message rather than sending it. init hands the
 * configuration to all three parts and, when read-only, hides the template list, while ChatView
 * hides its own input form.
 */
package com.bratanix.android.common.ui.messaging.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.messaging.ChatConfiguration;
import com.bratanix.android.common.ui.messaging.ChatMessage;
import com.bratanix.android.common.ui.messaging.ChatParticipant;
import com.bratanix.android.common.ui.messaging.OnParticipantRemovedListener;
import com.bratanix.android.common.ui.messaging.OnSendMessageClickListener;

import java.util.List;
import java.util.Set;

@SuppressWarnings({"unused", "WeakerAccess"})
public class CompoundChatView extends FrameLayout implements OnMessageClickListener {

    private static final String TAG = "CompoundChatView";

    private ChatView chatView;
    private TemplatesView templateListView;
    private ReceiversView participantsView;

    public CompoundChatView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        View v = inflate(getContext(), R.layout.messaging_fragment_layout, this);
        // These ids must exist in the layout, since init dereferences each view without a null
        // check.
        this.chatView = v.findViewById(R.id.messaging_chat_view);

        this.templateListView = v.findViewById(R.id.messaging_templates_view);
        this.templateListView.setOnMessageClickListener(this);
        this.participantsView = v.findViewById(R.id.messaging_receivers_view);
    }

    /**
     * Sets the same list as the participants of the chat and as its receivers. Any participants
     * set before are cleared.
     *
     * @param recipients the list of participants of the chat view
     */
    public void setChatParticipants(List<ChatParticipant> recipients) {
        setChatParticipants(recipients, recipients);
    }

    public void setChatParticipants(List<ChatParticipant> recipients, List<ChatParticipant> receivers) {
        // Recipients feed the chat's sender names, while receivers fill the participants list, so
        // the two can differ.
        this.chatView.setChatParticipants(recipients);
        this.participantsView.setChatParticipants(receivers);
    }

    public CompoundChatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CompoundChatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void init(ChatConfiguration configuration,
                     String userId,
                     List<ChatParticipant> recipients,
                     List<ChatMessage> messageHistory,
                     Set<String> recentMessages,
                     List<String> messageTemplates) {
        // Here the recipients go both to the chat and to the participants view, and participant
        // editing follows the configuration.
        this.chatView.init(configuration, userId, recipients, messageHistory);
        this.templateListView.init(recentMessages, messageTemplates);
        this.participantsView.init(recipients, configuration.isParticipantsEditable());

        if (configuration.isReadOnly()) {
            templateListView.setVisibility(GONE);
        } else {
            templateListView.setVisibility(VISIBLE);
        }

    }

    public CompoundChatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void addMessage(ChatMessage message) {
        // The message is ignored if an equal one is already shown, but the list still scrolls.
        this.chatView.addMessage(message);
    }

    public ChatMessage getLastMessage() {
        return this.chatView.getLastMessage();
    }

    public ChatMessage getMessageById(String id) {
        return this.chatView.getMessageById(id);
    }

    @Override
    public void onMessageClick(String message) {
        // Replaces whatever text the user had typed with the template.
        this.chatView.setText(message);
    }

    public void setMessageHistory(List<ChatMessage> history) {
        this.chatView.setMessageHistory(history);
    }

    public void setMessageTemplates(List<String> messageTemplates) {
        this.templateListView.setMessageTemplates(messageTemplates);
    }

    public void setOnParticipantClickedListener(OnClickListener onParticipantClickedListener) {
        // Forwards to the participants view's add-participant click listener.
        this.participantsView.setOnAddParticipantClickedListener(onParticipantClickedListener);
    }

    public void setOnReceiverRemovedListener(OnParticipantRemovedListener onReceiverRemovedListener) {
        this.participantsView.setOnReceiverRemovedListener(onReceiverRemovedListener);
    }

    public void setOnSendMessageClickListener(OnSendMessageClickListener onMessageSendListener) {
        this.chatView.setOnSendMessageClickListener(onMessageSendListener);
    }

    public void setParticipantNamesAlwaysVisible(boolean participantNamesAlwaysVisible) {
        this.chatView.setParticipantNamesAlwaysVisible(participantNamesAlwaysVisible);
    }

    public void setParticipantsEditable(boolean participantsEditable) {
        this.participantsView.setParticipantsEditable(participantsEditable);
    }

    public void setRecentMessages(Set<String> messages) {
        // Recent messages arrive as a set, so their order depends on the set implementation passed
        // in.
        this.templateListView.setRecentMessages(messages);
    }

    public void setText(String text) {
        this.chatView.setText(text);
    }

    public void updateMessage(ChatMessage message) {
        this.chatView.updateMessage(message);
    }
}
