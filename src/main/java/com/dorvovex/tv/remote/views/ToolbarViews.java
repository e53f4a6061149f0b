/*
 * Holds the remote screen's toolbar and the views used with it: the power image and spinner, the
 * device name, the title and the close button. Each is found once from the root view that
 * RemoteScreenViews passes in.
 */
package com.dorvovex.tv.remote.views;

import android.view.View;
import android.widget.ImageView;

import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

public class ToolbarViews {
    private View toolbar;
    private ImageView powerImage;
    private CustomTextView deviceName;
    private CustomTextView title;
    private ImageView closeButton;
    private View powerSpinner;

    /**
     * Each id is looked up in the whole root view, not only inside the toolbar, so these views
     * need only be in the same layout. A missing id leaves its field null, and its getter returns
     * null.
     */
    ToolbarViews(View rootView) {
        toolbar = rootView.findViewById(R.id.toolbar_remote);
        powerImage = (ImageView) rootView.findViewById(R.id.image_power);
        deviceName = (CustomTextView) rootView.findViewById(R.id.remote_device_name);
        title = (CustomTextView) rootView.findViewById(R.id.remote_title);
        closeButton = (ImageView) rootView.findViewById(R.id.close_button);
        powerSpinner = rootView.findViewById(R.id.spinner_power);
    }

    public ImageView getCloseButton() {
        return closeButton;
    }

    public View getToolbar() {
        return toolbar;
    }

    public ImageView getPowerImage() {
        return powerImage;
    }

    public CustomTextView getDeviceName() {
        return deviceName;
    }

    public CustomTextView getTitle() {
        return title;
    }

    public View getPowerSpinner() {
        return powerSpinner;
    }
}
