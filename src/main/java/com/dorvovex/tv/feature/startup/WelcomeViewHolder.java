/*
 * Holds the welcome screen's views, looked up once from its root so callers reach them through
 * getters. The root itself serves as the scroll view, and every other field comes from
 * findViewById on that root. The holder only stores references and changes no view state; showing,
 * hiding or filling these views is left to its callers.
 */
package com.dorvovex.tv.feature.startup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

class WelcomeViewHolder {

    private ScrollView scrollView;
    private View welcomeImage;
    private View descriptionContainer;
    private View termsContainer;
    private RelativeLayout mainContainer;
    private CustomTextView playIntroText;
    private View airView;
    private CheckBox termsCheckBox;
    private CustomTextView acceptTermsText;
    private CustomTextView loginText;
    private CustomTextView readInfoText;

    /**
     * The root must be a ScrollView, or the cast throws a ClassCastException; ids that are not in
     * the layout leave their fields null without an error here.
     */
    WelcomeViewHolder(View root) {
        scrollView = (ScrollView) root;
        welcomeImage = root.findViewById(R.id.image_welcome);
        mainContainer = root.findViewById(R.id.container_main);
        playIntroText = root.findViewById(R.id.text_play_intro);
        airView = root.findViewById(R.id.view_air);
        termsCheckBox = root.findViewById(R.id.checkbox_terms_acceptance);
        acceptTermsText = root.findViewById(R.id.text_accept_terms);
        loginText = root.findViewById(R.id.text_login);
        readInfoText = root.findViewById(R.id.text_read_info);
        descriptionContainer = root.findViewById(R.id.container_description);
        termsContainer = root.findViewById(R.id.container_terms);
    }

    CheckBox getTermsCheckBox() {
        return termsCheckBox;
    }

    View getDescriptionContainer() {
        return descriptionContainer;
    }

    RelativeLayout getMainContainer() {
        return mainContainer;
    }

    public View getTermsContainer() {
        return termsContainer;
    }

    View getWelcomeImage() {
        return welcomeImage;
    }

    ScrollView getScrollView() {
        return scrollView;
    }

    CustomTextView getLoginText() {
        return loginText;
    }

    CustomTextView getPlayIntroText() {
        return playIntroText;
    }

    CustomTextView getReadInfoText() {
        return readInfoText;
    }

    CustomTextView getAcceptTermsText() {
        return acceptTermsText;
    }

    View getAirView() {
        return airView;
    }

}
