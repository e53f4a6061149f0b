/*
 * Opens the actions sheet listing every option of the layout when the show-more button is tapped,
 * passing the same callback the inline buttons use. The layout's context must be MainActivity,
 * because it is cast without a check.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.view.View;

import com.dorvovex.tv.feature.main.MainActivity;

import java.util.List;

class ShowMoreClickListener implements View.OnClickListener {

    final RecordingButtonLayout layout;
    final List<Integer> options;
    final RecordingImageButton.RecordingActionListener callback;

    ShowMoreClickListener(RecordingButtonLayout layout, List<Integer> options, RecordingImageButton.RecordingActionListener callback) {
        this.layout = layout;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        RecordingActionsSheet.showSheet(options, callback, ((MainActivity) layout.getContext()).k());
    }
}
