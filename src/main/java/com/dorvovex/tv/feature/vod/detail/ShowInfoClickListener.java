/*
 * Shows the purchase info dialog for the asset in pair (its a_5 field cast to Asset), built by
 * VodDialogs with the price text view's context, which must be an Activity, and the flag false.
 */
package com.dorvovex.tv.feature.vod.detail;

import android.app.Activity;
import android.view.View;

import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.dialog.VodDialogs;

/**
 * Listener for showing the purchase info dialog
 */
class ShowInfoClickListener implements View.OnClickListener {
    final VodTilePresenter presenter;
    final a.b.h.i.l pair;

    ShowInfoClickListener(VodTilePresenter presenter, a.b.h.i.l ontentPair){
        this.presenter = presenter;
        this.pair = ontentPair;
    }

    @Override
    public void onClick(View v) {
        VodDialogs.purchaseInfoDialogForMode(
                (Activity) presenter.views.getPriceText().getContext(), ((Asset) pair.a_5).getId(), false)
                .show();
    }
}
