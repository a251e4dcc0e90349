package app.booking2;

import com.google.gson.Gson;

import java.util.List;

import zones.FavoriteZone;

/**
  * Utilities to parse the zonesSequence string into List<FavoriteZone>
  */
public final class ZoneSequenceParser {
    public static List<FavoriteZone> parseZones(String json) {
        // A NULL column gives a null list, not an empty one, matching how a null list is written.
        if (json == null) return null;
        return new Gson().fromJson(json, new ZoneListParseTypeToken().getType());
    }
}
