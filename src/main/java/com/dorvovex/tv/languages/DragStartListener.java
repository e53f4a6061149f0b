/*
 * Callback the adapter uses to hand a touched language row's holder on for dragging.
 */
package com.dorvovex.tv.languages;

import android.support.v7.widget.RecyclerView;

public interface DragStartListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
