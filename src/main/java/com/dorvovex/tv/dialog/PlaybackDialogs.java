/*
 * Static builders for playback dialogs about geo-blocking, replay availability, roaming and HDMI
 * mirroring. Each passes its resource strings and listeners to the inherited createDialog with
 * false for its flag. The informational dialogs put a lone OK label in the third button slot with
 * no listener. The two that offer a choice also fill the first slot.
 */
package com.dorvovex.tv.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv2.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class PlaybackDialogs extends DialogFactory {

    public static Dialog geoBlocking(Context context) {
        return createDialog(context, context.getString(R.string.geo_blocking_title),
                context.getResources().getString(R.string.geo_blocking_message), false,
                null, null, null, null,
                context.getResources().getString(R.string.ok), null,
                null);
    }

    public static Dialog replayNotReady(Context context, long utcTimestamp) {
        String message = context.getString(R.string.replay_not_ready_text);
        // The Locale is built from the language code alone, with no country, so region-specific
        // formatting is not applied.
        Locale locale = new Locale(LanguageUtils.getCurrentLanguage());
        // format(Object) takes the boxed long as epoch milliseconds, and both formatters use the
        // device's default time zone. The pattern "d.M.y" writes day and month without leading
        // zeros and the full year. "HH:mm" writes 24-hour time, so half past two in the afternoon
        // shows as 14:30.
        String date = new SimpleDateFormat("d.M.y", locale).format(utcTimestamp);
        String time = new SimpleDateFormat("HH:mm", locale).format(utcTimestamp);

        // Every occurrence of each placeholder is replaced, and text without them is left
        // unchanged.
        message = message.replace("{DATE}", date).replace("{TIME}", time);

        return createDialog(context, context.getString(R.string.replay_not_ready_title),
                message, false,
                null, null, null, null,
                context.getResources().getString(R.string.ok), null,
                null);
    }

    public static Dialog geoBlockingWatchFromBeginning(Context context, final DialogInterface.OnClickListener okListener) {
        // Cancel gets no listener here, so only okListener reacts to the choice.
        return createDialog(context, context.getString(R.string.geo_blocking_title),
                context.getResources().getString(R.string.geo_blocking_message), false,
                context.getString(R.string.watch_from_beginning), okListener,
                null, null,
                context.getResources().getString(R.string.cancel), null,
                null);
    }

    public static Dialog roamingWarning(Context context, final DialogInterface.OnClickListener continueListener,
                                        final DialogInterface.OnClickListener cancelListener) {
        return createDialog(context, context.getString(R.string.roaming_title),
                context.getResources().getString(R.string.roaming_message), false,
                context.getResources().getString(R.string.continue_text), continueListener,
                null, null,
                context.getResources().getString(R.string.cancel), cancelListener,
                null);
    }

    public static Dialog roamingBlocked(Context context) {
        // Uses the roaming title with the geo-blocking message text.
        return createDialog(context, context.getString(R.string.roaming_title),
                context.getResources().getString(R.string.geo_blocking_message), false,
                null, null, null, null,
                context.getResources().getString(R.string.ok), null,
                null);
    }

    public static Dialog mirroringNotAllowedForUser(Context context) {
        // Every {HDMI/AirPlay} in the title is filled with HDMI.
        String title = context.getString(R.string.mirroring_streaming_not_allowed_alert_title).replace("{HDMI/AirPlay}", "HDMI");
        return createDialog(context, title,
                context.getString(R.string.mirroring_streaming_not_allowed_for_user_alert_message), false,
                null, null, null, null,
                context.getResources().getString(R.string.ok), null,
                null);
    }

    /**
     * The title is built the same way as in mirroringNotAllowedForUser; only the message resource
     * differs.
     */
    public static Dialog mirroringNotAllowed(Context context) {
        String title = context.getString(R.string.mirroring_streaming_not_allowed_alert_title).replace("{HDMI/AirPlay}", "HDMI");
        return createDialog(context, title,
                context.getString(R.string.mirroring_streaming_not_allowed_alert_message), false,
                null, null, null, null,
                context.getResources().getString(R.string.ok), null,
                null);
    }

}
