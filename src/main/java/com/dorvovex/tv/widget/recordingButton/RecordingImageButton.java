/*
 * Image button for a single recording action. The constructor sets its background and row layout.
 * updateState sets its icon and accessibility text from an action id, then installs an
 * ActionClickListener that forwards the same id to a RecordingActionListener. Each updateState
 * call replaces the image, description and click listener, and the button keeps no other state.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv2.R;

public class RecordingImageButton extends AppCompatImageView {

    public RecordingImageButton(Context context) {
        super(context);
        initAppearance();
    }

    @SuppressWarnings("PMD.SwitchStmtsShouldHaveDefault")
    protected void initAppearance() {
        setBackgroundResource(R.drawable.background_button_gray);
        // The resource dimensions are pixel floats that the cast truncates; for example, 12.7
        // becomes 12.
        int margin = (int) getResources().getDimension(R.dimen.rec_button_margin);
        int width = (int) getResources().getDimension(R.dimen.rec_button_width);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(margin, 0, margin, 0);
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // On a tablet each button gets the fixed rec_button_width. Otherwise width 0 with weight 1
        // makes the buttons share the row's free width equally, for example a quarter each for
        // four buttons. The weight only takes effect in a LinearLayout parent.
        if (DeviceInfo.isTablet()) {
            params.width = width;
        } else {
            params.width = 0;
            params.weight = 1f;
        }
        setLayoutParams(params);
        setScaleType(ScaleType.CENTER);
    }

    @SuppressWarnings("PMD.SwitchStmtsShouldHaveDefault")
    void updateState(int state, RecordingActionListener listener) {
        String description;
        // States 1 and 2 share the single_recording description and differ only in drawable.
        // States 4 and 7 share the archive drawable and differ only in description.
        switch (state) {
            case 1: // record
                setImageResource(R.drawable.button_rec_black);
                description = getResources().getString(R.string.single_recording);
                setContentDescription(description);
                break;
            case 4: // archive
                setImageResource(R.drawable.button_archive);
                setContentDescription(getResources().getString(R.string.archive));
                break;
            case 7: // unarchive
                setImageResource(R.drawable.button_archive);
                setContentDescription(getResources().getString(R.string.unarchive));
                break;
            case 3: // download
                setImageResource(R.drawable.button_download);
                setContentDescription(getResources().getString(R.string.download));
                break;
            // No case in ActionClickListener handles id 6, so a tap on this icon does nothing.
            case 6: // more
                setImageResource(R.drawable.button_more);
                setContentDescription(getResources().getString(R.string.navigation_more));
                break;
            case 5: // delete
                setImageResource(R.drawable.button_delete);
                setContentDescription(getResources().getString(R.string.delete));
                break;
            case 8: // share
                setImageResource(R.drawable.button_share);
                setContentDescription(getResources().getString(R.string.share));
                break;
            case 2: // stop recording
                setImageResource(R.drawable.button_rec_red);
                description = getResources().getString(R.string.single_recording);
                setContentDescription(description);
                break;
            // An unknown state keeps the previous image and description, but the click listener is
            // still replaced with one that ignores taps.
            default:
        }
        bindClickListener(state, listener);
    }

    /**
     * Each call installs a fresh ActionClickListener, replacing the earlier one, so the action a
     * tap sends always matches the last state given.
     */
    protected void bindClickListener(int action, RecordingActionListener listener) {
        setOnClickListener(new ActionClickListener(this, action, listener));
    }

    /**
     * Called by both ActionClickListener and SheetItemClickListener. Both map ids 4 and 7 to
     * onArchive, and neither calls anything for id 6.
     */
    public interface RecordingActionListener {
        void onStopRecording();

        void onStartRecording();

        void onArchive();

        void onDelete();

        void onShare();

        void onDownload();
    }

}
