// Stand-in for the player's download helper under its shortened name; prepares off the main thread and reports on it.
package b.d.b.a.h;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/** Short names: a(a_2) prepare, c() period count, a(int) a period's track groups, a(byte[], keys) download action, a(byte[]) remove action. */
public abstract class l {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Callbacks always go to the main thread here, while the player's helper reports on the
     * calling thread's looper when it has one.
     */
    public void a(final a_2 callback) {
        new Thread(() -> {
            try {
                prepareInternal();
                MAIN.post(() -> callback.a(this));
            } catch (IOException e) {
                MAIN.post(() -> callback.a(this, e));
            }
        }, "download-helper").start();
    }

    protected abstract void prepareInternal() throws IOException;

    public abstract int c();

    public abstract b.d.b.a.i.A a(int period);

    public abstract i a(byte[] data, List<A> trackKeys);

    public abstract i a(byte[] data);

    /** Short names: a(helper) prepared, a(helper, IOException) failed. */
    public interface a_2 {
        void a(l helper);

        void a(l helper, IOException e);
    }
}
