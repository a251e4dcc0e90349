package status;

/**
 * Names and codes of the app's int-coded enums.
 */
public final class StatusNames {

    /**
     * Code of an authentication error reason: 1 AUTH_SERVER_NOT_REACHABLE, 2 UNKNOWN_ERROR,
     * 3 SESSION_EXPIRED.
     */
    public static int parseCode(String name) {
        // A null name throws NullPointerException before any case is tried.
        switch (name) {
            case "AUTH_SERVER_NOT_REACHABLE":
                return 1;
            case "UNKNOWN_ERROR":
                return 2;
            case "SESSION_EXPIRED":
                return 3;
            default:
                // Unlike bookingStatus, an unknown name throws instead of mapping to a default.
                throw new IllegalArgumentException("No authentication error named " + name);
        }
    }

    /** Booking status stored by name: 1 UNKNOWN, 2 BOOKING_IN_PROGRESS, 3 BOOKING_COMPLETED, 4 BOOKING_FAILED. */
    public static int bookingStatus(String name) {
        switch (name) {
            case "BOOKING_IN_PROGRESS":
                return 2;
            case "BOOKING_COMPLETED":
                return 3;
            case "BOOKING_FAILED":
                return 4;
            default:
                // Any other name maps to UNKNOWN (1) instead of failing.
                return 1;
        }
    }

    /** Name of an online status: 1 ONLINE, 2 UNKNOWN, 3 SERVER_NOT_REACHABLE, 4 BACKGROUND_SYSTEM_OFFLINE. */
    public static String onlineStatusName(int status) {
        return nameIn(status, "ONLINE", "UNKNOWN", "SERVER_NOT_REACHABLE", "BACKGROUND_SYSTEM_OFFLINE");
    }

    /** Name of a booking session status: 1 IDLE, 2 IN_PROGRESS, 3 COMPLETED, 4 FAILED, 5 PARTIALLY_COMPLETED. */
    public static String sessionStatusName(int status) {
        return nameIn(status, "IDLE", "IN_PROGRESS", "COMPLETED", "FAILED", "PARTIALLY_COMPLETED");
    }

    /** Name of a booking validity: 1 UNKNOWN, 2 ASSUMED_VALID, 3 KNOWN_EXPIRED. */
    public static String toName(int validityStatus) {
        return nameIn(validityStatus, "UNKNOWN", "ASSUMED_VALID", "KNOWN_EXPIRED");
    }

    /** Name of an account state: 1 ACCOUNT_UNSET, 2 CARD_UNSET, 3 CARD_BLOCKED, 4 CARD_OK. */
    public static String stateToString(int state) {
        return nameIn(state, "ACCOUNT_UNSET", "CARD_UNSET", "CARD_BLOCKED", "CARD_OK");
    }

    /**
     * Name of a contract state: 1 CONTRACT_OK, 2 CONTRACT_BLOCKED, 3 CONTRACT_NOT_ACTIVE,
     * 4 CONTRACT_PENDING_CONFIRMATION, 5 CONTRACT_PENDING_EMAIL_CONFIRMATION.
     */
    public static String contractStateToString(int contractState) {
        return nameIn(contractState, "CONTRACT_OK", "CONTRACT_BLOCKED", "CONTRACT_NOT_ACTIVE", "CONTRACT_PENDING_CONFIRMATION",
                "CONTRACT_PENDING_EMAIL_CONFIRMATION");
    }

    /** Name of a card status (the codes of card.CardData), as the API names them. */
    public static String cardStatusToString(int cardStatus) {
        // Codes count from 1: 1 is FREE, up to 6 for ASSIGNED_TO_DEVICE_BUT_BLOCKED.
        return nameIn(cardStatus, "FREE", "ASSIGNED_TO_OTHER_DEVICE", "ASSIGNED_TO_DEVICE", "REQUEST_ONGOING_FOR_DEVICE",
                "REQUEST_ONGOING_FOR_ANOTHER_DEVICE", "ASSIGNED_TO_DEVICE_BUT_BLOCKED");
    }

    private static String nameIn(int value, String... names) {
        // Out-of-range codes, 0 included, give the string "null" and never throw; nameIn(2, "A",
        // "B") gives "B".
        return value >= 1 && value <= names.length ? names[value - 1] : "null";
    }

    public static String unknownError(int status, String message) {
        // Message first, then the status: unknownError(7, "code ") gives "code 7".
        return message + status;
    }

    public static String appendAll(StringBuilder builder, String value, String suffix) {
        // The builder itself keeps both appended parts after the call, besides the returned
        // string.
        return builder.append(value).append(suffix).toString();
    }

    public static StringBuilder newBuilder(String first, String second, String third) {
        // Example: newBuilder("a", "b", "c") holds "abc", ready for more appends.
        return new StringBuilder(first).append(second).append(third);
    }
}
