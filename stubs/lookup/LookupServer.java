// Stand-in for the status and place-lookup service (status.lookup.example, map.lookup.example), which
// cannot be had here: /ok.pl answers 200; /map.pl?a=PLACE answers "lat,lng" for the city in Debian's
// time-zone table, or 404. Start it with start(), or alone through main (port 80 needs root).
package lookup;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class LookupServer {
    private static final String ZONE_TAB = "/usr/share/zoneinfo/zone.tab";

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/ok.pl", exchange -> answer(exchange, 200, "ok"));
        server.createContext("/map.pl", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String place = query != null && query.startsWith("a=") ? URLDecoder.decode(query.substring(2), StandardCharsets.UTF_8) : "";
            String coordinates = find(place);
            answer(exchange, coordinates == null ? 404 : 200, coordinates == null ? "unknown place" : coordinates);
        });
        server.start();
        return server;
    }

    /** The "lat,lng" of the zone whose city (last part of its name, '_' read as a space) is the place. */
    static String find(String place) throws IOException {
        for (String line : Files.readAllLines(Paths.get(ZONE_TAB))) {
            String[] fields = line.split("\t");
            if (line.startsWith("#") || fields.length < 3) {
                continue;
            }
            String zone = fields[2];
            if (zone.substring(zone.lastIndexOf('/') + 1).replace('_', ' ').equalsIgnoreCase(place)) {
                // ISO 6709: +-DDMM[SS]+-DDDMM[SS], latitude then longitude.
                int split = Math.max(fields[1].lastIndexOf('+'), fields[1].lastIndexOf('-'));
                return degrees(fields[1].substring(0, split), 2) + "," + degrees(fields[1].substring(split), 3);
            }
        }
        return null;
    }

    private static double degrees(String coordinate, int degreeDigits) {
        double value = Integer.parseInt(coordinate.substring(1, 1 + degreeDigits));
        double unit = 1;
        for (int i = 1 + degreeDigits; i < coordinate.length(); i += 2) {
            unit /= 60;
            value += Integer.parseInt(coordinate.substring(i, i + 2)) * unit;
        }
        return coordinate.charAt(0) == '-' ? -value : value;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        start();
    }
}
