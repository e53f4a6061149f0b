/*
 * Receives a loaded cover image and stores it in the owning service's bitmapCache under the item's
 * identifier, replacing the null placeholder. The map is created here too if the service has none
 * yet.
 */
package com.dorvovex.tv.feature.download.service;

import android.graphics.Bitmap;

import b.b.a.g.a.f_2;
import b.b.a.g.b.d_2;

import com.dorvovex.tv.filter.model.ContentItem;

import java.util.HashMap;

class BitmapTarget extends f_2<Bitmap> {
    final AssetDownloadService service;
    final ContentItem content;

    BitmapTarget(AssetDownloadService service, ContentItem item) {
        this.service = service;
        this.content = item;
    }

    @Override
    public void a(Bitmap bitmap, d_2<? super Bitmap> transition) {
        if(service.bitmapCache == null) {
            service.bitmapCache = new HashMap<>();
        }
        service.bitmapCache.put(content.getIdentifier(), bitmap);
    }
}
