// Stand-in for the player's transfer listener under its shortened name; told of each finished transfer.
package b.d.b.a.l;

public interface M {
    /**
     * The library's listener instead hears of each transfer's start, bytes transferred and end.
     */
    void onTransfer(long bytes, long elapsedMs);
}
