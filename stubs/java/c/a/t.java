// Stand-in for RxJava's SingleOnSubscribe under its shortened name; hands on to io.reactivex.SingleOnSubscribe.
package c.a;

import io.reactivex.SingleEmitter;

/** Short name: a(r) subscribe. */
public interface t<T> extends io.reactivex.SingleOnSubscribe<T> {
    void a(r<T> emitter) throws Exception;

    @Override default void subscribe(SingleEmitter<T> emitter) throws Exception { a(new r<>(emitter)); }
}
