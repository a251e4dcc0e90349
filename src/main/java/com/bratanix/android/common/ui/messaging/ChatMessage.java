/*
 * A serializable chat message whose fields are all final and set once in the constructor. Equality
 * compares body, id and sender but ignores date and status, while hashCode uses only the id, which
 * stays consistent because equal messages must share an id.
 */
package com.bratanix.android.common.ui.messaging;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Date;

/**
 * Implementation class that represents a chat message.
 */
public class ChatMessage implements Serializable
{
	/**
	 * Status codes run from -1 (failed) to 3 (acknowledged); the constructor takes any int without
	 * checking it against these.
	 */
	public static final int MESSAGE_STATUS_FAILED = -1;
	public static final int MESSAGE_STATUS_UNSENT = 0;
	public static final int MESSAGE_STATUS_SENT = 1;
	public static final int MESSAGE_STATUS_RECEIVED = 2;
	public static final int MESSAGE_STATUS_ACKNOWLEDGED = 3;


	@NonNull
	private final String id;
	@NonNull
	private final String body;
	@NonNull
	private final Date date;
	@NonNull
	private final String sender;
	private final int messageStatus;

	public ChatMessage(@NonNull String id, @NonNull String body, @NonNull Date date, @NonNull String sender, int messageStatus)
	{
		this.id = id;
		this.body = body;
		this.date = date;
		this.sender = sender;
		this.messageStatus = messageStatus;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		// Comparing getClass means a subclass instance never equals a plain ChatMessage, even with
		// identical fields.
		if (o == null || getClass() != o.getClass()) return false;

		ChatMessage message = (ChatMessage) o;

		// Date and messageStatus are skipped, so one message seen with status 1 and later with
		// status 3 still compares equal.
		if (!body.equals(message.body)) return false;
		if (!id.equals(message.id)) return false;
		if (!sender.equals(message.sender)) return false;

		return true;
	}

	@NonNull
	public String getBody()
	{
		return this.body;
	}

	@NonNull
	public Date getDate()
	{
		return this.date;
	}

	@NonNull
	public String getId()
	{
		return this.id;
	}

	public int getMessageStatus()
	{
		return messageStatus;
	}

	@NonNull
	public String getSender()
	{
		return this.sender;
	}

	@Override
	public int hashCode()
	{
		return id.hashCode();
	}
}
