/*
 * Shows the TV box settings layout and attaches back, change PIN and VOD costs click handlers; the
 * last two are given link strings from resources.
 */
package com.dorvovex.tv.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv2.R;

@TrackedPage("tv_box_settings")
public class TvBoxSettingsFragment extends ConnectionAwareFragment {

    public static TvBoxSettingsFragment newInstance() {
        return new TvBoxSettingsFragment();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        return inflater.inflate(R.layout.fragment_tvbox_settings, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // Double quotes are stripped from the resource strings before they reach the listeners, so
        // a value stored with quotes still yields a bare link.
        String rentalLockUrl = ga().getString(R.string.link_to_dorvovex_rental_lock).replace("\"", "");
        String vodCostsUrl = ga().getString(R.string.link_to_dorvovex_current_vod_costs).replace("\"", "");

        // The back handler is tracked with "back" as both category and key.
        view.findViewById(R.id.text_back).setOnClickListener(
                new BackClickListener(this, "back", "back"));
        view.findViewById(R.id.text_change_pin).setOnClickListener(new ChangePinClickListener(this, rentalLockUrl));
        view.findViewById(R.id.text_vod_costs).setOnClickListener(new VodCostsClickListener(this, vodCostsUrl));
    }
}
