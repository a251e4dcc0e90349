/*
 * Three list modes; the item view shows distance or edit icons depending on the mode.
 */
package app.ui;

public enum ActivityMode {
  IN_NEAR_MODE,
  FAVORITE_MODE,
  FAVORITE_EDIT_MODE
}
