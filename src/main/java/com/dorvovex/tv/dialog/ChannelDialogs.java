package com.dorvovex.tv.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.dorvovex.tv.app.SnackbarHelper;
import com.dorvovex.tv2.R;

/**
 * Factory for channel dialogs.
 */
public class ChannelDialogs
        extends com.dorvovex.tv.dialog.DialogFactory {
    /**
     * Confirms switching off a filter.
     * @param filterOff action to control when filter is confirmed to be turned off
     * @param cancel action to control when user cancels the decision to switch off the filter
     * @return the Dialog
     */
    public static Dialog filterOffDialog( Activity activity,
            DialogInterface.OnClickListener filterOff, DialogInterface.OnClickListener cancel )
    {
        // Deactivate runs filterOff and Cancel runs cancel. Both first record a tracking state
        // through the factory wrappers.
        return createDialog( activity,
                activity.getResources().getString( R.string.search_switch_off_watchable_filter_alert_title ), activity
                        .getResources().getString( R.string.search_switch_off_watchable_filter_alert_message ), true,
                activity.getResources().getString( R.string.deactivate_filter ), filterOff, null, null,
                activity.getResources().getString( R.string.cancel ), cancel, null );
    }

    /**
     * Add channel dialog.
     * @param listName the name of the list to which the channel is going to be added.
     * @param add  listener of action
     * @return the dialog
     */
    public static Dialog addChannelDialog( Activity activity, String listName,
            DialogInterface.OnClickListener add )
    {
        // {LISTNAME} is replaced by listName, which must be non-null. Cancel only records tracking
        // and closes.
        return createDialog( activity,
                activity.getResources().getString( R.string.add_channel_title ),
                activity.getResources().getString( R.string.add_channel_message )
                        .replace( "{LISTNAME}", listName ), true,
                activity.getResources().getString( R.string.add ), add, null, null,
                activity.getResources().getString( R.string.cancel ), null, null );
    }

    /**
     * Shows a snackbar to display channel was added to favorites.
     * @param activity activity
     * @param position position in the list
     */
    public static void showChannelAddedNotice( Activity activity, int position )
    {
        // position is inserted as given, with no offset applied, so 5 shows as "5".
        SnackbarHelper.showSuccess( activity,
                activity.getResources().getString( R.string.channel_added_to_lineup_notification )
                        .replace( "{POSITION}", String.valueOf( position ) ) );
    }
}
