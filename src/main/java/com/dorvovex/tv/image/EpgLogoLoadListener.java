package com.dorvovex.tv.image;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.b.a.c.b.z;
import b.b.a.g.a.h;
import b.b.a.g.d_2;

/**
 * Used for every TV channel logo loaded through ImageLoader.loadChannelLogoSized, including the
 * lookup by channel number. Its visibility rules are the same as LogoLoadListener's.
 */
final class EpgLogoLoadListener implements d_2<Drawable> {

    private final ImageView imageView;
    private final TextView placeholderText;


    EpgLogoLoadListener(
            final ImageView imageView,
            final TextView placeholderText
    ) {
        this.imageView = imageView;
        this.placeholderText = placeholderText;
    }

    /**
     * If the logo is loaded successfully, show that logo and hide the placeholder text.
     * @param resource The loaded logo image
     * @param model The model
     * @param target The target
     * @param dataSource The load source (network or cache)
     * @param isFirstResource Whether this is the first resource loaded into the target
     * @return always false
     */
    @Override
    public boolean a(
            final Drawable resource,
            final Object model,
            final h<Drawable> target,
            final b.b.a.c.a_2 dataSource,
            final boolean isFirstResource
    ) {
        // Sets the view visible again explicitly, because a previous failure on this view sets it
        // to GONE.
        imageView.setVisibility(View.VISIBLE);
        if (placeholderText != null) {
            placeholderText.setVisibility(View.GONE);
        }
        return false;
    }

    /**
     * If the logo fails to load, hide the logo and show the placeholder text.
     * @param e The exception which kept the image from loading
     * @param model The model
     * @param target The target
     * @param isFirstResource Whether this is the first resource loaded into the target
     * @return always false
     */
    @Override
    public boolean a(
            final z e,
            final Object model,
            final h<Drawable> target,
            final boolean isFirstResource
    ) {
        // With no placeholder text, the logo slot simply collapses.
        imageView.setVisibility(View.GONE);
        if (placeholderText != null) {
            placeholderText.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
