/*
 * Receives the keyboard height in pixels, where 0 means hidden, plus the orientation.
 */
package com.dorvovex.tv.ui.popup;

public interface KeyboardHeightListener {

    void onKeyboardHeightChanged(int height, int orientation);

}
