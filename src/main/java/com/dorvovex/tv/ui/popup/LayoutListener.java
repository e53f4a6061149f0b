/*
 * Forwards each global layout of the popup's content view to recalculateKeyboardHeight, skipping
 * the call while popupView is null.
 */
package com.dorvovex.tv.ui.popup;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final KeyboardPopupWindow popupWindow;

    LayoutListener(KeyboardPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onGlobalLayout() {
        if (popupWindow.popupView != null) {
            popupWindow.recalculateKeyboardHeight();
        }
    }

}
