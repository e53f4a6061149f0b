/*
 * Lazily created singleton that holds three option objects. ImageLoader extends them on each
 * request with the SessionExpiry flag, an optional drawable and a cache signature. The Holder
 * class is initialized on the first getInstance call, so Java class initialization creates the
 * single instance exactly once.
 */
package com.dorvovex.tv.image;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;

public class ImageOptions {

    private b.b.a.g.e_2 defaultOptions;
    private b.b.a.g.e_2 placeholderOptions;
    private b.b.a.g.e_2 tileOptions;

    ImageOptions() {
        defaultOptions = new b.b.a.g.e_2().b();
        placeholderOptions = new b.b.a.g.e_2().b();
        tileOptions = new b.b.a.g.e_2().c();
    }

    private static class Holder {
        private static final ImageOptions INSTANCE = new ImageOptions();
    }

    public static ImageOptions getInstance() {
        return ImageOptions.Holder.INSTANCE;
    }

    /**
     * Sets a new cache signature every 2 weeks
     *
     * @return a cache signature
     */
    private b.b.a.h.b_2 cacheSignature() {
        // The divisor is 1000 × 3600 × 24 × 14 = 1,209,600,000 ms, which fits in an int. Any time
        // from 2,419,200,000 up to 3,628,799,999 ms gives "2", so the signature string changes
        // only when the division steps up.
        return new b.b.a.h.b_2(String.valueOf(DateUtils.currentTimeMillis() / (1000 * 3600 * 24 * 14)));
    }

    b.b.a.g.e_2 sizedOptions(final int imageSize) {
        return defaultOptions
                .a(SessionExpiry.isActive())
                .a(imageSize)
                .b(imageSize)
                .a(cacheSignature());
    }

    b.b.a.g.e_2 baseOptions() {
        return new b.b.a.g.e_2().a(SessionExpiry.isActive());
    }

    b.b.a.g.e_2 placeholderSizedOptions(final int placeholder) {
        return tileOptions
                .a(SessionExpiry.isActive())
                .a(placeholder)
                .b(placeholder)
                .a(cacheSignature());
    }

    b.b.a.g.e_2 tileOptionsBuilder() {
        return placeholderOptions
                .a(SessionExpiry.isActive())
                .a(cacheSignature());
    }

}
