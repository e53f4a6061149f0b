/*
 * Finds the content container once, in the constructor, and then sets the enabled flag on it and
 * on its whole subtree.
 */
package com.dorvovex.tv.ui.remote.main.content;

import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv2.R;

/**
 * Switches every view under remote_content, which holds the pager or the tablet containers with
 * the key fragments.
 */
public class ContentViewsImpl implements ContentViews {
    private View container;

    public ContentViewsImpl(View rootView) {
        // This is null when the layout lacks that id, and enable and disable then do nothing.
        container = rootView.findViewById(R.id.remote_content);
    }

    /**
     * Walks the subtree depth-first and overwrites every child's own enabled state. Views added
     * after a call are not reached until the next call.
     */
    private static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    @Override
    public void enable() {
        if (container != null) {
            setEnabled(container, true);
        }
    }

    @Override
    public void disable() {
        if (container != null) {
            setEnabled(container, false);
        }
    }
}
