/*
 * Stand-in for the Photon geocoding server (photon.komoot.io), which the app can't reach here: a
 * small HTTP server on loopback, JDK only, that answers reverse geocoding from the places in
 * stubs/photon/places.tsv. GET /reverse?lon=…&lat=…&limit=… returns a GeoJSON FeatureCollection
 * of the places within 1 km, nearest first (none farther away, so the open sea has no address).
 * Start from the project root: java stubs/photon/PhotonServer.java [port]   (default 2322; 0 = a
 * free port) and point the app at it with -Dphonetracker.photon.url=http://127.0.0.1:<port>
 * Tests start it in-process with PhotonServer.start(0).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.stream.Collectors;

public class PhotonServer {

    private static final double RANGE_KM = 1.0;
    private static final String[] KEYS = {"name", "street", "housenumber", "postcode", "city", "state", "country", "countrycode"};

    /** The rows of places.tsv: lat, lon, then the values of KEYS. */
    private final List<String[]> places;

    private PhotonServer(List<String[]> places) {
        this.places = places;
    }

    public static HttpServer start(int port) throws IOException {
        List<String[]> places = Files.readAllLines(Path.of("stubs/photon/places.tsv")).stream()
                .filter(line -> !line.startsWith("#") && !line.isBlank())
                .map(line -> line.split("\t", -1))
                .collect(Collectors.toList());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/reverse", new PhotonServer(places)::reverse);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 2322);
        System.out.println("photon stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private void reverse(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            double lat = Double.parseDouble(query.get("lat"));
            double lon = Double.parseDouble(query.get("lon"));
            int limit = Integer.parseInt(query.getOrDefault("limit", "1"));
            StringJoiner features = new StringJoiner(",", "{\"type\":\"FeatureCollection\",\"features\":[", "]}");
            places.stream()
                    .filter(place -> km(lat, lon, place) <= RANGE_KM)
                    .sorted(Comparator.comparingDouble(place -> km(lat, lon, place)))
                    .limit(limit)
                    .forEach(place -> features.add(feature(place)));
            answer = features.toString();
        } catch (RuntimeException e) {
            status = 400;
            answer = "{\"message\":\"lat and lon are required numbers\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String feature(String[] place) {
        StringJoiner properties = new StringJoiner(",", "{", "}");
        for (int i = 0; i < KEYS.length; i++) {
            if (!place[i + 2].isEmpty()) properties.add(quote(KEYS[i]) + ":" + quote(place[i + 2]));
        }
        return "{\"type\":\"Feature\",\"geometry\":{\"type\":\"Point\",\"coordinates\":[" + place[1] + "," + place[0]
                + "]},\"properties\":" + properties + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** Great-circle distance in km from (lat, lon) to a place. */
    private static double km(double lat, double lon, String[] place) {
        double lat2 = Math.toRadians(Double.parseDouble(place[0]));
        double dLat = lat2 - Math.toRadians(lat);
        double dLon = Math.toRadians(Double.parseDouble(place[1]) - lon);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }
}
