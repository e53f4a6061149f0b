// Stand-in for Retrofit's @POST under its shortened name; read by g.r when it builds a call.
package g.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** POST: the methods that post tracking, reports, remote commands and recording requests. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface l {
    /**
     * Required here; Retrofit defaults it to "".
     */
    String value();
}
