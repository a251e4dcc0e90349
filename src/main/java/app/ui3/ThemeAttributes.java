package app.ui3;

public abstract class ThemeAttributes {

    public static final int[] androidTextAttrs;
    public static final int[] buttonAttrs;
    public static final int[] textAttrs;

    static {
        // Attribute id arrays read elsewhere; element order must match the index each reader uses.
        buttonAttrs = new int[]{2130903042, 2130903053};

        textAttrs = new int[]{2130903238, 2130903239, 2130903390, 2130903391, 2130903679, 2130903680, 2130903722,
                2130904491};

        androidTextAttrs = new int[]{16843087};
    }
}
