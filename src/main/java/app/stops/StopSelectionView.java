package app.stops;

/**
 * The stop selection screen as its presenter sees it.
 */
public interface StopSelectionView {
}
