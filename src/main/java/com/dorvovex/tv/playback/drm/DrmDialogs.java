/*
 * Static helpers for the DRM device activation flow: they show the activation widget on the UI
 * thread, check whether the session allows OTT DRM, run the registration chain, build its dialogs
 * and report its errors. ensureDeviceRegistered is the public entry point. ensureRegistered links
 * DeviceRegistrationFunction, ActivationStartFunction and ActivationErrorHandler, and
 * ActivationResultFunction may call ensureRegistered once more with forceRefresh true.
 */
package com.dorvovex.tv.playback.drm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.platform.model.Session;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.dialog.AlertDialogQueue;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.errors.ErrorReporter;
import com.dorvovex.tv.errors.model.ErrorCode;
import com.dorvovex.tv.errors.model.ErrorInfo;
import com.dorvovex.tv2.R;

import c.a.k;

public class DrmDialogs
{
    public static void showWidget(MainActivity activity)
    {
        // runOnUiThread makes the widget appear on the UI thread even when this is called from
        // another thread.
        activity.runOnUiThread(new WidgetShowRunnable(activity));
    }

    public static void hideWidget(MainActivity activity)
    {
        activity.runOnUiThread(new WidgetHideRunnable());
    }

    public static boolean isDeviceRegistered()
    {
        Session session = ServiceLocator.authManager.getSession();
        // True only when a session and its device are present and that device's getAllowOttDrm is
        // true.
        return session != null && session.getDevice() != null && session.getDevice().getAllowOttDrm();
    }

    static k<Boolean> ensureRegistered(final Context context, final boolean forceRefresh)
    {
        Session session = ServiceLocator.authManager.getSession();
        // Same test as isDeviceRegistered; when it passes, no request is made and true is
        // returned.
        if (session == null || session.getDevice() == null || !session.getDevice().getAllowOttDrm())
        {
            // Trace: from ensureDeviceRegistered, forceRefresh is false. If
            // ActivationResultFunction receives true, it calls back here with true; on that second
            // pass it returns false instead of calling again, so at most two passes run.
            return ServiceLocator.contentManager.getAccountInfo()
                       .a(new DeviceRegistrationFunction(context))
                       .a(new ActivationStartFunction(forceRefresh, context))
                       .c(new ActivationErrorHandler(context));
        }

        return k.b(true);
    }

    /**
     * The Integer is the pressed button id, which DeviceLimitFunction compares against
     * NEUTRAL_BUTTON_ID.
     */
    static k<Integer> showDeviceLimitDialog(Context context)
    {
        AlertDialogQueue dialogQueue = new AlertDialogQueue(context);
        AlertDialogQueue.DialogRequest request = dialogQueue.newRequest();
        request.setTitle(R.string.drm_max_device_limit_title);
        request.setMessage(R.string.drm_max_device_limit_message);
        request.setPositiveButton(R.string.ok);
        request.setNeutralButton(R.string.manage_device_label);

        return request.build()
                      .c();
    }

    static k<Integer> showActivationErrorDialog(final Context context)
    {
        AlertDialogQueue dialogQueue = new AlertDialogQueue(context);
        AlertDialogQueue.DialogRequest request = dialogQueue.newRequest();
        request.setTitle(R.string.drm_activation_error_title);
        request.setMessage(R.string.drm_activation_error_message);
        request.setPositiveButton(R.string.ok);

        return request.build()
                      .c();
    }

    static void openCustomerCenter(Context context)
    {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.customer_center_link))));
    }

    static public k<Boolean> ensureDeviceRegistered(Context context)
    {
        // Starts with forceRefresh false, so one follow-up pass after the session refresh is
        // allowed.
        return DrmDialogs.ensureRegistered(context, false);
    }

    static void reportErrorEvent(ErrorCode errorCode)
    {
        // The last stored DRM body response is sent with the code as its description.
        String errorDescription = AppPreferences.getInstance().getDrmBodyResponse();
        ErrorInfo errorInfo = new ErrorInfo(errorCode, errorDescription);
        ErrorReporter.getInstance().startErrorService(errorInfo);
    }
}
