package queue;

/**
 * An entry of ZoneDao's queue, linked to the entry after it.
 */
public final class QueueNode {
    /**
     * Null until set, so a new node ends the chain.
     */
    public QueueNode next;
}
