/*
 * Makes a click act like back by calling onBackPressed on the fragment's hosting activity.
 */
package com.dorvovex.tv.feature.tv.phone.channel24;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ChannelDetailFragment fragment;

    BackClickListener(ChannelDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getActivity().onBackPressed();
    }
}
