/*
 * Shows the two dialogs that refuse mirroring and decides whether mirroring is allowed for the
 * current session.
 */
package com.dorvovex.tv.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.platform.model.Session;
import com.dorvovex.tv2.R;

public class MirroringDialogs
        extends DialogFactory {

    public static Dialog mirroringNotAllowedDialog( Context context )
    {

        // The title has "HDMI and AirPlay" replaced by "Chromecast"; OK sits in the negative slot
        // with no listener, so a tap is only tracked as "cancel" and closes the dialog.
        return createDialog( context, context.getString( R.string.mirroring_streaming_not_allowed_alert_title )
                .replace( "HDMI and AirPlay", "Chromecast" )
                , context.getString( R.string.mirroring_streaming_not_allowed_for_user_alert_message )
                , false,
                null, null, null, null,
                context.getResources().getString( R.string.ok ), null, null );
    }

    /**
     * True with no session; otherwise only the first service is checked, and a null or empty
     * service list or null settings gives false.
     */
    public static boolean isMirroringAllowed()
    {

        Session session = ServiceLocator.authManager.getSession();
        return ( session == null )
                || ( ( session.getServices() != null ) && !session.getServices().isEmpty()
                && ( session.getServices().get( 0 ).getSettings() != null )
                && session.getServices().get( 0 ).getSettings().isMirroringAllowed() );
    }

    public static Dialog mirroringNotAllowedUserDialog( Context context )
    {

        // Same as mirroringNotAllowedDialog but with the general message instead of the
        // user-specific one.
        return createDialog( context, context.getString( R.string.mirroring_streaming_not_allowed_alert_title )
                .replace( "HDMI and AirPlay", "Chromecast" )
                , context.getString( R.string.mirroring_streaming_not_allowed_alert_message ), false, null, null, null,
                null,
                context.getResources().getString( R.string.ok ), null, null );
    }
}
