/*
 * Receives cast session manager callbacks for MainActivity, most of which are left empty. One
 * callback stores the new CastSession on the activity, rebuilds the options menu, and posts a Hint
 * event on the application bus when o() on its remote media client is false. Another records the
 * current time as the StreamCache position and then posts a Guide event.
 */
package com.dorvovex.tv.chromecast;

import android.util.Log;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.dorvovex.tv.Application;
import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.model.Guide;
import com.dorvovex.tv.model.Hint;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.controls.StreamCache;

/**
 * Methods for events happening with the casting action
 */
public class CastSessionListener implements SessionManagerListener {

    private MainActivity activity;

    public CastSessionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Session session) {

    }

    @Override
    public void a(Session session, String sessionId) {

    }

    @Override
    public void a(Session session, int error) {

    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {

    }

    @Override
    public void b(Session session) {

    }

    @Override
    public void b(Session session, String sessionId) {
        Log.d("chromecast session", "start failed");
        // Makes Android rebuild the activity's options menu.
        activity.invalidateOptionsMenu();
        // Assumes the framework passes a CastSession here; any other Session type throws
        // ClassCastException.
        CastSession castSession = (CastSession) session;
        activity.setCastSession(castSession);
        if (!castSession.getRemoteMediaClient().o()) {
            ((Application) activity.getApplication()).getEventBus().post(new Hint());
        }
    }

    @Override
    public void b(Session session, int error) {
        // The time comes from DateUtils and is stored as the StreamCache position before Guide is
        // posted.
        long time = DateUtils.currentTimeMillis();
        StreamCache.getInstance().setPosition(time);
        ((Application) activity.getApplication()).getEventBus().post(new Guide());
    }

    @Override
    public void c(Session session, int error) {
        //not used
    }

    @Override
    public void d(Session session, int i) {
        //not used
    }
}
