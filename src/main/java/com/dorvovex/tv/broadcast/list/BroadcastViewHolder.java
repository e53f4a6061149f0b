/*
 * Holds the broadcast detail widgets on top of the shared button view holder. The constructor
 * looks up the price text, the event-start message and an icon by id, and BroadcastItemPresenter
 * writes into the first two. The overrides only delegate to the base class; redeclaring these
 * protected getters in this package makes them callable from the presenter, which shares the
 * package.
 */
package com.dorvovex.tv.broadcast.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvovex.tv.feature.base.detail.ButtonsViewHolder;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

public class BroadcastViewHolder extends ButtonsViewHolder {

    private CustomTextView startsMessageView;
    private CustomTextView priceView;
    private ImageView teleclubIcon;

    BroadcastViewHolder(View itemView) {
        super(itemView);
        // Each lookup casts without a check, so the inflated layout must contain these ids with
        // matching widget types.
        priceView = (CustomTextView) itemView.findViewById(R.id.text_price);
        startsMessageView = (CustomTextView) itemView.findViewById(R.id.event_starts_message);
        teleclubIcon = (ImageView) itemView.findViewById(R.id.teleclub_icon);
    }

    @Override
    protected TextView getWarningMessage() {
        return super.getWarningMessage();
    }

    CustomTextView getStartsMessageView() {
        return startsMessageView;
    }

    CustomTextView getPriceView() {
        return priceView;
    }

    @Override
    protected ImageView getBackButton() {
        return super.getBackButton();
    }

    @Override
    protected View getHeaderContainer() {
        return super.getHeaderContainer();
    }

    @Override
    protected RecyclerView getSimilarList() {
        return super.getSimilarList();
    }

    @Override
    protected ProgressBar getProgressBar() {
        return super.getProgressBar();
    }

    @Override
    protected ScrollView getScrollView() {
        return super.getScrollView();
    }

    @Override
    protected View getSimilarLabel() {
        return super.getSimilarLabel();
    }
}
