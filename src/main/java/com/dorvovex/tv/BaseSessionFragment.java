/*
 * Base fragment that tracks a page view when created, through NavigationTracker and IvwTracker,
 * unless the fragment has no tracking name or the next track is suppressed. When
 * shouldTrackSession is true, it also subscribes to the application's EventBus so that
 * WarningConnectionHandler can show or hide the connection warning. In that case Ga sets the
 * warning from current connectivity. Subclasses customise the tracking through getTrackingSection,
 * shouldTrackSession and createTrackingParams.
 */
package com.dorvovex.tv;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import b.a.a.y;

import com.dorvovex.tv.network.IvwTracker;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.tracking2.TrackingCallback;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

import java.util.HashMap;

public abstract class BaseSessionFragment extends android.support.v4.app.i implements TrackingCallback {

    /**
     * Assigned in c(Bundle) from P(); onDone and subscribeToEvents both dereference it, so they
     * run only after that assignment.
     */
    public Activity mainActivity;
    private final c.a.b.a_2 subscriptions = new c.a.b.a_2();

    private void subscribeToEvents() {
        Application app = (Application) mainActivity.getApplication();
        // The resulting subscription is added to subscriptions, and Ba calls a() on that same
        // container.
        subscriptions.b(app.getEventBus().getEvents().b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a())
                .c(new WarningConnectionHandler(this)));
    }

    @Override
    public void Ba() {
        super.Ba();
        subscriptions.a();
    }

    @Override
    public void Ga() {
        super.Ga();
        if (shouldTrackSession()) {
            TextView warningView = (CustomTextView) oa().findViewById(R.id.warning_connection_message);
            if (warningView != null) {
                warningView.setVisibility(NetworkUtils.isConnected(getContext()) ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void Ua() {
        if (!NavigationTracker.getTrackingName(getClass()).isEmpty()) {
            NavigationTracker.getInstance().popEntry();
            IvwTracker tracker = IvwTracker.getInstance();
            tracker.popEntry();
        }
        super.Ua();
    }

    public String getTrackingSection() {
        return "";
    }

    public boolean shouldTrackSession() {
        return false;
    }

    protected void onConnectionWarningHidden() {
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        mainActivity = P();
        onDone();
        if (shouldTrackSession()) {
            subscribeToEvents();
        }
    }

    public HashMap<String, Object> createTrackingParams(String trackingPath) {
        return new HashMap<>();
    }

    @Override
    public void onDone() {
        // Because of the short-circuit, consumeSuppressNext is called only for fragments with a
        // tracking name, so untracked fragments never use up a pending suppression.
        if (NavigationTracker.getTrackingName(getClass()).isEmpty() || NavigationTracker.getInstance().consumeSuppressNext()) {
            return;
        }

        y.a(mainActivity.getApplicationContext());
        String trackingSection = getTrackingSection();
        String trackingPage = NavigationTracker.getTrackingName(getClass());
        HashMap<String, Object> trackingMap = createTrackingParams(trackingPage);
        NavigationTracker.getInstance().trackScreen(trackingPage, trackingSection, trackingMap, mainActivity);
        IvwTracker.getInstance().trackIvwPage(trackingPage, trackingSection);
    }
}
