// Stand-in for RxJava's Observable under its shortened name; hands on to io.reactivex.Observable.
package c.a;

import c.a.b.b_2;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Function5;
import io.reactivex.functions.Function6;
import io.reactivex.functions.Function8;
import io.reactivex.functions.Predicate;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * An Observable whose short-named operators return this type again. Short names, static:
 * b() empty, b(T) and just(T) just, b(Callable) fromCallable, b(Throwable) error, b(long,TimeUnit) timer,
 * a(m) create, a(s1,s2) and a(Iterable) concat, b(s1,s2) and c(Iterable) merge, a(s1..sN, fn) and
 * a(Iterable, fn) zip. Instance: b(Scheduler) subscribeOn, a(Scheduler) observeOn, a(Observer)
 * and c(Consumer) and i() subscribe, a(fn) flatMap, b(fn) map, b(Consumer) doOnNext, b(Predicate)
 * filter, a(Predicate) all, c(Predicate) takeWhile, a(Consumer) doOnError, a(Action) doOnComplete,
 * b(Action) doOnDispose, c(fn) onErrorResumeNext, d(fn) onErrorReturn, d(T) defaultIfEmpty,
 * a(source) mergeWith, b(source) concatWith, a(long,TimeUnit) delay, e(fn) repeatWhen, c() firstOrError,
 * c(T) first, j() toList, f() share, h() blockingFirst.
 */
public class k<T> extends Observable<T> implements n<T> {
    private final ObservableSource<T> source;

    protected k(ObservableSource<T> source) { this.source = source; }

    /** Views any RxJava source under this name. */
    @SuppressWarnings("unchecked")
    public static <T> k<T> wrap(ObservableSource<T> source) {
        return source instanceof k ? (k<T>) source : new k<>(source);
    }

    @Override protected void subscribeActual(Observer<? super T> observer) { source.subscribe(observer); }

    public static <T> k<T> b() { return wrap(Observable.<T>empty()); }
    public static <T> k<T> b(T item) { return wrap(Observable.just(item)); }
    public static <T> k<T> just(T item) { return wrap(Observable.just(item)); }
    public static <T> k<T> b(Callable<? extends T> callable) { return wrap(Observable.<T>fromCallable(callable)); }
    public static <T> k<T> b(Throwable error) { return wrap(Observable.<T>error(error)); }
    public static k<Long> b(long delay, TimeUnit unit) { return wrap(Observable.timer(delay, unit)); }
    public static <T> k<T> a(ObservableOnSubscribe<T> onSubscribe) { return wrap(Observable.create(onSubscribe)); }

    public static <T> k<T> a(ObservableSource<? extends T> s1, ObservableSource<? extends T> s2) {
        return wrap(Observable.<T>concat(s1, s2));
    }
    public static <T> k<T> a(Iterable<? extends ObservableSource<? extends T>> sources) { return wrap(Observable.<T>concat(sources)); }
    public static <T> k<T> b(ObservableSource<? extends T> s1, ObservableSource<? extends T> s2) {
        return wrap(Observable.<T>merge(s1, s2));
    }
    public static <T> k<T> c(Iterable<? extends ObservableSource<? extends T>> sources) { return wrap(Observable.<T>merge(sources)); }

    public static <T, R> k<R> a(Iterable<? extends ObservableSource<? extends T>> sources, Function<? super Object[], ? extends R> zipper) {
        return wrap(Observable.zip(sources, zipper));
    }
    public static <T1, T2, R> k<R> a(ObservableSource<? extends T1> s1, ObservableSource<? extends T2> s2,
            BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return wrap(Observable.zip(s1, s2, zipper));
    }
    public static <T1, T2, T3, R> k<R> a(ObservableSource<? extends T1> s1, ObservableSource<? extends T2> s2,
            ObservableSource<? extends T3> s3, Function3<? super T1, ? super T2, ? super T3, ? extends R> zipper) {
        return wrap(Observable.zip(s1, s2, s3, zipper));
    }
    public static <T1, T2, T3, T4, R> k<R> a(ObservableSource<? extends T1> s1, ObservableSource<? extends T2> s2,
            ObservableSource<? extends T3> s3, ObservableSource<? extends T4> s4,
            Function4<? super T1, ? super T2, ? super T3, ? super T4, ? extends R> zipper) {
        return wrap(Observable.zip(s1, s2, s3, s4, zipper));
    }
    public static <T1, T2, T3, T4, T5, R> k<R> a(ObservableSource<? extends T1> s1, ObservableSource<? extends T2> s2,
            ObservableSource<? extends T3> s3, ObservableSource<? extends T4> s4, ObservableSource<? extends T5> s5,
            Function5<? super T1, ? super T2, ? super T3, ? super T4, ? super T5, ? extends R> zipper) {
        return wrap(Observable.zip(s1, s2, s3, s4, s5, zipper));
    }
    public static <T1, T2, T3, T4, T5, T6, R> k<R> a(ObservableSource<? extends T1> s1, ObservableSource<? extends T2> s2,
            ObservableSource<? extends T3> s3, ObservableSource<? extends T4> s4, ObservableSource<? extends T5> s5,
            ObservableSource<? extends T6> s6,
            Function6<? super T1, ? super T2, ? super T3, ? super T4, ? super T5, ? super T6, ? extends R> zipper) {
        return wrap(Observable.zip(s1, s2, s3, s4, s5, s6, zipper));
    }
    public static <T1, T2, T3, T4, T5, T6, T7, T8, R> k<R> a(ObservableSource<? extends T1> s1, ObservableSource<? extends T2> s2,
            ObservableSource<? extends T3> s3, ObservableSource<? extends T4> s4, ObservableSource<? extends T5> s5,
            ObservableSource<? extends T6> s6, ObservableSource<? extends T7> s7, ObservableSource<? extends T8> s8,
            Function8<? super T1, ? super T2, ? super T3, ? super T4, ? super T5, ? super T6, ? super T7, ? super T8, ? extends R> zipper) {
        return wrap(Observable.zip(s1, s2, s3, s4, s5, s6, s7, s8, zipper));
    }

    public final k<T> b(Scheduler scheduler) { return wrap(subscribeOn(scheduler)); }
    public final k<T> a(Scheduler scheduler) { return wrap(observeOn(scheduler)); }
    public final void a(Observer<? super T> observer) { subscribe(observer); }
    public final b_2 c(Consumer<? super T> onNext) { return b_2.of(subscribe(onNext)); }
    public final b_2 i() { return b_2.of(subscribe()); }
    public final <R> k<R> a(Function<? super T, ? extends ObservableSource<? extends R>> mapper) { return wrap(flatMap(mapper)); }
    public final <R> k<R> b(Function<? super T, ? extends R> mapper) { return wrap(map(mapper)); }
    public final k<T> b(Consumer<? super T> onNext) { return wrap(doOnNext(onNext)); }
    public final k<T> b(Predicate<? super T> predicate) { return wrap(filter(predicate)); }
    public final q<Boolean> a(Predicate<? super T> predicate) { return q.wrap(all(predicate)); }
    public final k<T> c(Predicate<? super T> predicate) { return wrap(takeWhile(predicate)); }
    public final k<T> a(Consumer<? super Throwable> onError) { return wrap(doOnError(onError)); }
    public final k<T> a(Action action) { return wrap(doOnComplete(action)); }
    public final k<T> b(Action onDispose) { return wrap(doOnDispose(onDispose)); }
    public final k<T> c(Function<? super Throwable, ? extends ObservableSource<? extends T>> resume) { return wrap(onErrorResumeNext(resume)); }
    public final k<T> d(Function<? super Throwable, ? extends T> fallback) { return wrap(onErrorReturn(fallback)); }
    public final k<T> d(T defaultItem) { return wrap(defaultIfEmpty(defaultItem)); }
    public final k<T> a(ObservableSource<? extends T> other) { return wrap(mergeWith(other)); }
    public final k<T> b(ObservableSource<? extends T> other) { return wrap(concatWith(other)); }
    public final k<T> a(long delay, TimeUnit unit) { return wrap(delay(delay, unit)); }
    public final k<T> e(Function<? super k<Object>, ? extends ObservableSource<?>> handler) {
        return wrap(repeatWhen(o -> handler.apply(wrap(o))));
    }
    public final q<T> c() { return q.wrap(firstOrError()); }
    public final q<T> c(T defaultItem) { return q.wrap(first(defaultItem)); }
    public final q<List<T>> j() { return q.wrap(toList()); }
    public final k<T> f() { return wrap(share()); }
    public final T h() { return blockingFirst(); }
}
