// Stand-in for the player's bandwidth meter under its shortened name; measures the transfers it is told of.
package b.d.b.a.l;

/** Short name: b() the bitrate estimate in bits per second, -1 before any transfer. */
public final class s implements M {
    private long bytes;
    private long elapsedMs;

    @Override
    public synchronized void onTransfer(long bytes, long elapsedMs) {
        this.bytes += bytes;
        this.elapsedMs += elapsedMs;
    }

    public synchronized long b() {
        // Averages over all transfers so far; the library takes a sliding percentile of recent
        // samples.
        return bytes == 0 ? -1 : bytes * 8000 / Math.max(1, elapsedMs);
    }
}
