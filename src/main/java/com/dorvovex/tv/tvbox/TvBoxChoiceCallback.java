/*
 * Single hook through which a tapped TV box row reports its device.
 */
package com.dorvovex.tv.tvbox;

import com.dorvovex.tv.subscription.model.Device;

interface TvBoxChoiceCallback {
    void onTvBoxSelected(Device tvBox);
}
