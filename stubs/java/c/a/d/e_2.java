// Stand-in for RxJava's Function3 under its shortened name; hands on to io.reactivex.functions.Function3.
package c.a.d;

/** Short name: a(...) apply. */
public interface e_2<T1, T2, T3, R> extends io.reactivex.functions.Function3<T1, T2, T3, R> {
    R a(T1 t1, T2 t2, T3 t3) throws Exception;

    @Override default R apply(T1 t1, T2 t2, T3 t3) throws Exception { return a(t1, t2, t3); }
}
