// Stand-in for the app's backend, written from the app's Retrofit interfaces: the MJProv wire encoding, server side.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Same encoding as com.ralretra.mj_prov.MJProv in the app (duplicated here on purpose):
 * encoded text = URL-safe Base64 (no padding) of the UTF-8 text; decoding accepts either
 * Base64 alphabet, with or without padding. The key index argument of the app's calls is ignored.
 */
final class Codec {
    private Codec() {}

    static String encode(String plain) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    static String decode(String encoded) {
        String s = encoded.trim().replace('+', '-').replace('/', '_');
        int eq = s.indexOf('=');
        if (eq >= 0) s = s.substring(0, eq);
        return new String(Base64.getUrlDecoder().decode(s), StandardCharsets.UTF_8);
    }

    /** Standard Base64 as the app's encodeDbKey applies to each value (android.util.Base64 NO_WRAP). */
    static String plainBase64Decode(String s) {
        try {
            return new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /**
     * Reads the "dbkey" query value: decode, parse the JSON object, then undo the per-value
     * Base64 that the app puts on every non-empty value. Returns an empty map when absent or bad.
     */
    static Map<String, String> dbKey(String dbkey) {
        Map<String, String> out = new HashMap<>();
        if (dbkey == null || dbkey.isEmpty()) return out;
        try {
            JsonObject o = JsonParser.parseString(decode(dbkey)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getValue() == null || e.getValue().isJsonNull() || !e.getValue().isJsonPrimitive()) continue;
                String v = e.getValue().getAsString();
                out.put(e.getKey(), v.isEmpty() ? v : plainBase64Decode(v));
            }
        } catch (RuntimeException ignored) {
            // not a dbkey this server can read: treated as anonymous
        }
        return out;
    }
}
