/*
 * Reacts to connectivity broadcasts inside MainActivity. When the network is connected it posts a
 * Key event, hides the offline warning and either re-checks the login or refreshes content. When
 * the network is lost it posts a Download event, shows the warning and hides the live-mode
 * message. Both paths end by updating the live-mode bar, and onReceive casts its context, so the
 * receiver must be registered with a MainActivity.
 */
package com.dorvovex.tv.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.model.Download;
import com.dorvovex.tv.model.Key;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

/**
 * Broadcast receiver for handling network change events.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Skips work for the sticky broadcast that is replayed when the receiver is registered, so
     * fragments reload and the notification service is bound only on a real change;
     * MainActivityCallback also calls this after a login is confirmed.
     */
    final void refreshContent(MainActivity mainActivity) {
        if (!isInitialStickyBroadcast()) {
            mainActivity.refreshFragments();
            mainActivity.bindNotificationService();
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        final MainActivity mainActivity = (MainActivity) context;
        final CustomTextView warningMessageTextView = (CustomTextView) mainActivity.findViewById(R.id.warning_connection_message);
        final CustomTextView liveModeTextView = (CustomTextView) mainActivity.findViewById(R.id.live_mode_message);

        if (NetworkUtils.isConnected(context)) {
            Application application = (Application) mainActivity.getApplication();
            application.getEventBus().post(new Key());
            warningMessageTextView.setVisibility(View.GONE);
            liveModeTextView.setVisibility(SessionExpiry.isActive() ? View.VISIBLE : View.GONE);
            // With a ready session the refresh waits for checkLoginState: MainActivityCallback
            // refreshes on onLoggedIn and logs MainActivity out on onLoggedOut. Without a ready
            // session the content is refreshed at once.
            if (ServiceLocator.authManager.isSessionReady()) {
                ServiceLocator.authManager.checkLoginState(null,  new MainActivityCallback(this,context) );
            } else {
                refreshContent(mainActivity);
            }
        } else {
            Application application = (Application) mainActivity.getApplication();
            application.getEventBus().post(new Download());
            warningMessageTextView.setVisibility(View.VISIBLE);
            liveModeTextView.setVisibility(View.GONE);
        }

        // Worked cases: when connected, the warning was just set to GONE, so the bar reduces to
        // SessionExpiry.isActive(); when disconnected, the warning is VISIBLE, so
        // setLiveModeVisible(true) is called regardless of SessionExpiry.
        final boolean warningMessageActive = warningMessageTextView.getVisibility() == View.VISIBLE;
        final boolean liveMOdeActive = SessionExpiry.isActive();
        mainActivity.setLiveModeVisible(warningMessageActive || liveMOdeActive);

    }
}
