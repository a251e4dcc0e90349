package mapping;

/**
 * Switch maps of the app's int-coded enums: a value counts from 1, its ordinal from 0.
 */
public final class BookingTypeMapper {

    public static int ordinal(int value) {
        // Value 1 gives ordinal 0; a value of 0 or below gives a negative index.
        return value - 1;
    }

    public static int map(int value) {
        return value - 1;
    }

    public static int mapType(int value) {
        return value - 1;
    }

    public static int statusCode(int value) {
        return value - 1;
    }

    /** The values of an int-coded enum with the given number of constants: 1 to count. */
    public static int[] valuesOf(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            // For count 3 this gives {1, 2, 3}; count 0 gives an empty array.
            values[i] = i + 1;
        }
        return values;
    }

    public static boolean areEqual(int value, int other) {
        return value == other;
    }
}
