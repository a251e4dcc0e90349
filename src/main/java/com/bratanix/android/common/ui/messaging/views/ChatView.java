/*
 * A chat widget made of a message list backed by ChatAdapter, a text box and a send button. The
 * constructors only build the views. init(configuration, ...) must then supply the current user,
 * participants and history, and set the read-only form and text length limit; sendChatMessage
 * throws until a user is set. A send asks the registered listener to turn the typed text into a
 * ChatMessage, which is then appended and scrolled to. Messages, participants and the user id
 * survive state saving through a Bundle.
 */
package com.bratanix.android.common.ui.messaging.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.messaging.ChatConfiguration;
import com.bratanix.android.common.ui.messaging.ChatMessage;
import com.bratanix.android.common.ui.messaging.ChatParticipant;
import com.bratanix.android.common.ui.messaging.OnSendMessageClickListener;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class ChatView extends FrameLayout {

    private static final String SUPER_STATE = "chatViewSuperState";
    private static final String USER_KEY = "chatViewUserId";
    private static final String KEY_EXTRA_HISTORY = "chatViewMessageHistory";
    private static final String RECIPIENT_KEY = "chatViewParticipants";


    private RecyclerView recyclerView;
    private EditText msgEditText;
    private View inputForm;
    private ChatAdapter chatAdapter;
    private OnSendMessageClickListener onMessageSendListener;

    public ChatView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        // Every constructor ends here, so the adapter and send button are wired whatever
        // attributes the view was built with.
        View v = inflate(getContext(), R.layout.messaging_view_chat, this);
        this.msgEditText = v.findViewById(R.id.messageEditText);
        this.inputForm = v.findViewById(R.id.form);


        this.chatAdapter = new ChatAdapter();
        this.recyclerView = v.findViewById(R.id.msgListView);
        this.recyclerView.setAdapter(this.chatAdapter);

        RecyclerView.ItemAnimator itemAnimator = this.recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        v.findViewById(R.id.sendMessageButton).setOnClickListener(clicked -> sendChatMessage());
    }

    public ChatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ChatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init(ChatConfiguration configuration,
                     String currentUser,
                     List<ChatParticipant> recipients,
                     List<ChatMessage> messages) {

        // The user is set first because each row's layout depends on it. setChatParticipants also
        // asks for all current rows to be rebound.
        this.chatAdapter.setCurrentUser(currentUser);
        this.chatAdapter.setChatParticipants(recipients);
        this.chatAdapter.setItems(messages);

        // findViewById returns null when the layout lacks an id, so the form and the text box are
        // both checked before use.
        if (this.inputForm != null) {
            if (configuration.isReadOnly()) {
                this.inputForm.setVisibility(GONE);
            } else {
                this.inputForm.setVisibility(VISIBLE);
            }

        }
        if (this.msgEditText != null) {
            // A limit of -1 means no limit; any other value installs a length filter.
            if (configuration.getMessageLengthLimit() != -1) {
                setLengthFilter(configuration);
            } else {
                clearLengthFilter();
            }
        }
    }

    private void clearLengthFilter() {
        // An empty array removes every filter on the text box, not just a previous length filter.
        InputFilter[] filters = new InputFilter[0];
        this.msgEditText.setFilters(filters);
    }

    public void addMessage(ChatMessage message) {
        this.chatAdapter.add(message);
        // This scrolls even when add dropped the message as a duplicate.
        this.recyclerView.smoothScrollToPosition(this.chatAdapter.getItemCount());
    }

    public ChatMessage getLastMessage() {
        List<ChatMessage> messages = this.chatAdapter.getItems();
        if (messages == null || messages.isEmpty()) {
            return null;
        }
        return messages.get(messages.size() - 1);
    }

    public ChatMessage getMessageById(String id) {
        List<ChatMessage> messages = this.chatAdapter.getItems();
        // A linear scan returns the first message whose id equals the given one, or null when the
        // list is empty or the id is null.
        if (messages == null || messages.isEmpty() || id == null) {
            return null;
        }

        for (ChatMessage m : messages) {
            if (m.getId().equals(id)) {
                return m;
            }
        }
        return null;
    }


    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle b = (Bundle) state;
            // Reads back the Bundle written by onSaveInstanceState. Participants are set last, so
            // their notify call rebinds the restored messages with names.
            super.onRestoreInstanceState(b.getParcelable(SUPER_STATE));
            this.chatAdapter.setCurrentUser(b.getString(USER_KEY));
            this.chatAdapter.setItems((List<ChatMessage>) b.getSerializable(KEY_EXTRA_HISTORY));
            this.chatAdapter.setChatParticipants((List<ChatParticipant>) b.getSerializable(RECIPIENT_KEY));
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle b = new Bundle();
        b.putParcelable(SUPER_STATE, super.onSaveInstanceState());
        // The lists are copied into ArrayList so each one can be stored with putSerializable.
        b.putSerializable(KEY_EXTRA_HISTORY, new ArrayList<>(this.chatAdapter.getItems()));
        b.putSerializable(RECIPIENT_KEY, new ArrayList<>(this.chatAdapter.getChatParticipants()));
        b.putString(USER_KEY, this.chatAdapter.getUser());
        return b;
    }

    /**
     * Same effect as tapping the send button; the View argument is not used.
     */
    public static void handleClick(ChatView chatView, View clicked) {
        chatView.sendChatMessage();
    }

    private void sendChatMessage() {
        String msg = this.msgEditText.getText().toString();
        // The user check comes before the empty-text check, so even an empty send throws before
        // init.
        if (this.chatAdapter.getUser() == null) {
            throw new NullPointerException("init must be called before doing any operations on the chat");
        }

        if (!TextUtils.isEmpty(msg)) {
            if (this.onMessageSendListener != null) {
                // The listener builds the message. The text box is cleared only after it returns,
                // so if it throws, the typed text stays.
                ChatMessage m = this.onMessageSendListener.onSendMessageClicked(msg);
                this.msgEditText.setText("");
                addMessage(m);
            } else {
                throw new NullPointerException("listener is null, can not process text message.");
            }
        }
    }

    private void setLengthFilter(ChatConfiguration configuration) {
        InputFilter[] filters = new InputFilter[1];

        filters[0] = new InputFilter.LengthFilter(configuration.getMessageLengthLimit()) {
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                // LengthFilter returns null when the edit fits; a non-null result means the input
                // was cut or refused, which triggers the error. For example, with a limit of 10, 9
                // characters typed and 3 pasted, only 1 is kept and the error shows the limit.
                CharSequence s = super.filter(charSequence, i, i1, spanned, i2, i3);
                if (s != null) {
                    msgEditText.setError(getContext().getString(
                            R.string.messaging_character_limit_of_reached, configuration.getMessageLengthLimit()
                    ));
                }
                return s;
            }
        };
        // Replaces any filters already on the text box with this single one.
        this.msgEditText.setFilters(filters);
    }

    public void setChatParticipants(List<ChatParticipant> participants) {
        this.chatAdapter.setChatParticipants(participants);
    }

    public void setMessageHistory(List<ChatMessage> history) {
        this.chatAdapter.setItems(history);
    }

    public void setOnSendMessageClickListener(OnSendMessageClickListener onMessageSendListener) {
        this.onMessageSendListener = onMessageSendListener;
    }

    public void setParticipantNamesAlwaysVisible(boolean participantNamesAlwaysVisible) {
        this.chatAdapter.setParticipantNamesAlwaysVisible(participantNamesAlwaysVisible);
    }

    public void setText(String text) {
        if (this.msgEditText != null) {
            this.msgEditText.setText(text);
        }
    }

    public void updateMessage(ChatMessage message) {
        this.chatAdapter.updateMessage(message);
    }
}
