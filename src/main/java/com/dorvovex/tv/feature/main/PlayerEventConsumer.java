/*
 * Handles objects arriving on the main activity by their runtime type. Settings show a snackbar,
 * power events update the remote live controller, and network errors, disaster mode and
 * plausibility codes go to the ErrorReporter. Types not checked here are ignored.
 */
package com.dorvovex.tv.feature.main;

import android.view.View;

import com.dorvovex.tv.app.SnackbarHelper;
import com.dorvovex.tv.errors.ErrorReporter;
import com.dorvovex.tv.model.Code;
import com.dorvovex.tv.app.model.DisasterModeEvent;
import com.dorvovex.tv.model.Frame;
import com.dorvovex.tv.app.model.NetworkErrorEvent;
import com.dorvovex.tv.model.PowerEvent;
import com.dorvovex.tv.model.Setting;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.main.menu.MenuItemData;

class PlayerEventConsumer implements c.a.d.d_2<Object> {

    final MainActivity activity;

    PlayerEventConsumer(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void accept(Object o) throws Exception {
        // This check sits outside the else-if chain below, so a Frame stops the player and is then
        // still tested against the other types.
        if (o instanceof Frame) {
            activity.orientationHelper.stopPlayer();
        }
        if (o instanceof Setting) {
            Setting setting = (Setting) o;
            // An enabled Setting shows the error snackbar and a disabled one the success snackbar,
            // both with the setting's name.
            if (setting.isEnabled()) {
                SnackbarHelper.showError(activity, setting.getName());
            } else {
                SnackbarHelper.showSuccess(activity, setting.getName());
            }
        } else if (o instanceof PowerEvent) {
            // With no remote live controller, a PowerEvent does nothing.
            if (activity.navigation.getRemoteLiveController() != null) {
                // The container is hidden only when a session exists and its power state is
                // "Standby"; no session, or any other state, triggers the device support check
                // instead.
                if (ServiceLocator.playbackService.getSession() != null && ServiceLocator.playbackService.getSession().getProperties().getPowerState().equals("Standby")) {
                    activity.navigation.getRemoteLiveController().getContainer().setVisibility(View.GONE);
                } else {
                    activity.checkDeviceSupport();
                }
            }
        } else if (o instanceof NetworkErrorEvent) {
            ErrorReporter.getInstance().reportNetworkError(((NetworkErrorEvent) o).getErrorCode(), ((NetworkErrorEvent) o).getErrorMessage(), ((NetworkErrorEvent) o).getErrorDetails());
        } else if (o instanceof DisasterModeEvent) {
            ErrorReporter.getInstance().reportDisasterMode(((DisasterModeEvent) o).getErrorCode(), ((DisasterModeEvent) o).getErrorMessage(), ((DisasterModeEvent) o).getErrorDetails());
            // After the report, disaster mode forces live mode on and sends the user back to the
            // "first" page.
            activity.setLiveMode(true);
            activity.navigateTo(new MenuItemData("first"));
        } else if (o instanceof Code) {
            ErrorReporter.getInstance().reportPlausibilityError(((Code) o).getCode());
        }
    }
}
