/*
 * Shows a bottom sheet with three choices: live, beginning and cancel. show() creates the dialog,
 * stores the listener and shows it under TAG. setupDialog then inflates the layout and wires one
 * click listener to each choice. onClick turns the tapped view id into the boolean passed to
 * ChoiceListener. The listener sits in a plain field that show() fills before the dialog appears.
 */
package com.dorvovex.tv.playon;

import android.app.Dialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.t;
import android.view.View;

import com.dorvovex.tv.feature.base.ContinueWatchingDialog;
import com.dorvovex.tv2.R;

/**
 * Asks the user if it wants to watch the broadcast live or from the beginning
 */
public class PlayOnTvDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Tag under which show() adds the dialog to the fragment manager.
     */
    private static final String TAG = ContinueWatchingDialog.class.getName();

    /**
     * Set before showing; the live and beginning branches of onClick call it without a null check.
     */
    private ChoiceListener listener;

    public static void show(t fm, ChoiceListener listener) {
        PlayOnTvDialog dialog = new PlayOnTvDialog();
        dialog.setListener(listener);
        dialog.show(fm, TAG);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // The layout is inflated with no parent and becomes the whole dialog content.
        View contentView = View.inflate(getContext(), R.layout.fragment_play_on_tv_live_program, null);
        dialog.setContentView(contentView);
        dialog.setOnShowListener(new BottomSheetShowListener(this, contentView));

        // The live and beginning views get their own listener objects holding this dialog. Only
        // the cancel view is routed straight to onClick.
        contentView.findViewById(R.id.text_live).setOnClickListener(new PlaybackClickListener(this, "Watch live", "watch"));
        contentView.findViewById(R.id.text_beginning).setOnClickListener(new DetailClickListener(this, "watch-from-beginning", "watch"));
        contentView.findViewById(R.id.text_cancel).setOnClickListener(this);
    }

    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // true means tune live, false means start from the beginning.
        boolean tuneLive;
        switch (v.getId()) {

            case R.id.text_live:
                tuneLive = true;
                listener.onChoice(tuneLive);
                break;
            case R.id.text_beginning:
                tuneLive = false;
                listener.onChoice(tuneLive);
                break;
            // Cancel notifies no listener and just falls through to the call below.
            case R.id.text_cancel:
        }

        // Runs for every id, including cancel and unknown ids.
        Ua();
    }

    public interface ChoiceListener {
        void onChoice(boolean live);
    }
}
