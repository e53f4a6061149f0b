// Stand-in for RxJava's Action under its shortened name; hands on to io.reactivex.functions.Action.
package c.a.d;

public interface a_2 extends io.reactivex.functions.Action {
}
