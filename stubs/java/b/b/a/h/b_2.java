// Stand-in for the image loader's cache signature under its shortened name; its key is part of the disk cache key.
package b.b.a.h;

public final class b_2 {
    public final String key;

    public b_2(String key) {
        this.key = key;
    }
}
