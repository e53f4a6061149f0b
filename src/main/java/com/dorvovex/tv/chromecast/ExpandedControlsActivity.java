/*
 * Cast expanded-controller screen. It chooses its theme and orientation at creation, adds a media
 * route button to its menu, and posts a Frame event on the application bus every time it starts.
 */
package com.dorvovex.tv.chromecast;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.dorvovex.tv.Application;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.model.Frame;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv2.R;

/**
 * Expanded cast controller screen with a media route button.
 */
public class ExpandedControlsActivity extends ExpandedControllerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme and orientation are set before super.onCreate so that the controller's views are
        // built with this theme.
        setTheme(R.style.CastVideosTheme);
        int orientation;

        // Portrait is used only on non-tablets while SessionExpiry is inactive. Tablets, and any
        // device while it is active, get sensor-driven landscape.
        if (!DeviceInfo.isTablet() && !SessionExpiry.isActive()) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }else{
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        }
         this.setRequestedOrientation(orientation);

        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The menu is inflated after super so that media_route_menu_item exists before the route
        // button is attached to it.
        getMenuInflater().inflate(R.menu.expanded_controller, menu);
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((Application) getApplication())
                .getEventBus().post(new Frame());
    }
}
