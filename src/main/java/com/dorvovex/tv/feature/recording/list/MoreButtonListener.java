/*
 * Opens the shared popup menu, the same instance whose select-all and deselect-all entries
 * EnterSelectionListener and SelectionMenuListener toggle.
 */
package com.dorvovex.tv.feature.recording.list;

import android.view.View;
import android.widget.PopupMenu;

class MoreButtonListener implements View.OnClickListener {

    final RecordingSeriesFragment fragment;
    final PopupMenu menu;

    MoreButtonListener(RecordingSeriesFragment fragment, PopupMenu menu) {
        this.fragment = fragment;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.show();
    }
}
