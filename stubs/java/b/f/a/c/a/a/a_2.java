// Stand-in for AppCenter's log factory under its shortened name; hands on to the subclass that makes the log.
package b.f.a.c.a.a;

import b.f.a.c.a.d_2;

/** Short name: a() makes a new log. */
public abstract class a_2 {
    public abstract d_2 a();
}
