package ui;

/**
 * Data-binding holder for whether a control is enabled and whether it is visible.
 */
public final class ToggleState extends androidx.databinding.BaseObservable {
    public boolean enabled;
    public boolean visible;
}
