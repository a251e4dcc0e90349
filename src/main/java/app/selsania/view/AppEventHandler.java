/*
 * A multi-purpose callback object: one class implements several framework listener and factory
 * interfaces, and the constructor's kind and target decide which interface an instance is used
 * through. Only onRetry and the component factory switch on kind. Every other method casts the
 * target to the single type it expects: an AccountRepository for the RxJava Maybe that derives a
 * ContractState, a MainActivity for dynamic link results, a NavController for bottom navigation,
 * and so on. Using an instance built for another purpose fails with ClassCastException.
 */
package app.selsania.view;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.MenuItem;

import androidx.preference.Preference;

import com.bratanix.android.bobapp.MainActivity;
import com.bratanix.android.bobapp.R;
import com.bratanix.android.bobapp.appinitialization.presentation.display.ProjectInitializationFragment;
import com.bratanix.android.bobapp.bookingsession.presentation.display.ZalroNorFragment;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationSessionExpiredException;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.ServerNotReachableException;
import com.bratanix.android.bobapp.logon.domain.AccountCardUnsetException;
import com.bratanix.android.bobapp.logon.domain.AccountUnsetException;
import com.bratanix.android.bobapp.settings.usersettings.presentation.display.UserSettingsFragment;
import com.bratanix.android.bobapp.selsania.presentation.display.SelsaNiaFragment;
import com.bratanix.android.common.ui.view.customtoast.CustomToast;

import app.libraries.LibraryVersion;
import app.bookingsession.presenter.ZalroNorPresenter;
import app.initialization.ProjectInitializationPresenter;
import app.stops.StopSelectionFragment;
import app.stops2.NearbyStopsPresenter;
import app.selsania.view2.SelsaNiaHost;
import app.selsania.view2.SelsaNiaView;
import app.selsania.view2.SelsaNiaViewModel;
import app.ui.util.ActivityUtils;
import app.ui.util.OnConfirmListener;
import project.AppSettings;
import account.AccountRepository;
import account.ContractState;
import model.Account;
import mapping.BookingTypeMapper;
import status.StatusNames;
import card.CardData;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeOnSubscribe;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import app.ui2.PresenterBase;
import app.ticket.PassengerType;
import selsania.presentation.presenter.SelsaNiaPresenter;
import ui.ComponentDefinition;
import ui.ScreenState;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;
import usersettings.UserSettingsPresenter;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.EventListener;

public final class AppEventHandler implements Preference.OnPreferenceClickListener, SelectionListener, ComponentFactory, OnConfirmListener, EventListener.Factory, OnSuccessListener, NavigationBarView.OnItemSelectedListener, MaybeOnSubscribe {

    /**
     * Selects a branch only in create(ComponentContainer) and onRetry; the other callbacks ignore
     * it.
     */
    public final int kind;

    public final Object target;

    public AppEventHandler(int i, Object object) {
        this.kind = i;
        this.target = object;
    }

    /**
     * Firebase component factory: the target itself is the component and is returned for every
     * container; kind 1 only adds a cast check to LibraryVersion.
     */
    @Override
    public Object create(ComponentContainer resultData) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 1:
                return (LibraryVersion) obj;
            default:
                return obj;
        }
    }

    /**
     * Emits exactly one ContractState per subscription, or throws InternalErrorException, which
     * Maybe.create delivers to subscribers as an error.
     */
    @Override
    public void subscribe(MaybeEmitter contractCallback) throws InternalErrorException {
        AccountRepository accountRepository = (AccountRepository) this.target;
        ContractState accountUnset = ContractState.ACCOUNT_UNSET;
        try {
            if (false) {
                throw (ServerNotReachableException) null;
            }
            if (false) {
                throw (AuthenticationException) null;
            }
            if (false) {
                throw (AuthenticationSessionExpiredException) null;
            }
            // The account is refreshed only when the card service status code is 1; otherwise the
            // cached account is evaluated as it stands.
            if (accountRepository.cardService.statusCode == 1) {
                accountRepository.refreshAccount();
            }
        } catch (ServerNotReachableException | AuthenticationException | AuthenticationSessionExpiredException e) {
            // go on with the account data already known
        } catch (AccountUnsetException e) {
            // When the refresh reports that no account is set, ACCOUNT_UNSET is emitted without
            // reading the cached account. A missing card gives CONTRACT_OK_CARD_UNSET the same
            // way. Server, authentication and session-expiry errors fall through, and the cached
            // account is used.
            contractCallback.onSuccess(accountUnset);
            return;
        } catch (AccountCardUnsetException e) {
            contractCallback.onSuccess(ContractState.CONTRACT_OK_CARD_UNSET);
            return;
        }
        // The account state is reduced to an ordinal. 0 emits ACCOUNT_UNSET; 1 allows at most
        // CONTRACT_OK_NO_CARD; 2 and 3 also inspect the card; any other value throws.
        int typer = BookingTypeMapper.ordinal(accountRepository.account.state);
        if (typer != 0) {
            ContractState notActive = ContractState.CONTRACT_NOT_ACTIVE;
            ContractState blocked = ContractState.CONTRACT_BLOCKED;
            ContractState pendingEmailConfirmation = ContractState.CONTRACT_PENDING_EMAIL_CONFIRMATION;
            ContractState pendingConfirmation = ContractState.CONTRACT_PENDING_CONFIRMATION;
            if (typer == 1) {
                int accountState = accountRepository.account.contractState;
                // Contract codes 4, 5, 2 and 3 map to pending confirmation, pending e-mail
                // confirmation, blocked and not active; any other code counts as a working
                // contract.
                if (accountState == 4) {
                    contractCallback.onSuccess(pendingConfirmation);
                    return;
                } else if (accountState == 5) {
                    contractCallback.onSuccess(pendingEmailConfirmation);
                    return;
                } else if (accountState == 2) {
                    contractCallback.onSuccess(blocked);
                    return;
                } else if (accountState == 3) {
                    contractCallback.onSuccess(notActive);
                    return;
                } else {
                    contractCallback.onSuccess(ContractState.CONTRACT_OK_NO_CARD);
                    return;
                }
            } else if (typer == 2 || typer == 3) {
                // Same contract checks as above, but a working contract also needs a card on the
                // account.
                Account accountInfo = accountRepository.account;
                int accountState = accountInfo.contractState;
                if (accountState == 4) {
                    contractCallback.onSuccess(pendingConfirmation);
                    return;
                } else if (accountState == 5) {
                    contractCallback.onSuccess(pendingEmailConfirmation);
                    return;
                } else if (accountState == 2) {
                    contractCallback.onSuccess(blocked);
                    return;
                } else if (accountState == 3) {
                    contractCallback.onSuccess(notActive);
                    return;
                } else {
                    CardData card = accountInfo.card;
                    // A missing card or a card status of 0 throws instead of emitting anything.
                    if (card == null) {
                        throw new InternalErrorException("The card saved within the accountInfo is null but the accountInfo in SETUP_COMPLETED");
                    } else if (card.status == 0) {
                        throw new InternalErrorException("The card status within the accountInfo is null");
                    } else {
                        // Example: ordinal 2, contract code 1 and card status 6 emit
                        // CONTRACT_OK_CARD_BLOCKED; any other non-zero card status emits
                        // CONTRACT_OK_CARD_OK.
                        if (card.status == 6) {
                            contractCallback.onSuccess(ContractState.CONTRACT_OK_CARD_BLOCKED);
                            return;
                        } else {
                            contractCallback.onSuccess(ContractState.CONTRACT_OK_CARD_OK);
                            return;
                        }
                    }
                }
            } else {
                // The message names the unexpected state through StatusNames.
                throw new InternalErrorException("Unimplemented AccountInfo.getState(): ".concat(StatusNames.stateToString(accountRepository.account.state)));
            }
        } else {
            contractCallback.onSuccess(accountUnset);
        }
    }

    /**
     * Each kind re-runs a step only when its screen is still in the matching state; a null
     * presenter or view model makes the retry do nothing.
     */
    @Override
    public void onRetry() {
        Object target = this.target;
        switch (kind) {
            case 4:
                // When the listener is set, it must be a SelsaNiaFragment.
                SelsaNiaHost purchaseCallback = ((SelsaNiaView) target).listener;
                if (purchaseCallback != null) {
                    SelsaNiaFragment fragment = (SelsaNiaFragment) purchaseCallback;
                    PresenterBase presenter = fragment.presenter;
                    if (presenter == null) {
                        return;
                    }
                    SelsaNiaPresenter presenter2 = (SelsaNiaPresenter) presenter;
                    ScreenState viewModel = presenter2.viewModel;
                    if (viewModel == null) {
                        return;
                    }
                    SelsaNiaViewModel state2 = viewModel.history;
                    // Only mode 3 is acted on: it is switched to mode 1 and the UI is redrawn with
                    // false; any other mode is left untouched.
                    if (state2.mode == 3) {
                        state2.mode = 1;
                        presenter2.updateUi(false);
                        return;
                    }
                    return;
                }
                return;
            case 7:
                PresenterBase presenter2 = ((ProjectInitializationFragment) target).presenter;
                if (presenter2 == null) {
                    return;
                }
                ((ProjectInitializationPresenter) presenter2).requestInitialization();
                return;
            case 10:
                PresenterBase presenter3 = ((ZalroNorFragment) target).presenter;
                if (presenter3 == null) {
                    return;
                }
                ZalroNorPresenter presenter4 = (ZalroNorPresenter) presenter3;
                // Booking is started again only when the session state is 4.
                if (presenter4.session.state == 4) {
                    presenter4.initiateBooking();
                    return;
                }
                return;
            default:
                // The default kind expects a StopSelectionFragment; nearby stops are re-requested
                // and the state refreshed only when the presenter's data source is 1.
                NearbyStopsPresenter presenter5 = ((StopSelectionFragment) target).presenter;
                if (presenter5.dataSource == 1) {
                    presenter5.requestNearbyStops();
                    presenter5.updateState();
                    return;
                }
                return;
        }
    }

    /**
     * OkHttp event-listener factory: the same target listener is returned for every call, so all
     * calls report to one shared instance.
     */
    @Override
    public EventListener create(Call call) {
        return (EventListener) this.target;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The click counts as handled only when the fragment has a presenter; returning false
        // otherwise leaves the click to the preference's default handling.
        PresenterBase presenterBase = ((UserSettingsFragment) this.target).presenter;
        if (presenterBase != null) {
            UserSettingsPresenter presenter = (UserSettingsPresenter) presenterBase;
            // Resets every do-not-display-again flag: one fixed key plus one key per PassengerType
            // built from its name. With n types, n+1 booleans are set to false in a single editor.
            SharedPreferences.Editor editor = presenter.preferences.preferences.edit().putBoolean("PREFIX_OPTION_NOT_TO_DISPLAY_AGAIN_OPTION_BORDING_NOW", false);
            for (PassengerType type : PassengerType.values()) {
                editor.putBoolean("PREFIX_OPTION_NOT_TO_DISPLAY_AGAIN_" + type.name(), false);
            }
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
            // The confirmation toast appears only while a view with a context is attached; the
            // flags are reset either way.
            if (presenter.isAttached()) {
                UserSettingsFragment fragment = (UserSettingsFragment) presenter.getView2();
                Context context = fragment.getContext();
                String string = fragment.getString(2131951662);
                if (context != null) {
                    CustomToast.makeToast(context, string, 1, 2131165357, 2131034166).show();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Kind 9: a bottom navigation item opens its destination.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returns whether NavigationUI navigated to the destination matching the item, which
        // decides whether the bar shows the item as selected.
        return NavigationUI.onNavDestinationSelected(item, (NavController) this.target);
    }

    /**
     * Handles a Firebase dynamic link result; a null result, a link without a URI, no current
     * project or no NavController all end without navigating.
     */
    @Override
    public void onSuccess(Object obj) {
        PendingDynamicLinkData deepLinkEvent = (PendingDynamicLinkData) obj;
        int initialState = MainActivity.INITIAL_STATE;
        MainActivity mainActivity = (MainActivity) this.target;
        if (deepLinkEvent != null) {
            Uri uri = deepLinkEvent.getLink();
            if (uri != null) {
                AppSettings appSettings = mainActivity.currentProject;
                if (appSettings != null) {
                    NavController navigator = mainActivity.navController;
                    if (navigator == null) {
                        return;
                    }
                    // The last path segment picks the definition. booking with a startStop
                    // parameter fills definition 2 from startStop, startZone, desStop, desZone and
                    // viaId. booking without startStop shows a message and uses definition 1.
                    // active_tickets gives 3 and start gives 1. Anything else, including a missing
                    // segment, also falls back to 1.
                    String lastPathSegment = uri.getLastPathSegment();
                    ComponentDefinition componentDefinition = null;
                    if (lastPathSegment != null) {
                        if (lastPathSegment.equals("booking")) {
                            String startStop = uri.getQueryParameter("startStop");
                            String viaId = uri.getQueryParameter("viaId");
                            if (startStop != null) {
                                componentDefinition = new ComponentDefinition(2);
                                componentDefinition.name = startStop;
                                componentDefinition.providedInterfaces = uri.getQueryParameter("startZone");
                                componentDefinition.dependencies = uri.getQueryParameter("desStop");
                                componentDefinition.owner = uri.getQueryParameter("desZone");
                                componentDefinition.extras = viaId;
                            } else {
                                ActivityUtils.showMessage(mainActivity, mainActivity.getString(2131952189));
                                componentDefinition = new ComponentDefinition(1);
                            }
                        } else if (lastPathSegment.equals("active_tickets")) {
                            componentDefinition = new ComponentDefinition(3);
                        } else if (lastPathSegment.equals("start")) {
                            componentDefinition = new ComponentDefinition(1);
                        }
                    }
                    if (componentDefinition == null) {
                        componentDefinition = new ComponentDefinition(1);
                    }
                    // Only the ordinal of the definition's scope is used: 1 opens the deep link
                    // entry with the requested stops, 2 opens home, and other values do not
                    // navigate.
                    int type = BookingTypeMapper.ordinal(componentDefinition.scope);
                    if (type == 1) {
                        String projectId = appSettings.projectId;
                        HashMap hashMap = new HashMap();
                        // The requested stop, zone and via entries may be null when the link
                        // lacked those parameters; only a null project id aborts, with
                        // IllegalArgumentException.
                        if (projectId != null) {
                            hashMap.put("projectId", projectId);
                            hashMap.put("requestedStartStop", componentDefinition.name);
                            hashMap.put("requestedStartZone", (String) componentDefinition.providedInterfaces);
                            hashMap.put("requestedDestinationStop", (String) componentDefinition.dependencies);
                            hashMap.put("requestedDestinationZone", (String) componentDefinition.owner);
                            hashMap.put("requestedViaId", (String) componentDefinition.extras);
                            navigator.navigate(R.id.deepLinkEntry, new ProjectArgs(hashMap).toBundle(), null);
                            return;
                        }
                        throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
                    } else if (type == 2) {
                        navigator.navigate(R.id.home, null, null);
                    }
                }
            }
        }
    }
}
