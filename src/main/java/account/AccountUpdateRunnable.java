/*
 * Writes new owner details into the repository's cached account, forces state 2 and contract state
 * 1, and saves the whole row through the account DAO.
 */
package account;

import data.ZoneDao;

import model.Account;

import dao.AccountRow;

public final class AccountUpdateRunnable implements Runnable {
    public final ZoneDao callback;
    public final String firstName;
    public final String lastName;
    public final String accountId;
    public final String accountNumber;

    public AccountUpdateRunnable(ZoneDao callback, String firstName, String lastName, String accountId, String accountNumber) {
        this.callback = callback;
        this.firstName = firstName;
        this.lastName = lastName;
        this.accountId = accountId;
        this.accountNumber = accountNumber;
    }

    @Override
    public final void run() {
        AccountRepository repository = this.callback.repository;
        // getAccount may block until the account is loaded. The fields are then set on the shared
        // cached instance, so other holders see them before the save.
        Account timestamp = repository.getAccount();
        timestamp.firstName = this.firstName;
        timestamp.lastName = this.lastName;
        timestamp.accountId = this.accountId;
        timestamp.accountNumber = this.accountNumber;
        // Both states are overwritten whatever they were before; the existing card data is kept
        // and saved with them.
        timestamp.state = 2;
        timestamp.contractState = 1;
        AccountRow row = AccountRow.of(timestamp);
        repository.accountDao.insertAccount(row);
    }
}
