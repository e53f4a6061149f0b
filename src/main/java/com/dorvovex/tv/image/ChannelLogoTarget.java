/*
 * Receives the channel name that ImageLoader.loadChannelLogo looks up when none is cached, and
 * loads it through loadChannelLogoSized with the channel_logo size tag and no placeholder text.
 */
package com.dorvovex.tv.image;

import android.widget.ImageView;

import c.a.o;

import com.dorvovex.tv2.R;

/**
 * Loads the channel logo once its name arrives; clears the view on error.
 */
final class ChannelLogoTarget implements o<String> {

    final ImageView imageView;

    ChannelLogoTarget(final ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void a(final String logoUrl) {
        ImageLoader.loadChannelLogoSized(
                imageView,
                logoUrl,
                imageView.getContext().getString(R.string.channel_logo),
                null
        );
    }

    @Override
    public void a(final c.a.b.b_2 disposable) {
    }

    @Override
    public void a(final Throwable throwable) {
        // Only the error path touches the view directly; a transparent color resource blanks any
        // logo shown earlier.
        imageView.setImageResource(R.color.transparent);
    }

    @Override
    public void A() {
    }
}
