/*
 * Handles the select-all and deselect-all entries of the shared popup menu. Each entry selects or
 * clears every item in the adapter, hides itself and shows the other entry, so the two alternate
 * on each use.
 */
package com.dorvovex.tv.feature.recording.list;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.dorvovex.tv2.R;

class SelectionMenuListener implements PopupMenu.OnMenuItemClickListener {

    final RecordingSeriesFragment fragment;
    final PopupMenu menu;

    SelectionMenuListener(RecordingSeriesFragment fragment, PopupMenu menu) {
        this.fragment = fragment;
        this.menu = menu;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        MenuItem item2;

        switch (menuItem.getItemId()) {
            case R.id.select_all:
                fragment.adapter.setAllSelected(true);
                menuItem.setVisible(false);
                item2 = menu.getMenu().findItem(R.id.deselect_all);
                break;
            case R.id.deselect_all:
                fragment.adapter.setAllSelected(false);
                menuItem.setVisible(false);
                item2 = menu.getMenu().findItem(R.id.select_all);
                break;
            default:
                // Other menu ids return false so the click is not consumed.
                return false;
        }

        // item2 is the opposite entry, looked up by id on the same menu instance.
        item2.setVisible(true);

        return true;
    }
}
