/*
 * Edit button handler that turns on selection mode and resets it to an empty selection, with the
 * popup offering select-all first.
 */
package com.dorvovex.tv.feature.recording.list;

import android.view.View;
import android.widget.PopupMenu;

import com.dorvovex.tv2.R;

class EnterSelectionListener implements View.OnClickListener {

    final RecordingSeriesFragment fragment;
    final PopupMenu menu;

    EnterSelectionListener(RecordingSeriesFragment fragment, PopupMenu menu) {
        this.fragment = fragment;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        fragment.setSelectionMode(true);

        // Popup set to unchecked, we start with 0 selected
        menu.getMenu().findItem(R.id.deselect_all).setVisible(false);
        menu.getMenu().findItem(R.id.select_all).setVisible(true);

        // Both buttons start disabled because nothing is marked yet; AdapterListCallback.onRefresh
        // enables them once the marked count is above zero.
        fragment.views.getArchiveButton().setEnabled(false);
        fragment.views.getDeleteButton().setEnabled(false);

        fragment.adapter.setAllSelected(false);
        // The counter is set straight to 0 instead of being read from countMarked.
        fragment.views.getSelectionCountText().setText("0");
    }
}
