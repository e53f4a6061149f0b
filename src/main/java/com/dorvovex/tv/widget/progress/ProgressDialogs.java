/*
 * Factory that returns a new, unshown ProgressDialog on each call with platform defaults. No
 * message, style or cancel behaviour is set here.
 */
package com.dorvovex.tv.widget.progress;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Builds the plain spinner dialog shown while a list loads or saves; the caller shows and
 * dismisses it.
 */
public class ProgressDialogs {

    public static ProgressDialog create(Context context) {
        return new ProgressDialog(context);
    }
}
