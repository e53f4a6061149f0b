/*
 * ProgressUpdater that draws progress on the player's range seek bar and time labels and decides
 * whether scrubbing is shown and allowed. onRangeChanged sets the bar's bounds, and
 * onPositionChanged moves the thumb and enables the jump buttons. onPlayingChanged shows or hides
 * the scrubbing controls based on the playing state, SessionExpiry and any cast session. The
 * constructor installs a ScrubListener on the same seek bar.
 */
package com.dorvovex.tv.playback.controls;

import android.content.Context;
import android.view.View;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.endofstream.ServerTimeOffset;
import com.dorvovex.tv.player.welcome.WelcomePlayerFragment;
import com.dorvovex.tv2.R;

import java.util.concurrent.TimeUnit;

public class SeekBarUpdater extends ProgressUpdater {
    static final String TAG3 = SeekBarUpdater.class.getName();

    final PlayerViewHolder holder;

    /**
     * Set only when the fragment is a WelcomePlayerFragment; it lets the scrubber show even while
     * SessionExpiry is active.
     */
    private boolean isDualPlayback;

    public SeekBarUpdater(PlayerViewHolder holder, BasePlayerFragment fragment) {
        if(fragment instanceof WelcomePlayerFragment) {
            isDualPlayback = true;
        }

        this.holder = holder;
        this.holder.getSeekBar().setOnRangeSeekBarChangeListener(new ScrubListener(this, fragment));
    }

    /**
     * The position is shifted by ServerTimeOffset before anything is drawn and is cast to int for
     * the bar. Jump forward needs progress more than 30 s below the secondary progress, and jump
     * back needs more than 10 s of progress. At progress 25000 with secondary 60000 both buttons
     * are enabled; at 40000 with 60000 only jump back is.
     */
    @Override
    public void onPositionChanged(long position) {
        position = ServerTimeOffset.getInstance().applyOffset(position);
        this.holder.getSeekBar().setProgress((int) position);
        this.holder.getElapsedTimeText().setText(DateUtils.formatDuration(Math.max(0, position)));

        int duration = this.holder.getSeekBar().getMax();
        this.holder.getLengthTimeText().setText(DateUtils.formatDuration(Math.max(0, duration - position)));

        this.holder.getJumpForwardButton().setEnabled(this.holder.getSeekBar().getProgress() < this.holder.getSeekBar().getSecondaryProgress() - TimeUnit.SECONDS.toMillis(30));
        this.holder.getJumpBackButton().setEnabled(this.holder.getSeekBar().getProgress() > TimeUnit.SECONDS.toMillis(10));
    }

    /**
     * Sets the max before the minimum value and secondary progress, then invalidates the bar to
     * force a redraw.
     */
    @Override
    public void onRangeChanged(long range, long start, long bufferPosition) {
        this.holder.getSeekBar().setMax(range);
        this.holder.getSeekBar().setSelectedMinValue(start);
        this.holder.getSeekBar().setSecondaryProgress(bufferPosition);
        this.holder.getSeekBar().invalidate();
    }

    /**
     * castTurnedOff stays true unless the context is a MainActivity with a cast session, in which
     * case it follows isDisconnected. The scrubbing controls show only while playing, and only
     * when SessionExpiry is inactive or this is dual playback. The seek bar is also enabled only
     * when cast is off, and hidden states swap in an invisible thumb.
     */
    @Override
    public void onPlayingChanged(boolean playing) {
        final Context context = this.holder.getRootLayout().getContext();

        boolean castTurnedOff = true;
        if (context instanceof MainActivity) {
            if (((MainActivity) context).getCastContext() != null && ((MainActivity) context).getCastContext().getSession() != null) {
                castTurnedOff = ((MainActivity) context).getCastContext().getSession().isDisconnected();
            }
        }

        boolean showScrubber = playing && (!SessionExpiry.isActive() || isDualPlayback);

        this.holder.getSeekBar().setEnabled(showScrubber && castTurnedOff);
        this.holder.getSeekBar().setThumb(showScrubber ? R.drawable.icon_scrubber_default : R.drawable.icon_invisible_thumb);
        this.holder.getSeekBar().setVisibility(showScrubber ? View.VISIBLE : View.INVISIBLE);
        this.holder.getJumpBackButton().setVisibility(showScrubber ? View.VISIBLE : View.INVISIBLE);
        this.holder.getJumpForwardButton().setVisibility(showScrubber ? View.VISIBLE : View.INVISIBLE);
        this.holder.getPlayPauseButton().setVisibility(showScrubber ? View.VISIBLE : View.INVISIBLE);
    }
}
