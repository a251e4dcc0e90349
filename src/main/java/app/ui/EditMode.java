/*
 * Five row states: editable, editable but greyed, read-only, and two favorite-selection variants.
 */
package app.ui;

public enum EditMode {
   WRITE_VALUE,
   WRITE_VALUE_DISABLED,
   READ_ONLY,
   FAVORITE_EDITION,
   FAVORITE_EDITION_CHANGE_VALUE_DISABLED;
}
