/*
 * Callbacks from a detail item view that also reports download progress, through ProgressView:
 * selection, action, list changes and refresh.
 */
package com.dorvovex.tv.feature.base.detail;

import com.dorvovex.tv.feature.base.download.ProgressView;

import java.util.List;

public interface ItemListener<T, S> extends ProgressView {
    void onItemSelected(T t);

    void onItemAction(T t);

    void onItemsChanged(List<S> list);

    void onRefresh();
}
