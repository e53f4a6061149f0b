// Stand-in for RxJava's PublishSubject under its shortened name; hands on to io.reactivex.subjects.PublishSubject.
package c.a.j;

import c.a.k;
import c.a.o;
import io.reactivex.subjects.PublishSubject;

/** Short names: static l() create; a(T) onNext, a(Throwable) onError, A() onComplete, m() hasComplete, n() hasThrowable. */
public final class b_2<T> extends k<T> implements o<T> {
    private final PublishSubject<T> subject;

    private b_2(PublishSubject<T> subject) { super(subject); this.subject = subject; }

    public static <T> b_2<T> l() { return new b_2<>(PublishSubject.create()); }

    @Override public void a(c.a.b.b_2 d) { subject.onSubscribe(d); }
    @Override public void a(T t) { subject.onNext(t); }
    @Override public void a(Throwable e) { subject.onError(e); }
    @Override public void A() { subject.onComplete(); }
    public boolean m() { return subject.hasComplete(); }
    public boolean n() { return subject.hasThrowable(); }
}
