/*
 * Builds non-cancelable purchase-info dialogs whose confirmation button opens a container URL from
 * UrlBuilder and whose OK button only dismisses.
 */
package com.dorvovex.tv.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.dorvovex.tv.app.UrlBuilder;
import com.dorvovex.tv2.R;

/**
 * Factory class for Vod dialogs.
 */
public class VodDialogs
        extends DialogFactory {

    public static Dialog purchaseInfoDialog( Activity activity, String sportContainerId )
    {
        String container = UrlBuilder.sportContainerUrl( sportContainerId );
        // createDialog wraps the confirmation listener in ConfirmClickListener and the OK listener
        // in CancelClickListener, so each tap is tracked as "confirm" or "cancel" before its
        // action runs.
        return DialogFactory
                .createDialog( activity, activity.getResources().getString( R.string.vod_detail_page_purchase_info_title ),
                        activity.getResources().getString( R.string.vod_detail_page_purchase_info ), false,
                        activity.getResources().getString( R.string.vod_detail_page_purchase_info_confirmation )
                        , new OpenSportContainerClickListener( container, activity ),
                        null, null, activity.getResources().getString( R.string.ok )
                        , new ConfirmDismissListener(), null );

    }

    public static Dialog purchaseInfoDialogForMode( Activity activity, String id, boolean isSeriesEpisode )
    {
        // Series episodes get vodSeriesUrl and anything else vodSingleUrl, e.g. isSeriesEpisode
        // false uses the single-item URL for id.
        String container =  isSeriesEpisode ? UrlBuilder.vodSeriesUrl( id ) : UrlBuilder.vodSingleUrl( id );
        // Same layout as purchaseInfoDialog; InfoDismissListener here and ConfirmDismissListener
        // there both only dismiss.
        return DialogFactory
                .createDialog( activity, activity.getResources().getString( R.string.vod_detail_page_purchase_info_title ),
                        activity.getResources().getString( R.string.vod_detail_page_purchase_info ), false,
                        activity.getResources().getString( R.string.vod_detail_page_purchase_info_confirmation )
                        , new OpenVodClickListener( container, activity ),
                        null, null, activity.getResources().getString( R.string.ok )
                        , new InfoDismissListener(), null );
    }
}
