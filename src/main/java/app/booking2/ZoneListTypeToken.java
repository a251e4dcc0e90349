/*
 * Captures List<FavoriteZone> as a Gson Type so the toJson call in bind keeps the element type.
 */
package app.booking2;

import java.util.List;

import zones.FavoriteZone;

class ZoneListTypeToken extends com.google.gson.reflect.TypeToken<List<FavoriteZone>> {
    public ZoneListTypeToken() {}
}
