/*
 * Looks up each remote-control widget in an inflated layout once and exposes it through a getter.
 * The fragment can then bind listeners and push state without repeating id lookups. It holds no
 * other state. If the layout lacks an id, that field stays null and its getter returns null.
 */
package com.dorvovex.tv.remote2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.dorvovex.tv2.R;

public class RemoteButtons {
    private ImageButton playPauseButton;
    private ImageButton rewindButton;
    private ImageButton fastForwardButton;
    private ImageButton skipBackButton;
    private ImageButton recButton;
    private ImageButton skipForwardButton;
    private ImageButton volumeDownButton;
    private ImageButton volumeUpButton;
    private ImageButton channelDownButton;
    private ImageButton channelUpButton;

    /**
     * Mute state is shown through the button's activated flag, which the fragment sets from the
     * muted value.
     */
    private ImageButton muteButton;

    /**
     * The only non-button widget. The fragment sets its progress from the session volume.
     */
    private ProgressBar volumeBar;

    /**
     * rootView must contain these ids. Lookups happen only here, so views swapped into the layout
     * later are not picked up.
     */
    public RemoteButtons(View rootView) {
        rewindButton = rootView.findViewById(R.id.button_rewind);
        playPauseButton = rootView.findViewById(R.id.button_play_pause);
        fastForwardButton = rootView.findViewById(R.id.button_fastforward);

        skipBackButton = rootView.findViewById(R.id.button_skip_back);
        recButton = rootView.findViewById(R.id.button_rec);
        skipForwardButton = rootView.findViewById(R.id.button_skip_forward);

        volumeUpButton = rootView.findViewById(R.id.button_volume_up);
        volumeDownButton = rootView.findViewById(R.id.button_volume_down);

        channelUpButton = rootView.findViewById(R.id.button_channel_up);
        channelDownButton = rootView.findViewById(R.id.button_channel_down);

        muteButton = rootView.findViewById(R.id.button_mute);

        volumeBar = rootView.findViewById(R.id.progress_volume);

    }

    public ImageButton getChannelDownButton() {
        return channelDownButton;
    }

    public ImageButton getChannelUpButton() {
        return channelUpButton;
    }

    public ImageButton getFastForwardButton() {
        return fastForwardButton;
    }

    public ImageButton getMuteButton() {
        return muteButton;
    }

    public ImageButton getPlayPauseButton() {
        return playPauseButton;
    }

    public ImageButton getRecButton() {
        return recButton;
    }

    public ImageButton getRewindButton() {
        return rewindButton;
    }

    public ImageButton getSkipBackButton() {
        return skipBackButton;
    }

    public ImageButton getSkipForwardButton() {
        return skipForwardButton;
    }

    public ProgressBar getVolumeBar() {
        return volumeBar;
    }

    public ImageButton getVolumeDownButton() {
        return volumeDownButton;
    }

    public ImageButton getVolumeUpButton() {
        return volumeUpButton;
    }
}
