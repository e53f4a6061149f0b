/*
 * Start logic for a ChannelEntry. It turns the requested start time into a playback offset, lets
 * shouldDeferPlayback stop the start, and then either schedules an asset switch in recording-only
 * or paused mode, or opens the detail screen or plays the channel. Offsets use 900000 as a base
 * shift, 600000 as a window margin and -1 as no position. setStartOffset, setRecordingOnly and
 * setPaused only take effect if called before a start.
 */
package com.dorvovex.tv.playback.drm;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.model.CustomerHolder;
import com.dorvovex.tv.model.ExpiredEvent;
import com.dorvovex.tv.settings2.ClientSettings;

public class RecordingPlaybackHandler extends BasePlayClickListener<ChannelEntry> {
  /**
   * -1 means no stored offset; computeResumeDelay treats any value that is not positive the same
   * way.
   */
  private long startOffset = -1;
  private boolean recordingOnly = false;
  private boolean paused = false;

  public RecordingPlaybackHandler(MainActivity context, ChannelEntry channelEntry,
      boolean isFromNotification) {
    super(context, channelEntry, isFromNotification);
  }

  public RecordingPlaybackHandler(MainActivity context, final ChannelEntry asset,
      boolean isRecord, boolean isReplay) {
    super(context, asset, isRecord, isReplay);
  }

  public RecordingPlaybackHandler(MainActivity context, ChannelEntry asset,
      boolean isRecord, boolean isReplay, String isxId) {
    super(context, asset, isReplay, isxId);
    // isRecord only sets forceStart here; isReplay and isxId go to the base constructor.
    this.forceStart = isRecord;
  }

  /**
   * Returns -1 inside the window. Outside it, replayWindow is the recording length plus 600000; a
   * positive startOffset below that gives startOffset + 900000, and anything else gives 1500000.
   * Example: start 0 and end 3600000 give replayWindow 4200000; startOffset 300000 gives 1200000,
   * while 5000000 or -1 give 1500000.
   */
  private long computeResumeDelay(ChannelEntry asset) {
    long offset = -1;
    long startTimeThreshold = startOffset;
    if (PlaybackUtils.isItemWithinWindow(asset, 900000L, 600000L)) {
      offset = -1;
    } else {
      long recordingEndMillis = asset.getEndMillis();
      long startEndMillis = recordingEndMillis - asset.getStartMillis();
      long replayWindow = 600000L + startEndMillis;
      if (startTimeThreshold > 0) {
        if (startTimeThreshold < replayWindow) {
          offset = startTimeThreshold + 900000L;
        } else {
          offset = 1500000L;
        }
      } else {
        offset = 1500000L;
      }
    }
    return offset;
  }

  /**
   * The switch goes through runOnUiThread, and a CustomerHolder for the asset is posted on the
   * application event bus.
   */
  private void scheduleResume(ChannelEntry asset, long startMillis) {
    getActivity().runOnUiThread(new ResumeRunnable(this, asset, startMillis));
    ((Application) getActivity().getApplication()).getEventBus()
        .post(new CustomerHolder(ItemMapper.fromBasicItem(asset)));
  }

  private void postExpiredEvent(ChannelEntry asset) {
    // Only forced starts post the ExpiredEvent; others return without posting.
    if (!forceStart) {
      return;
    }
    final Broadcast broadcast = ItemMapper.fromBasicItem(asset);
    ((Application) getActivity().getApplication()).getEventBus()
        .post(new ExpiredEvent(broadcast));
  }

  @Override protected PlaybackGuard createPlayerPresenter(ChannelEntry asset) {
    return new ChannelPlaybackGuard(getActivity(), asset);
  }

  public void setStartOffset(long startOffset) {
    this.startOffset = startOffset;
  }

  @Override protected void startAsset(ChannelEntry asset, long startTime) {
    long content = startTime;
    // Recording-only or paused mode keeps startTime as is, except recording-only with startTime -1
    // and a stored startOffset, which uses computeResumeDelay.
    if (isRecordingOnly() || isPaused()) {
      if (!isRecordingOnly() || startTime != -1 || startOffset == -1) {
        content = startTime;
      } else {
        content = computeResumeDelay(asset);
      }

    } else {
      // Normal mode outside the window: -1 becomes 900000 minus the replay start padding setting,
      // and any other time is shifted by 900000, so 60000 becomes 960000. Inside the window, -1
      // stays -1 and other times get the same shift.
      if (!PlaybackUtils.isItemWithinWindow(asset, 900000L, 600000L)) {
        if (-1 == startTime) {
          content = 900000L - ClientSettings.getInstance()
              .getReplayBroadcastStartPadding();
        } else {
          content = Math.abs(900000L) + startTime;
        }
      } else {
        if (-1 == startTime) {
          content = startTime;
        } else {
          content = Math.abs(900000L) + startTime;
        }
      }
    }
    // A deferred start still posts the ExpiredEvent for forced starts.
    if (shouldDeferPlayback(content, asset)) {
      postExpiredEvent(asset);
      return;
    }
    // Recording-only or paused mode goes through scheduleResume; otherwise the detail screen opens
    // with startTime.
    if (isRecordingOnly() || isPaused()) {
      scheduleResume(asset, content);
    } else {
      postExpiredEvent(asset);
      getActivity().getContentRouter()
          .showDetail(ItemMapper.fromBasicItem(asset), true, startTime);
    }
  }

  @Override protected void startAssetWithFlag(ChannelEntry asset, long startTime,
      boolean flag) {
    long content = startTime;
    // A true flag keeps startTime untouched. Otherwise the mapping follows startAsset, except that
    // outside the window, recording-only or paused mode with -1 always uses computeResumeDelay,
    // even with no stored startOffset, which gives 1500000.
    if (!flag) {
      if (!PlaybackUtils.isItemWithinWindow(asset, 900000L, 600000L)) {
        if (-1 == startTime) {
          if (isRecordingOnly() || isPaused()) {
            content = computeResumeDelay(asset);
          } else {
            content = 900000L - ClientSettings.getInstance()
                .getReplayBroadcastStartPadding();
          }
        } else {
          content = Math.abs(900000L) + startTime;
        }
      } else {
        if (-1 != startTime) {
          content = Math.abs(900000L) + startTime;
        }
      }
    }
    if (shouldDeferPlayback(content, asset)) {
      postExpiredEvent(asset);
      return;
    }

    // Here the normal path plays the channel directly with the computed offset.
    if (isRecordingOnly() || isPaused()) {
      scheduleResume(asset, content);
    } else {
      postExpiredEvent(asset);
      getActivity().getOrientationHelper().playChannel(asset, content);
    }
  }

  public void setPaused(boolean paused) {
    this.paused = paused;
  }

  @Override protected MainActivity getActivity() {
    return super.getActivity();
  }

  public void setRecordingOnly(boolean recordingOnly) {
    this.recordingOnly = recordingOnly;
  }

  @Override protected String getAssetId() {
    return getAsset().getId();
  }

  public boolean isPaused() {
    return paused;
  }

  public boolean isRecordingOnly() {
    return recordingOnly;
  }
}
