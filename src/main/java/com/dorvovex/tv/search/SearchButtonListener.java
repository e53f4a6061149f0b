/*
 * Starts speech recognition when hasAudioPermission(true) succeeds, and hides the keyboard whether
 * or not permission was granted.
 */
package com.dorvovex.tv.search;

import android.view.View;

class SearchButtonListener implements View.OnClickListener
{
    final SearchFragment fragment;

    SearchButtonListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (fragment.hasAudioPermission(true))
        {
            fragment.startSpeechRecognition();
        }
        fragment.hideKeyboard(fragment.getActivity());
    }
}
