/*
 * Renders a share icon button sized for a horizontal row of buttons. Its click handler calls the
 * onShare method of either the recording or the VOD listener. Each constructor ends in init, which
 * applies the background, layout params, icon and content description.
 */
package com.dorvovex.tv.widget.button;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.widget.recordingButton.RecordingImageButton.RecordingActionListener;
import com.dorvovex.tv.widget.vodButton.VodImageButton.VodActionListener;
import com.dorvovex.tv2.R;

public class ShareButton extends AppCompatImageView {


    public ShareButton(Context context, String contentId, RecordingActionListener recordingListener) {
        super(context);
        this.bindRecording(contentId, recordingListener);
    }

    public ShareButton(Context context, String contentId, VodActionListener vodListener) {
        super(context);
        this.bindVod(contentId, vodListener);
    }

    /**
     * Builds the button without any click listener.
     */
    public ShareButton(Context context) {
        super(context);
        this.init();
    }

    /**
     * Each call replaces the layout params and image, so repeated calls give the same result.
     */
    public void init() {
        this.setBackgroundResource(R.drawable.background_button_gray);
        int buttonMargin = (int)this.getResources().getDimension(R.dimen.rec_button_margin);
        int buttonWidth = (int)this.getResources().getDimension(R.dimen.rec_button_width);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(buttonMargin, 0, buttonMargin, 0);
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        // Same width rule as DownloadButton: a fixed width on tablets, weight 1 on phones.
        if (DeviceInfo.isTablet()) {
            params.width = buttonWidth;
        } else {
            params.width = 0;
            params.weight = 1.0F;
        }

        this.setLayoutParams(params);
        this.setScaleType(ImageView.ScaleType.CENTER);
        this.setImageResource(R.drawable.button_share);
        // Sets the text that accessibility services read for this image-only button.
        this.setContentDescription(this.getResources().getString(R.string.share));
    }

    public void bindRecording(String contentId, RecordingActionListener recordingListener) {
        // The listener is set before init, which does not replace it.
        this.setOnClickListener(new RecordingSecondaryClickListener(this, recordingListener));
        this.init();
    }

    public void bindVod(String contentId, VodActionListener vodListener) {
        this.setOnClickListener(new VodSecondaryClickListener(this, vodListener));
        this.init();
    }
}
