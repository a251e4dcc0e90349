package app.ui;

/**
 * The screen told when the user collapses or expands one of its headed cards.
 */
public interface HeadedCardListener {
}
