// Stand-in for the support library's Pair under its long name in the shortened package; read back as a.b.h.i.l.
package a.b.h.i;

public class Pair<F, S> extends l<F, S> {
    public Pair(F first, S second) { super(first, second); }
}
