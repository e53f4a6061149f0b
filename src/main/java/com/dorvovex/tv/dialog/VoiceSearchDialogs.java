package com.dorvovex.tv.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.dorvovex.tv2.R;

/**
 * Voice search dialog factory.
 */
public class VoiceSearchDialogs
        extends DialogFactory {

    /**
     * Dialog to be shown in case voice search is not available.
     * @param activity activity
     * @return voice search not available dialog
     */
    public static Dialog voiceSearchUnavailableDialog( Activity activity )
    {
        String message = activity.getResources().getString( R.string.voice_search_not_available );
        // No title and a single OK button that closes the dialog. The dialog can be cancelled.
        return createSimpleDialog( activity, null, message, true,
                activity.getResources().getString( R.string.ok ) );
    }
}
