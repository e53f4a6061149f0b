/*
 * Click handler that opens the purchase info dialog for the held season's series id, with mode
 * flag true. The price view's context must be an Activity, or the cast throws ClassCastException.
 */
package com.dorvovex.tv.feature.vod.detail2;

import android.app.Activity;
import android.view.View;

import com.dorvovex.tv.api.model.detail.Season;
import com.dorvovex.tv.dialog.VodDialogs;

class ShowInfoDialogClickListener implements View.OnClickListener {
    final VodItemViewHolder adapter;
    final Season item;

    ShowInfoDialogClickListener(VodItemViewHolder adapter, Season s) {
        this.adapter = adapter;
        this.item = s;
    }

    @Override
    public void onClick(View view) {
        VodDialogs.purchaseInfoDialogForMode((Activity) adapter.priceView.getContext(), item.getSeriesId(), true).show();
    }
}
