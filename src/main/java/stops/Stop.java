package stops;

/**
 * A stop of the local stop table. Two stops are equal when their ids are equal, whatever their
 * favourite rank.
 */
public final class Stop {
    public final String id;
    public final String name;
    public final double latitude;
    public final double longitude;
    public int favoriteRank;

    public Stop(String id, String name, double latitude, double longitude) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object other) {
        // Only the id is compared, so a stop with a different rank still matches in sets and
        // lists; hashCode follows the same rule.
        return other instanceof Stop && java.util.Objects.equals(id, ((Stop) other).id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(id);
    }
}
