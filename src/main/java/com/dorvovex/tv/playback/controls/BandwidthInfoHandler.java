/*
 * Shows live stream diagnostics in a text view. start() records the start time and posts the
 * BandwidthUpdater task, which rebuilds the text from the player's StreamInfo once a second.
 * stop() sets the stopped flag and removes the pending task. BandwidthUpdater reads the text view,
 * the flag, the timestamp and the task through package-private fields.
 */
package com.dorvovex.tv.playback.controls;

import android.os.Handler;

import a.b.h.i.l;
import b.d.b.a.q;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.player.ads.AdsVideoPlayer;
import com.dorvovex.tv.widget.CustomTextView;

import java.text.DecimalFormat;

class BandwidthInfoHandler extends Handler {
    CustomTextView textView;
    private PlayerBase player;

    /**
     * Set only in start(), so every refresh prints the same timestamp: the moment updates began.
     */
    long timestamp;

    boolean stopped;

    final Runnable updateTask = new BandwidthUpdater(this);

    BandwidthInfoHandler(CustomTextView textView, PlayerBase player) {
        this.textView = textView;
        this.player = player;
        stopped = false;
    }

    StringBuilder buildInfo(long timestamp) {
        StreamInfo streamInfo = player.getStats();
        StringBuilder info = new StringBuilder();

        // The pattern forces two decimals but no integer digit, so 1234.5 prints as 1234.50 and
        // 0.5 as .50.
        DecimalFormat df = new DecimalFormat("##.00");

        info.append("Bandwidth: ").append(df.format(streamInfo.getHeight())).append("/").
                append(df.format(streamInfo.getWidth())).append(" (kbit/s)").append("\n");

        info.append("Timestamp: ").append(DateUtils.formatDateTimeSeconds(timestamp)).append("\n");

        info.append("Video Codec: ").append(streamInfo.getTitle()).append("\n");

        appendVideoResolution(info);

        info.append("Audio channels: ");
        // With no tracks, only the label is written; otherwise each track adds one line with its
        // two strings.
        if(streamInfo.getTracks() != null) {
            for (l<String, String> track : streamInfo.getTracks() ) {
                info.append("\n");
                info.append("- Language: ").append(track.a_5);
                info.append(" codec: ").append(track.b);
            }
        }
        return info;
    }

    /**
     * If the player is a video player, appends the width and height of the current video format
     * to the string builder
     * @param info The string builder
     */
    private void appendVideoResolution(StringBuilder info) {
        // Only AdsVideoPlayer instances with an inner player add this line. For any other player,
        // or a null format, the builder is left unchanged.
        if(player instanceof AdsVideoPlayer) {
            AdsVideoPlayer adsPlayer = (AdsVideoPlayer)player;
            if(adsPlayer == null || adsPlayer.getPlayer() == null)
                return;
            q playerFormat = adsPlayer.getPlayer().o();
            if(playerFormat != null) {
                info.append("Video Res: ").append(playerFormat.l).append("x").append(playerFormat.m).append("\n");
            }
        }
    }

    void start() {
        timestamp = DateUtils.currentTimeMillis();
        stopped = false;

        // post runs the first update right away on this handler's looper; the updater then reposts
        // itself.
        post(updateTask);
    }

    void stop () {
        stopped = true;
        removeCallbacks(updateTask);
    }
}
