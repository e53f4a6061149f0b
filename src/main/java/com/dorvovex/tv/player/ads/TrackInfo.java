/*
 * Wraps one q value whose z and d fields AdsVideoPlayer.getStats reports for each track.
 */
package com.dorvovex.tv.player.ads;

import b.d.b.a.q;

class TrackInfo {
    private q format;

    q getFormat() {
        return format;
    }
}
