// Stand-in for RxJava's Disposable under its shortened name; hands on to io.reactivex.disposables.Disposable.
package c.a.b;

import io.reactivex.disposables.Disposable;

public interface b_2 extends Disposable {
    /** Views an RxJava Disposable under this name. */
    static b_2 of(Disposable d) {
        if (d == null || d instanceof b_2) return (b_2) d;
        return new b_2() {
            @Override public void dispose() { d.dispose(); }
            @Override public boolean isDisposed() { return d.isDisposed(); }
        };
    }
}
