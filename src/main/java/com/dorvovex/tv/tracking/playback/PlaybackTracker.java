/*
 * Accumulates the wall-clock playback time of the current asset and sends a watch report each time
 * more than ten minutes build up. resume stamps a start time. update adds the time since that
 * stamp while playing and re-stamps. pause adds the last stretch and clears the stamp. A change of
 * domain, asset id or live state calls reset, which drops the accumulated time. The state can be
 * copied to and from PlaybackSnapshot, and reports go through LearningActionsReporter with
 * mainActivity as the Context.
 */
package com.dorvovex.tv.tracking.playback;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.feature.main.MainActivity;

public class PlaybackTracker {

    private MainActivity mainActivity;
    private String assetId;
    private int domain;
    private long playbackStartTime;
    private long totalPlaybackTime;
    private long tuneTime;
    private String channelId;
    /**
     * -1 means unknown, 0 not live and 1 live. The field starts at 0 until reset or fromSnapshot
     * sets -1.
     */
    private int liveState;
    /**
     * Only stored, copied and returned here; no logic in this class reads it.
     */
    private boolean skipReset;
    /**
     * Set by pause, or by 30 s of non-live domain-2 playback. Cleared only by reset.
     */
    private boolean userInteraction;

    public PlaybackTracker(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    private void updateLiveState(boolean isLive) {
        // For example, if liveState is 1 and a not-live update arrives, the time is reset and
        // liveState becomes 0. From -1, the new value is adopted without a reset.
        if (liveState != -1) {
            if ((isLive ? 1 : 0) != liveState) {
                reset();
            }
        }
        liveState = isLive ? 1 : 0;
    }

    public PlaybackSnapshot toSnapshot() {
        PlaybackSnapshot snapshot = new PlaybackSnapshot();
        snapshot.setAssetId(assetId);
        snapshot.setChannelId(channelId);
        snapshot.setDomain(domain);
        snapshot.setPlaybackStartTime(playbackStartTime);
        snapshot.setTotalPlaybackTime(totalPlaybackTime);
        snapshot.setTuneTime(tuneTime);
        snapshot.setLiveState(liveState);
        snapshot.setUserInteraction(userInteraction);
        snapshot.setSkipReset(skipReset);
        return snapshot;
    }

    public void fromSnapshot(PlaybackSnapshot snapshot) {
        this.assetId = snapshot.getAssetId();
        this.channelId = snapshot.getChannelId();
        this.domain = snapshot.getDomain();
        this.playbackStartTime = snapshot.getPlaybackStartTime();
        this.totalPlaybackTime = snapshot.getTotalPlaybackTime();
        this.tuneTime = snapshot.getTuneTime();
        this.liveState = snapshot.getLiveState();
        this.userInteraction = snapshot.isUserInteraction();
        this.skipReset = snapshot.isSkipReset();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setAsset(String assetId, int domain) {
        // A different domain always resets. In the same domain, a null previous asset or a
        // different id (ignoring case) resets. The same id keeps the accumulated time.
        if (domain != this.domain) {
            reset();
        } else {
            if (this.assetId == null) {
                reset();
            }
            if (this.assetId != null && !this.assetId.equalsIgnoreCase(assetId)) {
                reset();
            }
        }
        this.domain = domain;
        this.assetId = assetId;
    }

    public void setSkipReset(boolean skipReseet) {
        this.skipReset = skipReseet;
    }

    public void setUserInteraction(boolean userInteraction) {
        this.userInteraction = userInteraction;
    }

    public boolean isSkipReset() {
        return skipReset;
    }

    public void update(boolean playing, boolean isLive, long positionMillis) {

        updateLiveState(isLive);
        Long now = DateUtils.currentTimeMillis();

        // After pause the stamp is 0, so updates add nothing until resume stamps it again.
        if (playing != false && playbackStartTime != 0) {
            // If the clock went backwards, nothing is added and the old stamp is kept, so the next
            // update measures from it.
            if (now >= playbackStartTime) {
                totalPlaybackTime += (now - playbackStartTime);
                playbackStartTime = now;
            }
        }

        if (!userInteraction) {
            // For example, domain 2, not live, position 45000 ms and total 31000 ms sets the flag.
            // A position of 20000 ms would not.
            if (domain == 2 && liveState == 0 && positionMillis >= 30000 && totalPlaybackTime >= 30000) {
                userInteraction = true;
            }
        }

        // Report the watched item once more than ten minutes of playback have accumulated
        if (totalPlaybackTime > 600000) {

            // Zeroed before reporting, so each further ten minutes sends another report for the
            // same item. Domains other than 1, 2 and 10 are zeroed with no report.
            totalPlaybackTime = 0;
            switch (domain) {
                case 1:
                    LearningActionsReporter.reportWatchVodStart(assetId, mainActivity);
                    break;
                case 2:
                    if (liveState == 0) {
                        LearningActionsReporter.reportWatchReplayStart(assetId, mainActivity);
                    } else {
                        LearningActionsReporter.reportTune(channelId, tuneTime, mainActivity);
                        // Cleared so the next resume stamps a fresh tune time for the following
                        // tune report.
                        tuneTime = 0;
                    }
                    break;
                case 10:
                    LearningActionsReporter.reportWatchRecordingStart(assetId, mainActivity);
                    break;
            }
        }
    }

    /**
     * Keeps assetId, domain, channelId and skipReset; only the timing and interaction state is
     * cleared.
     */
    public void reset() {
        totalPlaybackTime = 0;
        playbackStartTime = 0;
        tuneTime = 0;
        liveState = -1;
        userInteraction = false;
    }

    public void pause(boolean isLive) {
        updateLiveState(isLive);
        userInteraction = true;

        long now = DateUtils.currentTimeMillis();

        // Adds the final stretch only if one was open and the clock did not go back. The stamp is
        // cleared in either case.
        if (playbackStartTime != 0) {
            if (now >= playbackStartTime) {
                totalPlaybackTime += (now - playbackStartTime);
            }
        }

        playbackStartTime = 0;
    }

    public void resume() {
        playbackStartTime = DateUtils.currentTimeMillis();

        // Only the first resume after a reset or tune report sets the tune time, so later pauses
        // and resumes keep the original tune moment.
        if (tuneTime == 0) {
            tuneTime = playbackStartTime;
        }
    }
}
