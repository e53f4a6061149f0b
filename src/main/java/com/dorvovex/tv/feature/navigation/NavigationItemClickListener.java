/*
 * Handles clicks on navigation entries, both in the bar and in the More list. It refuses clicks
 * while the navigation is disabled, skips re-selecting the current entry, clears tracking stacks
 * for top-level entries, routes by item id through the activity's content router and then marks
 * the entry as selected.
 */
package com.dorvovex.tv.feature.navigation;

import android.view.View;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.network.IvwTracker;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.tvbox.TvBoxSelectionDialog;
import com.dorvovex.tv2.R;

public class NavigationItemClickListener implements View.OnClickListener {
    /**
     * Also read by PlaybackRequestCallback to reach the content router after a TV box is chosen.
     */
    MainActivity activity;

    NavigationItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every view given this listener must be a BaseNavigationView, or the cast fails.
        BaseNavigationView itemView = (BaseNavigationView) v;
        // reject click if disabled
        if (!activity.getNavigation().isEnabled()) {
            // NavigationMoreFragment disables the navigation during edit mode, so clicks are
            // dropped there.
            return;
        }

        // ignore clicks on the selected item, except item 2 while SessionExpiry is active and item 5
        if (itemView.getItemId() != activity.getSelectedIndex()
                || (itemView.getItemId() == 2 && SessionExpiry.isActive())
                || itemView.getItemId() == 5) {

            // Tracking stacks are reset for the five bar item views, and on tablets also for items
            // 4 and 10 wherever they are shown.
            if (v.getId() == R.id.navigation_item_1 || v.getId() == R.id.navigation_item_2 || v.getId() == R.id.navigation_item_3 || v.getId() == R.id.navigation_item_4 || v.getId() == R.id.navigation_item_5
                    || (DeviceInfo.isTablet() && (itemView.getItemId() == 4 || itemView.getItemId() == 10))) {
                NavigationTracker.getInstance().clearStack();
                IvwTracker.getInstance().clearStack();
            }

            try {
                // Ids 1 to 12 map to destinations; any other id routes nowhere but is still passed
                // to selectItem.
                switch (itemView.getItemId()) {
                    case 1:
                        activity.getContentRouter().showHome();
                        break;
                    case 2:
                        activity.getContentRouter().showTvGuide();
                        break;
                    case 3:
                        activity.getContentRouter().showRecordings();
                        break;
                    case 4:
                        activity.getContentRouter().showSearch();
                        break;
                    case 5:
                        activity.getContentRouter().showMore();
                        break;
                    case 6:
                        activity.getContentRouter().showTeleclub();
                        break;
                    case 7:
                        activity.getContentRouter().showVideos();
                        break;
                    case 8:
                        activity.getContentRouter().showSport();
                        break;
                    case 9:
                        activity.getContentRouter().showDownloads();
                        break;
                    case 10:
                        // Item 10 opens the TV box picker; routing happens later in
                        // PlaybackRequestCallback once a box is chosen.
                        TvBoxSelectionDialog.show(activity.getSupportFragmentManager(), 2, new PlaybackRequestCallback(NavigationItemClickListener.this));
                        break;
                    case 11:
                        activity.getContentRouter().showMyAccount();
                        break;
                    case 12:
                        activity.getContentRouter().showSettings();
                        break;
                    default:
                        break;
                }

                // Selection follows routing, so if routing throws IllegalStateException the
                // selection is not changed.
                activity.getNavigation().selectItem(itemView.getItemId());
            } catch (IllegalStateException e) {
                // The exception is only printed and the click ends without further action.
                e.printStackTrace();
            }
        }
    }
}
