/*
 * Shows the shared popup menu, then decides which of select all and deselect all is visible. When
 * the selected count equals the item count, as with 3 of 3, only deselect all shows; with 2 of 3
 * only select all shows. An empty list gives 0 of 0, so deselect all is shown.
 */
package com.dorvovex.tv.download.list;

import android.view.View;
import android.widget.PopupMenu;

import com.dorvovex.tv2.R;

class SelectMenuClickListener implements View.OnClickListener {
    final DownloadsFragment owner;
    final PopupMenu menu;

    SelectMenuClickListener(DownloadsFragment owner, PopupMenu menu) {
        this.owner = owner;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        menu.show();
        if (owner.listAdapter.getSelectedCount() == owner.listAdapter.getItemCount()) {
            menu.getMenu().findItem(R.id.select_all).setVisible(false);
            menu.getMenu().findItem(R.id.deselect_all).setVisible(true);
        } else {
            menu.getMenu().findItem(R.id.select_all).setVisible(true);
            menu.getMenu().findItem(R.id.deselect_all).setVisible(false);
        }
    }
}
