/*
 * Abstract holder for the player screen's views. The constructor looks up each widget once by id
 * from the root view, and other code reaches the widgets through getters instead of searching
 * again. Subclasses supply the info panel through createInfoView and can override
 * isAutoHideAllowed. Other classes in this package drive the widgets: for example, SeekBarUpdater
 * enables the jump buttons and PlayerEventHandler sets the play-pause state.
 */
package com.dorvovex.tv.playback.controls;

import android.support.v7.app.MediaRouteButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.SubtitleView;
import com.dorvovex.tv.widget.AspectRatioSurfaceView;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv.widget.PlayPauseLoadingButton;
import com.dorvovex.tv.widget.RangeSeekBar;
import com.dorvovex.tv2.R;

public abstract class PlayerViewHolder extends OsdViewHolder {
    private final View containerSurface;
    private final AspectRatioSurfaceView surface;
    private final TextView actionInfoText;
    /**
     * Coarse progress bar that ProgressTicker sets from 0 to 100 in steps of 5, separate from the
     * range seek bar below.
     */
    private final SeekBar accSeekBar;
    /**
     * Main scrubber. SeekBarUpdater sets its max, minimum value and secondary (buffered) progress,
     * and ScrubListener handles drags on it.
     */
    private final RangeSeekBar seekBar;
    private final TextView elapsedTimeText;
    private final TextView lengthTimeText;
    private final PlayPauseLoadingButton playPauseButton;
    private final View jumpBackButton;
    private final View jumpForwardButton;

    private final View closeButton;

    private final View pushToTvButton;
    private final View infoContainer;

    private final CustomTextView qualityInspector;
    private final SeekBar volumeSeekBar;
    private final ImageView volumeIcon;
    private final LinearLayout volumeBarContainer;
    private final MediaRouteButton mediaRouteButton;

    private final View videoButton;
    private final ImageButton jumpNextButton;
    private final ImageButton jumpPrevButton;
    private final View videoChooserBackground;
    private final SubtitleView subtitlesView;

    /**
     * Each lookup uses generic findViewById, so an id whose view has a different type throws
     * ClassCastException here. The layout must also contain both jump buttons, because they are
     * used immediately, and container_info must be a LinearLayout.
     */
    public PlayerViewHolder(View rootView) {
        super(rootView);

        this.containerSurface = rootView.findViewById(R.id.container_surface);
        this.surface = rootView.findViewById(R.id.surface);
        this.actionInfoText = rootView.findViewById(R.id.text_action_info);
        this.accSeekBar = rootView.findViewById(R.id.acc_seek_bar);
        this.seekBar = rootView.findViewById(R.id.seek_bar);
        this.elapsedTimeText = rootView.findViewById(R.id.text_elapsed_time);
        this.lengthTimeText = rootView.findViewById(R.id.text_length_time);
        this.playPauseButton = rootView.findViewById(R.id.button_play_pause);
        this.jumpBackButton = rootView.findViewById(R.id.button_jump_back);
        this.jumpForwardButton = rootView.findViewById(R.id.button_jump_forward);

        this.closeButton = rootView.findViewById(R.id.button_close);


        this.pushToTvButton = rootView.findViewById(R.id.button_push_to_tv);
        // createInfoView runs inside this constructor, before a subclass's own field initializers
        // and constructor body have run, so an override must not rely on its own fields.
        this.infoContainer = createInfoView((LinearLayout) rootView.findViewById(R.id.container_info));

        // Both jump buttons start disabled; SeekBarUpdater.onPositionChanged enables them based on
        // the current position.
        this.jumpBackButton.setEnabled(false);
        this.jumpForwardButton.setEnabled(false);

        this.qualityInspector = rootView.findViewById(R.id.stream_quality_inspector);
        this.volumeSeekBar = rootView.findViewById(R.id.volume_seek_bar);
        this.volumeIcon = rootView.findViewById(R.id.volume_icon);
        this.volumeBarContainer = rootView.findViewById(R.id.volume_bar_container);

        this.mediaRouteButton = rootView.findViewById(R.id.media_route_button);
        this.videoButton = rootView.findViewById(R.id.button_video);
        this.jumpNextButton = rootView.findViewById(R.id.button_jump_next);
        this.jumpPrevButton = rootView.findViewById(R.id.button_jump_prev);
        this.videoChooserBackground = rootView.findViewById(R.id.video_chooser_background);
        this.subtitlesView = rootView.findViewById(R.id.subtitles_view);
    }

    /**
     * Receives the info container and returns the view that is kept as infoContainer.
     */
    public abstract View createInfoView(ViewGroup container);

    /**
     * Exposes the inherited rootLayout field as a RelativeLayout. UiVisibilityController sets
     * system UI flags on it, and SeekBarUpdater takes its Context.
     */
    @Override
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    public SeekBar getAccSeekBar() {
        return this.accSeekBar;
    }

    View getCloseButton() {
        return this.closeButton;
    }
    View getJumpBackButton() {
        return this.jumpBackButton;
    }
    View getJumpForwardButton() {
        return this.jumpForwardButton;
    }
    public ImageButton getJumpNextButton() {
        return this.jumpNextButton;
    }
    /**
     * Package-private like several getters here, so only classes in this package, such as
     * PlayerEventHandler, can change the button state.
     */
    PlayPauseLoadingButton getPlayPauseButton() {
        return this.playPauseButton;
    }
    public ImageButton getJumpPrevButton() {
        return this.jumpPrevButton;
    }
    public View getPushToTvButton() {
        return this.pushToTvButton;
    }
    public View getVideoButton() {
        return this.videoButton;
    }

    public View getVideoChooserBackground() {
        return this.videoChooserBackground;
    }

    /**
     * fragment_player has no extra control, so this is null.
     */
    public View getExtraControl() {
        return null;
    }

    View getContainerSurface() {
        return this.containerSurface;
    }
    public MediaRouteButton getMediaRouteButton() {
        return this.mediaRouteButton;
    }

    RangeSeekBar getSeekBar() {
        return this.seekBar;
    }

    public CustomTextView getQualityInspector() {
        return this.qualityInspector;
    }

    public SubtitleView getSubtitlesView() {
        return this.subtitlesView;
    }
    public AspectRatioSurfaceView getSurface() {
        return this.surface;
    }

    TextView getActionInfoText() {
        return this.actionInfoText;
    }
    TextView getElapsedTimeText() {
        return this.elapsedTimeText;
    }
    TextView getLengthTimeText() {
        return this.lengthTimeText;
    }

    public View getInfoContainer() {
        return this.infoContainer;
    }

    public SeekBar getVolumeSeekBar() {
        return this.volumeSeekBar;
    }

    public LinearLayout getVolumeBarContainer() {
        return this.volumeBarContainer;
    }

    public ImageView getVolumeIcon() {
        return this.volumeIcon;
    }

    protected boolean isAutoHideAllowed() {
        return true;
    }
}
