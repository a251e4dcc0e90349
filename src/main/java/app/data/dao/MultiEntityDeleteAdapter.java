/*
 * Builds and binds single-row DELETE statements for the database, choosing the table by the kind
 * given at construction: kind 0 deletes from Zone and any other value deletes from Stop.
 * createQuery supplies the SQL and bind fills its one placeholder with the entity's id.
 */
package app.data.dao;

import com.bratanix.android.bobapp.common.data.AppDatabase_Impl;

import zones.FavoriteZone;
import stops.Stop;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MultiEntityDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Fixed at construction and read by both createQuery and bind, so the SQL and the object cast
     * always agree on the table.
     */
    public final int kind;

    public MultiEntityDeleteAdapter(AppDatabase_Impl database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `Zone` WHERE `id` = ?";
            default:
                return "DELETE FROM `Stop` WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        String str;
        switch (this.kind) {
            case 0:
                str = ((FavoriteZone) obj).id;
                // A null id binds SQL NULL, and `id = NULL` matches no row, so nothing is deleted.
                if (str == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindString(1, str);
                    return;
                }
            default:
                str = ((Stop) obj).id;
                if (str == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindString(1, str);
                    return;
                }
        }
    }
}
