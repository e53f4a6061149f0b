/*
 * Callback created in DetailFragment.onItemSelected that feeds model requests back into the
 * fragment. onPlay marks a reload pending and re-registers the presenter for the given id, so the
 * result arrives through onItemSelected without re-tracking the page unless forceRefresh is
 * already set. onBackRequested does the same, except on a RecordingDetailScreen.
 */
package com.dorvovex.tv.feature.base.detail;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.model.Alarm;
import com.dorvovex.tv.feature.recording.detail.RecordingDetailScreen;

class PlaybackCallbackImpl implements PlaybackCallback {

    final DetailFragment fragment;

    PlaybackCallbackImpl(DetailFragment detailFragment) {
        this.fragment = detailFragment;
    }

    @Override
    public void onPlay(String id) {
        fragment.needsReload = true;
        fragment.presenter.registerListener(id);
    }

    @Override
    public void onBackRequested(String id) {
        if (fragment instanceof RecordingDetailScreen) {
            // On a recording screen it posts an Alarm, shows the orientation controls and goes
            // back, but only when P() and its application are non-null.
            if (fragment.P() != null && fragment.P().getApplication() != null) {
                ((Application) fragment.P().getApplication()).getEventBus().post(new Alarm());
                fragment.mainActivity.getOrientationHelper().setControlsVisible(true);
                fragment.P().onBackPressed();
            }
        } else {
            onPlay(id);
        }
    }
}
