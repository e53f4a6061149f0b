/*
 * Binds a remote live-playback card's views to a Broadcast and implements PlayerView, so that the
 * PlaybackPresenter created in the constructor can drive it through showLoading, showMedia,
 * showProgress and showError. hidePlayer makes the card visible again and asks the presenter to
 * load playback. showProgress stops the shared ProgressTicker singleton before restarting it with
 * a tick object picked by the playback state. Tick, click and seek-bar listener objects are all
 * constructed with this holder.
 */
package com.dorvovex.tv.player.controls;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv2.R;

public class RemoteLiveHolder implements PlayerView
{
    private ImageView channelLogo;
    private ImageView radioLogo;
    private ImageView posterLogo;
    CustomTextView expiryText;
    private CustomTextView titleText;
    View container;
    private SeekBar seekBar;
    ProgressBar progressBar;
    /**
     * Created in both constructors when a view is given; showError disposes it and hidePlayer
     * calls loadPlayback on it.
     */
    PlaybackController updater;
    /**
     * Rebuilt from the container's context each time showMedia receives a non-null broadcast.
     */
    ClickListenerFactory infoPopup;
    /**
     * When false, showLoading and showProgress leave the poster, radio and channel logo views
     * untouched; only the two-argument constructor can set it, so the one-argument constructor
     * keeps true.
     */
    private boolean logosVisible = true;

    /**
     * With a null view only the flag is stored, leaving every view field and updater null; unlike
     * the one-argument constructor, no SeekBarListener is attached.
     */
    public RemoteLiveHolder(View v, boolean logosVisible)
    {
        this.logosVisible = logosVisible;
        if (v == null)
        {
            return;
        }
        container = v.findViewById(R.id.remote_live_container);
        channelLogo = (ImageView) v.findViewById(R.id.remote_channel_logo);
        radioLogo = (ImageView) v.findViewById(R.id.remote_radio_channel_logo);
        expiryText = (CustomTextView) v.findViewById(R.id.remote_live_expiration);
        titleText = (CustomTextView) v.findViewById(R.id.remote_live_title);
        seekBar = (SeekBar) v.findViewById(R.id.remote_live_seek_bar);
        posterLogo = (ImageView) v.findViewById(R.id.remote_poster_logo);
        progressBar = (ProgressBar) v.findViewById(R.id.remote_live_progress_bar);
        updater = new PlaybackPresenter(this);
    }

    /**
     * Binds the same views as the other constructor but also attaches a SeekBarListener; v must be
     * non-null because it is dereferenced at once.
     */
    public RemoteLiveHolder(View v)
    {
        container = v.findViewById(R.id.remote_live_container);
        channelLogo = (ImageView) v.findViewById(R.id.remote_channel_logo);
        radioLogo = (ImageView) v.findViewById(R.id.remote_radio_channel_logo);
        expiryText = (CustomTextView) v.findViewById(R.id.remote_live_expiration);
        titleText = (CustomTextView) v.findViewById(R.id.remote_live_title);
        seekBar = (SeekBar) v.findViewById(R.id.remote_live_seek_bar);
        posterLogo = (ImageView) v.findViewById(R.id.remote_poster_logo);
        progressBar = (ProgressBar) v.findViewById(R.id.remote_live_progress_bar);
        updater = new PlaybackPresenter(this);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
    }



    /**
     * Converts seconds remaining (end minus current) to milliseconds, splits them into hours and
     * leftover minutes, and fills the {HOURS} and {MINS} placeholders of the string resources.
     * Example: end 5400 and current 600 give 4,800,000 ms, hours 1 and minutes 80 - 60 = 20. With
     * hours at 0 or below, only the minutes form is used.
     */
    String formatTimeLeft(Context c, int end, int current)
    {
        String value = "";
        long time2 = (end - current) * 1000;
        int hours = (int) (time2 / (60 * 60 * 1000));
        int minutes = (int) ((time2 / (60 * 1000)) - (hours * 60));

        if (hours > 0)
        {
            value += c.getResources().getString(R.string.hour_minutes_left).replace("{HOURS}", Integer.toString(hours))
                    .replace("{MINS}", Integer.toString(minutes));
        }
        else
        {
            value += c.getResources().getString(R.string.minutes_left).replace("{MINS}", Integer.toString(minutes));
        }
        return value;
    }

    /**
     * Shows progress as a whole percentage with integer division; for example, progress 450 of
     * duration 1800 gives 45000 / 1800 = 25. A zero duration returns early and leaves the bar
     * unchanged.
     */
    void updateProgress(int duration, int progress)
    {
        if (duration == 0)
        {
            return;
        }

        progressBar.setProgress((progress * 100) / duration);
        progressBar.setVisibility(View.VISIBLE);
    }


    /**
     * Returns the time-related text of the broadcast. Before it starts, the return string is its formatted start day and time;
     * otherwise, it is the time left until the broadcast ends.
     */
    public String getTimeText(final Context c, final Broadcast b)
    {
        String value = "";
        if (b.getStartMillis() > DateUtils.currentTimeMillis())
        {
            value += DateUtils.formatDayWithTime(c, b.getStartMillis());
        }
        else
        {
            // Same split as formatTimeLeft, but measured in milliseconds until the broadcast ends;
            // for example, 95 minutes left gives 5,700,000 ms, hours 1 and minutes 95 - 60 = 35.
            long time2 = b.getEndMillis() - DateUtils.currentTimeMillis();
            int hours = (int) (time2 / (60 * 60 * 1000));
            int minutes = (int) ((time2 / (60 * 1000)) - (hours * 60));

            if (hours > 0)
            {
                value +=
                        c.getResources().getString(R.string.hour_minutes_left).replace("{HOURS}", Integer.toString(hours))
                                .replace("{MINS}", Integer.toString(minutes));
            }
            else
            {
                value += c.getResources().getString(R.string.minutes_left).replace("{MINS}", Integer.toString(minutes));
            }
        }
        return value;
    }

    /**
     * Resets the card to a placeholder: removes the click listener through showMedia(null), hides
     * the logos if this holder manages them, and shows an empty progress bar.
     */
    @Override
    public void showLoading()
    {
        titleText.setText(R.string.no_information_available);
        expiryText.setText("");
        showMedia(null);
        if (logosVisible)
        {
            posterLogo.setVisibility(View.GONE);
            radioLogo.setVisibility(View.GONE);
            channelLogo.setVisibility(View.GONE);
        }
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * A broadcast makes the whole container clickable with a PlayClickListener for it, and null
     * removes the listener; the container's context must be a MainActivity for the cast to
     * succeed.
     */
    @Override
    public void showMedia(Broadcast broadcast)
    {
        if (broadcast != null)
        {
            infoPopup = new ClickListenerFactory((MainActivity) container.getContext());
            container.setOnClickListener(new PlayClickListener(this, broadcast));
        }
        else
        {
            container.setOnClickListener(null);
        }
    }

    /**
     * progress is a playback-state code, not a percentage. Codes 1 and 2 show the poster with a
     * SeekTimeTick from resumePos, and codes 3 to 5 show the channel logo with a
     * RemainingTimeTick, TimeLeftTick or ElapsedTimeTick. Code 6 shows the radio logo, the channel
     * name and a now-playing text with the bar hidden. Any other code only sets the title.
     */
    @Override
    public void showProgress(Broadcast broadcast, int progress, int resumePos)
    {
        titleText.setText(broadcast.getTitle());
        // Stopping first means the previous tick does not keep running after the state changes,
        // including for code 6 and unknown codes, which start no new ticker.
        ProgressTicker.getInstance().stop();
        // Read once and passed unchanged to whichever ticker start runs below.
        boolean isPlaying = updater.isPlaying();

        // The playback state selects the shown logo and the ticker that updates the progress
        switch (progress)
        {
            case 1:
                if (logosVisible)
                {
                    ImageLoader.loadHomescreenVod(posterLogo, broadcast.getImageContentPath());
                    posterLogo.setVisibility(View.VISIBLE);
                    channelLogo.setVisibility(View.GONE);
                    radioLogo.setVisibility(View.GONE);
                }
                ProgressTicker.getInstance().start(isPlaying, new SeekTimeTick(this, broadcast, resumePos));
                break;
            case 2:
                if (logosVisible)
                {
                    ImageLoader.loadHomescreenVod(posterLogo, broadcast.getImageContentPath());
                    posterLogo.setVisibility(View.VISIBLE);
                    channelLogo.setVisibility(View.GONE);
                    radioLogo.setVisibility(View.GONE);
                }
                ProgressTicker.getInstance().start(isPlaying, new SeekTimeTick(this, broadcast, resumePos));
                break;
            case 3:
                if (logosVisible)
                {
                    ImageLoader.loadChannelLogo(channelLogo, broadcast.getChannelId());
                    posterLogo.setVisibility(View.GONE);
                    radioLogo.setVisibility(View.GONE);
                    channelLogo.setVisibility(View.VISIBLE);
                }
                ProgressTicker.getInstance().start(isPlaying, new RemainingTimeTick(this, broadcast));
                break;
            case 4:
                if (logosVisible)
                {
                    ImageLoader.loadChannelLogo(channelLogo, broadcast.getChannelId());
                    posterLogo.setVisibility(View.GONE);
                    radioLogo.setVisibility(View.GONE);
                    channelLogo.setVisibility(View.VISIBLE);
                }
                ProgressTicker.getInstance().start(isPlaying, new TimeLeftTick(this, broadcast, resumePos));
                break;
            case 5:
                if (logosVisible)
                {
                    ImageLoader.loadChannelLogo(channelLogo, broadcast.getChannelId());
                    posterLogo.setVisibility(View.GONE);
                    radioLogo.setVisibility(View.GONE);
                    channelLogo.setVisibility(View.VISIBLE);
                }
                ProgressTicker.getInstance().start(isPlaying, new ElapsedTimeTick(this, broadcast, resumePos));
                break;
            case 6:
                if (logosVisible)
                {
                    ImageLoader.loadChannelLogoWithText(radioLogo, broadcast.getRadioChannelId(), null);
                    posterLogo.setVisibility(View.GONE);
                    radioLogo.setVisibility(View.VISIBLE);
                    channelLogo.setVisibility(View.GONE);
                }
                // Radio replaces the programme title set at the top with the channel name.
                titleText.setText(broadcast.getChannelName());
                progressBar.setVisibility(View.INVISIBLE);
                expiryText.setText(expiryText.getContext().getString(R.string.now_playing));
                break;
        }
    }

    /**
     * Disposes the presenter and stops the ticker before hiding the card.
     */
    @Override
    public void showError()
    {
        updater.dispose();
        ProgressTicker.getInstance().stop();
        if (getContainer() != null)
        {
            getContainer().setVisibility(View.GONE);
        }
    }

    /**
     * Does the opposite of its name: it makes the container visible and asks updater to load
     * playback, which undoes the hiding done by showError.
     */
    @Override
    public void hidePlayer()
    {
        container.setVisibility(View.VISIBLE);
        updater.loadPlayback();
    }

    public View getContainer()
    {
        return container;
    }
}
