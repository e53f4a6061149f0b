/*
 * Declares what a recording detail screen must show on top of progress display: the series, its
 * language channels, favorite state, detail loading and error states, and a retry prompt.
 */
package com.dorvovex.tv.feature.recording.list;

import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.feature.base.download.ProgressView;
import com.dorvovex.tv.feature.recording.Recording;

import java.util.List;

public interface RecordingDetailView extends ProgressView {
    void showSeries(Recording series);

    void showLanguages(List<ProgramInfo> channels);

    void showFavoriteState(boolean favorite);

    void showDetailLoading();

    void hideDetailLoading();

    void showDetailError();

    void showRetry();
}
