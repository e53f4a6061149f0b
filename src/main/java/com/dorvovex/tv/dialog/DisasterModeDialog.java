/*
 * Wraps one Dialog whose inflated layout has a single OK button wired to a
 * DismissDialogClickListener. The dialog is built once in the constructor and then reused by show
 * and hide. Both check isShowing first, so repeated calls neither show nor dismiss twice. An
 * IllegalStateException from the platform is logged rather than thrown.
 */
package com.dorvovex.tv.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

public class DisasterModeDialog {

    private static final String TAG = "com.dorvovex.tv.b.p";

    private MainActivity activity;
    private Dialog dialog;

    public DisasterModeDialog(MainActivity activity) {
        this.activity = activity;
        // The dialog and its view are built here, so the activity must already be usable when this
        // wrapper is constructed.
        this.dialog = new Dialog(activity);
        setUpView(this.dialog);
    }

    private void setUpView(Dialog dialog) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View contentView = inflater.inflate(R.layout.disaster_mode_dialog_layout, null, false);

        // The cast throws ClassCastException if okay_button in the layout is not a CustomTextView.
        TextView okayButton = (CustomTextView) contentView.findViewById(R.id.okay_button);
        okayButton.setText(activity.getResources().getString(R.string.ok));
        okayButton.setOnClickListener(new DismissDialogClickListener(this, dialog));

        dialog.setContentView(contentView);
    }

    public void hide() {
        try {
            if (isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalStateException ex) {
            Logger.log(TAG, " disaster mode message dismiss failed: " + ex.getMessage());
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        try {
            if (!isShowing()) {
                dialog.show();
            }
        } catch (IllegalStateException ex) {
            Logger.log(TAG, " disaster mode message show failed: " + ex.getMessage());
        }
    }
}
