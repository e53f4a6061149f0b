// Stand-in for RxJava's Completable under its shortened name; hands on to io.reactivex.Completable.
package c.a;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

/** Short names: a(Scheduler) subscribeOn, a(source) andThen. */
public class b_2 extends Completable {
    private final CompletableSource source;

    protected b_2(CompletableSource source) { this.source = source; }

    /** Views any RxJava completable source under this name. */
    public static b_2 wrap(CompletableSource source) {
        return source instanceof b_2 ? (b_2) source : new b_2(source);
    }

    @Override protected void subscribeActual(CompletableObserver observer) { source.subscribe(observer); }

    public final b_2 a(Scheduler scheduler) { return wrap(subscribeOn(scheduler)); }
    public final <T> k<T> a(ObservableSource<T> next) { return k.wrap(andThen(next)); }
}
