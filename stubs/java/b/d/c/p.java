// Stand-in for Gson (the converter object) under its shortened name; hands on to a com.google.gson.Gson that also honours b.d.c.a.c_2.
package b.d.c;

import com.google.gson.Gson;

/** Short names: a(Object) toJson, a(String, Class) and a(v, Class) fromJson, b(Object) toJsonTree. */
public class p {
    /** The Gson doing the work; converter factories read through it. */
    public final Gson gson;

    public p() {
        // Unlike new Gson(), names fields by their c_2 tag and writes enum constants by it.
        this(q.builder());
    }

    p(com.google.gson.GsonBuilder builder) {
        this.gson = builder.create();
    }

    public String a(Object src) {
        return gson.toJson(src);
    }

    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T a(v json, Class<T> type) {
        return gson.fromJson(json.element, type);
    }

    public v b(Object src) {
        return v.of(gson.toJsonTree(src));
    }
}
