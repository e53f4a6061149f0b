// Stand-in for the support library's SparseArrayCompat (shortened name); hands on to the platform android.util.SparseArray.
package a.b.h.i;

/** b(key) get, c(key) index of the key (negative when absent), c(key, value) put. */
public class r<E> extends android.util.SparseArray<E> {
    public E b(int key) { return get(key); }
    public int c(int key) { return indexOfKey(key); }
    public void c(int key, E value) { put(key, value); }
}
