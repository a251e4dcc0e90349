package com.bratanix.android.common.ui.messaging;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * A participant of a chat, known by its id; shown by its name.
 */
public class ChatParticipant implements Serializable
{
	@NonNull
	private final String id;
	@NonNull
	private final String name;

	public ChatParticipant(@NonNull String id, @NonNull String name)
	{
		this.id = id;
		this.name = name;
	}

	@NonNull
	public String getId()
	{
		return this.id;
	}

	@NonNull
	public String getName()
	{
		return this.name;
	}

	@Override
	public String toString()
	{
		// Returns the name, so adapters and string joins that call toString show the name, not the
		// id.
		return this.name;
	}
}
