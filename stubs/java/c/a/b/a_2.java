// Stand-in for RxJava's CompositeDisposable under its shortened name; hands on to io.reactivex.disposables.CompositeDisposable.
package c.a.b;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Short names: b(d) add, a() clear. */
public class a_2 implements b_2 {
    private final CompositeDisposable all = new CompositeDisposable();

    public boolean b(Disposable d) { return all.add(d); }
    public void a() { all.clear(); }
    @Override public void dispose() { all.dispose(); }
    @Override public boolean isDisposed() { return all.isDisposed(); }
}
