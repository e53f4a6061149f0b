/*
 * Contract the dialog uses: load the devices, act on a chosen box, and cancel pending work.
 */
package com.dorvovex.tv.tvbox;

import com.dorvovex.tv.subscription.model.Device;

public interface TvBoxSelectionPresenter {

    void refresh();

    void selectTvBox(Device tvBox, int selectionType);

    void dispose();
}
