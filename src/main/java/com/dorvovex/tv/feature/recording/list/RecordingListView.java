package com.dorvovex.tv.feature.recording.list;

import com.dorvovex.tv.recording.model.RetentionInfo;
import com.dorvovex.tv.feature.base.playback.BaseListView;

import java.util.List;

public interface RecordingListView extends BaseListView {

    void showLoading();

    void showTabs(String tab, int size, List<RetentionInfo> series);

    void showItems(String uid, List<RetentionInfo> items);

    void showSelection(String uid, boolean selected);

    void updateSelection(String uid, boolean selected);

    void showError(String s);

    void dispose();
}
