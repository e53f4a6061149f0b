// Stand-in for the ad SDK's ad error event under its shortened name; never raised, as no ad is requested for real.
package b.d.a.a.a.a;

/** Short name: a() the error. */
public interface d_2 {
    Exception a();

    /** Told of each ad error. */
    interface a_2 {
        void a(d_2 event);
    }
}
