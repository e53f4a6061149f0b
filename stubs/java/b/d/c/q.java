// Stand-in for GsonBuilder under its shortened name; registers on a com.google.gson.GsonBuilder.
package b.d.c;

import b.d.c.a.c_2;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/** Short names: a(Type, Object) registerTypeAdapter, a() create. */
public class q {
    private final GsonBuilder builder = builder();

    /** A builder whose Gson names a field tagged b.d.c.a.c_2 by that tag (a @SerializedName keeps its own). */
    static GsonBuilder builder() {
        // Unlike a fresh GsonBuilder, it starts with a c_2 naming strategy and an enum serializer
        // that uses c_2, not @SerializedName.
        return new GsonBuilder().setFieldNamingStrategy(f -> {
            c_2 name = f.getAnnotation(c_2.class);
            return name != null ? name.value() : f.getName();
        }).registerTypeHierarchyAdapter(Enum.class, new com.google.gson.JsonSerializer<Enum<?>>() {
            @Override public com.google.gson.JsonElement serialize(Enum<?> e, Type t, com.google.gson.JsonSerializationContext c) {
                try {
                    c_2 name = e.getDeclaringClass().getField(e.name()).getAnnotation(c_2.class);
                    return new com.google.gson.JsonPrimitive(name != null ? name.value() : e.name());
                } catch (NoSuchFieldException x) {
                    return new com.google.gson.JsonPrimitive(e.name());
                }
            }
        });
    }

    public q a(Type type, Object typeAdapter) {
        builder.registerTypeAdapter(type, typeAdapter);
        return this;
    }

    public p a() {
        return new p(builder);
    }
}
