// Stand-in for RxAndroid's AndroidSchedulers under its shortened name; hands on to io.reactivex.android.schedulers.AndroidSchedulers.
package c.a.a.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Short name: a() mainThread. */
public final class b_2 {
    private b_2() {}

    public static Scheduler a() { return AndroidSchedulers.mainThread(); }
}
