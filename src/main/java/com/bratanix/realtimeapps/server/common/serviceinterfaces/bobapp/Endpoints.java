/*
 * Shared string constants for the bobapp HTTP API: a root segment, relative resource paths, path
 * templates with {name} placeholders, and query or path parameter names. As interface fields they
 * are implicitly public static final compile-time constants, so they can be used directly in
 * annotations and string concatenation.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp;

public interface Endpoints {
    /**
     * Root segment; the other paths here are relative and carry no leading slash, so joining them
     * with the root needs a separator.
     */
    String API_ROOT = "bobapp";

    String ONLINE_STATUS = "onlinestatus";
    String ZONES = "zones";
    String STOPS = "stops";
    String STOPS_NEARBY = "stops/nearby";
    String CARD_CREATE = "card/create";
    String CARD_DEREGISTER = "card/deregister";
    /**
     * The placeholder text inside braces must equal the parameter name bound to it, for example
     * CONTRACT_ID_URL_PARAM, which is "contractId".
     */
    String CARDS_FOR_CONTRACT_ID = "cards/{contractId}";
    String CARD_WITH_CONTRACT_ID_AND_VIRTUAL_ID = "cards/{contractId}/{cardId}";
    String ACCOUNT = "account";
    String SERVER_CONFIG = "serverconfig";
    String LOGOFF = "logoff";

    // Common path parameters
    String URL_PARAM_TOKEN = "token";
    String URL_PARAM_LATITUDE = "latitude";
    String URL_PARAM_LONGITUDE = "longitude";
    String URL_PARAM_FIRSTNAME = "firstName";
    String URL_PARAM_LASTNAME = "lastName";
    String URL_PARAM_DATEOFBIRTH = "dateOfBirth";
    String URL_PARAM_CONTRACTNUMBER = "contractNumber";
    /**
     * Holds "cardId", the name used by the {cardId} placeholders; CARD_ID_URL_PARAM below is a
     * separate name, "card".
     */
    String URL_PARAM_CARD_ID = "cardId";
    String URL_PARAM_CARDNAME = "cardName";
    String URL_PARAM_DEVICEID = "deviceId";

    String CARD_REQUEST_ASSIGNMENT = "card/request";
    String CARD_CONFIRM_ASSIGNMENT_BASE_PATH = "card/confirm";
    /**
     * Extends CARD_CONFIRM_ASSIGNMENT_BASE_PATH with three placeholders, so changing the base path
     * means changing this template too.
     */
    String CARD_CONFIRM_ASSIGNMENT = "card/confirm/{contractId}/{cardId}/{token}";
    String CARDS = "cards";

    String CONTRACT = "contract";
    String CONTRACT_WITH_ID = "contract/{contractId}";
    String BOOKINGS = "bookings";
    String BOOKING = "booking";
    String BOOKING_SESSION = "bookingSession";
    String TRIP_INFO = "trip_info";
    String CARD = "card";
    String TRIP_INFO_FOR_JUMP = "trip_info_for_jump";

    String CONTRACT_ID_URL_PARAM = "contractId";
    String URL_PARAM_DEPARTURE_ZONE_ID = "departureZoneId";
    String URL_PARAM_DEPARTURE_STOP_ID = "departureStopId";
    String URL_PARAM_ARRIVAL_ZONE_ID = "arrivalZoneId";
    String URL_PARAM_ARRIVAL_STOP_ID = "arrivalStopId";
    String URL_PARAM_VIA_ID = "viaId";
    String BOOKING_ID_URL_PARAM = "id";
    String BOOKING_VALIDITY_TYPE_PARAM = "validity";
    /**
     * Values expected for the BOOKING_VALIDITY_TYPE_PARAM parameter.
     */
    String BOOKING_VALIDITY_STATE_ACTIVE = "active";
    String BOOKING_VALIDITY_STATE_EXPIRED = "expired";
    String CARD_NAME_URL_PARAM = "name";
    String CARD_ID_URL_PARAM ="card";
    String OWNER_ID_URL_PARAM="owner";
}
