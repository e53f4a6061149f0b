// Stand-in for the media player's SubtitleView; a plain platform view over the video, handed to the player as its text output (b.d.b.a.j.l), which the player stand-in never feeds.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws no cues, unlike ExoPlayer's SubtitleView, which renders the subtitles it receives.
 */
public class SubtitleView extends View implements b.d.b.a.j.l {
    public SubtitleView(Context c) { super(c); }
    public SubtitleView(Context c, AttributeSet a) { super(c, a); }
}
