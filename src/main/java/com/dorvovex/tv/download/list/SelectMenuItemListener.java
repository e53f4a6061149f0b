/*
 * Handles the popup's select all and deselect all items. Each changes the adapter's selection,
 * hides the item just tapped and shows its counterpart, matching the visibility rule used when the
 * menu opens. Those two items return true as handled; any other item id returns false and is left
 * unhandled here.
 */
package com.dorvovex.tv.download.list;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.dorvovex.tv2.R;

class SelectMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final DownloadsFragment owner;
    final PopupMenu menu;

    SelectMenuItemListener(DownloadsFragment owner, PopupMenu menu) {
        this.owner = owner;
        this.menu = menu;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        MenuItem secondaryItem;
        switch (menuItem.getItemId()) {
            case R.id.select_all:
                owner.listAdapter.selectAll();
                menuItem.setVisible(false);
                secondaryItem = menu.getMenu().findItem(R.id.deselect_all);
                secondaryItem.setVisible(true);
                return true;
            case R.id.deselect_all:
                owner.listAdapter.deselectAll();
                menuItem.setVisible(false);
                secondaryItem = menu.getMenu().findItem(R.id.select_all);
                secondaryItem.setVisible(true);
                return true;
            default:
                return false;
        }
    }
}
