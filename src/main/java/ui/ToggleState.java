package ui;

/**
 * Observable pair of enabled and visible flags.
 */
public final class ToggleState extends androidx.databinding.a_2 {
    public boolean enabled;
    public boolean visible;
}
