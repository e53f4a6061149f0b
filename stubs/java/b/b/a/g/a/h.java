// Stand-in for the image loader's target under its shortened name; hands on to the app's or the view's implementation.
package b.b.a.g.a;

import b.b.a.g.b.d_2;

/** Short name: a(resource, transition) takes the loaded image. */
public interface h<R> {
    void a(R resource, d_2<? super R> transition);
}
