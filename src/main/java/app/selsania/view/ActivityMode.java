package app.selsania.view;

/**
 * Controls whether a selection list lets the user change counts or only shows them.
 */
public enum ActivityMode {
    WRITE,     // можно смотреть и менять
    READ_ONLY  // можно только смотреть, менять ничего нельзя
}
