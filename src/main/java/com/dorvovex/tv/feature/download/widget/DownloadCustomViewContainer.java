/*
 * A layout that shows one download item's state. It gets callbacks from a DownloadTracker built
 * with itself as the ProgressView. Its child views arrive through setters and are not looked up,
 * so all of them and the item must be set before the view is attached or gets callbacks. Tracking
 * starts on attach, stops on detach, and moves to a new id when the item changes; an item in state
 * 3 is never tracked.
 */
package com.dorvovex.tv.feature.download.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvovex.tv.download.list.DownloadItem;
import com.dorvovex.tv.download.list.DownloadStatusText;
import com.dorvovex.tv.feature.base.download.DownloadTracker;
import com.dorvovex.tv.feature.base.download.ProgressView;

public class DownloadCustomViewContainer extends RelativeLayout implements ProgressView {

    private final static String TAG = DownloadCustomViewContainer.class.getName();
    private DownloadItem assetDownload;
    private ProgressBar progressBar;
    private TextView statusText;
    private ImageView buttonDownloadAgain;
    private ImageView button;
    /**
     * The tracker reports to this view through onStateChanged and onProgress for whichever id it
     * is tracking.
     */
    private DownloadTracker downloadTracker = new DownloadTracker(this);

    public DownloadCustomViewContainer(Context context) {
        super(context);
    }

    public DownloadCustomViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadCustomViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The new state is written back into the item. State 3 shows the button and never hides it
     * here. Any state but 2 hides the progress bar, and states 4 and 5 show the retry button.
     * Passing -1 as progress builds the text without a percentage.
     */
    @Override
    public void onStateChanged(int newState) {
        if(assetDownload == null) {
            return;
        }

        assetDownload.setDownloadState(newState);

        if (newState == 3) {
            button.setVisibility(VISIBLE);

        }

        if (newState != 2) {
            progressBar.setVisibility(GONE);
        }

        if (newState == 4 || newState == 5) {
            buttonDownloadAgain.setVisibility(VISIBLE);
        } else {
            buttonDownloadAgain.setVisibility(GONE);
        }


        statusText.setText(DownloadStatusText.buildStatusText(getContext(), assetDownload, newState, -1));
    }

    /**
     * Only state 2 with a positive percentage is handled. Both buttons are hidden, and the bar
     * gets the rounded percentage, for example 42.6 becomes 43.
     */
    @Override
    public void onProgress(int state, float percentDownloaded) {
        if (state != 2 || percentDownloaded <= 0.0) {
            return;
        }

        if(assetDownload == null) {
            return;
        }

        assetDownload.setDownloadState(state);

        progressBar.setVisibility(VISIBLE);

        button.setVisibility(GONE);
        buttonDownloadAgain.setVisibility(GONE);

        progressBar.setProgress(Math.round(percentDownloaded));
        progressBar.refreshDrawableState();

        statusText.setText(DownloadStatusText.buildStatusText(getContext(), assetDownload, state, percentDownloaded));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // assetDownload is dereferenced without a null check, so setAssetDownload must come before
        // attach.
        if(assetDownload.getId() != null && assetDownload.getDownloadState() != 3) {
            downloadTracker.startTracking(assetDownload.getId());
            Log.d(TAG, "ATTACH " + assetDownload.getId());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Tracking stops on detach whatever the state, which balances the start made on attach.
        if(assetDownload.getId() != null) {
            downloadTracker.stopTracking(assetDownload.getId());
            Log.d(TAG, "DETACH " + assetDownload.getId());
        }
    }

    public void setAssetDownload(DownloadItem assetDownload) {
        // The tracker is only switched when both the old and new items exist and their ids differ.
        // A first assignment starts nothing here, because onAttachedToWindow starts tracking
        // later. The same id keeps its current tracking.
        if(this.assetDownload != null && assetDownload != null && !this.assetDownload.getId().equals(assetDownload.getId())) {
            downloadTracker.stopTracking(this.assetDownload.getId());
            if(assetDownload.getDownloadState() != 3) {
                downloadTracker.startTracking(assetDownload.getId());
            }
        }
        this.assetDownload = assetDownload;
    }

    public void setButton(ImageView button) {
        this.button = button;
    }

    public void setButtonDownloadAgain(ImageView buttonDownloadAgain) {
        this.buttonDownloadAgain = buttonDownloadAgain;
    }

    /**
     * Stores the TextView that receives the built status text.
     */
    public void setIcons(TextView statusText) {
        this.statusText = statusText;
    }

    public void setProgress(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
