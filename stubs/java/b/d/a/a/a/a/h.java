// Stand-in for the ad SDK's ads manager under its shortened name; none exists, as no ad is loaded.
package b.d.a.a.a.a;

/** Short names: a(listener) adds a listener, m() init, g() pause. */
public interface h {
    void a(d_2.a_2 listener);

    void a(e_2.a_2 listener);

    void m();

    void start();

    void destroy();

    void g();
}
