package zone;

import app.data.dao.MultiEntityInsertAdapter;

import com.bratanix.android.bobapp.common.data.AppDatabase_Impl;

/**
 * The ServerConfig table of AppDatabase: the database and the adapter that inserts a row.
 */
public final class ZoneDao {
    public final AppDatabase_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;

    public ZoneDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(database, 1);
    }
}
