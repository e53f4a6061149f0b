// Stand-in for Retrofit's GsonConverterFactory under its shortened name; converts bodies with the com.google.gson.Gson of a b.d.c.p, its registered adapters included.
package g.a.a;

import b.d.c.p;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/** Short name: static a(p) create. */
public final class a_2 extends g.d_2.a_2 {
    private static final d.G JSON = d.G.a("application/json; charset=UTF-8");

    private final Gson gson;

    private a_2(Gson gson) {
        this.gson = gson;
    }

    public static a_2 a(p gson) {
        return new a_2(gson.gson);
    }

    @Override
    public g.d_2<d.T, ?> a(Type type, Annotation[] annotations, g.r retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return body -> {
            try (Reader reader = body.raw.charStream()) {
                // Retrofit's Gson converter throws when JSON follows the value; this stub ignores
                // it.
                return adapter.read(gson.newJsonReader(reader));
            }
        };
    }

    @Override
    public g.d_2<?, d.P> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, g.r retrofit) {
        return value -> d.P.a(JSON, gson.toJson(value, type));
    }
}
