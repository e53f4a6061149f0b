/*
 * A LinearLayout that is filled in code. populate appends the download, trailer and share buttons
 * in that order, as the asset allows. All the buttons share one VodButtonListener, which forwards
 * their clicks to the page's ActionListener.
 */
package com.dorvovex.tv.widget.vodButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.feature.vod.helper.OfferHelper;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.widget.button.DownloadButton;
import com.dorvovex.tv.widget.button.ShareButton;

import java.util.List;

/**
 * Button row of the VOD detail page: download, trailer and share.
 */
public class VodButtonLayout extends LinearLayout {

    private View buttonTrailer;

    public VodButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the buttons for the asset (first) and the user's purchases and rentals of it (second).
     * Download is offered only for an asset the user bought, rented or holds through a subscribed
     * store; the trailer only when the asset has trailer tracks. Returns false when nothing was
     * added.
     */
    public boolean populate(a.b.h.i.l<Asset, List<AssetDetails>> item, VodButtonListener.ActionListener actions) {
        // One listener instance serves every button added by this call.
        VodButtonListener listener = new VodButtonListener(actions);
        // The asset must not be null, because its stores, trailer and id are read below.
        Asset asset = item.first;
        // Any purchase or rental in item.second is enough. Otherwise the asset's own stores must
        // hold a valid offer.
        if ((item.second != null && !item.second.isEmpty())
                || OfferHelper.hasValidOffer(asset.getAvailabilityStores(), true)) {
            addView(new DownloadButton(getContext(), asset.getId(), listener));
        }
        if (asset.getTrailer() != null && !asset.getTrailer().isEmpty()) {
            // The field is replaced on each call that adds a trailer button and kept as it was
            // otherwise.
            buttonTrailer = new VodImageButton(getContext(), listener);
            addView(buttonTrailer);
        }
        // Share is added for every asset. getChildCount counts children added earlier too, so
        // calling populate again appends a second set of buttons.
        addView(new ShareButton(getContext(), asset.getId(), listener));
        return getChildCount() > 0;
    }

    /**
     * Null until populate added a trailer button.
     */
    public View getButtonTrailer() {
        return buttonTrailer;
    }
}
