/*
 * Measures the soft keyboard's height with an invisible popup that is zero pixels wide, full
 * height and resized by the input method. Each global layout of the popup view reaches
 * LayoutListener, which calls recalculateKeyboardHeight. That method takes the gap between the
 * display height and the bottom of the popup's visible frame and passes it, with the orientation,
 * to the listener. show only works once the activity's content view is attached, and release
 * clears the listener and dismisses the popup.
 */
package com.dorvovex.tv.ui.popup;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorvovex.tv2.R;

public class KeyboardPopupWindow extends PopupWindow {

    View popupView;
    private View anchorView;
    private Activity activity;

    /**
     * The last non-zero height seen in each orientation. They are only written and forwarded here.
     */
    private int portraitKeyboardHeight;
    private int landscapeKeyboardHeight;

    private KeyboardHeightListener listener;

    public KeyboardPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.popupView = inflater.inflate(R.layout.popupwindow, null, false);

        setContentView(popupView);

        // The resize mode shrinks the popup's window when the keyboard opens, which moves its
        // visible frame bottom up. That movement is what the height calculation measures.
        setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        anchorView = activity.findViewById(android.R.id.content);

        // Zero width takes up no screen area, while matching the parent's height lets the frame
        // follow the keyboard's top edge.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
    }

    private void notifyListener(int height, int screenOrientation) {
        if (listener != null) {
            listener.onKeyboardHeightChanged(height, screenOrientation);
        }
    }

    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    final void recalculateKeyboardHeight() {
        Point displaySize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(displaySize);

        Rect availableSpace = new Rect();
        popupView.getWindowVisibleDisplayFrame(availableSpace);

        int screenOrientation = getOrientation();
        // The part of the screen below the visible frame is taken as the keyboard height
        int keyboardHeight = displaySize.y - availableSpace.bottom;

        // Zero is passed on without touching the stored heights. For example, a 1920 px tall
        // display with a frame bottom of 1080 gives 840, stored as the portrait height.
        if (keyboardHeight == 0) {
            notifyListener(0, screenOrientation);
        } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitKeyboardHeight = keyboardHeight;
            notifyListener(portraitKeyboardHeight, screenOrientation);
        } else {
            landscapeKeyboardHeight = keyboardHeight;
            notifyListener(landscapeKeyboardHeight, screenOrientation);
        }
    }

    public void release() {
        this.listener = null;
        this.dismiss();
    }

    public void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Needs a window token, meaning the content view is attached, and skips the call if the
        // popup is already showing.
        if (!isShowing() && anchorView.getWindowToken() != null) {
            // Color 0 is fully transparent, so the popup draws nothing.
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

}
