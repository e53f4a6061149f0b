/*
 * Lets callers share plain text through a system chooser started from the registered MainActivity,
 * held by a lazily created singleton. setActivity must be called first, or share does nothing.
 */
package com.dorvovex.tv.share;

import android.content.Intent;

import com.dorvovex.tv.feature.main.MainActivity;

public class ShareManager {
    private static ShareManager instance;

    private MainActivity activity;

    public static int shareRequestCode = 9999;

    public static ShareManager getInstance() {
        if(instance == null) {
            instance = new ShareManager();
        }

        return instance;
    }

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    public void share(String text) {

        if(activity == null)
            return;

        activity.setSkipLeaveHint(true);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The result comes back to the activity under shareRequestCode, which is 9999 unless
        // reassigned.
        activity.startActivityForResult(Intent.createChooser(intent, "Share with..."), shareRequestCode);
    }
}
