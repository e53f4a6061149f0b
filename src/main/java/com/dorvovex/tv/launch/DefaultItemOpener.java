/*
 * Opens a broadcast in one of two ways, depending on whether a selected broadcast id is set: an
 * external view intent for the sport URL, or the in-app sport detail screen.
 */
package com.dorvovex.tv.launch;

import android.content.Intent;
import android.net.Uri;

import com.dorvovex.tv.app.UrlBuilder;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.feature.main.MainActivity;

public class DefaultItemOpener implements ItemOpener {
    private MainActivity activity;

    public DefaultItemOpener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void open(Broadcast item) {
        // Without an id there is nothing to build the URL from, so nothing happens.
        if (item == null || item.getId() == null) {
            return;
        }
        if (StringUtils.isNullOrBlank(item.getSelectedBroadcastId())) {
            String externalUrl = UrlBuilder.sportExternalUrl(item.getId());
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(externalUrl));
            activity.startActivity(intent);
        } else {
            // The caller's item now carries the selected id, so the detail screen shows the chosen
            // broadcast.
            item.setId(item.getSelectedBroadcastId());
            activity.getContentRouter().showSportDetail(item);
        }
    }
}
