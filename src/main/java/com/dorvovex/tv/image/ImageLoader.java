/*
 * Static helpers that each build one image request for a view. A request is obtained from
 * b.b.a.c_2 for the view's application context and pointed at a URL from ImageUrls, with a size
 * tag read from string resources. It then gets options from the ImageOptions singleton and is
 * attached to the ImageView. Channel logos go through loadChannelLogoSized, which adds
 * EpgLogoLoadListener to toggle the view and placeholder text; radio logos use LogoLoadListener
 * instead.
 */
package com.dorvovex.tv.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import b.b.a.c.d.a.g_2;
import b.b.a.c.d.a.v;
import b.b.a.c.o;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv2.R;

public class ImageLoader {

    /**
     * Shows a channel logo in the channel logo size, looking up the logo name first if it is not cached.
     * If that lookup fails, the view is made transparent.
     */
    public static void loadChannelLogo(ImageView imageView, int channelNumber) {
        // The value found by id is used as the logo name inside the URL, not as a full URL.
        String channelLogo = ServiceLocator.channelManager.getChannelNameById(channelNumber);
        if (channelLogo != null) {
            // With name "abc" and size tag S, tvChannelImageUrl yields base +
            // "/tv/channel/abc_S.webp".
            loadChannelLogoSized(imageView,
                    channelLogo,
                    imageView.getContext().getString(R.string.channel_logo),
                    null);
        } else {
            // ChannelLogoTarget loads the returned name the same way as the branch above, and
            // blanks the view if the lookup fails.
            ServiceLocator.channelManager.getChannelName(channelNumber)
                    .b(c.a.i.a_2.b())
                    .a(c.a.a.b.b_2.a())
                    .a(new ChannelLogoTarget(imageView));
        }
    }

    /**
     * baseOptions sets only the SessionExpiry flag: no size drawable and no cache signature,
     * unlike the other loaders.
     */
    public static void loadCover(final ImageView imageView, String url) {
        b.b.a.k<Drawable> request = b.b.a.c_2.b(imageView.getContext().getApplicationContext())
                .a(ImageUrls.imageUrl(url, imageView.getContext().getString(R.string.detail_cover)));

        request.a(ImageOptions.getInstance().baseOptions());
        request.a(b.b.a.c.d.c.c_2.c());
        // Attaching to the view comes last in every loader, after all options and extras have been
        // set on the request.
        request.a(imageView);
    }

    /**
     * Same as the cached-name path of loadChannelLogo, but with the channel_logo_epg size tag and
     * a placeholder TextView that EpgLogoLoadListener shows on failure and hides on success.
     */
    public static void loadChannelLogoEpg(final ImageView imageView, final String tvChannelImageUrl, TextView placeholderText) {
        loadChannelLogoSized(imageView, tvChannelImageUrl, imageView.getContext().getString(R.string.channel_logo_epg), placeholderText);
    }

    /**
     * participantPosterUrl fills a template: id "42" with resolution R gives base +
     * "/universal/participant/42__poster_R.webp".
     */
    public static void loadParticipantImage(ImageView imageView, String participantImageUrl) {
        b.b.a.k<Drawable> request = b.b.a.c_2.b(imageView.getContext().getApplicationContext())
                .a(ImageUrls.participantPosterUrl(participantImageUrl, imageView.getContext().getString(R.string.participant)));

        request.a(ImageOptions.getInstance().placeholderSizedOptions(R.drawable.placeholder_actor));
        request.a(b.b.a.c.d.c.c_2.c());
        request.a(imageView);
    }

    /**
     * Package-private so that ChannelLogoTarget can reuse it; placeholderText may be null, and
     * then the listener toggles only the image view.
     */
    static void loadChannelLogoSized(final ImageView imageView, final String url, String viewTag, final TextView placeholderText) {
        b.b.a.k<Drawable> request = b.b.a.c_2.b(imageView.getContext().getApplicationContext())
                .a(ImageUrls.tvChannelImageUrl(url, viewTag));

        request.a(ImageOptions.getInstance().sizedOptions(R.drawable.background_gray_rectangle_round_corners_disabled));
        request.a(new EpgLogoLoadListener(imageView, placeholderText));
        request.a(imageView);
    }

    /**
     * radioChannelImageUrl fixes the size and format, so no size tag is passed here.
     */
    public static void loadChannelLogoWithText(final ImageView imageView, final String url, final TextView placeholderText) {
        b.b.a.k<Drawable> request = b.b.a.c_2.b(imageView.getContext().getApplicationContext())
                .a(ImageUrls.radioChannelImageUrl(url));

        request.a(ImageOptions.getInstance().sizedOptions(R.drawable.background_gray_rectangle_round_corners_disabled));
        request.a(new LogoLoadListener(imageView, placeholderText));
        request.a(imageView);
    }

    /**
     * Unlike loadParticipantImage, this builds the URL with imageUrl, giving base + path + "_" +
     * tag + ".webp" rather than the poster template.
     */
    public static void loadParticipantThumbnail(ImageView imageView, String participantThumbnail) {
        b.b.a.k<Drawable> request = b.b.a.c_2.b(imageView.getContext().getApplicationContext())
                .a(ImageUrls.imageUrl(participantThumbnail, imageView.getContext().getString(R.string.participant)));

        request.a(ImageOptions.getInstance().placeholderSizedOptions(R.drawable.placeholder_actor));
        request.a(b.b.a.c.d.c.c_2.c());
        request.a(imageView);
    }

    /**
     * tileOptionsBuilder adds no size drawable, only the session flag and the cache signature.
     */
    public static void loadTile(final ImageView imageView, String imageUrl) {
        b.b.a.k<Drawable> request = b.b.a.c_2.b(imageView.getContext().getApplicationContext())
                .a(ImageUrls.imageUrl(imageUrl, imageView.getContext().getString(R.string.tile_size)));

        ImageOptions imageOptions = ImageOptions.getInstance();

        request.a(imageOptions.tileOptionsBuilder());
        request.a(b.b.a.c.d.c.c_2.c());
        request.a(imageView);
    }

    /**
     * Same URL as loadCover, but sizedOptions adds the gray rounded-rectangle drawable and the
     * cache signature.
     */
    public static void loadCoverPlaceholder(final ImageView imageView, String imageUrl) {
        b.b.a.k<Drawable> request = b.b.a.c_2.b(imageView.getContext().getApplicationContext())
                .a(ImageUrls.imageUrl(imageUrl, imageView.getContext().getString(R.string.detail_cover)));

        ImageOptions imageOptions = ImageOptions.getInstance();

        request.a(imageOptions.sizedOptions(R.drawable.background_gray_rectangle_round_corners_disabled));
        request.a(b.b.a.c.d.c.c_2.c());
        request.a(imageView);
    }

    public static void loadRoundedCover(final ImageView imageView, String imageUrl) {
        // Both objects in this array are set on the request through one options object, applied
        // after sizedOptions.
        b.b.a.g.e_2 roundedCorners = new b.b.a.g.e_2().a(new o[] {
                new g_2(),
                new v(5)
        });

        b.b.a.k<Drawable> request = b.b.a.c_2.b(imageView.getContext().getApplicationContext())
                .a(ImageUrls.imageUrl(imageUrl, imageView.getContext().getString(R.string.detail_cover)));

        request.a(ImageOptions.getInstance().sizedOptions(R.drawable.background_gray_rectangle_round_corners_disabled));
        request.a(b.b.a.c.d.c.c_2.c());
        request.a(roundedCorners);
        request.a(imageView);

    }

    /**
     * Uses the detail_cover size tag like loadCover, but with the tile options.
     */
    public static void loadDetailCoverTile(ImageView imageView, String imageUrl) {
        b.b.a.k<Drawable> request = b.b.a.c_2.b(imageView.getContext().getApplicationContext()).a(ImageUrls.imageUrl(imageUrl, imageView.getContext().getString(R.string.detail_cover)));

        request.a(ImageOptions.getInstance().tileOptionsBuilder());
        request.a(b.b.a.c.d.c.c_2.c());
        request.a(imageView);
    }

    /**
     * Differs from loadDetailCoverTile only in using the homescreen_vod size tag.
     */
    public static void loadHomescreenVod(ImageView imageView, String imageUrl) {
        b.b.a.k<Drawable> request = b.b.a.c_2.b(imageView.getContext().getApplicationContext()).a(ImageUrls.imageUrl(imageUrl, imageView.getContext().getString(R.string.homescreen_vod)));
        
        request.a(ImageOptions.getInstance().tileOptionsBuilder());
        request.a(b.b.a.c.d.c.c_2.c());
        request.a(imageView);
    }
    
}
