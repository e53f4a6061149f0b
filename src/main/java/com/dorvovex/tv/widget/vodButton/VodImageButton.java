/*
 * Builds its own background, icon and LinearLayout.LayoutParams in the constructor, so its sizing
 * takes effect inside a LinearLayout such as the button row. Every click calls the listener's
 * onTrailer and nothing else.
 */
package com.dorvovex.tv.widget.vodButton;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv2.R;

/**
 * Trailer button of the VOD button row, sized like the download and share buttons beside it.
 */
public class VodImageButton extends AppCompatImageView implements View.OnClickListener {

    private final VodActionListener listener;

    public VodImageButton(Context context, VodActionListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundResource(R.drawable.background_button_gray);
        // getDimension returns pixels as a float, and the cast truncates them. For example, 12.7px
        // becomes 12.
        int margin = (int) getResources().getDimension(R.dimen.rec_button_margin);
        int width = (int) getResources().getDimension(R.dimen.rec_button_width);
        // Height matches the row. The WRAP_CONTENT width is replaced below in both branches.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(margin, 0, margin, 0);
        // Tablets get a fixed width, phones share the row equally, as the recording buttons do.
        if (DeviceInfo.isTablet()) {
            params.width = width;
        } else {
            // In a horizontal row, width 0 with weight 1 splits the leftover space among all
            // weighted children. Three such buttons each get a third.
            params.width = 0;
            params.weight = 1f;
        }
        setLayoutParams(params);
        // CENTER draws the icon at its own size, unscaled, in the middle of the button.
        setScaleType(ScaleType.CENTER);
        setImageResource(R.drawable.icon_play_list);
        // The ExoPlayer play description labels the button for accessibility services.
        setContentDescription(getResources().getString(R.string.exo_controls_play_description));
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        listener.onTrailer();
    }

    /**
     * One callback per VOD button: download, share and trailer.
     */
    public interface VodActionListener {
        void onDownload();

        void onShare();

        void onTrailer();
    }
}
