/*
 * Holds the remote screen's error area, its container plus the title and message text views, each
 * looked up once from a root view.
 */
package com.dorvovex.tv.remote.views;

import android.view.View;

import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

public class ErrorViews {
    private View container;
    private CustomTextView title;
    private CustomTextView message;

    /**
     * Built by RemoteScreenViews from the same root view as the rest of the screen.
     */
    ErrorViews(View rootView) {
        container = rootView.findViewById(R.id.error_container);
        title = (CustomTextView) rootView.findViewById(R.id.error_message_title);
        message = (CustomTextView) rootView.findViewById(R.id.error_message);
    }

    public View getContainer() {
        return container;
    }

    public CustomTextView getMessage() {
        return message;
    }

    public CustomTextView getTitle() {
        return title;
    }
}
