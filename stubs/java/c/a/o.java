// Stand-in for RxJava's Observer under its shortened name; hands on to io.reactivex.Observer.
package c.a;

import c.a.b.b_2;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Short names: a(b_2) onSubscribe, a(T) onNext, a(Throwable) onError, A() onComplete. */
public interface o<T> extends Observer<T> {
    void a(b_2 d);
    void a(T t);
    void a(Throwable e);
    void A();

    @Override default void onSubscribe(Disposable d) { a(b_2.of(d)); }
    @Override default void onNext(T t) { a(t); }
    @Override default void onError(Throwable e) { a(e); }
    @Override default void onComplete() { A(); }
}
