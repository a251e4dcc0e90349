// Stand-in for the app's server, which can't be had. Written from the app's callers: the paths, parameters and
// headers of api/ApiService and api/BookingService, the JSON names of the API classes under com/bratanix/realtimeapps,
// the error bodies that api/ApiCallExecutor maps back, and the sign-in through AppAuth (SignIn). State is kept in
// memory per instance; it listens on 127.0.0.1 only, the sign-in also over TLS on a second port (tls()). Start: java
// stubs.BackendServer [port] (else -Dstubs.port, 8089).
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class BackendServer {
    /** ISO 8601 in UTC with milliseconds; the app's plain Gson reads it through its ISO 8601 fallback. */
    private static final DateTimeFormatter DATES = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").withZone(ZoneOffset.UTC);
    static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(DATES.format(date.toInstant())))
            .create();
    /** HTTP status of each error code, as the exception classes under .../bobapp/exceptions fix it. */
    private static final Map<String, Integer> STATUS = Map.ofEntries(Map.entry("BAD_REQUEST", 400),
            Map.entry("BOOKING_ACCESS_FORBIDDEN", 403), Map.entry("BOOKING_NOT_FOUND", 404), Map.entry("CARD_NOT_FOUND", 404),
            Map.entry("CONTRACT_NOT_FOUND", 404), Map.entry("STOP_NOT_FOUND", 404), Map.entry("ZONE_NOT_FOUND", 404),
            Map.entry("VIA_NOT_FOUND", 404), Map.entry("JUMP_PARAMETERS_INVALID", 404),
            Map.entry("NO_SHORT_DISTANCE_VIA_FOUND_TO_BOOK", 404), Map.entry("MAX_NB_CARD_FOR_ACCOUNT_REACHED", 400),
            Map.entry("FORBIDDEN_NO_CARD_LINKED_WITH_USER", 401), Map.entry("REQUEST_FAILED_CARD_NOT_ACTIVE", 401),
            Map.entry("TOKEN_EXPIRED_EXCEPTION", 401), Map.entry("TOKEN_INVALID_EXCEPTION", 401),
            Map.entry("INTERNAL_SERVER_ERROR", 500));

    private static final Set<String> ROUTES = Set.of("GET /serverconfig", "GET /zones", "GET /stops", "GET /stops/nearby",
            "GET /onlinestatus", "POST /logoff", "GET /account", "GET /cards", "POST /card", "PUT /card/request", "GET /trip_info",
            "GET /trip_info_for_jump", "GET /bookings", "POST /bookings", "GET /booking", "GET /bookingSession", "PUT /booking");

    /** An error answered as {httpError, message, apiErrorCode}. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private record Options(int adults, int children, int pupilsOver14, int pupilsUnder14, int connectionAdults, int connectionChildren,
            int shortTrips, int bikes, int nightAddon, int firstClassAddon) {
    }

    private record CreateBooking(String departureStopId, String arrivalStopId, String arrivalZoneId, Options options, String viaId) {
    }

    private record BarcodeRequest(List<String> bookingIds) {
    }

    private record Trip(String id, Network.Zone arrivalZone, Network.Stop arrivalStop, Network.Via via, Network.Stop departureStop) {
    }

    private record CardView(String id, String printedId, String name, String status) {
    }

    private static final class Booking {
        String id, status, priceClass;
        List<Network.Zone> zonesSequence;
        Options bookingOptions;
        Date expirationDate, bookingDate;
        Trip trip;
        transient String card;
    }

    private static final class Session {
        final String id = UUID.randomUUID().toString(), card;
        final long readyAt;
        final List<Booking> bookings = new ArrayList<>();
        String status = "BOOKING_IN_PROGRESS";

        Session(String card, long readyAt) {
            this.card = card;
            this.readyAt = readyAt;
        }
    }

    private final HttpServer http;
    /** The sign-in over TLS on a second loopback port: AppAuth connects to https only. */
    private final HttpsServer https;
    private final ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "stubs-backend");
        thread.setDaemon(true);
        return thread;
    });
    private final Network network = Network.load();
    private final SignIn signIn;
    private final long bookingDelayMillis = Long.getLong("stubs.bookingDelayMs", 1000);
    private final List<Booking> bookings = new ArrayList<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls(true)));
        signIn = new SignIn(network, "https://127.0.0.1:" + https.getAddress().getPort(), Long.getLong("stubs.tokenSeconds", 600));
        https.createContext("/", this::handle);
        https.setExecutor(pool);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            server.https.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubs.port", 8089));
        System.out.println("Backend stand-in at " + server.baseUrl() + " (sign-in discovery " + server.signIn.discoveryUrl()
                + ", client id " + server.network.clientId + ", apikey " + server.network.apiKey + ")");
    }

    /**
     * TLS with the stand-in's loopback certificate (stubs/loopback.p12): its key for the server, or
     * trust in it for a client; trusting it is the host's part, as installing a certificate on a phone.
     */
    public static SSLContext tls(boolean server) {
        char[] password = "stubs-loopback".toCharArray();
        try (InputStream in = BackendServer.class.getResourceAsStream("/stubs/loopback.p12")) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            SSLContext context = SSLContext.getInstance("TLS");
            if (server) {
                KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keys.init(store, password);
                context.init(keys.getKeyManagers(), null, null);
            } else {
                TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trust.init(store);
                context.init(null, trust.getTrustManagers(), null);
            }
            return context;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath(), route = exchange.getRequestMethod() + " " + path;
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        try {
            synchronized (this) {
                if (route.equals("GET /.well-known/openid-configuration")) {
                    send(exchange, 200, signIn.discovery());
                } else if (route.equals("GET /jwks")) {
                    // The key set is empty here. An OpenID provider's jwks_uri normally lists the
                    // public keys that verify the signatures of its ID tokens.
                    send(exchange, 200, Map.of("keys", List.of()));
                } else if (route.equals("GET /authorize") || route.equals("POST /token")) {
                    oauth(exchange, route, query);
                } else if (route.startsWith("GET /card/confirm/")) {
                    confirm(exchange, path.substring("/card/confirm/".length()).split("/"));
                } else {
                    send(exchange, 200, rest(exchange, route, query));
                }
            }
        } catch (ApiError e) {
            if (e.code != null && e.code.startsWith("TOKEN_")) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer error=\"invalid_token\"");
            }
            send(exchange, e.status, errorBody(e.status, e.code, e.getMessage()));
        } catch (JsonParseException e) {
            send(exchange, 400, errorBody(400, "BAD_REQUEST", "request body is not valid JSON: " + e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, errorBody(500, "INTERNAL_SERVER_ERROR", String.valueOf(e)));
        } finally {
            System.out.println(route + " -> " + exchange.getResponseCode());
            exchange.close();
        }
    }

    private void oauth(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        try {
            if (route.startsWith("GET")) {
                exchange.getResponseHeaders().set("Location", signIn.authorize(query));
                exchange.sendResponseHeaders(302, -1);
            } else {
                exchange.getResponseHeaders().set("Cache-Control", "no-store");
                send(exchange, 200, signIn.token(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))));
            }
        } catch (SignIn.OAuthError e) {
            send(exchange, e.status, Map.of("error", e.error, "error_description", e.getMessage()));
        }
    }

    private Object rest(HttpExchange exchange, String route, Map<String, String> query) throws IOException {
        if (!ROUTES.contains(route)) {
            throw new ApiError(404, null, "no endpoint " + route);
        }
        if (!network.apiKey.equals(exchange.getRequestHeaders().getFirst("apikey"))) {
            throw error("BOOKING_ACCESS_FORBIDDEN", "missing or unknown apikey header");
        }
        Object open = switch (route) {
            case "GET /serverconfig" -> serverConfig();
            case "GET /zones" -> ok("zones", network.zones);
            case "GET /stops" -> ok("stops", network.stops);
            case "GET /stops/nearby" -> ok("stops", network.nearby(number(query, "latitude"), number(query, "longitude")));
            case "GET /onlinestatus" -> ok("status", "ONLINE", "lastOnline", new Date());
            default -> null;
        };
        if (open != null) {
            return open;
        }
        SignIn.Grant grant = bearer(exchange);
        String device = grant.id;
        return switch (route) {
            case "POST /logoff" -> logoff(query, grant);
            case "GET /account" -> account(query, device);
            case "GET /cards" -> {
                contract(query);
                yield ok("cards", views(device));
            }
            case "POST /card" -> createCard(query, device);
            case "PUT /card/request" -> requestCard(query, device);
            case "GET /trip_info" -> ok("tripInfo", trip(query.get("departureStopId"), query.get("arrivalStopId"), query.get("arrivalZoneId")));
            case "GET /trip_info_for_jump" -> ok("tripInfo", jump(query));
            case "GET /bookings" -> listBookings(query, device);
            case "POST /bookings" -> barcodes(exchange, query, device);
            case "GET /booking" -> ok("booking", booking(deviceCard(query, device), required(query, "id")));
            case "GET /bookingSession" -> session(query, device);
            case "PUT /booking" -> createBooking(exchange, query, device);
            default -> throw new IllegalStateException(route);
        };
    }

    private Map<String, Object> serverConfig() {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("accountManagementURL", baseUrl() + "manage");
        config.put("oauthClientId", network.clientId);
        config.put("oauthOpenIdURL", signIn.discoveryUrl());
        config.put("oauthScopes", SignIn.SCOPES);
        config.put("debugActive", false);
        config.put("stopListVersion", Network.version(GSON.toJson(network.stops)));
        config.put("zoneListVersion", Network.version(GSON.toJson(network.zones)));
        config.put("timeZoneIdForTicketDateTimeControl", network.timeZone);
        return ok("serverConfig", config);
    }

    private SignIn.Grant bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            throw error("TOKEN_INVALID_EXCEPTION", "missing bearer token");
        }
        SignIn.Access access = signIn.access(header.substring("Bearer ".length()).trim());
        if (access == null || access.grant().revoked) {
            throw error("TOKEN_INVALID_EXCEPTION", "unknown or revoked access token");
        }
        if (access.expiresAt() < System.currentTimeMillis()) {
            throw error("TOKEN_EXPIRED_EXCEPTION", "access token expired");
        }
        return access.grant();
    }

    /** The contract (BOBContractApiObject: id) and the card this device holds or has asked for. */
    private Object account(Map<String, String> query, String device) {
        contract(query);
        Network.Card card = network.cards.stream().filter(c -> device.equals(c.device)).findFirst()
                .orElse(network.cards.stream().filter(c -> device.equals(c.pending)).findFirst().orElse(null));
        return ok("contract", Map.of("id", network.user.contractId), "card", card == null ? null : view(card, device));
    }

    private Object logoff(Map<String, String> query, SignIn.Grant grant) {
        contract(query);
        if (query.get("card") != null) {
            Network.Card card = card(query);
            if (grant.id.equals(card.device)) {
                card.device = null;
            }
            if (grant.id.equals(card.pending)) {
                card.pending = null;
            }
        }
        signIn.revoke(grant);
        return ok("logoffSuccessful", true);
    }

    private Object createCard(Map<String, String> query, String device) {
        contract(query);
        String name = required(query, "name").trim();
        if (name.isEmpty()) {
            throw error("BAD_REQUEST", "the card name is empty");
        }
        if (network.cards.size() >= network.maxCards) {
            throw error("MAX_NB_CARD_FOR_ACCOUNT_REACHED", "a contract has at most " + network.maxCards + " cards");
        }
        Network.Card card = new Network.Card();
        card.id = String.valueOf(network.cards.stream().mapToLong(c -> Long.parseLong(c.id)).max().orElse(700000) + 1);
        card.printedId = "9276" + card.id;
        card.name = name;
        network.cards.add(card);
        return ok("cards", views(device), "newCard", view(card, device));
    }

    /** Assignment of a card to the asking device, moving along the card statuses of CardApiObject. */
    private Object requestCard(Map<String, String> query, String device) {
        contract(query);
        Network.Card card = card(query);
        String result = "OK";
        switch (view(card, device).status()) {
            case "FREE" -> assign(card, device);
            case "ASSIGNED_TO_OTHER_DEVICE", "REQUEST_ONGOING_FOR_DEVICE" -> {
                card.pending = device;
                card.confirmToken = UUID.randomUUID().toString();
                System.out.println("Mail to " + network.user.givenName + " " + network.user.familyName + ": confirm card "
                        + card.printedId + " for the new device at " + baseUrl() + "card/confirm/" + network.user.contractId
                        + "/" + card.id + "/" + card.confirmToken);
                result = "PENDING_EMAIL_CONFIRMATION";
            }
            case "REQUEST_ONGOING_FOR_ANOTHER_DEVICE" -> result = "REFUSED";
            default -> {
            }
        }
        return ok("card", view(card, device), "assignmentStatus", result);
    }

    /** A device holds one card at a time: the one it held before is freed. */
    private void assign(Network.Card card, String device) {
        network.cards.forEach(c -> c.device = device.equals(c.device) ? null : c.device);
        card.device = device;
        card.pending = null;
        card.confirmToken = null;
    }

    /** The link of the confirmation mail: moves the card to the device that asked for it. */
    private void confirm(HttpExchange exchange, String[] parts) throws IOException {
        Network.Card card = parts.length != 3 || !parts[0].equals(network.user.contractId) ? null
                : network.cards.stream().filter(c -> c.id.equals(parts[1]) && parts[2].equals(c.confirmToken)).findFirst().orElse(null);
        if (card == null) {
            sendText(exchange, 404, "No card assignment waits for this link.");
            return;
        }
        assign(card, card.pending);
        sendText(exchange, 200, "Card " + card.printedId + " is now assigned to the new device.");
    }

    private Network.TripInfo trip(String departureStopId, String arrivalStopId, String arrivalZoneId) {
        if (departureStopId == null || arrivalStopId == null && arrivalZoneId == null) {
            throw error("BAD_REQUEST", "departureStopId and arrivalStopId or arrivalZoneId are needed");
        }
        Network.Stop departure = stop(departureStopId);
        Network.Stop arrivalStop = arrivalStopId == null ? null : stop(arrivalStopId);
        Network.Zone arrivalZone = arrivalZoneId == null ? null : network.zone(arrivalZoneId);
        if (arrivalZoneId != null && arrivalZone == null) {
            throw error("ZONE_NOT_FOUND", "no zone " + arrivalZoneId);
        }
        if (arrivalStop == departure) {
            throw error("BAD_REQUEST", "departure and arrival are the same stop");
        }
        return network.trip(departure, arrivalStop, arrivalZone);
    }

    /** Trip info from the parameters of a link into the app; any that can't be resolved gives JUMP_PARAMETERS_INVALID. */
    private Network.TripInfo jump(Map<String, String> query) {
        try {
            String stopId = query.get("departureStopId"), zoneId = query.get("departureZoneId"), viaId = query.get("viaId");
            if (stopId == null && zoneId != null) {
                Network.Zone zone = network.zone(zoneId);
                if (zone == null) {
                    throw error("ZONE_NOT_FOUND", "no zone " + zoneId);
                }
                stopId = network.centralStop(zone).id;
            } else if (stopId != null && zoneId != null && !zoneId.equals(stop(stopId).zone)) {
                throw error("BAD_REQUEST", "stop " + stopId + " is not in zone " + zoneId);
            }
            Network.TripInfo trip = trip(stopId, query.get("arrivalStopId"), query.get("arrivalZoneId"));
            if (viaId == null) {
                return trip;
            }
            return new Network.TripInfo(trip.departureStop(), trip.arrivalStop(), trip.arrivalZone(), trip.vias(), via(trip, viaId));
        } catch (ApiError e) {
            throw error("JUMP_PARAMETERS_INVALID", e.getMessage());
        }
    }

    private static Network.Via via(Network.TripInfo trip, String id) {
        return trip.vias().stream().filter(v -> v.id().equals(id)).findFirst()
                .orElseThrow(() -> error("VIA_NOT_FOUND", "no via " + id + " on this trip"));
    }

    private Object createBooking(HttpExchange exchange, Map<String, String> query, String device) throws IOException {
        Network.Card card = deviceCard(query, device);
        CreateBooking request = body(exchange, CreateBooking.class);
        Options o = request.options();
        if (o == null || o.adults() < 0 || o.children() < 0 || o.pupilsOver14() < 0 || o.pupilsUnder14() < 0 || o.connectionAdults() < 0
                || o.connectionChildren() < 0 || o.shortTrips() < 0 || o.bikes() < 0 || o.nightAddon() < 0 || o.firstClassAddon() < 0) {
            throw error("BAD_REQUEST", "options are missing or negative");
        }
        int travellers = o.adults() + o.children() + o.pupilsOver14() + o.pupilsUnder14() + o.connectionAdults() + o.connectionChildren()
                + o.shortTrips();
        if (travellers == 0) {
            throw error("BAD_REQUEST", "no traveller in the options");
        }
        Network.TripInfo trip = trip(request.departureStopId(), request.arrivalStopId(), request.arrivalZoneId());
        Network.Via via = request.viaId() == null ? trip.preSelectedVia() : via(trip, request.viaId());
        if (o.shortTrips() > 0 && !network.shortDistance(trip, via)) {
            throw error("NO_SHORT_DISTANCE_VIA_FOUND_TO_BOOK", "this trip is too long for a short-distance ticket");
        }
        Booking booking = new Booking();
        booking.id = UUID.randomUUID().toString();
        booking.card = card.id;
        booking.status = "BOOKING_IN_PROGRESS";
        booking.bookingOptions = o;
        booking.zonesSequence = network.zonesSequence(trip, via);
        int zones = Math.min(booking.zonesSequence.size(), 3);
        boolean shortOnly = o.shortTrips() == travellers;
        booking.priceClass = shortOnly ? "K" : String.valueOf((char) ('A' + zones - 1));
        booking.bookingDate = new Date();
        booking.expirationDate = new Date(booking.bookingDate.getTime() + (shortOnly ? 30 : 30 + 30L * zones) * 60_000);
        booking.trip = new Trip(UUID.randomUUID().toString(), trip.arrivalZone(), trip.arrivalStop(), via, trip.departureStop());
        Session session = new Session(card.id, System.currentTimeMillis() + bookingDelayMillis);
        session.bookings.add(booking);
        bookings.add(booking);
        sessions.put(session.id, session);
        return ok("id", session.id, "status", session.status, "bookings", session.bookings);
    }

    /** Works off, in the order they came, the sessions whose delay has passed: refused when the card already holds maxActiveBookings. */
    private void settle() {
        long now = System.currentTimeMillis();
        for (Session session : sessions.values()) {
            if (session.status.equals("BOOKING_IN_PROGRESS") && now >= session.readyAt) {
                long active = bookings.stream().filter(b -> b.card.equals(session.card) && b.status.equals("BOOKING_COMPLETED")
                        && b.expirationDate.getTime() > now).count();
                boolean refused = active >= network.maxActiveBookings;
                session.bookings.forEach(b -> b.status = refused ? "BOOKING_FAILED" : "BOOKING_COMPLETED");
                session.status = refused ? "BOOKING_FAILED" : "BOOKING_FULLY_COMPLETED";
            }
        }
    }

    private Object session(Map<String, String> query, String device) {
        Network.Card card = deviceCard(query, device);
        Session session = sessions.get(required(query, "id"));
        if (session == null || !session.card.equals(card.id)) {
            throw error("BOOKING_NOT_FOUND", "no booking session " + query.get("id"));
        }
        settle();
        return ok("id", session.id, "status", session.status, "bookings", session.bookings);
    }

    private Object listBookings(Map<String, String> query, String device) {
        Network.Card card = deviceCard(query, device);
        String validity = required(query, "validity");
        if (!validity.equals("active") && !validity.equals("expired")) {
            throw error("BAD_REQUEST", "validity must be active or expired");
        }
        settle();
        long now = System.currentTimeMillis();
        return ok("bookings", bookings.stream().filter(b -> b.card.equals(card.id) && !b.status.equals("BOOKING_FAILED")
                        && (b.expirationDate.getTime() > now) == validity.equals("active"))
                .sorted(Comparator.comparing((Booking b) -> b.bookingDate).reversed()).toList());
    }

    private Booking booking(Network.Card card, String id) {
        settle();
        return bookings.stream().filter(b -> b.id.equals(id) && b.card.equals(card.id)).findFirst()
                .orElseThrow(() -> error("BOOKING_NOT_FOUND", "no booking " + id));
    }

    /** The asked bookings with their barcode filled in (completed bookings only). */
    private Object barcodes(HttpExchange exchange, Map<String, String> query, String device) throws IOException {
        Network.Card card = deviceCard(query, device);
        BarcodeRequest request = body(exchange, BarcodeRequest.class);
        if (request.bookingIds() == null) {
            throw error("BAD_REQUEST", "bookingIds is missing");
        }
        List<JsonElement> filled = new ArrayList<>();
        for (String id : request.bookingIds()) {
            Booking booking = booking(card, id);
            JsonElement json = GSON.toJsonTree(booking);
            if (booking.status.equals("BOOKING_COMPLETED")) {
                json.getAsJsonObject().addProperty("barcode", Network.barcode(String.join("|", "BOB", booking.id,
                        network.user.contractId, card.printedId, DATES.format(booking.bookingDate.toInstant()),
                        DATES.format(booking.expirationDate.toInstant()), booking.priceClass, GSON.toJson(booking.zonesSequence),
                        GSON.toJson(booking.bookingOptions))));
            }
            filled.add(json);
        }
        return ok("bookings", filled);
    }

    private void contract(Map<String, String> query) {
        String id = required(query, "contractId");
        if (!id.equals(network.user.contractId)) {
            throw error("CONTRACT_NOT_FOUND", "no contract " + id + " for the signed-in user");
        }
    }

    private Network.Card card(Map<String, String> query) {
        String id = required(query, "card");
        return network.cards.stream().filter(c -> c.id.equals(id)).findFirst().orElseThrow(() -> error("CARD_NOT_FOUND", "no card " + id));
    }

    /** The card of the query, which must be assigned to the asking device and not blocked. */
    private Network.Card deviceCard(Map<String, String> query, String device) {
        contract(query);
        Network.Card card = card(query);
        if (!device.equals(card.device)) {
            throw error("FORBIDDEN_NO_CARD_LINKED_WITH_USER", "card " + card.id + " is not assigned to this device");
        }
        if (card.blocked) {
            throw error("REQUEST_FAILED_CARD_NOT_ACTIVE", "card " + card.id + " is blocked");
        }
        return card;
    }

    private List<CardView> views(String device) {
        return network.cards.stream().map(c -> view(c, device)).toList();
    }

    private static CardView view(Network.Card card, String device) {
        String status;
        if (device.equals(card.device)) {
            status = card.blocked ? "ASSIGNED_TO_DEVICE_BUT_BLOCKED" : "ASSIGNED_TO_DEVICE";
        } else if (device.equals(card.pending)) {
            status = "REQUEST_ONGOING_FOR_DEVICE";
        } else if (card.pending != null) {
            status = "REQUEST_ONGOING_FOR_ANOTHER_DEVICE";
        } else {
            status = card.device == null ? "FREE" : "ASSIGNED_TO_OTHER_DEVICE";
        }
        return new CardView(card.id, card.printedId, card.name, status);
    }

    private Network.Stop stop(String id) {
        Network.Stop stop = network.stop(id);
        if (stop == null) {
            throw error("STOP_NOT_FOUND", "no stop " + id);
        }
        return stop;
    }

    private static ApiError error(String code, String message) {
        return new ApiError(STATUS.get(code), code, message);
    }

    private static String required(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null) {
            throw error("BAD_REQUEST", name + " is missing");
        }
        return value;
    }

    private static double number(Map<String, String> query, String name) {
        try {
            return Double.parseDouble(required(query, name));
        } catch (NumberFormatException e) {
            throw error("BAD_REQUEST", name + " is not a number");
        }
    }

    private static <T> T body(HttpExchange exchange, Class<T> type) throws IOException {
        T value = GSON.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), type);
        if (value == null) {
            throw error("BAD_REQUEST", "the request body is empty");
        }
        return value;
    }

    /** A response body: the server time (BaseApiResponse.timestamp, read by api/ApiCallExecutor), then the given pairs. */
    private static Map<String, Object> ok(Object... pairs) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("timestamp", new Date());
        for (int i = 0; i < pairs.length; i += 2) {
            body.put((String) pairs[i], pairs[i + 1]);
        }
        return body;
    }

    private static Map<String, Object> errorBody(int status, String code, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("httpError", switch (status) {
            case 400 -> "Bad Request";
            case 401 -> "Unauthorized";
            case 403 -> "Forbidden";
            case 404 -> "Not Found";
            default -> "Internal Server Error";
        });
        body.put("message", message);
        body.put("apiErrorCode", code);
        return body;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private static void sendText(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
