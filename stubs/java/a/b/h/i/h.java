// Stand-in for the support library's LongSparseArray (shortened name); hands on to the platform android.util.LongSparseArray.
package a.b.h.i;

/** b() size, a(index) key at, c(index) value at, b(key) get, a(key, value) put. */
public class h<E> extends android.util.LongSparseArray<E> {
    public int b() { return size(); }
    public long a(int index) { return keyAt(index); }
    public E c(int index) { return valueAt(index); }
    public E b(long key) { return get(key); }
    public void a(long key, E value) { put(key, value); }
}
