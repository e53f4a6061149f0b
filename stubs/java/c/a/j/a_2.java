// Stand-in for RxJava's BehaviorSubject under its shortened name; hands on to io.reactivex.subjects.BehaviorSubject.
package c.a.j;

import c.a.k;
import c.a.o;
import io.reactivex.subjects.BehaviorSubject;

/** Short names: static l() create; a(T) onNext, a(Throwable) onError, A() onComplete. */
public final class a_2<T> extends k<T> implements o<T> {
    private final BehaviorSubject<T> subject;

    private a_2(BehaviorSubject<T> subject) { super(subject); this.subject = subject; }

    public static <T> a_2<T> l() { return new a_2<>(BehaviorSubject.create()); }

    @Override public void a(c.a.b.b_2 d) { subject.onSubscribe(d); }
    @Override public void a(T t) { subject.onNext(t); }
    @Override public void a(Throwable e) { subject.onError(e); }
    @Override public void A() { subject.onComplete(); }
}
