/*
 * Dialog button handler that, for a positive position, shows the premium dialog and then a
 * channel-added notice; zero or below does nothing.
 */
package com.dorvovex.tv.feature.tv.tablet;

import android.content.DialogInterface;

import com.dorvovex.tv.dialog.ChannelDialogs;

class ReminderClickListener implements DialogInterface.OnClickListener {

    final TvGuideFragment fragment;

    final int position;

    ReminderClickListener(TvGuideFragment fragment, int position) {
        this.fragment = fragment;

        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (position > 0) {
            // The premium dialog is requested before the notice, and both use the same fragment.
            fragment.showPremiumDialog();
            ChannelDialogs.showChannelAddedNotice(fragment.getActivity(), position);
        }
    }
}
