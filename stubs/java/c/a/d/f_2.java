// Stand-in for RxJava's Function4 under its shortened name; hands on to io.reactivex.functions.Function4.
package c.a.d;

/** Short name: a(...) apply. */
public interface f_2<T1, T2, T3, T4, R> extends io.reactivex.functions.Function4<T1, T2, T3, T4, R> {
    R a(T1 t1, T2 t2, T3 t3, T4 t4) throws Exception;

    @Override default R apply(T1 t1, T2 t2, T3 t3, T4 t4) throws Exception { return a(t1, t2, t3, t4); }
}
