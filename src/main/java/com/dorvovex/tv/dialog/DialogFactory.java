package com.dorvovex.tv.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dorvovex.tv.app.DelegateHolder;

/**
 * Factory providing reusable dialogs. Can be further customized by passing its parameters
 * an actual message or dialog actions.
 */
abstract class DialogFactory {

    /**
     * Shared static fields that every createDialog call overwrites. Each dialog uses the instance
     * created during its own call.
     */
    private static DialogInterface.OnClickListener confirmClickListener;
    private static DialogInterface.OnClickListener cancelClickListener;

    static AlertDialog createDialog( Context context, CharSequence title,
            CharSequence message, boolean cancelable, CharSequence positiveButton,
            DialogInterface.OnClickListener positiveButtonClickListener, CharSequence neutralButton,
            DialogInterface.OnClickListener neutralButtonClickListener, CharSequence negativeButton,
            DialogInterface.OnClickListener negativeButtonClickListener,
            DialogInterface.OnDismissListener onDismissListener )
    {
        AlertDialog.Builder builder = new AlertDialog.Builder( context );
        confirmClickListener = new ConfirmClickListener( positiveButtonClickListener );
        cancelClickListener = new CancelClickListener( negativeButtonClickListener );
        builder.b( title );
        builder.a( message );
        builder.setCancelable( cancelable );
        builder.setOnDismissListener( onDismissListener );

        // A null text leaves that button out. Only the positive and negative listeners get
        // tracking wrappers, and the neutral listener is used as is.
        if ( positiveButton != null ) {
            builder.b( positiveButton, confirmClickListener );
        }
        if ( neutralButton != null ) {
            builder.b( neutralButton, neutralButtonClickListener );
        }
        if ( negativeButton != null ) {
            builder.a( negativeButton, cancelClickListener );
        }
        AlertDialog dialog = builder.a();

        // When the activity is finishing, the dialog is built but neither shown nor registered,
        // and null is returned. Callers must handle null.
        if ( ( context instanceof Activity ) && (
                (Activity) context ).isFinishing() ) {
            return null;
        }
        dialog.show();
        DelegateHolder.getInstance().setDelegate( dialog );
        return dialog;
    }

    /**
     * Common factory method for ready to be used dialogs.
     * @param context  Android context to create dialog
     * @param title    of the dialog
     * @param message  dialog message
     * @param isCancelable     flag if the dialog is cancellable
     * @param positiveText - text for positive button
     * @return the dialog
     */
    static AlertDialog createSimpleDialog( Context context, String title, String message,
            boolean isCancelable, String positiveText )
    {
        // One positive button that closes the dialog, with no neutral button, negative button or
        // dismiss listener.
        return createDialog( context, title, message, isCancelable, positiveText, new DismissClickListener(),
                null, null, null, null, null );
    }
}
