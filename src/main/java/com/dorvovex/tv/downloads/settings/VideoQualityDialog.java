/*
 * Bottom sheet offering high or standard download quality. show builds the dialog and sets its
 * listener before showing it; setupDialog inflates the content, attaches BottomSheetShowListener
 * and routes the three option views to onClick, which reports a code to the listener and then
 * calls Ua.
 */
package com.dorvovex.tv.downloads.settings;

import android.app.Dialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.dorvovex.tv2.R;

public class VideoQualityDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Tag under which show adds the dialog to the FragmentManager.
     */
    private static final String TAG = "com.dorvovex.tv.c.a.a.c.m";
    /**
     * Set only through setListener; onClick calls it without a null check, so it must be set
     * before either quality option is tapped.
     */
    private QualityListener listener;

    public interface QualityListener {
        void onQualitySelected(int quality);
    }

    public static void show(FragmentManager fragmentManager, QualityListener listener) {
        VideoQualityDialog dialog = new VideoQualityDialog();
        dialog.setListener(listener);
        dialog.show(fragmentManager, TAG);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.fragment_video_quality, null);
        dialog.setContentView(contentView);
        dialog.setOnShowListener(new BottomSheetShowListener(this, contentView));
        contentView.findViewById(R.id.text_high_quality).setOnClickListener(this);
        contentView.findViewById(R.id.text_standard_quality).setOnClickListener(this);
        contentView.findViewById(R.id.text_cancel).setOnClickListener(this);
    }

    public void setListener(QualityListener listener) {
        this.listener = listener;
    }

    /**
     * Ua() runs after every click, including after a quality was reported, e.g. tapping high
     * quality calls onQualitySelected(3) and then Ua().
     */
    @Override
    public void onClick(View view) {
        // 3: high quality, 2: standard quality; any other view only closes the dialog
        switch (view.getId()) {
            case R.id.text_high_quality:
                this.listener.onQualitySelected(3);
                break;
            case R.id.text_standard_quality:
                this.listener.onQualitySelected(2);
                break;
        }
        Ua();
    }
}
