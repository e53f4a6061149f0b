/*
 * Hands its fixed program entry to the adapter's action listener for playback when clicked; it
 * keeps no other state.
 */
package com.dorvovex.tv.guide2;

import android.view.View;

import com.dorvovex.tv.session.ChannelEntry;

class ChannelProgramClickListener implements View.OnClickListener {
    final TvGuideAdapter outer;
    final ChannelEntry program;

    ChannelProgramClickListener(TvGuideAdapter outer, ChannelEntry program) {
        this.outer = outer;
        this.program = program;
    }

    @Override
    public void onClick(View v) {
        outer.actionListener.playProgram(program);
    }
}
