package com.bratanix.android.common.ui.messaging;

import java.util.Collection;

/**
 * Interface to capture removal of participants.
 */
public interface OnParticipantRemovedListener
{
	/**
	 * Receives the removed participant together with the participants that are left.
	 */
	void onParticipantRemoved(ChatParticipant participant, Collection<ChatParticipant> remainingParticipants);
}
