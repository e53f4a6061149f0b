/*
 * Detail-screen holder that looks up container_buttons once in its constructor and exposes it as a
 * RecordingButtonLayout; that view must have that type or the cast throws.
 */
package com.dorvovex.tv.feature.base.detail;

import android.view.View;

import com.dorvovex.tv.widget.recordingButton.RecordingButtonLayout;
import com.dorvovex.tv2.R;

public class ButtonsViewHolder extends DetailViews {

    private RecordingButtonLayout containerButtons;

    public ButtonsViewHolder(View view) {
        super(view);
        containerButtons = (RecordingButtonLayout) view.findViewById(R.id.container_buttons);
    }

    public RecordingButtonLayout getContainerButtons() {
        return containerButtons;
    }
}
