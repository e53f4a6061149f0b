// Stand-in for Gson's JsonObject under its shortened name; wraps a com.google.gson.JsonObject.
package b.d.c;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Short names: h() entrySet, a(String, v) add. */
public class y extends v {
    y(JsonObject object) {
        super(object);
    }

    public Set<Map.Entry<String, v>> h() {
        // This is a copy, so edits to the returned set never reach the object, unlike JsonObject's
        // live entrySet.
        Map<String, v> entries = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
            entries.put(e.getKey(), v.of(e.getValue()));
        }
        return entries.entrySet();
    }

    public void a(String property, v value) {
        element.getAsJsonObject().add(property, value == null ? null : value.element);
    }
}
