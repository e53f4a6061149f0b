// Stand-in for the ad SDK's loaded event under its shortened name; never raised, as no ad is loaded.
package b.d.a.a.a.a;

/** Short name: a() the ads manager. */
public interface i {
    h a();
}
