/*
 * Opens the language filter fragment when clicked, using the fragment manager from the search
 * fragment's P() result and passing the search fragment itself.
 */
package com.dorvovex.tv.search;

import android.view.View;

import com.dorvovex.tv.language.filter.LanguageFilterFragment;

class DetailsClickListener implements View.OnClickListener
{
    final SearchFragment fragment;

    DetailsClickListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        LanguageFilterFragment.show(fragment.P().getSupportFragmentManager(), fragment);
    }
}
