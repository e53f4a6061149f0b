// Stand-in for the Cast SDK's expanded controller screen; a plain activity, as no cast device is ever found.
package com.google.android.gms.cast.framework.media.widget;

import android.app.Activity;

/**
 * Shows no layout, unlike the Cast SDK's full-screen playback controls.
 */
public class ExpandedControllerActivity extends Activity {
}
