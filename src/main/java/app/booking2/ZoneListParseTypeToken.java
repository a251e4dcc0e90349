package app.booking2;

import java.util.List;

import zones.FavoriteZone;

/**
 * Carries the generic List<FavoriteZone> type for reading the zone list from JSON.
 */
class ZoneListParseTypeToken extends O1.a_2<List<FavoriteZone>> {
    public ZoneListParseTypeToken() {}
}
