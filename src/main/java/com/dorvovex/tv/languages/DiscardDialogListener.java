/*
 * Dialog button handler that closes the dialog and then stores the current language order through
 * the fragment, which also navigates back.
 */
package com.dorvovex.tv.languages;

import android.content.DialogInterface;

class DiscardDialogListener implements DialogInterface.OnClickListener {

    private final LanguagesFragment fragment;

    DiscardDialogListener(LanguagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        fragment.saveLanguages();
    }
}
