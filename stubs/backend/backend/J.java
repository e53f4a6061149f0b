// Stand-in helpers for the media backend: JSON building with Gson and the backend's time formats; part of BackendServer.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * JSON and time helpers shared by the backend stand-in: building objects in the wire's key order,
 * reading the data files, and the time formats the app's parsers read.
 */
final class J {
    static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR;

    private J() {
    }

    /** An object from key, value pairs; null values leave their key out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                o.add((String) kv[i], el(kv[i + 1]));
            }
        }
        return o;
    }

    static JsonArray a(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(el(item));
        }
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object item : (Collection<?>) v) a.add(el(item));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Case-insensitive lookup, for request bodies. */
    static String body(JsonObject o, String key) {
        if (o != null) {
            for (String k : o.keySet()) {
                if (k.equalsIgnoreCase(key)) return s(o, k);
            }
        }
        return null;
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static int i(JsonObject o, String key, int fallback) {
        String v = s(o, key);
        return v == null ? fallback : (int) Double.parseDouble(v);
    }

    static boolean b(JsonObject o, String key) {
        return "true".equalsIgnoreCase(s(o, key));
    }

    /** A localized text {"en":..,"de":..} in the asked language, English when missing. */
    static String text(JsonElement e, String lang) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        JsonObject t = e.getAsJsonObject();
        return t.has(lang) ? t.get(lang).getAsString() : s(t, "en");
    }

    static String fmt(long millis, String pattern, TimeZone zone) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        f.setTimeZone(zone);
        return f.format(new Date(millis));
    }

    /** "2024-03-01T18:30:00Z", read at fixed positions by DateUtils.DateParser. */
    static String iso(long millis) {
        return fmt(millis, "yyyy-MM-dd'T'HH:mm:ss'Z'", TimeZone.getTimeZone("UTC"));
    }

    static String isoMillis(long millis) {
        return fmt(millis, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"));
    }

    /** "[D.]HH:MM:SS", as DateUtils.parseDuration reads it. */
    static String duration(long millis) {
        long s = millis / 1000, d = s / 86400;
        String hms = String.format(Locale.ENGLISH, "%02d:%02d:%02d", s % 86400 / 3600, s % 3600 / 60, s % 60);
        return d > 0 ? d + "." + hms : hms;
    }

    static long parseDuration(String v) {
        if (v == null || v.isEmpty()) return 0;
        long days = 0;
        int dot = v.indexOf('.'), colon = v.indexOf(':');
        if (dot >= 0 && dot < colon) {
            days = Long.parseLong(v.substring(0, dot));
            v = v.substring(dot + 1);
        }
        String[] p = v.split(":");
        return days * DAY + Long.parseLong(p[0]) * HOUR + Long.parseLong(p[1]) * MIN + (long) (Double.parseDouble(p[2]) * 1000);
    }

    /** Parses the compact GMT times of catalogue descriptors and stream paths (yyyyMMddHHmm[ss]). */
    static long parseCompact(String v) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(v.length() == 14 ? "yyyyMMddHHmmss" : "yyyyMMddHHmm", Locale.ENGLISH);
            f.setTimeZone(TimeZone.getTimeZone("GMT"));
            return f.parse(v).getTime();
        } catch (Exception e) {
            throw new Fail(400, "bad time " + v);
        }
    }

    /** An HTTP error answer: status and a short reason. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String reason) {
            super(reason);
            this.status = status;
        }
    }
}
