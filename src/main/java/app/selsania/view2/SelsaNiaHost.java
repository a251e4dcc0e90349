package app.selsania.view2;

/**
 * The screen that hosts a trip selection view and owns its presenter.
 */
public interface SelsaNiaHost {
}
