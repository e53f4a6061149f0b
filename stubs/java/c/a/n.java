// Stand-in for RxJava's ObservableSource under its shortened name; hands on to io.reactivex.ObservableSource.
package c.a;

public interface n<T> extends io.reactivex.ObservableSource<T> {
}
