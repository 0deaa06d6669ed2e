// Stand-in for ip-api.com, the own server's IP selector (ipapi.co form) and Nominatim reverse geocoding (not reachable here): answers from ranges.csv and places.csv.
package standin.server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.regex.Pattern;

final class GeoData {
    private static final Pattern IPV4 = Pattern.compile("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    private static final Pattern IPV6 = Pattern.compile("[0-9A-Fa-f:.]*:[0-9A-Fa-f:.]*");

    // start,end,country,countryCode,region,regionName,city,zip,lat,lon,timezone,isp,org,as
    private final List<String[]> ranges = StandInServer.csv("ranges.csv");
    // lat,lon,city,county,state,postcode,country,country_code
    private final List<String[]> places = StandInServer.csv("places.csv");

    /** The address as bytes (4 or 16), or null when the text is no IP literal. */
    static byte[] address(String ip) {
        if (!IPV4.matcher(ip).matches() && !IPV6.matcher(ip).matches()) return null;
        try {
            return InetAddress.getByName(ip).getAddress();
        } catch (UnknownHostException e) {
            return null;
        }
    }

    /** The table row whose range holds the address, or null. */
    String[] find(byte[] addr) {
        BigInteger value = new BigInteger(1, addr);
        for (String[] row : ranges) {
            byte[] start = address(row[0]);
            byte[] end = address(row[1]);
            if (start != null && end != null && start.length == addr.length
                    && new BigInteger(1, start).compareTo(value) <= 0 && new BigInteger(1, end).compareTo(value) >= 0) {
                return row;
            }
        }
        return null;
    }

    /** ip-api.com /json/<ip> answer: status success with the fields, or status fail with a message. */
    String ipApi(String ip) {
        JsonObject o = new JsonObject();
        byte[] addr = address(ip);
        String[] row = addr == null ? null : find(addr);
        // Any address with no row in ranges.csv fails here as reserved range, even a public
        // address that ip-api.com would resolve; text that is no IP literal fails as invalid
        // query.
        if (row == null) {
            o.addProperty("status", "fail");
            o.addProperty("message", addr == null ? "invalid query" : "reserved range");
            o.addProperty("query", ip);
            return o.toString();
        }
        o.addProperty("status", "success");
        o.addProperty("country", row[2]);
        o.addProperty("countryCode", row[3]);
        o.addProperty("region", row[4]);
        o.addProperty("regionName", row[5]);
        o.addProperty("city", row[6]);
        o.addProperty("zip", row[7]);
        o.addProperty("lat", Double.parseDouble(row[8]));
        o.addProperty("lon", Double.parseDouble(row[9]));
        o.addProperty("timezone", row[10]);
        o.addProperty("isp", row[11]);
        o.addProperty("org", row[12]);
        o.addProperty("as", row[13]);
        o.addProperty("query", ip);
        return o.toString();
    }

    /** ipapi.co-form answer of the own server's IP selector, or null when the table has no row. */
    String ipapiCo(String ip) {
        byte[] addr = address(ip);
        String[] row = addr == null ? null : find(addr);
        if (row == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("ip", ip);
        o.addProperty("network", row[0] + "-" + row[1]);
        o.addProperty("version", addr.length == 4 ? "IPv4" : "IPv6");
        o.addProperty("city", row[6]);
        o.addProperty("region", row[5]);
        o.addProperty("region_code", row[4]);
        o.addProperty("country", row[3]);
        o.addProperty("country_name", row[2]);
        o.addProperty("country_code", row[3]);
        o.addProperty("postal", row[7]);
        o.addProperty("latitude", Double.parseDouble(row[8]));
        o.addProperty("longitude", Double.parseDouble(row[9]));
        o.addProperty("timezone", row[10]);
        o.addProperty("utc_offset", DateTimeFormatter.ofPattern("xx").format(ZoneId.of(row[10]).getRules().getOffset(Instant.now())));
        o.addProperty("asn", row[13].split(" ")[0]);
        o.addProperty("org", row[12]);
        return o.toString();
    }

    /**
     * Nominatim /reverse?format=json answer for the nearest place in the table within 100 km; farther
     * out (open sea, say) Nominatim's own error.
     */
    String reverse(String lat, String lon) {
        // Only lat and lon are read, so accept-language, zoom and Nominatim's other parameters are
        // ignored, and names come back spelled as the table has them.
        double la, lo;
        try {
            la = Double.parseDouble(lat);
            lo = Double.parseDouble(lon);
        } catch (RuntimeException e) {
            return "{\"error\":\"Unable to geocode\"}";
        }
        String[] best = null;
        double bestKm = Double.MAX_VALUE;
        for (String[] row : places) {
            double km = distanceKm(la, lo, Double.parseDouble(row[0]), Double.parseDouble(row[1]));
            if (km < bestKm) {
                bestKm = km;
                best = row;
            }
        }
        // Beyond 100 km of every table place, or with an empty table, the answer is this error,
        // even for points on land that Nominatim would resolve.
        if (best == null || bestKm > 100) return "{\"error\":\"Unable to geocode\"}";
        JsonObject address = new JsonObject();
        // The address carries only these six fields and never road or house_number, which
        // Nominatim gives where it knows them, so a client's street fields stay empty.
        address.addProperty("city", best[2]);
        address.addProperty("county", best[3]);
        address.addProperty("state", best[4]);
        address.addProperty("postcode", best[5]);
        address.addProperty("country", best[6]);
        address.addProperty("country_code", best[7]);
        JsonObject o = new JsonObject();
        // place_id is the row's position in places.csv counted from 1, not Nominatim's own id.
        o.addProperty("place_id", places.indexOf(best) + 1);
        o.addProperty("lat", best[0]);
        o.addProperty("lon", best[1]);
        o.addProperty("display_name", String.join(", ", best[2], best[3], best[4], best[5], best[6]));
        o.add("address", address);
        return o.toString();
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
