package app.core;

import com.bratanix.android.bobapp.common.data.AppDatabase_Impl;

import app.data.dao.MultiEntityInsertAdapter;

/**
 * The ServerConfig table (kind 0): the database and the adapter that inserts a row. The other
 * roles merged into this class were copies of library internals (emoji2, gson, AppCompat action
 * modes, window insets, RecyclerView, Play services tasks) and are left to the libraries themselves.
 */
public final class ZoneDao {
    // Selects which of the combined behaviours this instance serves.
    public final int kind;
    public final AppDatabase_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;

    public ZoneDao(AppDatabase_Impl appDatabase_Impl) {
        this.kind = 0;
        this.database = appDatabase_Impl;
        this.insertAdapter = new MultiEntityInsertAdapter(appDatabase_Impl, 1);
    }
}
