/*
 * Builds the Teleclub URL from the "teleclub" key through UrlBuilder and passes it to the view,
 * which loads it only when the device is online.
 */
package com.dorvovex.tv.teleclub;

import com.dorvovex.tv.app.UrlBuilder;
import com.dorvovex.tv.util.webutils.ContentPresenter;

public class TeleclubPresenterImpl extends ContentPresenter implements TeleclubPresenter {

    private final TeleclubView teleclubView;

    TeleclubPresenterImpl(TeleclubView view) {
        super(view);
        this.teleclubView = view;
    }

    @Override
    public void loadTeleclub() {
        teleclubView.loadUrl(UrlBuilder.buildExternalUrl("teleclub"));
    }

}
