/*
 * Builds the Recording for the detail page from the values
 * RecordingDetailPresenter.updateSelection gathers. It passes the recording schedule, the
 * localized titles map and the channel list to RecordingItemMapper2.buildSeriesItem. Its result
 * goes on to LoadRecordingObserver.
 */
package com.dorvovex.tv.feature.recording.list;

import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.feature.recording.RecordingItemMapper2;

import java.util.List;
import java.util.Map;

class RecordingZipFunction implements c.a.d.f_2<RecordingSchedule, Map<String, LocalizedTitle>, List<Channel>, Subscription, Recording>{
    final RecordingDetailPresenter presenter;

    RecordingZipFunction(RecordingDetailPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public Recording a(RecordingSchedule recording, Map<String, LocalizedTitle> localizations, List<Channel> channels, Subscription subscription) throws Exception {
        return RecordingItemMapper2.buildSeriesItem(recording, localizations, channels);
    }
}
