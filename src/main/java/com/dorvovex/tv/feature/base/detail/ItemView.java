/*
 * Playback callback contract for a detail item view; it declares nothing more.
 */
package com.dorvovex.tv.feature.base.detail;

import com.dorvovex.tv.feature.base.download.PlaybackCallback;

public interface ItemView<T, S> extends PlaybackCallback {

}
