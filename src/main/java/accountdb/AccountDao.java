/*
 * Inserts an account row through the insert adapter inside a single Room transaction on the
 * generated database. The clear statement is built on the same database, but no method in this
 * class runs it.
 */
package accountdb;

import app.booking2.BookingQueries;
import app.data.dao.MultiEntityInsertAdapter;

import com.bratanix.android.bobapp.common.data.AppDatabase_Impl;

import dao.AccountRow;

/**
 * The AccountInfoDB table, which holds one row: the account of the project.
 */
public final class AccountDao {
    public final AppDatabase_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final BookingQueries clearStatement;

    public AccountDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(database, 2);
        this.clearStatement = new BookingQueries(database, 2);
    }

    /**
     * Asserts that the caller is not in a suspending transaction, then begins one. The insert is
     * committed only if setTransactionSuccessful is reached. If insert throws, endTransaction in
     * the finally block ends the transaction without committing it.
     */
    public final void insertAccount(AccountRow row) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(row);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
