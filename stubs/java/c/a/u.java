// Stand-in for RxJava's SingleSource under its shortened name; hands on to io.reactivex.SingleSource.
package c.a;

public interface u<T> extends io.reactivex.SingleSource<T> {
}
