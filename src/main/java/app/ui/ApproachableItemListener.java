package app.ui;

/**
 * Receives the clicks and touches of one ApproachableItemView.
 */
public interface ApproachableItemListener {
}
