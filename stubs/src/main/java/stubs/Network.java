// Stand-in data for the app's server, which can't be had: the stops (with coordinates), zones, test user and cards
// of stubs/backend-data.json, the distance and trip arithmetic on them, and the barcode PNG. Written from the app's
// callers (the JSON names are those of the API classes under com/bratanix/realtimeapps); used by BackendServer.
package stubs;

import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

final class Network {
    /** Longest detour, as a factor of the direct distance, that still makes a stop a via. */
    private static final double DETOUR = 1.3;
    private static final int MAX_VIAS = 6;

    static final class Zone {
        String id, name;
    }

    /** Transient fields are read from the data file but not written to the app. */
    static final class Stop {
        String id, name;
        double latitude, longitude;
        transient String zone;
    }

    static final class Card {
        String id, printedId, name;
        transient String device, pending, confirmToken;
        transient boolean blocked;
    }

    static final class User {
        String sub, givenName, familyName, contractId;
    }

    record Via(String id, String name, boolean shortDistanceAvailable, boolean availableToManualSelection) {
    }

    record TripInfo(Stop departureStop, Stop arrivalStop, Zone arrivalZone, List<Via> vias, Via preSelectedVia) {
    }

    String clientId, apiKey, timeZone;
    double nearbyMeters, shortDistanceMeters;
    int maxCards, maxActiveBookings;
    User user;
    List<Zone> zones;
    List<Stop> stops;
    List<Card> cards;

    static Network load() {
        try (Reader in = new InputStreamReader(Network.class.getResourceAsStream("/stubs/backend-data.json"), StandardCharsets.UTF_8)) {
            // Only static fields are left out, so the transient ones are read too.
            return new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create().fromJson(in, Network.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    Stop stop(String id) {
        return stops.stream().filter(s -> s.id.equals(id)).findFirst().orElse(null);
    }

    Zone zone(String id) {
        return zones.stream().filter(z -> z.id.equals(id)).findFirst().orElse(null);
    }

    static long version(String json) {
        CRC32 crc = new CRC32();
        crc.update(json.getBytes(StandardCharsets.UTF_8));
        return crc.getValue();
    }

    static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static double meters(Stop s, double[] point) {
        return meters(s.latitude, s.longitude, point[0], point[1]);
    }

    List<Stop> nearby(double latitude, double longitude) {
        double[] point = {latitude, longitude};
        return stops.stream().filter(s -> meters(s, point) <= nearbyMeters)
                .sorted(Comparator.comparingDouble(s -> meters(s, point))).toList();
    }

    /** The stop of a zone that lies nearest to the zone's centre. */
    Stop centralStop(Zone zone) {
        double[] centre = centre(zone.id);
        return stops.stream().filter(s -> s.zone.equals(zone.id)).min(Comparator.comparingDouble(s -> meters(s, centre))).orElseThrow();
    }

    private double[] centre(String zoneId) {
        List<Stop> in = stops.stream().filter(s -> s.zone.equals(zoneId)).toList();
        return new double[] {in.stream().mapToDouble(s -> s.latitude).average().orElseThrow(),
                in.stream().mapToDouble(s -> s.longitude).average().orElseThrow()};
    }

    private double[] target(TripInfo trip) {
        return trip.arrivalStop() != null ? new double[] {trip.arrivalStop().latitude, trip.arrivalStop().longitude}
                : centre(trip.arrivalZone().id);
    }

    private String arrivalZoneId(TripInfo trip) {
        return trip.arrivalStop() != null ? trip.arrivalStop().zone : trip.arrivalZone().id;
    }

    /**
     * Vias are the stops off both ends whose detour stays within DETOUR, ordered from the departure; one can be picked
     * by hand when it lies in a zone other than those of both ends, and it allows a short trip when the whole way
     * through it is within shortDistanceMeters. The straightest via is preselected.
     */
    TripInfo trip(Stop departure, Stop arrivalStop, Zone arrivalZone) {
        TripInfo bare = new TripInfo(departure, arrivalStop, arrivalZone, List.of(), null);
        double[] to = target(bare);
        String arrivalZoneId = arrivalZoneId(bare);
        double direct = meters(departure, to);
        List<Stop> candidates = stops.stream()
                .filter(s -> s != departure && s != arrivalStop && (arrivalZone == null || !s.zone.equals(arrivalZone.id)))
                .filter(s -> meters(departure.latitude, departure.longitude, s.latitude, s.longitude) + meters(s, to) <= direct * DETOUR)
                .sorted(Comparator.comparingDouble(s -> meters(departure.latitude, departure.longitude, s.latitude, s.longitude)))
                .limit(MAX_VIAS).toList();
        List<Via> vias = new ArrayList<>();
        Via straightest = null;
        double best = Double.MAX_VALUE;
        for (Stop s : candidates) {
            double way = meters(departure.latitude, departure.longitude, s.latitude, s.longitude) + meters(s, to);
            Via via = new Via(s.id, s.name, way <= shortDistanceMeters, !s.zone.equals(departure.zone) && !s.zone.equals(arrivalZoneId));
            vias.add(via);
            if (way < best) {
                best = way;
                straightest = via;
            }
        }
        return new TripInfo(departure, arrivalStop, arrivalZone, vias, straightest);
    }

    boolean shortDistance(TripInfo trip, Via via) {
        return via != null ? via.shortDistanceAvailable() : meters(trip.departureStop(), target(trip)) <= shortDistanceMeters;
    }

    /** Zones passed: the departure's, the via's and the arrival's, each once in a row. */
    List<Zone> zonesSequence(TripInfo trip, Via via) {
        List<Zone> sequence = new ArrayList<>();
        for (String id : new String[] {trip.departureStop().zone, via == null ? null : stop(via.id()).zone, arrivalZoneId(trip)}) {
            if (id != null && (sequence.isEmpty() || !sequence.get(sequence.size() - 1).id.equals(id))) {
                sequence.add(zone(id));
            }
        }
        return sequence;
    }

    /** The content as a QR code (zxing) in a base64 PNG, six pixels a module. */
    static String barcode(String content) {
        int scale = 6;
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 0, 0, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        BufferedImage image = new BufferedImage(matrix.getWidth() * scale, matrix.getHeight() * scale, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.getRaster().setSample(x, y, 0, matrix.get(x / scale, y / scale) ? 0 : 1);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }
}
