/*
 * Shows the home remote keypad and wires its buttons to a RemotePresenter. Each call to a()
 * creates the root view, presenter and views holder only if they are still null and then reuses
 * them, so repeated calls return the same inflated view. The navigation buttons share one
 * FocusKeyListener for both clicks and long clicks. The TV guide button takes only a click, which
 * sends the current channel.
 */
package com.dorvovex.tv.remote.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.remote2.ClickHoldListener;
import com.dorvovex.tv2.R;

public class RemoteHomeFragment extends ConnectionAwareFragment implements RemoteView {

    /**
     * Package-visible so the listeners can reach it. It is set in a() before bindKeys runs, and
     * the listeners rely on that.
     */
    RemoteActions presenter;
    private RemoteHomeViews views;
    private View rootView;

    @Override
    public boolean isPipEnabled() {
        return true;
    }

    private static void setKeyListeners(View view, ClickHoldListener listener) {
        // the same listener receives both clicks and long clicks
        view.setOnClickListener(listener);
        view.setOnLongClickListener(listener);
    }

    /**
     * Must run after views is assigned, because every button comes from that holder.
     */
    private void bindKeys() {
        FocusKeyListener focusKeyListener = new FocusKeyListener(this);
        setKeyListeners(views.getArrowDownButton(), focusKeyListener);
        setKeyListeners(views.getArrowLeftButton(), focusKeyListener);
        setKeyListeners(views.getArrowRightButton(), focusKeyListener);
        setKeyListeners(views.getArrowUpButton(), focusKeyListener);
        setKeyListeners(views.getOkButton(), focusKeyListener);
        setKeyListeners(views.getOptionsButton(), focusKeyListener);
        setKeyListeners(views.getBackButton(), focusKeyListener);
        setKeyListeners(views.getHomeButton(), focusKeyListener);
        views.getTvGuideButton().setOnClickListener(new HomeClickListener(this));
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_remote_home, container, false);
        }

        if (presenter == null) {
            presenter = new RemotePresenter(this);
        }

        // Binding inside this check attaches the listeners only once, even when a() is called
        // again.
        if (views == null) {
            views = new RemoteHomeViews(rootView);
            bindKeys();
        }

        return rootView;
    }

}
