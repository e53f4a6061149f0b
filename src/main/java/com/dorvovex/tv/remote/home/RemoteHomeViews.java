/*
 * Looks up the nine buttons of the home remote layout once from a given root view and hands them
 * out through getters. This lets RemoteHomeFragment bind listeners without repeating the lookups.
 */
package com.dorvovex.tv.remote.home;

import android.view.View;
import android.widget.ImageButton;

import com.dorvovex.tv2.R;

public class RemoteHomeViews {

    private ImageButton backButton;
    private ImageButton okButton;
    private ImageButton homeButton;
    private ImageButton tvGuideButton;
    private ImageButton optionsButton;
    private ImageButton arrowUpButton;
    private ImageButton arrowRightButton;
    private ImageButton arrowLeftButton;
    private ImageButton arrowDownButton;



    /**
     * Each lookup is cast to ImageButton, so a view with one of these ids that is not an
     * ImageButton throws ClassCastException here. A missing id leaves its field null, and the
     * matching getter then returns null.
     */
    public RemoteHomeViews(View rootView) {
        backButton = (ImageButton) rootView.findViewById(R.id.button_back);
        okButton = (ImageButton) rootView.findViewById(R.id.button_ok);
        homeButton = (ImageButton) rootView.findViewById(R.id.button_home);
        // FocusKeyListener does not handle the TV guide button. The fragment gives it a separate
        // HomeClickListener.
        tvGuideButton = (ImageButton) rootView.findViewById(R.id.button_tv_guide);
        optionsButton = (ImageButton) rootView.findViewById(R.id.button_options);
        arrowUpButton = (ImageButton) rootView.findViewById(R.id.button_arrow_up);
        arrowRightButton = (ImageButton) rootView.findViewById(R.id.button_arrow_right);
        arrowLeftButton = (ImageButton) rootView.findViewById(R.id.button_arrow_left);
        arrowDownButton = (ImageButton) rootView.findViewById(R.id.button_arrow_down);
    }

    /**
     * The getters return the buttons found at construction, and nothing looks them up again later.
     */
    public ImageButton getArrowDownButton() {
        return arrowDownButton;
    }

    public ImageButton getArrowLeftButton() {
            return arrowLeftButton;
    }

    public ImageButton getArrowRightButton() {
        return arrowRightButton;
    }

    public ImageButton getArrowUpButton() {
        return arrowUpButton;
    }

    public ImageButton getBackButton() {
        return backButton;
    }

    public ImageButton getHomeButton() {
        return homeButton;
    }

    public ImageButton getOkButton() {
        return okButton;
    }

    public ImageButton getOptionsButton() {
        return optionsButton;
    }

    public ImageButton getTvGuideButton() {
        return tvGuideButton;
    }
}
