/*
 * Static builders for save-related dialogs: an untitled error with a single OK button made through
 * createSimpleDialog, and two untitled Save/Cancel confirmations made through createDialog.
 */
package com.dorvovex.tv.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.dorvovex.tv2.R;

public final class SaveDialogs extends DialogFactory {

    public static Dialog saveError(Activity activity) {
        // Passes false for the flag, where both confirmations below pass true.
        return createSimpleDialog(activity, null, activity.getResources().getString(R.string.text_error_while_saving), false, activity.getResources().getString(R.string.ok));
    }

    public static Dialog declineLanguageSettings(Activity activity, final DialogInterface.OnClickListener saveListener) {
        // Cancel gets no listener, so only saveListener reacts. By contrast, editModeSaveChanges
        // below lets the caller handle Cancel through cancelListener.
        return createDialog(activity, null, activity.getResources().getString(R.string.decline_language_settings_update), true,
                activity.getResources().getString(R.string.save), saveListener,
                null, null, activity.getResources().getString(R.string.cancel), null,
                null);
    }

    public static Dialog editModeSaveChanges(Activity activity, final DialogInterface.OnClickListener applyListener, 
            final DialogInterface.OnClickListener cancelListener) {
        return createDialog(activity, null, activity.getResources().getString(R.string.edit_mode_save_changes), true,
                activity.getResources().getString(R.string.save), applyListener,
                null, null, activity.getResources().getString(R.string.cancel), cancelListener,
                null);
    }

}
