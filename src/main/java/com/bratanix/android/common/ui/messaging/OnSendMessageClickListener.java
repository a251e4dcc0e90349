package com.bratanix.android.common.ui.messaging;

import androidx.annotation.Nullable;

/**
 * Interface to capture sending messages in the chat interface.
 */
public interface OnSendMessageClickListener
{
	/**
	 * Invoked when the send message action is clicked.
	 * @param message The message text
	 * @return The resulting chat message, or null
	 */
	@Nullable
	ChatMessage onSendMessageClicked(String message);
}
