/*
 * Chat settings built with chained setters that each return this; defaults are not read-only,
 * participants editable, length limit -1.
 */
package com.bratanix.android.common.ui.messaging;

public class ChatConfiguration
{
    private boolean readOnly = false;
    private boolean participantsEditable = true;
    /**
     * messageLengthLimit(int) stores any value unchecked, so zero or negative numbers pass through
     * as given.
     */
    private int messageLengthLimit = -1;

    /**
     * Sets whether the participants are editable
     * @return self
     */
    public ChatConfiguration editableParticipants(boolean editable)
    {
        this.participantsEditable = editable;
        return this;
    }

    public int getMessageLengthLimit()
    {
        return messageLengthLimit;
    }

    public boolean isParticipantsEditable()
    {
        return participantsEditable;
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    public ChatConfiguration messageLengthLimit(int messageLengthLimit)
    {
        this.messageLengthLimit = messageLengthLimit;
        return this;
    }

    /**
     * Returns this like the other setters, so calls chain.
     */
    public ChatConfiguration readOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
        return this;
    }
}
