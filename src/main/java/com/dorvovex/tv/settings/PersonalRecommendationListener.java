/*
 * Sends user toggles of the personal recommendation switch to the settings presenter and tracks
 * each one as an on or off state.
 */
package com.dorvovex.tv.settings;

import android.widget.CompoundButton;

import com.dorvovex.tv.tracking2.NavigationTracker;

class PersonalRecommendationListener implements CompoundButton.OnCheckedChangeListener {

    private final SettingsFragment parent;

    PersonalRecommendationListener(SettingsFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onCheckedChanged(CompoundButton switcher, boolean isChecked) {
        // Only changes made while the switch is pressed count, so programmatic updates such as
        // ActionObserver's revert start no request.
        if (switcher.isPressed()) {
            parent.presenter.setPersonalRecommendation(isChecked);
            if (isChecked) {
                NavigationTracker.getInstance().trackState("personal-recommendation-on", "settings", null);
            } else {
                NavigationTracker.getInstance().trackState("personal-recommendation-off", "settings", null);
            }
        }
    }
}
