/*
 * Holds a zero constant; the static block compiles a ${...} pattern without storing it.
 */
package app.placeholder;

import java.util.regex.Pattern;

public abstract class PlaceholderConstants {
    public static final int defaultValue = 0;

    static {
        Pattern.compile("\\$\\{(.*?)\\}");
    }
}
