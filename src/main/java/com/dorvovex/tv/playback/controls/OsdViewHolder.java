/*
 * Holds the player's root layout and its on-screen display container, looked up once from the
 * inflated view.
 */
package com.dorvovex.tv.playback.controls;

import android.view.View;
import android.widget.RelativeLayout;

import com.dorvovex.tv.widget.RelativeLayoutWithTouchDetection;
import com.dorvovex.tv2.R;

public class OsdViewHolder {

    protected final RelativeLayout rootLayout;

    protected final RelativeLayoutWithTouchDetection osdContainer;

    /**
     * The view must be a RelativeLayout and its container_osd child a
     * RelativeLayoutWithTouchDetection, or the casts throw ClassCastException.
     */
    public OsdViewHolder(View view) {
        rootLayout = (RelativeLayout) view;
        osdContainer = (RelativeLayoutWithTouchDetection) view.findViewById(R.id.container_osd);
    }

    public RelativeLayoutWithTouchDetection getOsdContainer() {
        return osdContainer;
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }
}
