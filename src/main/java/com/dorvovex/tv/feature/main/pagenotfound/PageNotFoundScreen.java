/*
 * Plain fragment form of the page-not-found view that inflates the same layout as
 * PageNotFoundDialogFragment but wires no close button and sets no texts.
 */
package com.dorvovex.tv.feature.main.pagenotfound;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv2.R;

public class PageNotFoundScreen extends ConnectionAwareFragment {

    public static PageNotFoundScreen newInstance() {
        return new PageNotFoundScreen();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the superclass call is discarded; only the inflated page-not-found
        // layout is used.
        super.a(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_page_not_found, container, false);
    }
}
