// Stand-in for RxJava's Consumer under its shortened name; hands on to io.reactivex.functions.Consumer.
package c.a.d;

public interface d_2<T> extends io.reactivex.functions.Consumer<T> {
}
