/*
 * Captures List<FavoriteZone> as a Gson Type for ZoneSequenceParser's fromJson.
 */
package app.booking2;

import java.util.List;

import zones.FavoriteZone;

class ZoneListParseTypeToken extends com.google.gson.reflect.TypeToken<List<FavoriteZone>> {
    public ZoneListParseTypeToken() {}
}
