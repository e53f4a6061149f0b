// Stand-in for Gson's TypeAdapter under its shortened name; is a com.google.gson.TypeAdapter, so Gson runs it.
package b.d.c;

import b.d.c.d.b_2;
import b.d.c.d.d_2;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Short names: a(b_2) read, a(d_2, T) write; Gson's read/write hand on to them. */
public abstract class I<T> extends TypeAdapter<T> {
    public abstract T a(b_2 reader) throws IOException;

    public abstract void a(d_2 writer, T value) throws IOException;

    @Override public T read(JsonReader in) throws IOException { return a(b_2.of(in)); }

    @Override public void write(JsonWriter out, T value) throws IOException { a(d_2.of(out), value); }
}
