// Stand-in for the player's download manager under its shortened name; runs download and remove actions against its helper's source and cache, keeping their states and the action file.
package b.d.b.a.h;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A download stores the stream's manifest in the cache (where playback reads it); a remove action cancels
 * the downloads of its stream and drops the cached copy. Failed attempts are tried again up to minRetryCount times.
 * Short names: a() the task states, a(a_2) add a listener, c() initialised. Listeners are told on the main thread.
 */
public final class n {
    private static final String TAG = "DownloadManager";
    private final Handler main = new Handler(Looper.getMainLooper());
    private final r helper;
    private final int minRetryCount;
    private final h actionFile;
    final i.a_2[] deserializers;
    private final ExecutorService workers;
    private final List<a_2> listeners = new CopyOnWriteArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private int nextTaskId;
    private volatile boolean initialized;

    public n(r helper, int maxSimultaneousDownloads, int minRetryCount, File actionFile, i.a_2... deserializers) {
        this.helper = helper;
        this.minRetryCount = minRetryCount;
        this.actionFile = new h(actionFile);
        this.deserializers = deserializers;
        // The pool caps how many tasks do work at once, but a task waiting for a thread already
        // reports started (1), never queued (0), unlike the player's manager.
        this.workers = Executors.newFixedThreadPool(maxSimultaneousDownloads);
        main.post(() -> {
            try {
                for (i action : this.actionFile.a(deserializers)) {
                    handle(action);
                }
            } catch (IOException e) {
                Log.e(TAG, "Cannot load the actions", e);
            }
            initialized = true;
            for (a_2 listener : listeners) {
                listener.a(this);
            }
            notifyIfIdle();
        });
    }

    public void a(a_2 listener) {
        listeners.add(listener);
    }

    public boolean c() {
        return initialized;
    }

    public synchronized c_2[] a() {
        c_2[] states = new c_2[tasks.size()];
        for (int k = 0; k < states.length; k++) {
            states[k] = tasks.get(k).state();
        }
        return states;
    }

    /** Starts the action; a remove action first cancels the downloads of the same stream. */
    synchronized void handle(i action) {
        if (action.e) {
            for (Task task : new ArrayList<>(tasks)) {
                if (!task.action.e && task.action.uri.equals(action.uri)) {
                    finish(task, 3, null);
                }
            }
        }
        Task task = new Task(nextTaskId++, action);
        tasks.add(task);
        store();
        // As the player's manager does, the task starts at once; its work runs on a worker and ends on the main thread.
        task.state = 1;
        notifyChange(task);
        workers.execute(() -> run(task));
    }

    private void run(Task task) {
        if (task.state != 1) {
            return;
        }
        File file = helper.cache.file(task.action.uri.toString());
        // Failed attempts are tried again at once, with none of the growing delay the player's
        // manager puts between them; minRetryCount 2 gives up to three attempts (0, 1 and 2)
        // before failing.
        for (int attempt = 0; ; attempt++) {
            try {
                if (task.action.e) {
                    file.delete();
                } else {
                    // Only the manifest at the action's URI is loaded into the cache file, not the
                    // segments the player's downloaders also fetch.
                    byte[] data = helper.upstream.a().load(task.action.uri);
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(data);
                    }
                    task.bytes = data.length;
                    // Progress goes from nothing straight to 100 once the whole load is written,
                    // with no progress reported while it runs, unlike the player's manager.
                    task.percent = 100f;
                }
                main.post(() -> finish(task, 2, null));
                return;
            } catch (IOException e) {
                if (attempt >= minRetryCount) {
                    main.post(() -> finish(task, 4, e));
                    return;
                }
            }
        }
    }

    private synchronized void finish(Task task, int state, Throwable error) {
        if (task.state > 1) {
            return;
        }
        task.state = state;
        task.error = error;
        tasks.remove(task);
        store();
        notifyChange(task);
        main.post(this::notifyIfIdle);
    }

    private void notifyChange(Task task) {
        c_2 state = task.state();
        main.post(() -> {
            for (a_2 listener : listeners) {
                listener.a(this, state);
            }
        });
    }

    private void notifyIfIdle() {
        boolean idle;
        synchronized (this) {
            idle = initialized && tasks.isEmpty();
        }
        if (idle) {
            for (a_2 listener : listeners) {
                listener.b(this);
            }
        }
    }

    private void store() {
        i[] actions = new i[tasks.size()];
        for (int k = 0; k < actions.length; k++) {
            actions[k] = tasks.get(k).action;
        }
        try {
            actionFile.a(actions);
        } catch (IOException e) {
            Log.e(TAG, "Cannot store the actions", e);
        }
    }

    private static final class Task {
        final int id;
        final i action;
        volatile int state;
        volatile float percent;
        volatile long bytes;
        volatile Throwable error;

        Task(int id, i action) {
            this.id = id;
            this.action = action;
        }

        c_2 state() {
            return new c_2(id, action, state, percent, bytes, error);
        }
    }

    /** Short names: a(n) initialised, a(n, c_2) a task's state changed, b(n) idle. */
    public interface a_2 {
        void a(n manager);

        void a(n manager, c_2 state);

        void b(n manager);
    }

    /** A task's state. Short fields: a task id, b action, c state (0 queued, 1 started, 2 completed, 3 canceled, 4 failed), d percent, e bytes, f error. */
    public static final class c_2 {
        public final int a;
        public final i b;
        public final int c;
        public final float d;
        public final long e;
        public final Throwable f;

        c_2(int taskId, i action, int state, float percent, long bytes, Throwable error) {
            this.a = taskId;
            this.b = action;
            this.c = state;
            this.d = percent;
            this.e = bytes;
            this.f = error;
        }
    }
}
