/*
 * Fetches, links and creates cards for a company key by passing the call built by BookingService
 * to ApiCallExecutor.execute together with the matching mapper, then casting the mapped result.
 * Each method turns failures into the app's own checked exceptions. Invalid responses and the
 * Undefined not-found, bad-request and server-error exceptions become InternalErrorException. An
 * ApiException is switched on its error's apiErrorCode, and codes a method does not recognise
 * become an InternalErrorException whose message holds the code and the method name.
 * Authentication exceptions are not caught here, so any thrown inside execute reach the caller
 * unchanged.
 */
package app.card;

import android.util.Log;

import com.bratanix.android.bobapp.common.data.exceptions.ApiException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedBadRequestException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedNotFoundException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedServerErrorException;
import com.bratanix.android.bobapp.common.exceptions.ApiResponseInvalidException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationSessionExpiredException;
import com.bratanix.android.bobapp.common.exceptions.CardAssignementNotPossibleException;
import com.bratanix.android.bobapp.common.exceptions.CardNotFoundException;
import com.bratanix.android.bobapp.common.exceptions.ContractNotActiveException;
import com.bratanix.android.bobapp.common.exceptions.ContractNotFoundByServerException;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.MaxNbCardAssignmentReachedException;
import com.bratanix.android.bobapp.common.exceptions.MaxNumberCardReachedException;
import com.bratanix.android.bobapp.common.exceptions.ServerNotReachableException;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.exceptions.DoubleCardAssignmentNotPossibleException;

import java.util.Collection;

import api.ApiCallExecutor;
import api.BookingService;

import assignment.AssignmentResult;

public final class CardRepository {

    /**
     * All five collaborators are set once in the constructor and the repository keeps no other
     * state, so no method depends on an earlier call having been made.
     */
    public final BookingService apiService;
    public final CardListMapper allCardsType;
    public final AssignmentResultMapper assignCardType;
    public final CardCreationMapper createCardType;
    public final ApiCallExecutor responseParser;

    public CardRepository(
            BookingService apiService,
            CardListMapper allCardsType,
            AssignmentResultMapper assignCardType,
            CardCreationMapper createCardType,
            ApiCallExecutor responseParser
    ) {
        this.apiService = apiService;
        this.allCardsType = allCardsType;
        this.assignCardType = assignCardType;
        this.createCardType = createCardType;
        this.responseParser = responseParser;
    }

    /**
     * Returns whatever allCardsType maps the getCards response to, cast to a raw Collection. It is
     * the only method here that logs its failures before rethrowing them.
     */
    public final Collection getAllCards(String companyKey)
            throws ContractNotActiveException, ContractNotFoundByServerException,
            InternalErrorException, ServerNotReachableException, AuthenticationException, AuthenticationSessionExpiredException {

        try {
            return (Collection) responseParser.execute(apiService.getCards(companyKey), allCardsType);
        } catch (ApiResponseInvalidException e) {
            Log.e("h", "Error while getting all cards: API Response invalid", e);
            throw new InternalErrorException(e);
        } catch (ApiException e) {
            Log.e("h", "Error while getting all cards", e);

            // Three codes map to dedicated exceptions that keep the ApiException as cause. For
            // example, BOB_BACKGROUND_SYSTEM_OFFLINE becomes ServerNotReachableException, so
            // callers can handle it apart from the contract errors.
            if (e.error.apiErrorCode.equals(ErrorApiObject.ApiErrorCode.CONTRACT_NOT_FOUND)) {
                throw new ContractNotFoundByServerException(e);
            } else if (e.error.apiErrorCode.equals(ErrorApiObject.ApiErrorCode.REQUEST_FAILED_CONTRACT_NOT_ACTIVE)) {
                throw new ContractNotActiveException(e);
            } else if (e.error.apiErrorCode.equals(ErrorApiObject.ApiErrorCode.BOB_BACKGROUND_SYSTEM_OFFLINE)) {
                throw new ServerNotReachableException(e);
            } else {
                // For unrecognised codes the ApiException is not passed on as cause. Only the
                // code's string form and the method name survive, inside the message text.
                throw new InternalErrorException("ApiException: " + e.error.apiErrorCode + " (At getAllCards)");
            }
        } catch (UndefinedNotFoundException | UndefinedBadRequestException | UndefinedServerErrorException e) {
            Log.e("h", "Error while getting all cards", e);

            throw new InternalErrorException(e);
        }
    }

    /**
     * Sends the company key and uuid through queryCard and maps the reply with assignCardType into
     * an AssignmentResult. Unlike getAllCards, the invalid-response and Undefined cases share one
     * catch and nothing is logged.
     */
    public final AssignmentResult linkCardWithDevice(
            String companyKey,
            String uuid
    ) throws CardAssignementNotPossibleException, CardNotFoundException, ContractNotActiveException,
            InternalErrorException, MaxNbCardAssignmentReachedException, DoubleCardAssignmentNotPossibleException,
            ServerNotReachableException, AuthenticationException, AuthenticationSessionExpiredException {

        try {
            return (AssignmentResult) responseParser.execute(apiService.queryCard(companyKey, uuid), assignCardType);
        } catch (ApiResponseInvalidException | UndefinedServerErrorException | UndefinedBadRequestException | UndefinedNotFoundException e) {
            throw new InternalErrorException(e);
        } catch (ApiException e) {
            // The four card-specific codes are rebuilt from e.getMessage() only, so their stack
            // traces start here. The contract-not-active case keeps the whole ApiException as its
            // cause.
            if (e.error.apiErrorCode.equals(ErrorApiObject.ApiErrorCode.CARD_ASSIGNMENT_NOT_POSSIBLE)) {
                throw new CardAssignementNotPossibleException(e.getMessage());
            } else if (e.error.apiErrorCode.equals(ErrorApiObject.ApiErrorCode.CARD_NOT_FOUND)) {
                throw new CardNotFoundException(e.getMessage());
            } else if (e.error.apiErrorCode.equals(ErrorApiObject.ApiErrorCode.DOUBLE_CARD_ASSIGNMENT_NOT_POSSIBLE)) {
                throw new DoubleCardAssignmentNotPossibleException(e.getMessage());
            } else if (e.error.apiErrorCode.equals(ErrorApiObject.ApiErrorCode.MAX_NB_REPLACEMENT_FOR_CARD_REACHED)) {
                throw new MaxNbCardAssignmentReachedException(e.getMessage());
            } else if (e.error.apiErrorCode.equals(ErrorApiObject.ApiErrorCode.REQUEST_FAILED_CONTRACT_NOT_ACTIVE)) {
                throw new ContractNotActiveException(e);
            } else {
                throw new InternalErrorException("ApiException: " + e.error.apiErrorCode + " (At linkCardWithDevice)");
            }
        }
    }

    /**
     * Creates a card from cardPublicId under companyKey and returns what createCardType maps the
     * reply to, cast to a raw Collection rather than a single card.
     */
    public final Collection createNewCard(
            String companyKey,
            String cardPublicId

    ) throws ContractNotFoundByServerException, InternalErrorException, MaxNumberCardReachedException,
            ContractNotActiveException, ServerNotReachableException, AuthenticationException, AuthenticationSessionExpiredException {
        try {
            return (Collection) responseParser.execute(apiService.createCard(companyKey, cardPublicId), createCardType);
        } catch (ApiResponseInvalidException | UndefinedNotFoundException | UndefinedServerErrorException |
                UndefinedBadRequestException e) {
            throw new InternalErrorException(e);
        } catch (ApiException e) {
            // MAX_NB_CARD_FOR_ACCOUNT_REACHED is recognised only by this method; the same code
            // reaching getAllCards or linkCardWithDevice falls to the generic
            // InternalErrorException branch.
            if (e.error.apiErrorCode.equals(ErrorApiObject.ApiErrorCode.CONTRACT_NOT_FOUND)) {
                throw new ContractNotFoundByServerException(e);
            } else if (e.error.apiErrorCode.equals(ErrorApiObject.ApiErrorCode.MAX_NB_CARD_FOR_ACCOUNT_REACHED)) {
                throw new MaxNumberCardReachedException(e);
            } else if (e.error.apiErrorCode.equals(ErrorApiObject.ApiErrorCode.REQUEST_FAILED_CONTRACT_NOT_ACTIVE)) {
                throw new ContractNotActiveException(e);
            } else {
                throw new InternalErrorException("ApiException: " + e.error.apiErrorCode + " (At createNewCard)");
            }
        }
    }
}
