/*
 * Loads one channel's programmes for a day and pushes them to a Channel24View. loadData() combines
 * the day's programme list with the current channel list through SelectedEntryZipper, then with
 * the subscription through BroadcastMapper. It then subscribes BroadcastObserver, which registers
 * its handle in disposables and calls back into view.
 */
package com.dorvovex.tv.feature.tv.phone.channel24;

import android.util.Pair;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.content.model.ContentItem;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.session.ChannelEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

class ChannelPresenter implements DayPickerMarker {
    static final String TAG = "com.dorvovex.tv.feature.tv.phone.channel24.o";
    /**
     * Shared with BroadcastObserver, which calls its showBroadcasts and showLoading.
     */
    Channel24View view;
    DisposableList disposables;
    private int channelId;

    ChannelPresenter(Channel24View view, int channelId) {
        this.view = view;
        this.channelId = channelId;

        disposables = new DisposableList();
    }

    /**
     * Returns the given day at hour:00:00.000 in the default time zone. For example, a time of
     * 14:37:12 with hour 6 gives 06:00:00.000 of that same day.
     */
    private static long atHour(long day, int hour) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(day);

        date.clear(Calendar.MINUTE);
        date.clear(Calendar.SECOND);
        date.clear(Calendar.MILLISECOND);
        date.clear(Calendar.AM_PM);
        date.set(Calendar.HOUR_OF_DAY, hour);

        return date.getTimeInMillis();
    }

    private c.a.k<Pair<List<ContentItem>, Channel>> loadChannelData(int channelId, long day) {
        return c.a.k.a(
            loadDayPrograms(channelId, day),
            ServiceLocator.channelManager.getCurrentChannels(),
            new SelectedEntryZipper(this, channelId)
        );
    }

    private c.a.k<List<ChannelEntry>> loadBroadcasts(int channelId, long day) {
        return c.a.k.a(
            loadChannelData(channelId, day),
            ServiceLocator.contentManager.getSubscription(),
            new BroadcastMapper(this)
        );
    }

    private c.a.k<List<ContentItem>> loadDayPrograms(int channelId, long day) {
        long dayStart = atHour(day, 6);
        // The window runs from 06:00 on the chosen day to 06:00 the next day, computed by adding
        // 86,400,000 ms.
        long dayEnd = dayStart + TimeUnit.DAYS.toMillis(1);

        List<Integer> channelIds = new ArrayList<>();
        channelIds.add(channelId);

        // Only the one requested channel id is queried, and FirstResultMapper keeps the items of
        // the first page.
        return ServiceLocator.epgService
            .getItemsBetween(channelIds, dayStart, dayEnd)
            .b(new FirstResultMapper(this));
    }

    public void loadData(long day) {
        Logger.log(TAG, "loadData()");

        loadBroadcasts(channelId, day)
            .b(c.a.i.a_2.b())
            .a(c.a.a.b.b_2.a())
            .a(new BroadcastObserver(this));
    }

    /**
     * Cancels every load registered so far. The fragment calls this from onDestroy.
     */
    public void dispose() {
        Logger.log(TAG, "dispose()");

        disposables.disposeAll();
    }
}
