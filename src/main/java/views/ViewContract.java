package views;

/**
 * The view interface that app/ui5/BaseConstraintLayout implements; no caller shows its members.
 */
public interface ViewContract {
}
