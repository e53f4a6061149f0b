package com.dorvovex.tv.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Factory class providing dialogs of variable configuration for generic use with a single positive (and optional
 * negative) button.
 */
public class SimpleConfirmDialogs
        extends DialogFactory {
    /**
     * Factory method for a simple confirm dialog.
     * @param context         Android context to create dialog
     * @param title           title of the dialog
     * @param message         dialog message
     * @param isCancelable    flag if the dialog is cancellable
     * @param positiveText    text for positive button
     * @param positiveClick   action on positive button click
     * @param negativeText    text for negative button. If null, no negative button will be set
     * @param dismissListener action on dismiss
     * @return the simple dialog
     */
    public static Dialog createConfirmDialog( Context context, String title, String message,
            boolean isCancelable, String positiveText, DialogInterface.OnClickListener positiveClick,
            String negativeText, DialogInterface.OnDismissListener dismissListener )
    {
        // There is never a neutral button. The negative button only tracks and closes, and a null
        // negativeText leaves it out because the factory skips null texts.
        return createDialog( context, title, message, isCancelable, positiveText, positiveClick, null, null,
                negativeText, null, dismissListener );
    }
}
