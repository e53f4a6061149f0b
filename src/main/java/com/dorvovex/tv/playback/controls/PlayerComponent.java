package com.dorvovex.tv.playback.controls;

import android.content.Context;

import com.dorvovex.tv.session.ChannelEntry;

/** A misc component of the player */
public interface PlayerComponent {

    /** Attaches the component to the given context */
    void attach (Context wrappedContext);

    /** Binds the component to the selected entry */
    void bind (ChannelEntry selectedEntry);

    /** Releases the component */
    void dispose ();
}
