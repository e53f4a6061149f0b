package com.dorvovex.tv.image;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.b.a.c.b.z;
import b.b.a.g.a.h;
import b.b.a.g.d_2;

/**
 * Switches between a loaded radio logo and its placeholder text. placeholderText may be null, and
 * then only the image view changes.
 */
final class LogoLoadListener implements d_2<Drawable> {

    final ImageView imageView;
    final TextView placeholderText;


    LogoLoadListener(final ImageView imageView, final TextView placeholderText) {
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
        // A failed load on the same view earlier may have left it GONE, so success must set it
        // back to VISIBLE.
        imageView.setVisibility(View.VISIBLE);
        // The field is read once into a local and null-checked before use.
        TextView placeholderText = this.placeholderText;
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
        // GONE rather than INVISIBLE, so the logo gives up its layout space and the placeholder
        // text can take it.
        imageView.setVisibility(View.GONE);
        TextView placeholderText = this.placeholderText;
        if (placeholderText != null) {
            placeholderText.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
