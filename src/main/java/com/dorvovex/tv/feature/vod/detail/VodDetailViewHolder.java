/*
 * Extends DetailViews with the VOD-specific views of fragment_vod_detail_page: title image, price
 * text, button layout, season info container and an extra icon, each looked up once in the
 * constructor. It also holds trailerHidden, a plain flag set by PlaybackEventConsumer,
 * VodButtonActions and VodDetailFragment when they hide the title. TitleFadeScrollListener checks
 * that flag before showing the title again.
 */
package com.dorvovex.tv.feature.vod.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvovex.tv.feature.base.detail.DetailViews;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv.widget.vodButton.VodButtonLayout;
import com.dorvovex.tv2.R;

/**
 * View holder for Vod views
 */
class VodDetailViewHolder extends DetailViews {
    private View seasonInfo;
    private ImageView teleclubIcon;
    private VodButtonLayout vodButtons;
    private ImageView titleImage;
    private CustomTextView priceText;
    /**
     * Not saved with instance state; VodDetailFragment saves trailerDisabled instead and applies
     * it again to a new holder.
     */
    private boolean trailerHidden;

    VodDetailViewHolder(View itemView) {
        super(itemView);

        this.titleImage = (ImageView) itemView.findViewById(R.id.image_title);
        this.priceText = (CustomTextView) itemView.findViewById(R.id.text_price);
        this.vodButtons = (VodButtonLayout) itemView.findViewById(R.id.container_vod_buttons);
        this.seasonInfo = itemView.findViewById(R.id.container_season_info);
        this.teleclubIcon = (ImageView) itemView.findViewById(R.id.teleclub_icon);
    }

    View getSeasonInfo() {
        return seasonInfo;
    }

    VodButtonLayout getVodButtons() {
        return vodButtons;
    }

    ImageView getTitleImage() {
        return titleImage;
    }

    ImageView getTeleclubIcon() {
        return teleclubIcon;
    }

    CustomTextView getPriceText() {
        return priceText;
    }

    public boolean isTrailerHidden() {
        return trailerHidden;
    }

    /**
     * These overrides only call super, which lets classes in this package, such as
     * VodDetailFragment and TitleFadeScrollListener, call the protected getters.
     */
    @Override
    protected ImageView getBackButton() {
        return super.getBackButton();
    }

    public void setTrailerHidden(boolean trailerHidden) {
        this.trailerHidden = trailerHidden;
    }

    @Override
    protected TextView getWarningMessage() {
        return super.getWarningMessage();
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
