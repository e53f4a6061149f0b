/*
 * Supplies the Cast framework's options: which receiver application to launch, the media
 * notification's buttons, and which screen the notification and the expanded controller open. The
 * framework reads this provider itself, so what getCastOptions returns is the whole cast
 * configuration coming from here.
 */
package com.dorvovex.tv.chromecast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.Arrays;
import java.util.List;

public class CastOptionsProvider implements OptionsProvider {

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // No session providers are added beyond the Cast one.
        return null;
    }

    @Override
    public CastOptions getCastOptions(Context context) {
        // Three notification actions are set, in order: skip next, toggle play/pause and stop
        // casting. The int array picks indices 1 and 2, toggle and stop, for the compact
        // notification view.
        NotificationOptions.Builder notificationOptions = new NotificationOptions.Builder()
                .setActions(Arrays.asList("com.google.android.gms.cast.framework.action.SKIP_NEXT"
                        , "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK"
                        , "com.google.android.gms.cast.framework.action.STOP_CASTING"), new int[]{1, 2});
        notificationOptions.setTargetActivityClassName(ExpandedControlsActivity.class.getName());

        final NotificationOptions notificationOption2 = notificationOptions.build();

        CastMediaOptions.Builder mediaOptionsBuilder = new CastMediaOptions.Builder();
        mediaOptionsBuilder.setNotificationOptions(notificationOption2);
        mediaOptionsBuilder.setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName());
        CastMediaOptions mediaOptions = mediaOptionsBuilder.build();

        CastOptions.Builder ccBuilder = new CastOptions.Builder();
        // Sets the ID of the receiver application that is started on the cast device.
        ccBuilder.setReceiverApplicationId("YOUR_CAST_APP_ID");
        ccBuilder.setCastMediaOptions(mediaOptions);

        return ccBuilder.build();

    }
}
