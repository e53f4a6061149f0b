/*
 * Shows at most one time-bomb message popup per scan of a server response. onMessagesReceived
 * either filters the messages at once or, when the current activity is finishing, holds them in
 * pendingMessages until flushPending runs them from index 0. validateMessages2 walks the list from
 * a given index and opens a confirm dialog for the first message that passes every filter, giving
 * it a TimeBombPopupAction with that index and the list. When the dialog is clicked or dismissed,
 * the action runs its own step and, for show-once messages, records the identifier so later scans
 * skip it.
 */
package com.dorvovex.tv.feature.startup;

import android.content.DialogInterface;
import android.os.Build;

import com.dorvovex.tv.BaseActivity;
import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.lifecycle.LifecycleManager;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.dialog.SimpleConfirmDialogs;
import com.dorvovex.tv.lib.service.common.timebomb.model.TimeBombMessage;
import com.dorvovex.tv.lib.service.common.timebomb.model.TimeBombResponse;
import com.dorvovex.tv2.R;

import java.util.List;

/**
 * Manager for timebomb messages
 */

public class MessageManager {

    private final static String TAG = "com.dorvovex.tv.feature.startup.A";

    private static MessageManager instance;

    BaseActivity context;

    private List<TimeBombMessage> pendingMessages = null;

    private MessageManager(BaseActivity context) {
        this.context = context;
    }

    /**
     * A single shared instance; each call replaces the stored activity, so resources and the app
     * version come from the activity passed most recently.
     */
    public static MessageManager getInstance(BaseActivity context) {
        if (instance == null) {
            instance = new MessageManager(context);
        }else{
            instance.context = context;
        }
        return instance;
    }

    /**
     * A button and its OpenLinkAction appear only when the message has a button action, and the
     * cancel label is added only if that message is also dismissable. The dialog opens on the
     * lifecycle's current activity, not on the stored one.
     */
    private void showMessage(TimeBombMessage message, MessageDialogAction messageDialogAction) {
        // shows the message as a popup
        if (message.getTitle() != null) {
            Logger.log(TAG, "displayMessage() - " + message.getTitle().getEn());
        }
        String btn = null;
        String messageTitle = null;
        DialogInterface.OnClickListener onClickListener = null;
        if (message.getButtonAction() != null) {
            btn = LanguageUtils.localize(message.getButtonAction().getTitle());
            onClickListener = new OpenLinkAction(this, message, message);
            if (message.isDismissable()) {
                messageTitle = context.getResources().getString(R.string.cancel);
            }
        }

        SimpleConfirmDialogs.createConfirmDialog(
                LifecycleManager.getInstance().getCurrentActivity(),
                LanguageUtils.localize(message.getTitle()),
                LanguageUtils.localize(message.getDescription()),
                message.isDismissable(),
                btn,
                onClickListener,
                messageTitle,
                messageDialogAction
        );
    }

    /**
     * Scans from position and shows only the first message that passes every filter: not null,
     * active, not dismissed, a matching device type, inside the date window and matching version
     * lists. The shown message's index and the list go to the popup action.
     */
    void validateMessages2(List<TimeBombMessage> messages, int position) {
        Logger.log(TAG, "validateMessages() - index: " + position);
        String appVersion = DeviceInfo.getVersionName(context);
        String osVersion = Build.VERSION.RELEASE;
        for (int i = position; i < messages.size(); i++) {
            TimeBombMessage message = messages.get(i);
            if (message == null) continue;
            if (!message.isActive()) continue;
            if (AppPreferences.getInstance().isTimebombDismissed(message.getIdentifier())) continue;

            // device type filters
            if ("phone".equals(message.getShowForDeviceType()) && DeviceInfo.isTablet()) {
                continue;
            }
            if ("tablet".equals(message.getShowForDeviceType()) && !DeviceInfo.isTablet()) {
                continue;
            }

            // date filters
            if (DateUtils.today().before(message.getInitialDate())) continue;
            if (DateUtils.today().after(message.getExpirationDate())) continue;

            // app & os versions
            if (!message.hasNoAppVersions()) {
                if (message.getShowForAppVersions() != null && !message.getShowForAppVersions().contains(appVersion))
                    continue;
            }
            if (!message.hasNoOSVersions()) {
                if (message.getShowForOSVersions() != null && !message.getShowForOSVersions().contains(osVersion))
                    continue;
            }

            MessageDialogAction action = new TimeBombPopupAction(this, message, i, messages);
            showMessage(message, action);
            // show only one
            break;
        }

    }

    /**
     * Pending messages are checked once from the start of the list and then cleared, so a second
     * call does nothing.
     */
    public void flushPending(){
        if (pendingMessages != null){
            validateMessages2(pendingMessages, 0);
            pendingMessages = null;
        }
    }

    void onMessagesReceived(TimeBombResponse response) {
        if (response == null) return;
        if (response.getMessages() == null) return;
        if(LifecycleManager.getInstance().getCurrentActivity().isFinishing()){
            // Only the latest list is kept; a later response received while finishing replaces it
            // rather than adding to it.
            pendingMessages = response.getMessages();
        }else{
            validateMessages2(response.getMessages(), 0);
        }
    }

    abstract class MessageDialogAction implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {

        private final TimeBombMessage message;

        MessageDialogAction(TimeBombMessage message) {
            this.message = message;
        }

        /**
         * Called from both onClick and onDismiss; the subclass's run goes first, then a show-once
         * message is marked dismissed.
         */
        void finish() {
            run();
            if (message.isShowOnce()) {
                AppPreferences.getInstance().addDismissedTimebomb(message.getIdentifier());
            }
        }

        abstract void run();

        @Override
        public void onClick(DialogInterface dialog, int which) {
            finish();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            finish();
        }

    }

}
