package com.dorvovex.tv.feature.home.banner;

/** Interface of a panel viewholder */

public interface BannerView {

    /**
     * The position is passed on as the item to scroll to within the banner.
     */
    void bind(BannerModel data, int position);

    void hide();
}
