// Stand-in for Retrofit's Converter under its shortened name; g.r runs it on request and response bodies.
package g;

import d.P;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/** Short name: a(F) convert. */
public interface d_2<F, T> {
    T a(F value) throws IOException;

    /**
     * Converter.Factory. Short names: a(Type, Annotation[], r) responseBodyConverter,
     * a(Type, Annotation[], Annotation[], r) requestBodyConverter; null means "not this type".
     */
    abstract class a_2 {
        /**
         * Retrofit's Factory also has stringConverter; this stub keeps only these two.
         */
        public d_2<d.T, ?> a(Type type, Annotation[] annotations, r retrofit) {
            return null;
        }

        public d_2<?, P> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, r retrofit) {
            return null;
        }
    }
}
