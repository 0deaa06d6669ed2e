// Stand-in for the own server's purchase records (/purchase/*.php, not reachable here): what the purchase writer sends, in memory.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class PurchaseBook {
    private static final class Record {
        String packageName, uid, sku, token;
        long expiry;
    }

    private final Map<String, Record> byToken = new ConcurrentHashMap<>();

    void add(String packageName, String uid, String sku, String token, long expiryMillis) {
        Record r = new Record();
        r.packageName = packageName;
        r.uid = uid;
        r.sku = sku;
        r.token = token;
        r.expiry = expiryMillis;
        byToken.put(token, r);
    }

    /** {insertcode, uuid, package, items:[{sku, token, purchasetime, signature, starttime, expiretime "dd.MM.yyyy HH:mm:ss"}]}. */
    boolean write(JsonObject data) {
        try {
            String pkg = data.get("package").getAsString();
            String uid = data.get("uuid").getAsString();
            for (JsonElement item : data.getAsJsonArray("items")) {
                JsonObject o = item.getAsJsonObject();
                long expiry = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").parse(o.get("expiretime").getAsString()).getTime();
                add(pkg, uid, o.get("sku").getAsString(), o.get("token").getAsString(), expiry);
            }
            return true;
        } catch (RuntimeException | ParseException e) {
            return false;
        }
    }

    /** {insertcode, package, items:[{token}]} answered as [{t token, r 0, c 0, e expiry ms}] for the known tokens. */
    JsonArray select(JsonObject data) {
        JsonArray list = new JsonArray();
        try {
            String pkg = data.get("package").getAsString();
            for (JsonElement item : data.getAsJsonArray("items")) {
                Record r = byToken.get(item.getAsJsonObject().get("token").getAsString());
                if (r == null || !r.packageName.equals(pkg)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("t", r.token);
                o.addProperty("r", 0);
                o.addProperty("c", 0);
                o.addProperty("e", r.expiry);
                list.add(o);
            }
        } catch (RuntimeException e) {
            // a malformed request finds nothing
        }
        return list;
    }
}
