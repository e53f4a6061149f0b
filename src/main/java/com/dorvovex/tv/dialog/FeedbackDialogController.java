/*
 * Shows the app-rating popup and the feedback popup, and assembles and sends the feedback email.
 * showRatingDialog fills a TrackingDialog with yes and no buttons whose listeners hold this
 * controller, while showFeedbackPopup offers a send button whose EmailFeedbackClickListener calls
 * createFeedbackEmail. That method feeds subscription, account and watchlist sources to
 * EmailBodyFunction, which calls buildFeedbackBody, and EmailFeedbackObserver passes the resulting
 * body to sendEmail. The activity given to the constructor supplies every resource, system service
 * and intent launch.
 */
package com.dorvovex.tv.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.notifications.model.Notification2;
import com.dorvovex.tv.platform.model.Session;
import com.dorvovex.tv.device.model.DeviceUpdate;
import com.dorvovex.tv.subscription.model.MediaPackage;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

import java.util.HashMap;

public class FeedbackDialogController {

    /**
     * Log tag that EmailFeedbackObserver uses when email creation fails.
     */
    static final String CLASS_NAME = FeedbackDialogController.class.getName();
    private Activity activity;
    /**
     * Last dialog created by showRatingDialog; assigned before it is filled or shown, so it is set
     * even when that fails.
     */
    Dialog ratingDialog;
    /**
     * Collects the disposables EmailFeedbackObserver is handed during createFeedbackEmail.
     */
    DisposableList analytics = new DisposableList();

    public FeedbackDialogController( Activity activity ) {

        this.activity = activity;
    }

    /**
     * Character.toChars yields a surrogate pair for values above 65535, so 128076 gives a two-char
     * string that no single char could hold.
     */
    private String codePointToString( int codePoint )
    {

        return new String( Character.toChars( codePoint ) );
    }

    /**
     * Builds the diagnostic text block for the email body; director must be non-null because its
     * isActive is read, while the other missing values fall back to "none" or 0.
     */
    final String buildFeedbackBody( Subscription subscription, boolean inContentArea,
            DeviceUpdate director )
    {

        TelephonyManager telephonyManager =
                (TelephonyManager) activity.getSystemService( Context.TELEPHONY_SERVICE );
        String networkOperatorName;
        // Both a missing TelephonyManager and a blank operator name are reported as "none".
        if ( ( telephonyManager != null ) && !StringUtils
                .isNullOrBlank( telephonyManager.getNetworkOperatorName() ) ) {
            networkOperatorName = telephonyManager.getNetworkOperatorName();

        } else {
            networkOperatorName = "none";
        }

        Notification2 notification2 = ServiceLocator.playbackService.getSession();
        String sender = ( notification2 != null ) ? notification2.getSender() : "none";

        String serviceIdentifier;
        // These defaults stay when the subscription, its device list or its package list is null.
        int stbDeviceSize = 0;
        String id = "none";

        if ( subscription != null ) {
            serviceIdentifier = subscription.getId();
            if ( subscription.getDeviceList() != null ) {
                stbDeviceSize = subscription.getDeviceList().size();
            }

            if ( subscription.getPackageList() != null ) {
                // Takes the name of the first package whose type is exactly "BasePackage"; with no
                // match, id stays "none".
                for ( MediaPackage p : subscription.getPackageList() ) {
                    if ( "BasePackage".equals( p.getType() ) ) {
                        id = p.getName();
                        break;
                    }
                }
            }

        } else {
            serviceIdentifier = "none";
        }

        Session session = ServiceLocator.authManager.getSession();

        // Prefers the identifier of the authenticated session's device; if the session, device or
        // identifier is null, falls back to DeviceInfo.getDeviceId.
        String deviceId =
                ( session != null ) && ( session.getDevice() != null ) && ( session.getDevice().getIdentifier() != null ) ?
                        session.getDevice().getIdentifier() :
                        DeviceInfo.getDeviceId( activity );

        // Each field sits on its own CRLF-ended line, comma-suffixed except the last, between two
        // marker lines, e.g. "STBDeviceCount: 2" when the subscription lists two devices.
        return "\r\n" + "########PLEASE DO NOT REMOVE###########" + "\r\n" + "\r\n" + "ClientVersion: "
                + activity.getString( R.string.app_name ) + " " + DeviceInfo.getVersionName( activity ) + " " + DeviceInfo
                .getVersionCode( activity ) + "," + "\r\n" + "DeviceManufacturer: " + Build.MANUFACTURER + ","
                + "\r\n" + "DeviceModel: " + Build.MODEL + "," + "\r\n" + "DeviceId: " + deviceId + ","
                + "\r\n" + "NetworkType: " + NetworkUtils.getNetworkTypeName( activity ) + "," + "\r\n" + "NetworkOperator: "
                + networkOperatorName + "," + "\r\n" + "isInContentArea: " + inContentArea + "," + "\r\n"
                + "DRMActivated: " + director.isActive() + "," + "\r\n" + "ConnectedSTBID: " + sender + "," + "\r\n"
                + "ServiceIdentifier: " + serviceIdentifier + "," + "\r\n" + "BasePackage: " + id + ","
                + "\r\n" + "STBDeviceCount: " + stbDeviceSize + "\r\n" + "\r\n"
                + "########PLEASE DO NOT REMOVE###########";
    }



    /**
     * Inflates the rating layout with no parent, appends a code-point string to each button label,
     * wires both buttons, then makes the layout the dialog's content.
     */
    private void fillRatingPopup( Dialog dialog )
    {

        LayoutInflater layoutInflater =
                (LayoutInflater) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View contentView = layoutInflater.inflate( R.layout.rating_popup_dialog_layout, null );

        CustomTextView yesButtonTextView = (CustomTextView) contentView.findViewById( R.id.yes_button );
        CustomTextView noButtonTextView = (CustomTextView) contentView.findViewById( R.id.no_button );

        yesButtonTextView.setText( activity.getResources().getString( R.string.rating_popup_yes_button )
                + codePointToString( 128076 ) );
        noButtonTextView.setText( activity.getResources().getString( R.string.rating_popup_no_button )
                + codePointToString( 128549 ) );

        bindRatingButtons( yesButtonTextView, noButtonTextView );

        // requestWindowFeature must run before setContentView, because Android rejects window
        // features requested after content is added.
        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        dialog.setContentView( contentView );
    }

    /**
     * Yes goes to RatingOptInListener and no to RatingOptOutListener, each holding this
     * controller.
     */
    private void bindRatingButtons( CustomTextView yesButtonTextView, CustomTextView noButtonTextView )
    {

        yesButtonTextView.setOnClickListener( new RatingOptInListener( this ) );

        noButtonTextView.setOnClickListener( new RatingOptOutListener( this ) );
    }

    /**
     * Opens a chooser for a SENDTO mailto intent addressed to the resource email, with the
     * resource subject and the given body; does nothing when the activity is null.
     */
    void sendEmail( String feedbackBody )
    {

        if ( activity == null ) {
            return;
        }
        Intent emailIntent = new Intent( "android.intent.action.SENDTO",
                Uri.parse( "mailto:" + activity.getString( R.string.feedback_popup_email_address ) ) );

        emailIntent.putExtra( "android.intent.extra.SUBJECT",
                activity.getString( R.string.feedback_popup_email_subject ) );
        emailIntent.putExtra( "android.intent.extra.TEXT", feedbackBody );
        activity.startActivity( Intent.createChooser( emailIntent, "" ) );
    }

    /**
     * A user service stored in AppPreferences is used as the subscription source when present,
     * otherwise the content manager's subscription.
     */
    final void createFeedbackEmail()
    {

        c.a.k
                .a( AppPreferences.getInstance().getUserService() != null ?
                        c.a.k.b(
                                AppPreferences.getInstance().getUserService() ) :
                        ServiceLocator.contentManager.getSubscription(),
                        ServiceLocator.contentManager.getAccountInfo(), ServiceLocator.authManager.observeWatchlist(),
                        new EmailBodyFunction( this ) )
                .b( c.a.i.a_2.b() ).a( c.a.a.b.b_2.a() ).a( new EmailFeedbackObserver( this ) );
    }

    /**
     * Opens the store page through a VIEW intent; startActivity raises ActivityNotFoundException
     * when no app can handle the URI.
     */
    final void openStoreListing()
    {
        activity.startActivity(
                new Intent( "android.intent.action.VIEW",
                        Uri.parse( "https://play.google.com/store/apps/details?id=YOUR_APP_ID" ) ) );
    }

    /**
     * The send action sits in the negative slot, so createDialog wraps it in CancelClickListener
     * and a send tap is tracked as "cancel", while the later button is tracked as "confirm"; not
     * cancelable, so only a button closes it.
     */
    final void showFeedbackPopup()
    {

        DialogFactory.createDialog( activity, activity.getString( R.string.feedback_popup_title ),
                activity.getString( R.string.feedback_popup_message ), false,
                activity.getString( R.string.feedback_popup_later_button ), new NoOpClickListener( this ),
                null, null,
                activity.getString( R.string.feedback_popup_send_button ), new EmailFeedbackClickListener( this ),
                null );
    }

    /**
     * Creates, fills and shows the rating dialog; any exception while doing so is printed and
     * swallowed, and the screen view is tracked either way.
     */
    public void showRatingDialog()
    {

        ratingDialog = new TrackingDialog( this, activity );

        try {
            fillRatingPopup( ratingDialog );
            ratingDialog.show();
        } catch ( Exception e ) {
            e.printStackTrace();
        }

        NavigationTracker.getInstance()
                .trackScreen( "app-rating-notification", "", new HashMap<String, Object>(), activity );
    }
}
