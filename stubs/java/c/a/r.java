// Stand-in for RxJava's SingleEmitter under its shortened name; hands on to io.reactivex.SingleEmitter.
package c.a;

import io.reactivex.SingleEmitter;

/** Short name: a(T) onSuccess. */
public final class r<T> {
    private final SingleEmitter<T> emitter;

    r(SingleEmitter<T> emitter) { this.emitter = emitter; }

    public void a(T value) { emitter.onSuccess(value); }
}
