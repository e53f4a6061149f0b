// Stand-in for RxJava's ObservableOnSubscribe under its shortened name; hands on to io.reactivex.ObservableOnSubscribe.
package c.a;

import io.reactivex.ObservableEmitter;

/** Short name: a(l) subscribe. */
public interface m<T> extends io.reactivex.ObservableOnSubscribe<T> {
    void a(l<T> emitter) throws Exception;

    @Override default void subscribe(ObservableEmitter<T> emitter) throws Exception { a(new l<>(emitter)); }
}
