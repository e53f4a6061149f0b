package com.dorvovex.tv.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dorvovex.tv2.R;

/**
 * Factory class for recording dialogs.
 */
public class RecordingDialogs
        extends DialogFactory {
    /**
     * Dialog to be shown in case there are no previous recordings.
     * @param activity activity
     * @return no previous recordings dialog
     */
    public static Dialog noPreviousRecordingsDialog( Activity activity )
    {
        String message =
                activity.getResources().getString( R.string.recording_list_no_previous_recordings );
        return createSimpleDialog( activity, null, message, true,
                activity.getResources().getString( R.string.ok ) );
    }

    /**
     * messageId must be a valid string resource, or getString throws. There is no title, and a
     * single OK button closes the dialog.
     */
    public static Dialog infoDialog( Activity activity, int messageId )
    {
        String message = activity.getResources().getString( messageId );
        return createSimpleDialog( activity, null, message, true,
                activity.getResources().getString( R.string.ok ) );
    }


    /**
     * Delete recording.
     * @param activity activity
     * @param positiveListener positive listener
     * @return delete recording dialog
     */
    public static Dialog deleteRecordingDialog( Activity activity, int recordingCount,
            DialogInterface.OnClickListener positiveListener )
    {
        // {NUMBER} is replaced by recordingCount, so 3 gives "3" in the text. Cancel only records
        // tracking and closes.
        return createDialog( activity, null,
                activity.getResources().getString( R.string.recording_delete_notification )
                        .replace( "{NUMBER}", String.valueOf( recordingCount ) ), true,
                activity.getResources().getString( R.string.delete ), positiveListener, (CharSequence) null, null,
                activity.getResources().getString( R.string.cancel ), null, null );
    }

    /**
     * DeleteSeries.
     * @param activity activity
     * @param positiveListener positive listener
     * @return the dialog
     */
    public static Dialog deleteSeriesDialog( Activity activity, int recordingCount,
            String seriesName, DialogInterface.OnClickListener positiveListener )
    {
        // Both placeholders are replaced. seriesName must be non-null, because String.replace
        // throws on a null replacement.
        return createDialog( activity, null,
                activity.getResources().getString( R.string.recording_delete_series_notification )
                        .replace( "{NUMBER}", String.valueOf( recordingCount ) )
                        .replace( "{SERIES_TITLE}", seriesName ), true,
                activity.getResources().getString( R.string.delete ), positiveListener, (CharSequence) null, null,
                activity.getResources().getString( R.string.cancel ), null, null );
    }

    /**
     * Confirmation dialog for recording deletion.
     * @param context context
     * @param title   title it refers to
     * @param onDeletionConfirmed listener to fire when deletion is confirmed
     * @return the dialog
     */
    public static Dialog deleteConfirmationDialog( Context context
            , String title, DialogInterface.OnClickListener onDeletionConfirmed )
    {
        // title must be non-null for the same reason, since String.replace rejects null.
        String message = context.getResources()
                .getString( R.string.delete_recording_confirmation_message )
                .replace( "{TITLE}", title );
        // Unlike the other delete dialogs, this one takes any Context and shows a title.
        return createDialog( context
                ,   context.getResources().getString( R.string.delete_recording_confirmation_title )
                ,   message
                , true
                ,   context.getResources().getString( R.string.delete )
                ,   onDeletionConfirmed
                , (CharSequence) null, null
                ,   context.getResources().getString( R.string.cancel )
                , null, null );
    }

    public static Dialog noNewDataDialog( Activity activity )
    {
        String message = activity.getResources().getString( R.string.recording_list_no_new_data );
        // Single OK button with no title. The dialog can be cancelled.
        return createSimpleDialog( activity, null, message, true,
                activity.getResources().getString( R.string.ok ) );
    }
}
