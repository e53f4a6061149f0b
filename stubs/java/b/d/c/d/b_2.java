// Stand-in for Gson's JsonReader under its shortened name; hands each call on to the com.google.gson.stream.JsonReader it wraps.
package b.d.c.d;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;

/**
 * Short names: l() beginArray, o() endArray, m() beginObject, p() endObject, r() hasNext, B() peek,
 * y() nextName, A() nextString, u() nextBoolean, z() nextNull, v() nextDouble, x() nextLong,
 * w() nextInt, C() skipValue. The full names work too, so it can be handed to adapters of either naming.
 */
public class b_2 extends JsonReader {
    private final JsonReader in;

    public b_2(JsonReader in) {
        // The base reader reads an empty string, and only the calls overridden here reach the
        // wrapped reader. So setLenient and isLenient act on that empty base, unlike a single
        // JsonReader.
        super(new StringReader(""));
        this.in = in;
    }

    /** Views a Gson reader under this name. */
    public static b_2 of(JsonReader in) {
        return in instanceof b_2 ? (b_2) in : new b_2(in);
    }

    public void l() throws IOException { in.beginArray(); }
    public void o() throws IOException { in.endArray(); }
    public void m() throws IOException { in.beginObject(); }
    public void p() throws IOException { in.endObject(); }
    public boolean r() throws IOException { return in.hasNext(); }
    public c_2 B() throws IOException { return c_2.valueOf(in.peek().name()); }
    public String y() throws IOException { return in.nextName(); }
    public String A() throws IOException { return in.nextString(); }
    public boolean u() throws IOException { return in.nextBoolean(); }
    public void z() throws IOException { in.nextNull(); }
    public double v() throws IOException { return in.nextDouble(); }
    public long x() throws IOException { return in.nextLong(); }
    public int w() throws IOException { return in.nextInt(); }
    public void C() throws IOException { in.skipValue(); }

    @Override public void beginArray() throws IOException { in.beginArray(); }
    @Override public void endArray() throws IOException { in.endArray(); }
    @Override public void beginObject() throws IOException { in.beginObject(); }
    @Override public void endObject() throws IOException { in.endObject(); }
    @Override public boolean hasNext() throws IOException { return in.hasNext(); }
    @Override public JsonToken peek() throws IOException { return in.peek(); }
    @Override public String nextName() throws IOException { return in.nextName(); }
    @Override public String nextString() throws IOException { return in.nextString(); }
    @Override public boolean nextBoolean() throws IOException { return in.nextBoolean(); }
    @Override public void nextNull() throws IOException { in.nextNull(); }
    @Override public double nextDouble() throws IOException { return in.nextDouble(); }
    @Override public long nextLong() throws IOException { return in.nextLong(); }
    @Override public int nextInt() throws IOException { return in.nextInt(); }
    @Override public void skipValue() throws IOException { in.skipValue(); }
    @Override public void close() throws IOException { in.close(); }
    @Override public String getPath() { return in.getPath(); }
    @Override public String getPreviousPath() { return in.getPreviousPath(); }
    @Override public String toString() { return in.toString(); }
}
