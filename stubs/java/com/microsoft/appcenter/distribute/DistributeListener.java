// Stand-in for AppCenter's release listener; hands on to the app's implementation, which this stand-in never calls.
package com.microsoft.appcenter.distribute;

import android.app.Activity;

public interface DistributeListener {
    boolean onReleaseAvailable(Activity activity, ReleaseDetails releaseDetails);
}
