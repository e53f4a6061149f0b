/*
 * Keeps one process-wide, non-cancelable full-screen dialog that is shown during DRM activation on
 * the main activity. show builds the dialog for the given activity and reuses it while the
 * activity stays the same. dismiss closes it only while that activity is not finishing. Both
 * methods log and swallow any exception.
 */
package com.dorvovex.tv.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv2.R;

public class DrmActivationDialog {

    private static final String logTag = "com.dorvovex.tv.widget.a.a";
    /**
     * Created lazily by getInstance and never reset.
     */
    private static DrmActivationDialog instance;
    private Dialog dialog;
    private MainActivity activity;

    public static DrmActivationDialog getInstance() {
        if (instance == null)
            instance = new DrmActivationDialog();

        return instance;
    }

    public void dismiss() {
        try {
            if (activity != null && !activity.isFinishing() && dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
            Logger.error(logTag, "error not dismiss dialog DRM activation");
        }
    }

    public void show(MainActivity activity) {
        try {
            // Stored even when the activity is finishing, so dismiss checks the latest activity
            // passed in.
            this.activity = activity;
            if (!activity.isFinishing()) {
                // The dialog is built with the activity passed in. Later calls with the same
                // activity reuse it; a different activity gets a new dialog.
                if (this.dialog == null || this.dialog.getOwnerActivity() != activity) {

                    LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with no parent; the dialog's content view becomes its parent.
                    View viewProgress = layoutInflater.inflate(R.layout.loading_drm_activation, null);
                    this.dialog = new Dialog(activity, R.style.dialog_full_screen);
                    this.dialog.setOwnerActivity(activity);
                    this.dialog.setContentView(viewProgress);
                    // A back press does not close it; dismiss is the way to close it.
                    this.dialog.setCancelable(false);
                }

                dialog.show();
            }
        } catch (Exception e) {
            Logger.error(logTag, "error not show dialog DRM activation");
        }
    }
}
