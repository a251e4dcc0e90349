/*
 * Holds one cached Account, fills it by running a task on a new thread, and writes every change
 * back through the account DAO as a whole row. getAccount blocks its caller until that task has
 * run. The constructor calls it, so building the repository waits for the account. linkCard and
 * refreshAccount change the cached instance in place, so any holder of it sees new values even
 * before a save. loadAccount reads the account table directly and inserts a default row when the
 * table is empty. verifyAuthentication turns token-fetch failures into a session flag or an
 * exception.
 */
package account;

import app.tasks.TaskRunnable;

import api.AuthApiClient;
import api.PendingTask;

import model.Account;

import dao.AccountRow;

import accountdb.AccountDao;

import app.serverconfig.ServerConfigRepository;

import preferences.PreferencesStore;

import contract.CardStore;

import network.OnlineStatusManager;

import org.greenrobot.eventbus.EventBus;

import card.CardData;

import mapping.BookingTypeMapper;

import status.StatusNames;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.bratanix.android.bobapp.common.data.AppDatabase;
import com.bratanix.android.bobapp.common.data.AppDatabase_Impl;
import com.bratanix.android.bobapp.common.data.exceptions.ApiException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedBadRequestException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedNotFoundException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedServerErrorException;
import com.bratanix.android.bobapp.common.exceptions.ApiResponseInvalidException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationSessionExpiredException;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.ServerNotReachableException;
import com.bratanix.android.bobapp.logon.domain.AccountCardUnsetException;
import com.bratanix.android.bobapp.logon.domain.AccountUnsetException;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class AccountRepository {
    /**
     * Preferences store whose sessionExpired flag verifyAuthentication sets when the token fetch
     * fails with code 3.
     */
    public final PreferencesStore authState;
    public final OnlineStatusManager cardService;
    public final AccountDao accountDao;
    public final AuthApiClient authService;
    /**
     * Cached account, null until the first getAccount completes; every method here reads and
     * mutates this one instance.
     */
    public Account account;
    public final ServerConfigRepository apiClient;
    public final EventBus eventBus;
    /**
     * Source of the remote account in refreshAccount, reached through its api, responseHandler and
     * converter.
     */
    public final CardStore cardStore;

    /**
     * Assigns every dependency before calling getAccount, because the load task is handed this
     * instance; the constructor therefore blocks until the account is loaded.
     */
    public AccountRepository(AppDatabase appDatabase, ServerConfigRepository accountApi, PreferencesStore preferencesStore, CardStore cardStore, OnlineStatusManager onlineStatusManager, AuthApiClient authApiClient, EventBus eventBus) {
        this.accountDao = appDatabase.getAccountDao();
        this.apiClient = accountApi;
        this.authState = preferencesStore;
        this.cardStore = cardStore;
        this.cardService = onlineStatusManager;
        this.authService = authApiClient;
        this.eventBus = eventBus;
        getAccount();
    }

    /**
     * Returns the cached account at once when it is set. Otherwise it starts a TaskRunnable on a
     * new thread, waits on a FutureTask until that task has run, then returns whatever the field
     * holds. Both failure paths become IllegalStateException, so callers need not handle checked
     * exceptions.
     */
    public final Account getAccount() {
        Account timestamp = this.account;
        if (timestamp != null) {
            return timestamp;
        }
        // The account is loaded on a background thread; block until it is available
        FutureTask futureTask = new FutureTask(new PendingTask(1), new Object());
        new Thread(new TaskRunnable(5, this, futureTask)).start();
        try {
            // Blocks until the FutureTask has run or thrown; an exception inside it arrives as
            // ExecutionException.
            futureTask.get();
        } catch (ExecutionException e) {
            throw new IllegalStateException("Exception while waiting for the account to be loaded");
        } catch (InterruptedException e) {
            // Restores the interrupt flag before throwing, so code further up can still see the
            // interruption.
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Exception while waiting for the account to be loaded");
        }
        return this.account;
    }

    /**
     * Attaches a card to the cached account and persists it, deciding by the status code of the
     * account's state. Code 0 throws. Codes 1 and 2 always take the card. Code 3 takes it only
     * when no card is set or the current one does not match, and then sets state 4. Any other code
     * changes nothing. Example: code 2 with a card of status 6 stores state 3; the same code with
     * any other card status stores state 4.
     */
    public final void linkCard(CardData cardData) throws InternalErrorException {
        Account timestamp = getAccount();
        int statusCode = BookingTypeMapper.statusCode(timestamp.state);
        int newState = 3;
        if (statusCode == 0) {
            throw new InternalErrorException("No card can be registered/linked if the current accountInfo state is not set");
        } else if (statusCode != 1 && statusCode != 2) {
            if (statusCode == 3) {
                CardData currentCard = timestamp.card;
                if (currentCard == null || !currentCard.matches(cardData)) {
                    timestamp.card = cardData;
                    timestamp.state = 4;
                    // Saved only when the card actually changed, so relinking a matching card
                    // leaves the row untouched.
                    this.accountDao.insertAccount(AccountRow.of(timestamp));
                }
            }
        } else {
            timestamp.card = cardData;
            if (cardData.status != 6) {
                newState = 4;
            }
            timestamp.state = newState;
            this.accountDao.insertAccount(AccountRow.of(timestamp));
        }
    }

    /**
     * Reads every row of accountinfodb through the DAO's database. It turns the text columns
     * state, contractState and cardStatus into ints by comparing them with the StatusNames text of
     * each value in BookingTypeMapper.valuesOf(4), (5) and (6). An unknown name throws
     * IllegalArgumentException, and a null cardStatus becomes 0. Only the first row becomes the
     * returned Account, and that Account has a card only when cardId is set.
     */
    public final Account loadAccount() {
        ArrayList arrayList;
        AccountDao dao = this.accountDao;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM accountinfodb", 0);
        AppDatabase appDatabase = (AppDatabase_Impl) dao.database;
        // Room check that throws if this blocking query is called within a suspending transaction.
        appDatabase.assertNotSuspendingTransaction();
        Cursor query = appDatabase.query(statement, null);
        // The finally block closes the cursor and releases the pooled statement even when a name
        // lookup throws.
        try {
            // Each lookup throws if the column is missing, before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int firstNameIndex = CursorUtil.getColumnIndexOrThrow(query, "accountOwnerFirstName");
            int lastNameIndex = CursorUtil.getColumnIndexOrThrow(query, "accountOwnerLastName");
            int accountNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "accountNumber");
            int accountIdIndex = CursorUtil.getColumnIndexOrThrow(query, "accountId");
            int stateIndex = CursorUtil.getColumnIndexOrThrow(query, "state");
            int contractStateIndex = CursorUtil.getColumnIndexOrThrow(query, "contractState");
            int cardIdIndex = CursorUtil.getColumnIndexOrThrow(query, "cardId");
            int cardPrintedIdIndex = CursorUtil.getColumnIndexOrThrow(query, "cardPrintedId");
            int cardNameIndex = CursorUtil.getColumnIndexOrThrow(query, "cardName");
            int cardStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "cardStatus");
            arrayList = new ArrayList(query.getCount());
            // Labelled so a fully mapped row can continue with the next one; leaving the nested
            // loops without that continue means no name matched.
            rows:
            while (query.moveToNext()) {
                AccountRow accountRow = new AccountRow();
                // The id column is read but not kept in the row.
                query.getInt(idIndex);
                if (query.isNull(firstNameIndex)) {
                    accountRow.firstName = null;
                } else {
                    accountRow.firstName = query.getString(firstNameIndex);
                }
                if (query.isNull(lastNameIndex)) {
                    accountRow.lastName = null;
                } else {
                    accountRow.lastName = query.getString(lastNameIndex);
                }
                if (query.isNull(accountNumberIndex)) {
                    accountRow.accountNumber = null;
                } else {
                    accountRow.accountNumber = query.getString(accountNumberIndex);
                }
                if (query.isNull(accountIdIndex)) {
                    accountRow.accountId = null;
                } else {
                    accountRow.accountId = query.getString(accountIdIndex);
                }
                String stateName = query.isNull(stateIndex) ? null : query.getString(stateIndex);
                // The remaining columns are read only after the state text has matched one value,
                // so each conversion is nested inside the previous one.
                for (int state : BookingTypeMapper.valuesOf(4)) {
                    if (stateName.equals(StatusNames.stateToString(state))) {
                        accountRow.state = state;
                        String contractStateName = query.isNull(contractStateIndex) ? null : query.getString(contractStateIndex);
                        for (int contractState : BookingTypeMapper.valuesOf(5)) {
                            if (contractStateName.equals(StatusNames.contractStateToString(contractState))) {
                                accountRow.contractState = contractState;
                                if (query.isNull(cardIdIndex)) {
                                    accountRow.cardId = null;
                                } else {
                                    accountRow.cardId = query.getString(cardIdIndex);
                                }
                                if (query.isNull(cardPrintedIdIndex)) {
                                    accountRow.cardPrintedId = null;
                                } else {
                                    accountRow.cardPrintedId = query.getString(cardPrintedIdIndex);
                                }
                                if (query.isNull(cardNameIndex)) {
                                    accountRow.cardName = null;
                                } else {
                                    accountRow.cardName = query.getString(cardNameIndex);
                                }
                                String cardStatusName = null;
                                if (!query.isNull(cardStatusIndex)) {
                                    cardStatusName = query.getString(cardStatusIndex);
                                }
                                int cardStatus;
                                // A null card status is stored as 0 without any lookup; a non-null
                                // one must match one of valuesOf(6).
                                if (cardStatusName != null) {
                                    int[] cardStatuses = BookingTypeMapper.valuesOf(6);
                                    int length = cardStatuses.length;
                                    int index = 0;
                                    while (true) {
                                        if (index >= length) {
                                            throw new IllegalArgumentException("Unknown Account State read from db: ".concat(cardStatusName));
                                        }
                                        cardStatus = cardStatuses[index];
                                        if (cardStatusName.equals(StatusNames.cardStatusToString(cardStatus))) {
                                            break;
                                        }
                                        index++;
                                    }
                                } else {
                                    cardStatus = 0;
                                }
                                accountRow.cardStatus = cardStatus;
                                arrayList.add(accountRow);
                                continue rows;
                            }
                        }
                        // Reached when the contract state text matches none of valuesOf(5).
                        throw new IllegalArgumentException("Unknown Account State read from db: " + contractStateName);
                    }
                }
                // Reached when the state text matches none of valuesOf(4); the whole load fails,
                // not just this row.
                throw new IllegalArgumentException("Unknown Account State read from db: " + stateName);
            }
        } finally {
            query.close();
            statement.release();
        }
        // An empty table gets a default Account(1) row inserted, so the next load finds that row
        // instead of creating another.
        if (arrayList.isEmpty()) {
            Account timestamp = new Account(1);
            dao.insertAccount(AccountRow.of(timestamp));
            return timestamp;
        }
        // Any rows after the first are ignored.
        AccountRow storedRow = (AccountRow) arrayList.get(0);
        Account loaded = new Account(storedRow.state);
        String cardId = storedRow.cardId;
        CardData cardData;
        // The card is rebuilt from the card columns only when cardId is non-null; otherwise those
        // columns are dropped.
        if (cardId != null) {
            CardData card = new CardData();
            card.id = cardId;
            card.printedId = storedRow.cardPrintedId;
            card.name = storedRow.cardName;
            card.status = storedRow.cardStatus;
            cardData = card;
        } else {
            cardData = null;
        }
        loaded.card = cardData;
        loaded.firstName = storedRow.firstName;
        loaded.lastName = storedRow.lastName;
        loaded.accountNumber = storedRow.accountNumber;
        loaded.accountId = storedRow.accountId;
        loaded.contractState = storedRow.contractState;
        return loaded;
    }

    /**
     * Syncs the cached account with the server when its state maps to status code 1, 2 or 3; other
     * codes return at once. It reads this.account directly, so getAccount must have filled it
     * first. A changed remote state is saved immediately and may end in an exception. Otherwise
     * names, number and card are merged field by field, and the row is saved only when something
     * changed.
     */
    public final void refreshAccount() throws InternalErrorException, AccountCardUnsetException, AccountUnsetException,
            ServerNotReachableException, AuthenticationException, AuthenticationSessionExpiredException {
        int statusCode = BookingTypeMapper.statusCode(this.account.state);
        boolean shouldSave = true;
        if (statusCode == 1 || statusCode == 2 || statusCode == 3) {
            String accountId = this.account.accountId;
            CardStore cardStore = this.cardStore;
            Account remote;
            try {
                remote = (Account) cardStore.responseHandler.execute(cardStore.api.getAccount(accountId), cardStore.converter);
            } catch (ApiResponseInvalidException | UndefinedServerErrorException | UndefinedNotFoundException | UndefinedBadRequestException e) {
                throw new InternalErrorException(e);
            } catch (ApiException e) {
                ErrorApiObject error = e.error;
                // A missing contract is not an error here. It is treated as a remote account in
                // state 1, which below leads to AccountUnsetException when the local state
                // differs.
                if (error.apiErrorCode != ErrorApiObject.ApiErrorCode.CONTRACT_NOT_FOUND) {
                    throw new InternalErrorException("ApiException: " + error.apiErrorCode + " (At getContractInformation)");
                }
                remote = new Account(1);
            }
            int contractState = remote.contractState;
            Account current = this.account;
            boolean changed;
            // A contract state change only marks the account as changed; it is saved together with
            // the other changes.
            if (contractState != current.contractState) {
                current.contractState = contractState;
                changed = true;
            } else {
                changed = false;
            }
            int state = remote.state;
            int currentState = current.state;
            AccountDao dao = this.accountDao;
            // When the remote state differs, the state is adopted and the card is cleared for
            // state 2 or else taken from the server. The row is saved before the exceptions below,
            // so the local copy already matches the server when they propagate.
            if (state != currentState) {
                current.state = state;
                if (remote.state != 2) {
                    current.card = remote.card;
                } else {
                    current.card = null;
                }
                dao.insertAccount(AccountRow.of(current));
                int newState = remote.state;
                if (newState == 1) {
                    throw new AccountUnsetException("The account known locally has been unset on server side");
                }
                if (newState == 2) {
                    throw new AccountCardUnsetException("Card linked to the device and known locally has been unset on server side");
                }
                // The row was already saved; a second save follows only when the contract state
                // also changed.
                shouldSave = changed;
            } else {
                // Each text field is overwritten only by a non-null remote value that differs, so
                // a null from the server never clears local data.
                String firstName = remote.firstName;
                if (firstName != null && !firstName.equals(current.firstName)) {
                    this.account.firstName = remote.firstName;
                    changed = true;
                }
                String lastName = remote.lastName;
                if (lastName != null && !lastName.equals(this.account.lastName)) {
                    this.account.lastName = remote.lastName;
                    changed = true;
                }
                String accountNumber = remote.accountNumber;
                if (accountNumber != null && !accountNumber.equals(this.account.accountNumber)) {
                    this.account.accountNumber = remote.accountNumber;
                    changed = true;
                }
                CardData remoteCard = remote.card;
                if (remoteCard != null) {
                    CardData localCard = this.account.card;
                    // A matching remote card replaces the local object and marks the account
                    // changed, even if no field differs.
                    if (localCard != null && remoteCard.matches(localCard)) {
                        this.account.card = remote.card;
                        changed = true;
                    }
                }
                // Unless the remote state is 3, the remote card is compared field by field with
                // the local one; with state 3, only the earlier changes decide whether to save.
                if (remote.state != 3) {
                    CardData newCard = remote.card;
                    Account latest = this.account;
                    CardData oldCard = latest.card;
                    // The local card is missing and the server has one, so it is adopted and the
                    // row is saved.
                    if (oldCard == null && newCard != null) {
                        latest.card = newCard;
                    } else {
                        if (oldCard == null || newCard == null) {
                            // With either card null, the method returns here, before the save at
                            // the end.
                            return;
                        }
                        // Card fields are compared null-safely, so a null id, name or printed id
                        // counts as a value like any other.
                        if (!Objects.equals(oldCard.id, newCard.id) || !Objects.equals(oldCard.name, newCard.name)
                                || !Objects.equals(oldCard.printedId, newCard.printedId)
                                || !BookingTypeMapper.areEqual(oldCard.status, newCard.status)) {
                            // Any difference in id, name, printed id or status replaces the card
                            // and leaves shouldSave true; for example, equal ids with a different
                            // status still replaces it.
                            this.account.card = newCard;
                        } else {
                            shouldSave = changed;
                        }
                    }
                } else {
                    shouldSave = changed;
                }
            }
            // Example: same state, a new last name and remote state 3 make changed true, so
            // shouldSave is true and the row is written.
            if (shouldSave) {
                dao.insertAccount(AccountRow.of(this.account));
            }
        }
    }

    /**
     * Fetches an access token only to surface auth problems. InternalErrorException is dropped.
     * Code 3 marks the session as expired and returns, and code 1 becomes
     * ServerNotReachableException. Any other code is ignored.
     */
    public final void verifyAuthentication() throws ServerNotReachableException {
        try {
            this.authService.fetchAccessToken();
        } catch (InternalErrorException e) {
            // other failures are ignored here
        } catch (AuthenticationException e) {
            int code = e.code;
            if (code == 3) {
                // Only the in-memory flag is set here; no save call follows in this method.
                this.authState.sessionExpired = true;
                return;
            }
            if (code == 1) {
                throw new ServerNotReachableException("Auth server not reachable");
            }
        }
    }
}
