// Stand-in for the ad SDK's content progress provider under its shortened name; hands on to the app's implementation.
package b.d.a.a.a.a.a;

/** Short name: a() the content's progress. */
public interface b_2 {
    d_2 a();
}
