/*
 * Static builders for untitled streaming and player dialogs. Each passes a message resource, false
 * for the flag, and up to two labelled buttons with their listeners to the inherited createDialog.
 * Which listener pairs with which label differs from method to method, as traced at each call
 * below.
 */
package com.dorvovex.tv.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dorvovex.tv2.R;

public class StreamingDialogs extends DialogFactory {
    public static Dialog drmUnluckyDevice(Context context, final DialogInterface.OnClickListener positiveButton) {
        // Only the OK button is shown, bound to positiveButton.
        return createDialog(context, null, context.getString(R.string.drm_playback_on_unlucky_device), false,
                context.getResources().getString(R.string.ok), positiveButton,
                null, null, null, null,
                null);
    }

    public static Dialog streamingError(Context context, final DialogInterface.OnClickListener positiveButton,
                                        final DialogInterface.OnClickListener negativeButton) {
        // Close Player is paired with negativeButton, and Retry with positiveButton.
        return createDialog(context, null, context.getResources().getString(R.string.streaming_error), false,
                context.getResources().getString(R.string.close_player), negativeButton,
                null, null, context.getResources().getString(R.string.retry), positiveButton,
                null);
    }

    public static android.support.v7.app.l playerInteraction(Context context, final DialogInterface.OnClickListener positiveButton,
                                      final DialogInterface.OnClickListener negativeButton) {
        // Continue is paired with negativeButton and Stop with positiveButton. createDialog's
        // result must be assignable to the declared android.support.v7.app.l return type.
        return createDialog(context, null, context.getString(R.string.no_player_interaction_title), false,
                context.getResources().getString(R.string.no_player_interaction_continue_button), negativeButton,
                null, null, context.getResources().getString(R.string.no_player_interaction_stop_button), positiveButton,
                null);
    }

    public static android.support.v7.app.l noConnection(Context context, final DialogInterface.OnClickListener positiveButton,
                                                final DialogInterface.OnClickListener negativeButton) {
        // A null context returns null instead of a dialog, so callers must check the result.
        if (context == null) {
            return null;
        }

        // Here Close Player is paired with positiveButton, and Retry with negativeButton.
        return createDialog(context, null, context.getString(R.string.no_connection), false,
                context.getResources().getString(R.string.close_player), positiveButton,
                null, null, context.getResources().getString(R.string.retry), negativeButton,
                null);

    }
}
