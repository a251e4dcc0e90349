package app.selsania.view;

/**
 * The owner of a passenger selection list; count changes are passed on to its presenter.
 */
public interface SelectionListener {
}
