/*
 * Builds and binds INSERT OR REPLACE statements for four tables, picked by the kind given at
 * construction: 0 is Zone, 1 is ServerConfig, 2 is AccountInfoDB, and any other value is Stop.
 * createQuery returns SQL with one placeholder per column, and bind fills those placeholders in
 * the same column order from the matching entity object. Because each statement uses OR REPLACE,
 * inserting a row whose key already exists overwrites that row instead of failing.
 */
package app.data.dao;

import status.StatusNames;

import com.bratanix.android.bobapp.common.data.AppDatabase_Impl;

import zones.FavoriteZone;
import config.ServerConfig;
import dao.AccountRow;
import stops.Stop;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MultiEntityInsertAdapter extends EntityInsertionAdapter {
    /**
     * Must match the type of objects later passed to bind, because bind casts obj by this value; a
     * mismatched object throws ClassCastException.
     */
    public final int kind;

    public MultiEntityInsertAdapter(AppDatabase_Impl database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `Zone` (`id`,`name`,`favorite_rank`) VALUES (?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `ServerConfig` (`id`,`stopListVersion`,`zoneListVersion`,`openIdUrl`,`OAuthClientId`,`accountManagementURL`,`timeZoneIdForControllableTimes`) VALUES (?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `AccountInfoDB` (`id`,`accountOwnerFirstName`,`accountOwnerLastName`,`accountNumber`,`accountId`,`state`,`contractState`,`cardId`,`cardPrintedId`,`cardName`,`cardStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `Stop` (`id`,`name`,`latitude`,`longitude`,`favorite_rank`) VALUES (?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        String str;
        // Placeholder indexes are 1-based and follow the column list in createQuery, so adding or
        // reordering a column needs the same change in both methods.
        switch (this.kind) {
            case 0:
                FavoriteZone favoriteZone = (FavoriteZone) obj;
                String zoneId = favoriteZone.id;
                // Nullable string fields bind SQL NULL explicitly, and non-null values use
                // bindString.
                if (zoneId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, zoneId);
                }
                String zoneName = favoriteZone.name;
                if (zoneName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, zoneName);
                }
                // The rank is a primitive, so it has no null branch and is always bound as an
                // integer.
                statement.bindLong(3, favoriteZone.favoriteRank);
                return;
            case 1:
                ServerConfig serverConfig = (ServerConfig) obj;
                // Binds the constant 1 as the id instead of a field of the object, so every saved
                // ServerConfig is written with the same id.
                statement.bindLong(1, 1);
                statement.bindLong(2, serverConfig.stopListVersion);
                statement.bindLong(3, serverConfig.zoneListVersion);
                String openIdUrl = serverConfig.openIdUrl;
                if (openIdUrl == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, openIdUrl);
                }
                String oAuthClientId = serverConfig.OAuthClientId;
                if (oAuthClientId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, oAuthClientId);
                }
                String accountManagementUrl = serverConfig.accountManagementURL;
                if (accountManagementUrl == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, accountManagementUrl);
                }
                String timeZoneId = serverConfig.timeZoneIdForControllableTimes;
                if (timeZoneId == null) {
                    statement.bindNull(7);
                    return;
                } else {
                    statement.bindString(7, timeZoneId);
                    return;
                }
            case 2:
                AccountRow accountInfoDb = (AccountRow) obj;
                // As with ServerConfig, the id is the constant 1 and not taken from the row
                // object.
                statement.bindLong(1, 1);
                String firstName = accountInfoDb.firstName;
                if (firstName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, firstName);
                }
                String lastName = accountInfoDb.lastName;
                if (lastName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, lastName);
                }
                String accountNumber = accountInfoDb.accountNumber;
                if (accountNumber == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, accountNumber);
                }
                String accountId = accountInfoDb.accountId;
                if (accountId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, accountId);
                }
                // These two columns are stored as text produced by StatusNames, and unlike the
                // other string columns they have no null branch.
                statement.bindString(6, StatusNames.stateToString(accountInfoDb.state));
                statement.bindString(7, StatusNames.contractStateToString(accountInfoDb.contractState));
                String cardId = accountInfoDb.cardId;
                if (cardId == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, cardId);
                }
                String cardPrintedId = accountInfoDb.cardPrintedId;
                if (cardPrintedId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, cardPrintedId);
                }
                String cardName = accountInfoDb.cardName;
                if (cardName == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, cardName);
                }
                int cardStatus = accountInfoDb.cardStatus;
                // A cardStatus of 0 is stored as NULL rather than converted. For example, a card
                // with status 0 leaves column 11 empty, while a nonzero status is bound as
                // whatever string cardStatusToString returns, or NULL if that is null.
                if (cardStatus == 0) {
                    str = null;
                } else {
                    str = StatusNames.cardStatusToString(cardStatus);
                }
                if (str == null) {
                    statement.bindNull(11);
                    return;
                } else {
                    statement.bindString(11, str);
                    return;
                }
            default:
                // Reached for every kind other than 0, 1 and 2, so an unexpected kind is treated
                // as a Stop.
                Stop stop = (Stop) obj;
                String stopId = stop.id;
                if (stopId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, stopId);
                }
                String stopName = stop.name;
                if (stopName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, stopName);
                }
                // Coordinates are bound as doubles, so their full precision goes into the row.
                statement.bindDouble(3, stop.latitude);
                statement.bindDouble(4, stop.longitude);
                statement.bindLong(5, stop.favoriteRank);
                return;
        }
    }
}
