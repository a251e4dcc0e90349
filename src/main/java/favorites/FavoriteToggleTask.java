/*
 * Writes one favourite change to local storage and then announces it; the item's rank is set in
 * place on the passed object before it is stored.
 */
package favorites;

import java.util.Collections;

import repository.BookingRepositoryImpl;
import stops.Stop;
import zones.FavoriteZone;

/**
 * Marks (rank after the last favourite) or unmarks (rank 0) one stop (kind 2) or zone (kind 1),
 * then publishes the changed favourites.
 */
public final class FavoriteToggleTask implements Runnable {
    public final BookingRepositoryImpl repository;
    public final Object item;
    public final boolean favorite;
    public final int kind;

    public FavoriteToggleTask(BookingRepositoryImpl repository, Object item, boolean favorite, int kind) {
        this.repository = repository;
        this.item = item;
        this.favorite = favorite;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 2 is treated as a zone, and the item must then be a FavoriteZone or
        // the cast throws ClassCastException.
        if (kind == 2) {
            Stop stop = (Stop) item;
            // With a highest stored rank of 3, marking gives 4; unmarking writes 0.
            stop.favoriteRank = favorite ? repository.stops.getMaxFavoriteRank() + 1 : 0;
            repository.stops.dao.insertAll(Collections.singletonList(stop));
        } else {
            FavoriteZone zone = (FavoriteZone) item;
            zone.favoriteRank = favorite ? repository.zones.getMaxFavoriteRank() + 1 : 0;
            repository.zones.zoneDao.insertAll(Collections.singletonList(zone));
        }
        repository.publishChanged();
    }
}
