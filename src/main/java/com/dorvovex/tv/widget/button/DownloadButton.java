/*
 * Shows a download control for one content id, made of an icon and a progress bar inflated into
 * this layout and fed by a DownloadTracker that calls back through ProgressView. Each constructor
 * attaches a recording or VOD click handler that forwards to onDownload. bindContent then inflates
 * the views, seeds the state and sets the row layout params. Tracking of the id runs only while
 * the view is attached to a window.
 */
package com.dorvovex.tv.widget.button;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.feature.base.download.DownloadTracker;
import com.dorvovex.tv.feature.base.download.ProgressView;
import com.dorvovex.tv.widget.recordingButton.RecordingImageButton.RecordingActionListener;
import com.dorvovex.tv.widget.vodButton.VodImageButton.VodActionListener;
import com.dorvovex.tv2.R;

public class DownloadButton extends RelativeLayout implements ProgressView {
    private DownloadTracker downloadController;
    private ProgressBar progressBar;
    private ImageView stateIcon;
    private String contentId;

    public DownloadButton(Context context, String contentId, RecordingActionListener recordingListener) {
        super(context);
        bindRecording(contentId, recordingListener);
    }

    public DownloadButton(Context context, String contentId, VodActionListener vodListener) {
        super(context);
        bindVod(contentId, vodListener);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.contentId != null) {
            // Relies on bindContent having created the tracker; a null id skips tracking.
            this.downloadController.startTracking(this.contentId);
        }

    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.contentId != null) {
            this.downloadController.stopTracking(this.contentId);
        }

    }

    private void setProgress(float progress) {
        // The float percentage is rounded, so 42.6 shows as 43.
        this.progressBar.setProgress(Math.round(progress));
        this.refreshDrawableState();
    }

    private void updateState(int state) {
        // Codes -1, 0, 4 and 5 show the plain download icon, 1 a pending icon, and 2 a stop icon
        // with the progress bar; 3 hides the whole button. Any other code only refreshes the
        // drawable state.
        switch(state) {
            case -1:
            case 0:
            case 4:
            case 5:
                this.stateIcon.setImageResource(R.drawable.button_download);
                this.progressBar.setVisibility(View.GONE);
                break;
            case 1:
                this.stateIcon.setImageResource(R.drawable.ic_download_pending);
                this.progressBar.setVisibility(View.GONE);
                break;
            case 2:
                this.stateIcon.setImageResource(R.drawable.ic_download_stop);
                this.progressBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                this.setVisibility(View.GONE);
        }

        this.refreshDrawableState();
    }

    public void onStateChanged(int state) {
        this.updateState(state);
    }

    /**
     * The item id is ignored; progress always goes to this button's bar.
     */
    public void onProgress(int itemId, float progress) {
        this.setProgress(progress);
    }

    public void bindContent(String contentId) {
        this.contentId = contentId;
        inflate(getContext(), R.layout.download_button_layout, this);
        this.downloadController = new DownloadTracker(this);
        this.progressBar = findViewById(R.id.progress_bar_download);
        this.progressBar.clearAnimation();
        this.stateIcon = findViewById(R.id.image_state);
        // The state is seeded from the manager's record only if the manager already exists;
        // otherwise the icons stay as inflated until the tracker reports a state.
        if (DownloadManager.getInstanceIfCreated() != null) {
            this.updateState(DownloadManager.getInstanceIfCreated().getDownloadById(contentId).getDurationMinutes());
        }

        int buttonMargin = (int)this.getContext().getResources().getDimension(R.dimen.rec_button_margin);
        int buttonWidth = (int)this.getContext().getResources().getDimension(R.dimen.rec_button_width);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(buttonMargin, 0, buttonMargin, 0);
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        // Tablets get a fixed width; phones get zero width with weight 1, so the row's space is
        // split by weight.
        if (DeviceInfo.isTablet()) {
            params.width = buttonWidth;
        } else {
            params.width = 0;
            params.weight = 1.0F;
        }

        this.setLayoutParams(params);
    }

    public void bindRecording(String contentId, RecordingActionListener recordingListener) {
        // The click listener is set first; bindContent does not touch it.
        this.setOnClickListener(new RecordingPrimaryClickListener(this, recordingListener));
        this.bindContent(contentId);
    }

    public void bindVod(String contentId, VodActionListener vodListener) {
        this.setOnClickListener(new VodPrimaryClickListener(this, vodListener));
        this.bindContent(contentId);
    }
}
