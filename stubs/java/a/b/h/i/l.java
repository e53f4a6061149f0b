// Stand-in for the support library's Pair under its shortened name; the same values as first/second of android.support.v4.util.Pair.
package a.b.h.i;

/** a_5 first, b second. */
public class l<F, S> extends android.support.v4.util.Pair<F, S> {
    public final F a_5;
    public final S b;

    public l(F first, S second) {
        super(first, second);
        this.a_5 = first;
        this.b = second;
    }
}
