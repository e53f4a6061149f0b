// Stand-in for RxJava's BiFunction under its shortened name; hands on to io.reactivex.functions.BiFunction.
package c.a.d;

public interface b_2<T1, T2, R> extends io.reactivex.functions.BiFunction<T1, T2, R> {
}
