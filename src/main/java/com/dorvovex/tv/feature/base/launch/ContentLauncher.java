/*
 * Decides how a chosen channel is opened from the main screen and whether a notice follows. When
 * SessionExpiry.isActive() or the device is a tablet, a playable channel goes through a filter-off
 * dialog and any other channel opens the TV guide; otherwise the content router shows the channel
 * at the current time. A positive adapter position also posts an Epg event on the application's
 * event bus and, outside the playable path, shows a channel-added notice for that position. Each
 * method checks the parent activity for null before using it.
 */
package com.dorvovex.tv.feature.base.launch;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.model.Epg;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.dialog.ChannelDialogs;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv2.R;

public class ContentLauncher {

    /**
     * Example: a phone with no active session and position 3 posts the Epg event, shows the
     * channel at the current time, then shows the notice for 3. Position 0 posts nothing and shows
     * no notice.
     */
    public static void launch(Channel channel, int adapterPosition, ChannelActions actions, final MainActivity parent) {
        boolean notify = false;
        if (SessionExpiry.isActive() || DeviceInfo.isTablet()) {
            if (actions.isPlayable(channel)) {
                launchWithoutCheck(channel, adapterPosition, parent);
            } else {
                // Here notify only tells openInPlayer whether to post the Epg event. It is then
                // forced to true, so the final notice depends on adapterPosition alone.
                notify = adapterPosition > 0;
                openInPlayer(channel, notify, parent);
                notify = true;
            }
        } else {
            if (adapterPosition > 0) {
                notify = true;
                reportSession(parent);
            }
            if (parent != null && parent.getContentRouter() != null) {
                parent.getContentRouter().showChannel(channel, DateUtils.currentTimeMillis());
            }
            notify = true;
        }

        if(parent == null) {
            return;
        }

        if(notify && adapterPosition > 0) {
            ChannelDialogs.showChannelAddedNotice(parent, adapterPosition);
        }
    }

    /**
     * The channel, activity and index go into the two listeners, so whatever follows the dialog is
     * decided by them.
     */
    private static void launchWithoutCheck(Channel channel, int newItemIndex, MainActivity parent) {
        if(parent == null) {
            return;
        }

        RecordConfirmListener recordConfirmListener = new RecordConfirmListener(channel, parent, newItemIndex);
        DismissListener dismissListener = new DismissListener(newItemIndex, parent);
        ChannelDialogs.filterOffDialog(parent, recordConfirmListener, dismissListener);
    }

    public static void showLineup(Channel channel, MainActivity parent, ChannelActions actions) {
        if(parent == null) {
            return;
        }
        String lineupName = AppPreferences.getInstance().getSelectedLineupName();
        String lineupId = AppPreferences.getInstance().getSelectedLineupId();
        // A null lineup id means no lineup is selected, so the master lineup string is shown. The
        // listener below still receives the null id.
        String name = lineupId == null ? parent.getResources().getString(R.string.lineup_master) : lineupName;

        ActionClickListener actionClickListener = new ActionClickListener(actions, lineupId, channel);
        ChannelDialogs.addChannelDialog(parent, name, actionClickListener);
    }

    /**
     * Posts the Epg event first when asked, then opens the TV guide for the channel.
     */
    static void openInPlayer(Channel channel, boolean notify, MainActivity parent) {
        if(parent == null) {
            return;
        }
        if (notify) {
            reportSession(parent);
        }
        parent.getContentRouter().showTvGuide(channel);
    }

    /**
     * Posts a fresh Epg event on the event bus held by the application object.
     */
    static void reportSession(MainActivity parent) {
        if(parent == null) {
            return;
        }
        ((Application) parent.getApplication()).getEventBus().post(new Epg());
    }
}
