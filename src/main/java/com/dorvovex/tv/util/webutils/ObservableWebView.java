/*
 * WebView that forwards scroll position changes to one replaceable listener. Overscroll is
 * disabled. Every instance starts with the same shared ScrollDirectionListener, so scroll deltas
 * from all instances add into one accumulated total until a listener is replaced.
 */
package com.dorvovex.tv.util.webutils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Enhanced WebView with a scroll listener.
 */
public class ObservableWebView extends WebView {

    public interface OnScrollChangeListener {
        void onScrollChanged2(WebView webView, int l, int t, int oldl, int oldt);
    }

    /**
     * One static instance shared by all views, together with its accumulated scroll state.
     */
    private static OnScrollChangeListener DEFAULT_LISTENER = new ScrollDirectionListener();

    private OnScrollChangeListener scrollListener;

    public ObservableWebView(Context context) {
        super(context);
        init();
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Calling this again restores the shared default listener and drops any custom one.
     */
    public void init() {
        setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        setOnScrollChangeListener(DEFAULT_LISTENER);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the view's own scroll handling is done before the listener is told.
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            scrollListener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }

    /**
     * Takes this class's own listener type, so it overloads the View method and leaves the
     * platform scroll listener untouched. Passing null stops forwarding.
     */
    public void setOnScrollChangeListener(OnScrollChangeListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
