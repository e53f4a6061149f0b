// Stand-in for RxJava's Function under its shortened name; hands on to io.reactivex.functions.Function.
package c.a.d;

public interface j<T, R> extends io.reactivex.functions.Function<T, R> {
}
