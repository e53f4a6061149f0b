/*
 * Opens the VOD detail for the asset referenced by a broadcast. The Broadcast passed to the
 * content router carries only the referenced asset id and this program's title, and the adapter's
 * Context is cast to MainActivity to reach the router.
 */
package com.dorvovex.tv.detail;

import android.view.View;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.home.Broadcast;

class PlayClickListener implements View.OnClickListener {

    final DetailAdapter adapter;
    final ProgramInfo item;

    PlayClickListener(DetailAdapter adapter, ProgramInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Broadcast program = new Broadcast();
        program.setId(item.getReferencedNowAssetId());
        program.setTitle(item.getTitle());

        MainActivity activity = (MainActivity) adapter.getContext();
        activity.getContentRouter().showVodDetail(program, false, -1L, 2);
    }
}
