// Stand-in for Retrofit's @PUT under its shortened name; read by g.r when it builds a call.
package g.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** PUT: the methods that add bookmarks and lineups, change the DRM device and switch content analytics on. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface m {
    /**
     * Required here; Retrofit defaults it to "".
     */
    String value();
}
