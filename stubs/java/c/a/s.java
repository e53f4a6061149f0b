// Stand-in for RxJava's SingleObserver under its shortened name; hands on to io.reactivex.SingleObserver.
package c.a;

import c.a.b.b_2;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/** Short names: a(b_2) onSubscribe, a(T) onSuccess, a(Throwable) onError. */
public interface s<T> extends SingleObserver<T> {
    void a(b_2 d);
    void a(T t);
    void a(Throwable e);

    @Override default void onSubscribe(Disposable d) { a(b_2.of(d)); }
    @Override default void onSuccess(T t) { a(t); }
    @Override default void onError(Throwable e) { a(e); }
}
