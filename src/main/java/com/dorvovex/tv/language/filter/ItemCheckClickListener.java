/*
 * Handles a click on a language row: it flips the item's selected flag and reports the item to the
 * adapter's listener, then passes holder.l() to the adapter's c.
 */
package com.dorvovex.tv.language.filter;

import android.view.View;

class ItemCheckClickListener implements View.OnClickListener {
    final LanguageAdapter adapter;
    final Language item;
    final LanguageAdapter.LanguageViewHolder holder;

    ItemCheckClickListener(LanguageAdapter adapter, Language item, LanguageAdapter.LanguageViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        item.setSelected(!item.isSelected());
        // The listener must already be set here; LanguagePresenter.onStart installs it before the
        // languages reach the adapter.
        adapter.listener.onItemClick(v, item);
        adapter.c(holder.l());
    }
}
