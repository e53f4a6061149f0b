/*
 * When the welcome animation ends, builds the info panel. It loads the activity's details HTML
 * into a web view and places the panel below the welcome image, filling the rest of the main
 * container. It then gives the read-info text a ScrollClickListener built with this panel.
 */
package com.dorvovex.tv.feature.startup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.dorvovex.tv2.R;

class WelcomeInfoAnimatorListener extends AnimatorListenerAdapter {

    final StartActivity activity;

    WelcomeInfoAnimatorListener (StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        LayoutInflater inflater = activity.getLayoutInflater();
        // The panel is inflated without attaching, so fresh RelativeLayout params can be set on it
        // before the addView below.
        final RelativeLayout infoContent = (RelativeLayout)inflater.inflate(R.layout.view_weclome_info, activity.welcomeViews.getMainContainer(), false);
        WebView webView = (WebView) infoContent.findViewById(R.id.web_view);

        final String htmlData = activity.loadDetailsHtml();
        // With no HTML the web view stays blank, but the panel is still added.
        if (htmlData != null) {
            webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        }

        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The BELOW rule resolves by view id, so the welcome image needs one.
        params.addRule(RelativeLayout.BELOW, activity.welcomeViews.getWelcomeImage().getId());

        infoContent.setLayoutParams(params);
        activity.welcomeViews.getMainContainer().addView(infoContent);

        activity.welcomeViews.getReadInfoText().setOnClickListener(new ScrollClickListener(this, infoContent));
    }
}
