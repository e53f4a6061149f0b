/*
 * Shows a bottom sheet that asks whether playback resumes or restarts, and reports the answer to a
 * ContinueWatchingCallback. show builds the dialog and stores the callback. setupDialog inflates
 * the layout and wires its three buttons. Every tap ends in onClick, which reports true for
 * continue, false for beginning and nothing for cancel.
 */
package com.dorvovex.tv.feature.base;

import android.app.Dialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.t;
import android.view.View;

import com.dorvovex.tv2.R;

public class ContinueWatchingDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private static final String TAG = "com.dorvovex.tv.feature.base.f";

    public interface ContinueWatchingCallback {
        void onResult(boolean resuming);
    }

    private ContinueWatchingCallback listener;

    /**
     * The callback is stored before the dialog is handed to the fragment manager, because onClick
     * calls it without a null check.
     */
    public static void show(t fragmentManager, ContinueWatchingCallback listener) {
        ContinueWatchingDialog dialog = new ContinueWatchingDialog();
        dialog.setListener(listener);
        dialog.a(fragmentManager, TAG);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        View view = View.inflate(getContext(), R.layout.fragment_continue_watching, null);
        dialog.setContentView(view);

        dialog.setOnShowListener(new BottomSheetShowListener(this, view));

        // The two play choices go through tracked listeners with different paths and the event
        // name "watch". Cancel calls onClick directly, so it is not tracked.
        view.findViewById(R.id.text_continue)
                .setOnClickListener(new ContinueWatchingClickListener(this, "continue-watching", "watch"));
        view.findViewById(R.id.text_beginning)
                .setOnClickListener(new WatchFromBeginningClickListener(this, "watch-from-beginning", "watch"));
        view.findViewById(R.id.text_cancel)
                .setOnClickListener(this);
    }

    public void setListener(ContinueWatchingCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_continue:
                listener.onResult(true);
                break;
            case R.id.text_beginning:
                listener.onResult(false);
                break;
        }

        // Runs after every click, including cancel, which matches no case.
        Ua();
    }
}
