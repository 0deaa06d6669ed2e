// Stand-in for OSMBonusPack (not served here): a small Nominatim client; reverse geocoding by an HTTP GET of <service>reverse?format=json..., the JSON answer made into android.location.Address.
package org.osmdroid.bonuspack.location;

import android.location.Address;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeocoderNominatim {
    static final String NOMINATIM_SERVICE_URL = "http://nominatim.openstreetmap.org/";

    private final String userAgent;
    private final Locale locale;
    /**
     * The service URL is fixed in this stub, whereas OSMBonusPack's GeocoderNominatim can be
     * pointed at another Nominatim server through setService, which this stub lacks.
     */
    private final String serviceUrl = NOMINATIM_SERVICE_URL;

    public GeocoderNominatim(String userAgent) {
        this.userAgent = userAgent;
        this.locale = Locale.getDefault();
    }

    /**
     * The address at the point, as a list of at most one (Nominatim's reverse gives one place);
     * empty when Nominatim finds none. Network or HTTP errors throw IOException.
     */
    public List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        String url = serviceUrl + "reverse?format=json"
                + "&lat=" + latitude
                + "&lon=" + longitude
                + "&addressdetails=1"
                + "&accept-language=" + URLEncoder.encode(locale.getLanguage(), "UTF-8");
        JSONObject json;
        try {
            json = new JSONObject(get(url));
        } catch (JSONException e) {
            throw new IOException("Nominatim answer is no JSON object", e);
        }
        List<Address> list = new ArrayList<>();
        if (maxResults > 0 && !json.has("error")) {
            list.add(toAddress(json));
        }
        return list;
    }

    private String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("User-Agent", userAgent);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Nominatim answered HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * This stub sets no extras Bundle on the Address, unlike OSMBonusPack, which puts Nominatim's
     * osm_id, osm_type and display_name there.
     */
    private Address toAddress(JSONObject json) {
        Address address = new Address(locale);
        JSONObject a = json.optJSONObject("address");
        if (a == null) {
            a = new JSONObject();
        }
        if (json.has("lat") && json.has("lon")) {
            address.setLatitude(json.optDouble("lat"));
            address.setLongitude(json.optDouble("lon"));
        }
        String displayName = json.optString("display_name", null);
        if (displayName != null) {
            address.setAddressLine(0, displayName);
            address.setFeatureName(displayName);
        }
        address.setThoroughfare(opt(a, "road"));
        address.setSubThoroughfare(opt(a, "house_number"));
        address.setLocality(first(a, "city", "town", "village", "hamlet"));
        address.setSubLocality(first(a, "suburb", "city_district"));
        address.setSubAdminArea(opt(a, "county"));
        address.setAdminArea(opt(a, "state"));
        address.setPostalCode(opt(a, "postcode"));
        address.setCountryName(opt(a, "country"));
        String countryCode = opt(a, "country_code");
        address.setCountryCode(countryCode == null ? null : countryCode.toUpperCase(Locale.ROOT));
        return address;
    }

    private static String first(JSONObject o, String... keys) {
        for (String key : keys) {
            String value = opt(o, key);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    private static String opt(JSONObject o, String key) {
        return o.has(key) && !o.isNull(key) ? o.optString(key) : null;
    }
}
