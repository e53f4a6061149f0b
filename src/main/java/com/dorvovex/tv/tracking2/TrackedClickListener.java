/*
 * Click listener that, when parentPath is non-empty, calls trackState with parentPath, name and
 * extras before the subclass's onTrackedClick runs. The one-argument constructor leaves parentPath
 * null, so clicks go untracked until setParentPath supplies one. trackState adds entries to the
 * same extras map on every click, so they carry into later clicks.
 */
package com.dorvovex.tv.tracking2;

import android.view.View;

import java.util.HashMap;

public abstract class TrackedClickListener implements View.OnClickListener {

    private String parentPath;
    private String name;
    private HashMap<String, Object> extras;

    public TrackedClickListener(String name) {
        this.name = name;
        this.extras = new HashMap<>();
    }

    public TrackedClickListener(String parentPath, String name) {
        this.parentPath = parentPath;
        this.name = name;
        this.extras = new HashMap<>();
    }

    @Override
    public void onClick(View v) {
        if (parentPath != null && !parentPath.isEmpty()) {
            NavigationTracker.getInstance().trackState(parentPath, name, this.extras);
        }
        onTrackedClick(v);
    }

    public abstract void onTrackedClick(View v);

    protected void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }
}
