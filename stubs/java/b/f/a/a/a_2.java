// Stand-in for AppCenter's channel listener base under its shortened name; hands on to nothing, as no channel prepares logs here.
package b.f.a.a;

import b.f.a.c.a.d_2;

/** Short name: a(d_2, String) is told of each log being prepared. */
public abstract class a_2 {
    public void a(d_2 log, String groupName) {
    }
}
