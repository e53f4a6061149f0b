// Stand-in for RxJava's Schedulers under its shortened name; hands on to io.reactivex.schedulers.Schedulers.
package c.a.i;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Short names: a() computation, b() io. */
public final class a_2 {
    private a_2() {}

    public static Scheduler a() { return Schedulers.computation(); }
    public static Scheduler b() { return Schedulers.io(); }
}
