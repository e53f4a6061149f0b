/*
 * Drives player controls for one ChannelEntry. enterFullscreen, prepareView and updateControls
 * each resolve the content's channel through ChannelPlaybackResolver and differ only in the
 * inherited observer they pass, so results reach the jump-next button, the stream view or the
 * episode controls. When an item is started, it is announced on the application event bus as a
 * CustomerHolder. PlayerFragment builds it in createStreamHandler, calls prepareView and then
 * hideControls.
 */
package com.dorvovex.tv.endofstream;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.app.ChannelPlaybackResolver;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.model.CustomerHolder;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.controls.BasePlayer;
import com.dorvovex.tv.playback.controls.PlayerViewHolder;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.detail.ProgramInfo;

public class AssetPlayback extends BasePlayer<ChannelEntry, ChannelEntry> {

    AssetPlayback(MainActivity activity, ChannelEntry content, PlayerViewHolder views) {
        super(activity, content, views);
    }

    @Override
    public void enterFullscreen() {
        ChannelPlaybackResolver.resolveChannel(
                createButtonObserver(overlay.getJumpNextButton(), "next-asset"), content
        );
    }

    @Override
    public boolean isPlaying() {
        final boolean isLive = PlaybackUtils.isItemWithinWindow(content, 0L, 0L);
        if (content instanceof ProgramInfo) {
            final ProgramInfo program = (ProgramInfo) content;
            // A program counts only when it is not live and carries a global or a local series id.
            // For example, a finished program with neither id yields false.
            return isLive == false && (program.getGlobalSeriesId() != null || program.getSeriesId() != null);
        }
        return isLive == false;
    }

    @Override
    protected boolean canPlay(ChannelEntry content) {
        // Rejects both a null entry and an entry without an id.
        return content != null && content.getId() != null;
    }

    @Override
    protected void onItemStarted(ChannelEntry content) {
        ((Application) activity.getApplication()).getEventBus().post(
                new CustomerHolder(ItemMapper.fromBasicItem(content))
        );
    }

    @Override
    public void prepareView() {
        ChannelPlaybackResolver.resolveChannel(
                createStreamObserver(), content
        );
    }

    @Override
    public void updateControls(boolean autoPlay, boolean userAction) {
        ChannelPlaybackResolver.resolveChannel(
                createEpisodeObserver(autoPlay, userAction, true), content
        );
    }

    /**
     * Left empty, so overlay updates cause no channel resolution for this player.
     */
    @Override
    public void updateOverlay(boolean autoPlay, boolean userAction) {
    }
}
