// Stand-in for RxJava's Single under its shortened name; hands on to io.reactivex.Single.
package c.a;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Short names: static a(t) create, a(T) just, b() never; b(Scheduler) subscribeOn, a(Scheduler) observeOn,
 * a(fn) flatMap, b(fn) map, a(SingleObserver) subscribe, c() toObservable.
 */
public class q<T> extends Single<T> implements u<T> {
    private final SingleSource<T> source;

    protected q(SingleSource<T> source) { this.source = source; }

    /** Views any RxJava single source under this name. */
    @SuppressWarnings("unchecked")
    public static <T> q<T> wrap(SingleSource<T> source) {
        return source instanceof q ? (q<T>) source : new q<>(source);
    }

    @Override protected void subscribeActual(SingleObserver<? super T> observer) { source.subscribe(observer); }

    public static <T> q<T> a(t<T> onSubscribe) { return wrap(Single.create(onSubscribe)); }
    public static <T> q<T> a(T item) { return wrap(Single.just(item)); }
    public static <T> q<T> b() { return wrap(Single.<T>never()); }

    public final q<T> b(Scheduler scheduler) { return wrap(subscribeOn(scheduler)); }
    public final q<T> a(Scheduler scheduler) { return wrap(observeOn(scheduler)); }
    public final <R> q<R> a(Function<? super T, ? extends SingleSource<? extends R>> mapper) { return wrap(flatMap(mapper)); }
    public final <R> q<R> b(Function<? super T, ? extends R> mapper) { return wrap(map(mapper)); }
    public final void a(SingleObserver<? super T> observer) { subscribe(observer); }
    public final k<T> c() { return k.wrap(toObservable()); }
}
