/*
 * Static builders for download confirmation and warning dialogs. Each reads its strings from the
 * resources, fills any placeholder in the text, and hands a title, message, flag, two labelled
 * buttons and their listeners to the inherited createDialog. The delete-many and DRM dialogs have
 * a null title and show only a message. Every dialog fills the first button slot, and all but
 * drmContentKeyExpired also fill the third with a Cancel or wait label. The second slot and the
 * last argument are always null.
 */
package com.dorvovex.tv.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dorvovex.tv2.R;

public class DownloadDialogs extends DialogFactory {

    public static Dialog deleteDownloadsConfirmation(Activity activity, final int downloadesAmount, final DialogInterface.OnClickListener cancelDeletionHandler,
                                                     final DialogInterface.OnClickListener deleteDownloadsHandler) {

        // Every {NUMBER} becomes the count in decimal. For example, 3 gives "3", and a negative
        // count is inserted as written, such as "-1".
        String message = activity.getResources().getString(R.string.delete_downloads_confirmation_message)
                .replace("{NUMBER}", String.valueOf(downloadesAmount));

        // Delete takes the first slot with deleteDownloadsHandler and Cancel the third with
        // cancelDeletionHandler. This method passes true for the flag, as do the DRM and
        // single-delete dialogs, while the three warnings pass false.
        return createDialog(activity, null, message, true,
                activity.getResources().getString(R.string.delete), deleteDownloadsHandler,
                null, null, activity.getResources().getString(R.string.cancel), cancelDeletionHandler,
                null);

    }

    public static Dialog drmContentKeyExpired(Activity activity, final String title) {

        // A null title makes String.replace throw NullPointerException, and every {NAME} is
        // replaced. The OK button gets no listener.
        String message = activity.getResources().getString(R.string.drm_content_key_expired_message).replace("{NAME}", title);

        return createDialog(activity, null, message, true,
                activity.getResources().getString(R.string.ok), null,
                null, null, null, null,
                null);
    }

    public static Dialog activeDownloadsWarning(Context context, final DialogInterface.OnClickListener cancelListener,
                                                final DialogInterface.OnClickListener okListener) {

        return createDialog(context, context.getResources().getString(R.string.active_downloads_title),
                context.getResources().getString(R.string.active_downloads_message), false,
                context.getResources().getString(R.string.ok), okListener,
                null, null, context.getResources().getString(R.string.cancel), cancelListener,
                null);
    }

    public static Dialog deleteDownloadConfirmation(Context context, String itemTitle, final DialogInterface.OnClickListener cancelListener,
                                                    final DialogInterface.OnClickListener okListener) {

        // A null itemTitle likewise throws NullPointerException before any dialog is built.
        String message = context.getResources().getString(R.string.delete_download_confirmation_message).replace("{TITLE}", itemTitle);

        return createDialog(context, context.getResources().getString(R.string.delete_download_confirmation_title), message, true,
                context.getResources().getString(R.string.delete), okListener,
                null, null, context.getResources().getString(R.string.cancel), cancelListener,
                null);

    }

    public static Dialog mobileDataDownloadWarning(Context context, final DialogInterface.OnClickListener downloadListener,
                                                   final DialogInterface.OnClickListener waitListener) {

        return createDialog(context, context.getResources().getString(R.string.download_with_mobiledata_alert_title),
                context.getResources().getString(R.string.download_with_mobiledata_alert_message), false,
                context.getResources().getString(R.string.download_with_mobiledata_alert_button), downloadListener,
                null, null, context.getResources().getString(R.string.wait_for_wifi_alert_button), waitListener,
                null);

    }

    public static Dialog storageAlmostFullWarning(Context context, final DialogInterface.OnClickListener okLisener,
                                                  final DialogInterface.OnClickListener cancelListener) {

        return createDialog(context, context.getResources().getString(R.string.device_storage_almost_full_alert_title),
                context.getResources().getString(R.string.device_storage_almost_full_alert_message), false,
                context.getResources().getString(R.string.device_storage_almost_full_alert_button), okLisener,
                null, null, context.getResources().getString(R.string.cancel), cancelListener,
                null);

    }

}
