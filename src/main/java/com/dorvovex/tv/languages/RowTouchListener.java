/*
 * Touch listener that sets dragging on or off on the adapter's ReorderCallback for the touched
 * row. Header rows set it off. A language row sets it to the adapter's editable flag, except a
 * lone language at position 2 with a non-language row at 3, which sets it off. Every path returns
 * false, leaving the touch to other handlers.
 */
package com.dorvovex.tv.languages;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

class RowTouchListener implements View.OnTouchListener {
    final LanguageAdapter.BaseViewHolder holder;
    final Item item;
    final List<Item> items;

    RowTouchListener(LanguageAdapter.BaseViewHolder holder, Item item, List<Item> items) {
        this.holder = holder;
        this.item = item;
        this.items = items;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (holder.adapter.getItemType(item) != LanguageAdapter.LANGUAGE_ITEM) {
            if (holder.adapter.navigation != null) {
                holder.adapter.navigation.setDragEnabled(false);
            } else return false;
        } else {
            if (holder.adapter.navigation != null) {
                int pos;
                // Finds the first index whose code matches this item, so the position check uses
                // where the row sits now rather than where it was bound.
                for (pos = 0; pos < items.size(); pos++) {
                    if (items.get(pos).getCode().equals(item.getCode())) break;
                }
                if (pos == 2) {
                    if (holder.adapter.getItemType(items.get(3)) != LanguageAdapter.LANGUAGE_ITEM) {
                        holder.adapter.navigation.setDragEnabled(false);
                        return false;
                    }
                }
                holder.adapter.navigation.setDragEnabled(holder.adapter.editable);
            }
        }
        return false;
    }
}
