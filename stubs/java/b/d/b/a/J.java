// Stand-in for the player (SimpleExoPlayer) under its shortened name; renders nothing, but loads the stream's manifest through its media source and reports states, position, duration, tracks and errors to its listeners.
package b.d.b.a;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import b.d.b.a.i.r;
import b.d.b.a.k.e_2;
import b.d.b.a.n.s;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A protected stream (its manifest names a content protection scheme) needs a licence from the DRM session
 * manager; without one, or when it is refused, the player fails with a renderer error.
 * States: 1 idle, 2 buffering (while the manifest loads), 3 ready, 4 ended (when the position reaches a known
 * duration). The position moves with the clock while ready and playing, at the playback speed.
 * Short names: a(SurfaceView) set the surface, a(A.b_2) / a(s) / a(j.l) add a listener, b(boolean) play when ready,
 * a(r[, boolean, boolean]) prepare, a(long) seek, l() duration, n() state, m() play when ready, h() live window,
 * i() stop, p() release, o() / k() video / audio format, a(z) playback parameters, b(int) video scaling mode,
 * a(int) a renderer's track type.
 */
public class J {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<A.b_2> listeners = new CopyOnWriteArrayList<>();
    private final List<s> videoListeners = new CopyOnWriteArrayList<>();
    private final Runnable endCheck = this::checkEnded;
    private final int[] rendererTypes;
    private final e_2 trackSelector;
    private final b.d.b.a.d.m<?> drmSessionManager;
    private int state = 1;
    private boolean playWhenReady;
    private float speed = 1f;
    private long positionMs;
    private long anchorMs;
    private r source;
    private L timeline;
    private q[] formats;

    J(g_2 renderersFactory, e_2 trackSelector, b.d.b.a.d.m<?> drmSessionManager) {
        this.rendererTypes = renderersFactory.types;
        this.trackSelector = trackSelector;
        this.drmSessionManager = drmSessionManager;
        this.formats = new q[rendererTypes.length];
    }

    public void a(SurfaceView surfaceView) {
    }

    public void a(A.b_2 listener) {
        listeners.add(listener);
    }

    public void a(s listener) {
        videoListeners.add(listener);
    }

    public void a(b.d.b.a.j.l output) {
    }

    public void b(boolean playWhenReady) {
        moveAnchor();
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            for (A.b_2 listener : listeners) {
                listener.a(playWhenReady, state);
            }
        }
        scheduleEnd();
    }

    public void a(r source) {
        a(source, true, true);
    }

    public void a(final r source, boolean resetPosition, boolean resetState) {
        this.source = source;
        if (resetPosition) {
            positionMs = 0;
        }
        timeline = null;
        formats = new q[rendererTypes.length];
        setState(2);
        for (A.b_2 listener : listeners) {
            listener.a(true);
        }
        // Each prepare starts its own thread, while the library's player does all its work on one
        // playback thread.
        new Thread(() -> {
            try {
                L loaded = source.prepare();
                b.d.b.a.d.p drm = loaded.manifest instanceof b.d.b.a.i.c.a.b_2 && ((b.d.b.a.i.c.a.b_2) loaded.manifest).periodCount() > 0
                        ? ((b.d.b.a.i.c.a.b_2) loaded.manifest).a(0).drm : null;
                if (drm != null) {
                    if (drmSessionManager == null) {
                        throw new b.d.b.a.d.q.a_2("Protected content without a DRM session manager");
                    }
                    drmSessionManager.acquire(drm);
                }
                main.post(() -> prepared(source, loaded));
            } catch (IOException | RuntimeException e) {
                main.post(() -> failed(source, 0, e));
            } catch (b.d.b.a.d.q.a_2 e) {
                main.post(() -> failed(source, 1, e));
            }
        }, "player-source").start();
    }

    private void prepared(r from, L loaded) {
        if (from != source) {
            return;
        }
        timeline = loaded;
        for (A.b_2 listener : listeners) {
            listener.a(loaded, loaded.manifest, 0);
            listener.a(false);
        }
        selectTracks();
        setState(3);
        for (s listener : videoListeners) {
            listener.b();
        }
    }

    private void failed(r from, int type, Exception error) {
        if (from != source) {
            return;
        }
        source = null;
        for (A.b_2 listener : listeners) {
            listener.a(false);
        }
        setState(1);
        h_2 playbackError = new h_2(type, error);
        for (A.b_2 listener : listeners) {
            listener.a(playbackError);
        }
    }

    private void selectTracks() {
        if (timeline == null) {
            return;
        }
        formats = trackSelector.select(timeline.groups, rendererTypes, this::selectTracks);
        for (A.b_2 listener : listeners) {
            listener.a(timeline.groups, new b.d.b.a.k.l(formats));
        }
        q video = o();
        if (video != null && video.l > 0 && video.m > 0) {
            for (s listener : videoListeners) {
                listener.a(video.l, video.m, 0, 1f);
            }
        }
    }

    public void a(long positionMs) {
        long duration = l();
        this.positionMs = Math.max(0, duration == d_2.TIME_UNSET ? positionMs : Math.min(positionMs, duration));
        anchorMs = SystemClock.elapsedRealtime();
        // Goes straight back to ready. The library's player passes through buffering while it
        // reloads media after a seek.
        if (state == 4) {
            setState(3);
        }
        for (A.b_2 listener : listeners) {
            listener.b(1);
            listener.d();
        }
        scheduleEnd();
    }

    public long getCurrentPosition() {
        long position = positionMs;
        if (state == 3 && playWhenReady) {
            // The position comes from the clock alone because nothing is decoded; the library's
            // player takes it from its renderers.
            position += (long) ((SystemClock.elapsedRealtime() - anchorMs) * speed);
        }
        long duration = l();
        return duration == d_2.TIME_UNSET ? position : Math.min(position, duration);
    }

    public long l() {
        return timeline == null || timeline.dynamic ? d_2.TIME_UNSET : timeline.durationMs;
    }

    public int n() {
        return state;
    }

    public boolean m() {
        return playWhenReady;
    }

    public boolean h() {
        return timeline != null && timeline.dynamic;
    }

    public void i() {
        source = null;
        timeline = null;
        formats = new q[rendererTypes.length];
        setState(1);
    }

    public void p() {
        i();
        listeners.clear();
        videoListeners.clear();
        main.removeCallbacks(endCheck);
    }

    public q o() {
        return format(2);
    }

    public q k() {
        return format(1);
    }

    public void a(z parameters) {
        moveAnchor();
        speed = parameters.speed;
        for (A.b_2 listener : listeners) {
            listener.a(parameters);
        }
        scheduleEnd();
    }

    /**
     * The mode is ignored here, while the library's player hands it to its video renderers.
     */
    public void b(int videoScalingMode) {
    }

    public int a(int renderer) {
        return rendererTypes[renderer];
    }

    private q format(int trackType) {
        for (int k = 0; k < rendererTypes.length; k++) {
            if (rendererTypes[k] == trackType) {
                return formats[k];
            }
        }
        return null;
    }

    private void moveAnchor() {
        positionMs = getCurrentPosition();
        anchorMs = SystemClock.elapsedRealtime();
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        moveAnchor();
        state = newState;
        for (A.b_2 listener : listeners) {
            listener.a(playWhenReady, newState);
        }
        scheduleEnd();
    }

    private void scheduleEnd() {
        main.removeCallbacks(endCheck);
        long duration = l();
        if (state == 3 && playWhenReady && duration != d_2.TIME_UNSET) {
            main.postDelayed(endCheck, (long) Math.max(0, (duration - getCurrentPosition()) / speed));
        }
    }

    private void checkEnded() {
        if (state == 3 && getCurrentPosition() >= l()) {
            setState(4);
        } else {
            scheduleEnd();
        }
    }
}
