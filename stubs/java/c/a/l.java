// Stand-in for RxJava's ObservableEmitter under its shortened name; holds the io.reactivex.ObservableEmitter it stands for.
package c.a;

import io.reactivex.ObservableEmitter;

public final class l<T> {
    final ObservableEmitter<T> emitter;

    l(ObservableEmitter<T> emitter) { this.emitter = emitter; }
}
