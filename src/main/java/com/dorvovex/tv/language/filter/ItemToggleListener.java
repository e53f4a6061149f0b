/*
 * Receives each toggled language and recomputes whether the dialog's Save button should show. The
 * adapter holds the presenter's own list, so the item is already updated there, and the lookup
 * sets the same flag again on that entry.
 */
package com.dorvovex.tv.language.filter;

import android.view.View;

class ItemToggleListener implements LanguageItemClickListener {
    final LanguagePresenter presenter;

    ItemToggleListener(LanguagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(View view, Language item) {
        presenter.languages.get(presenter.languages.indexOf(item)).setSelected(item.isSelected());
        presenter.view.setSaveVisible(presenter.hasChanges(presenter.languages));
    }
}
