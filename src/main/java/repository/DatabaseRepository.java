package repository;

import com.bratanix.android.bobapp.common.data.AppDatabase;

/**
 * Access to the app's database, handed out by the application's component.
 */
public final class DatabaseRepository {
    /**
     * The one database this holder hands out; the field is final, so it is never replaced.
     */
    public final AppDatabase database;

    public DatabaseRepository(AppDatabase database) {
        this.database = database;
    }
}
