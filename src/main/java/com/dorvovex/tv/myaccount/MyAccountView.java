/*
 * Callbacks the presenter and observers use to open a product, update both charts and restart the
 * app.
 */
package com.dorvovex.tv.myaccount;

import com.dorvovex.tv.model.content.Asset;

import java.util.List;

public interface MyAccountView {

    void openProduct(String productId, Asset asset);

    void updateRecordedHours(List<Float> values);

    void updateDownloads(List<Float> values, String freeSpace);

    void restartApp();
}
