/*
 * Click handler whose tracked click makes the fragment's activity perform its back navigation; the
 * two element strings pass straight to the tracked parent.
 */
package com.dorvovex.tv.languages;

import android.view.View;

import com.dorvovex.tv.tracking2.TrackedClickListener;

class BackClickListener extends TrackedClickListener {

    private final LanguagesFragment fragment;

    BackClickListener(LanguagesFragment fragment, String element, String elementName) {
        super(element, elementName);
        this.fragment = fragment;
    }

    @Override
    public void onTrackedClick(final View clickedView) {
        fragment.getActivity().onBackPressed();
    }
}
