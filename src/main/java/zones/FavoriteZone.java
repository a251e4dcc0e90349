package zones;

/**
 * A tariff zone of the local zone table. Two zones are equal when their ids are equal, whatever
 * their favourite rank.
 */
public final class FavoriteZone {
    public final String id;
    public final String name;
    public int favoriteRank;

    public FavoriteZone(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * favoriteRank stays out of equals and hashCode, so changing it keeps a zone findable in hash
     * sets and maps.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof FavoriteZone && java.util.Objects.equals(id, ((FavoriteZone) other).id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(id);
    }
}
