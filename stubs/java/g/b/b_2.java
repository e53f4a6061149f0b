// Stand-in for Retrofit's @DELETE under its shortened name; read by g.r when it builds a call.
package g.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface b_2 {
    /**
     * Required here; Retrofit defaults it to "".
     */
    String value();
}
