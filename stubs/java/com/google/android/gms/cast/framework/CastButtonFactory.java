// Stand-in for the Cast SDK's route button set-up; no cast device is ever found, so the button stays hidden.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(Context context, View button) {
        // Only hides the button, whereas the Cast SDK's gives it a route selector so it can show
        // cast devices.
        button.setVisibility(View.GONE);
    }

    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        if (item == null) {
            throw new IllegalArgumentException("No menu item with id " + menuResourceId);
        }
        item.setVisible(false);
        return item;
    }
}
