// Stand-in for Gson's JsonWriter under its shortened name; hands each call on to the com.google.gson.stream.JsonWriter it wraps.
package b.d.c.d;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

/** Callers only pass it on, so it carries Gson's own names, each handed to the wrapped writer. */
public class d_2 extends JsonWriter {
    private final JsonWriter out;

    public d_2(JsonWriter out) {
        // The base writes to an unused StringWriter. Setters such as setLenient, setIndent,
        // setHtmlSafe and setSerializeNulls, and their getters, are not passed on, so they change
        // only that base.
        super(new StringWriter());
        this.out = out;
    }

    /** Views a Gson writer under this name. */
    public static d_2 of(JsonWriter out) {
        return out instanceof d_2 ? (d_2) out : new d_2(out);
    }

    @Override public JsonWriter beginArray() throws IOException { out.beginArray(); return this; }
    @Override public JsonWriter endArray() throws IOException { out.endArray(); return this; }
    @Override public JsonWriter beginObject() throws IOException { out.beginObject(); return this; }
    @Override public JsonWriter endObject() throws IOException { out.endObject(); return this; }
    @Override public JsonWriter name(String name) throws IOException { out.name(name); return this; }
    @Override public JsonWriter value(String value) throws IOException { out.value(value); return this; }
    @Override public JsonWriter jsonValue(String value) throws IOException { out.jsonValue(value); return this; }
    @Override public JsonWriter nullValue() throws IOException { out.nullValue(); return this; }
    @Override public JsonWriter value(boolean value) throws IOException { out.value(value); return this; }
    @Override public JsonWriter value(Boolean value) throws IOException { out.value(value); return this; }
    @Override public JsonWriter value(float value) throws IOException { out.value(value); return this; }
    @Override public JsonWriter value(double value) throws IOException { out.value(value); return this; }
    @Override public JsonWriter value(long value) throws IOException { out.value(value); return this; }
    @Override public JsonWriter value(Number value) throws IOException { out.value(value); return this; }
    @Override public void flush() throws IOException { out.flush(); }
    @Override public void close() throws IOException { out.close(); }
}
