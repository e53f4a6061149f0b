// Stand-in for Gson's @SerializedName under its shortened name; read by the naming strategy of b.d.c.q.
package b.d.c.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The JSON name of the field it tags, used by Gson for reading and writing. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface c_2 {
    // Has no alternate names, unlike Gson's @SerializedName.
    String value();
}
