/*
 * Holds the startup screen's views, looked up once from the given root so callers can reach them
 * through getters instead of repeating findViewById. The spinner and the main quote container are
 * looked up too but have no getter.
 */
package com.dorvovex.tv.feature.startup;

import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

class StartupViewHolder {

    private final View root;
    private final View airView;
    private final View dorvovexView;
    private final CustomTextView quote;
    private final CustomTextView detail;
    private final LottieAnimationView spinner;
    private final RelativeLayout spinnerContainer;
    private final RelativeLayout mainQuoteContainer;

    /**
     * The root must already be inflated; an id missing from the layout leaves its field null, with
     * no error at this point.
     */
    StartupViewHolder(View root) {
        this.root = root;
        this.airView = root.findViewById(R.id.view_air);
        this.dorvovexView = root.findViewById(R.id.view_dorvovex);
        this.quote = root.findViewById(R.id.quote);
        this.detail = root.findViewById(R.id.detail);
        this.spinner = root.findViewById(R.id.spinner_login);
        spinnerContainer = root.findViewById(R.id.spinner_quote_container);
        mainQuoteContainer = root.findViewById(R.id.main_quote_container);
    }

    /**
     * getter for {@link CustomTextView}
     *
     * @return the detail text
     */
    public CustomTextView getDetail() {
        return detail;
    }

    /**
     * getter for {@link CustomTextView}
     *
     * @return the quote
     */
    public CustomTextView getQuote() {
        return quote;
    }

    View getRoot() {
        return root;
    }

    public RelativeLayout getSpinnerContainer() {
        return spinnerContainer;
    }

    View getAirView() {
        return airView;
    }

    View getDorvovexView() {
        return dorvovexView;
    }

}
