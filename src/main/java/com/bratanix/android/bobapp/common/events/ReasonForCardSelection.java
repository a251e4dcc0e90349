package com.bratanix.android.bobapp.common.events;

@SuppressWarnings("WeakerAccess")
public enum ReasonForCardSelection {

    // user assigning a card for the first time
    FIRST_ASSIGNMENT,

    /**
     * Constant order fixes ordinal(), so reordering changes any stored or compared ordinal.
     */
    CARD_ALREADY_ASSIGNED,

    // selecting a card which is not assigned with app user has been requested
    NO_CARD_LINKED_WITH_USER,
}
