// Stand-in for RxJava's Predicate under its shortened name; hands on to io.reactivex.functions.Predicate.
package c.a.d;

public interface l<T> extends io.reactivex.functions.Predicate<T> {
}
