/*
 * Adapts the three-callback button interface to the page's wider ActionListener. This class never
 * calls onSecondaryAction or onExtraAction, because no button here maps to them.
 */
package com.dorvovex.tv.widget.vodButton;

/**
 * Hands the clicks of the VOD buttons on to the detail page's ActionListener; the download button
 * is its play action.
 */
public class VodButtonListener implements VodImageButton.VodActionListener {

    private final ActionListener actions;

    VodButtonListener(ActionListener actions) {
        this.actions = actions;
    }

    @Override
    public void onDownload() {
        // Download is routed to onPlay, so what a download click does is decided by the page's
        // play handling.
        actions.onPlay();
    }

    @Override
    public void onShare() {
        actions.onShare();
    }

    @Override
    public void onTrailer() {
        actions.onTrailer();
    }

    public interface ActionListener {
        void onPlay();

        void onSecondaryAction();

        void onShare();

        void onExtraAction();

        void onTrailer();
    }
}
