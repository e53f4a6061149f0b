/*
 * Forwards a click on a language row's checkbox to the row itself, so a click on either one runs
 * the row's ItemCheckClickListener and toggles the language once.
 */
package com.dorvovex.tv.language.filter;

import android.view.View;

class CheckboxClickListener implements View.OnClickListener {
    final LanguageAdapter.LanguageViewHolder holder;

    CheckboxClickListener(LanguageAdapter.LanguageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.itemView.callOnClick();
    }
}
