// Stand-in for the image loader's request listener under its shortened name; hands on to the app's implementation.
package b.b.a.g;

import b.b.a.c.a_2;
import b.b.a.c.b.z;
import b.b.a.g.a.h;

/** Short names: a(resource, ...) ready, a(z, ...) failed; true means the listener has shown the result itself. */
public interface d_2<R> {
    boolean a(R resource, Object model, h<R> target, a_2 dataSource, boolean isFirstResource);

    boolean a(z error, Object model, h<R> target, boolean isFirstResource);
}
