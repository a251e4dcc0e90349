/*
 * Named contract and card states of an account; their declaration order fixes each constant's
 * ordinal.
 */
package account;

public enum ContractState {
    CONTRACT_OK_CARD_OK,
    CONTRACT_OK_NO_CARD,
    CONTRACT_OK_CARD_BLOCKED,
    CONTRACT_BLOCKED,
    CONTRACT_NOT_ACTIVE,
    CONTRACT_PENDING_CONFIRMATION,
    CONTRACT_PENDING_EMAIL_CONFIRMATION,
    ACCOUNT_UNSET,
    CONTRACT_OK_CARD_UNSET
}
