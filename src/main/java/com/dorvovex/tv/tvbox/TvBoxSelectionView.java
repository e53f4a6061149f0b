/*
 * Outcomes the presenter drives: a box chosen, a box to configure, the list shown, or no boxes, so
 * one must be added.
 */
package com.dorvovex.tv.tvbox;

import com.dorvovex.tv.subscription.model.Device;

import java.util.List;

public interface TvBoxSelectionView {

    void onTvBoxChosen(Device tvBoxName);

    void onTvBoxConfigure(Device tvBoxName);

    void showTvBoxes(List<TvBoxItem> tvBoxNames);

    void onAddNewTvBox();

}
