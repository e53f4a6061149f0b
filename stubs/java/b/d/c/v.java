// Stand-in for Gson's JsonElement under its shortened name; wraps a com.google.gson.JsonElement.
package b.d.c;

import com.google.gson.JsonElement;

/** Short names: b() getAsJsonObject. */
public class v {
    /** The Gson element it stands for. */
    public final JsonElement element;

    v(JsonElement element) {
        this.element = element;
    }

    static v of(JsonElement element) {
        return element != null && element.isJsonObject() ? new y(element.getAsJsonObject()) : new v(element);
    }

    public y b() {
        return new y(element.getAsJsonObject());
    }
}
