/*
 * Base activity for the app's screens. It records multi-window and picture-in-picture state in
 * FlagState, refreshes DeviceInfo on creation and on every configuration change, and locks
 * orientation to sensor-landscape on tablets and portrait elsewhere. A connectivity receiver is
 * registered in onResume and unregistered in onPause, so it is active only while the activity is
 * resumed. Back presses pop the tracker stacks for the current fragment, may be consumed by that
 * fragment, and can be redirected to the primary navigation item. A set of picture-in-picture
 * checks is exposed for subclasses.
 */
package com.dorvovex.tv;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.m;
import android.support.v4.app.p;
import android.view.WindowManager;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.network.IvwTracker;
import com.dorvovex.tv.settings2.ClientSettings;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.remote.RemoteFragment;
import com.dorvovex.tv.sport.SportFragment;
import com.dorvovex.tv.teleclub.TeleclubFragment;
import com.dorvovex.tv.util.network.ConnectivityReceiver;
import com.dorvovex.tv.util.network.NetworkCallback;
import com.dorvovex.tv.util.network.ReloadNetworkListener;
import com.dorvovex.tv.widget.font.FlagState;

public abstract class BaseActivity extends p implements NetworkCallback {
	private static final String TAG = "com.dorvovex.tv.c";

	/**
	 * Written to the saved state under "ACTIVITY_MULTISCREEN" and handed back to FlagState as the
	 * previous value when the activity is recreated.
	 */
	private boolean multiScreen = false;
	private boolean smallScreen = false;
	private ConnectivityReceiver connectionReceiver;
	/**
	 * Optional and set from outside; when non-null it receives the new orientation on each
	 * configuration change.
	 */
	public OrientationListener pipListener;

	@Override
	public void onConnectionRestored2() {
		Logger.debug(TAG, "onConnectionRestored()");
	}

	@Override
	public void onConnectionLost2() {
		Logger.debug(TAG, "onConnectionLost()");
	}

	@Override
	public void onBackPressed() {
		NavigationTracker navTracker = NavigationTracker.getInstance();
		IvwTracker ivwTracker = IvwTracker.getInstance();
		m currentFragment = null;

		// The last entry of k().c() counts as the current fragment. When the list is empty there
		// is none, and no tracker entry is popped.
		if (k().c().size() > 0) {
			currentFragment = k().c().get(k().c().size() - 1);
		}

		if (currentFragment != null) {
			// The tracker stacks are popped only for fragments with a tracking name, and each only
			// when it has a top entry. This keeps an empty stack untouched.
			if (!NavigationTracker.getTrackingName(currentFragment.getClass()).isEmpty()) {
				if (navTracker.getTopEntry() != null) {
					navTracker.popEntry();
				}
				if (ivwTracker.shouldTrack()) {
					if (ivwTracker.getTopEntry() != null) {
						ivwTracker.popEntry();
					}
				}
			}
		}

		// the current fragment may consume the back press itself
		if (currentFragment instanceof TeleclubFragment && ((TeleclubFragment) currentFragment).handleBackPressed()) {
			return;
		}
		if (currentFragment instanceof SportFragment && ((SportFragment) currentFragment).navigateBack()) {
			return;
		}

		// Instead of leaving, the primary navigation item is selected. This happens in
		// MainActivity when at most one fragment is listed, or when one or two are listed and the
		// first is a RemoteFragment. Example: [RemoteFragment, X] selects the item, while three
		// entries fall through to super.onBackPressed.
		if (
			(k().c().size() <= 1 && this instanceof MainActivity)
			|| (k().c().size() <= 2 && k().c().size() > 0 && k().c().get(0) instanceof RemoteFragment)
			) {
			((MainActivity) this).getNavigation().clickPrimaryItem();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		multiScreen = DeviceInfo.isMultiWindow(this);
		smallScreen = DeviceInfo.isInPictureInPicture(this);
		FlagState.getInstance().update(multiScreen, smallScreen);
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DeviceInfo.initDeviceType(getResources(), manager);
		if (pipListener != null) {
			pipListener.onOrientationChanged(newConfig.orientation);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		multiScreen = DeviceInfo.isMultiWindow(this);
		smallScreen = DeviceInfo.isInPictureInPicture(this);
		// The value saved before recreation goes to setPrevious before update is called with the
		// current values.
		if (savedInstanceState != null && savedInstanceState.containsKey("ACTIVITY_MULTISCREEN")) {
			FlagState.getInstance().setPrevious(savedInstanceState.getBoolean("ACTIVITY_MULTISCREEN"));
		}
		FlagState.getInstance().update(multiScreen, smallScreen);
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DeviceInfo.initDeviceType(getResources(), manager);
		setRequestedOrientation(DeviceInfo.isTablet() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// unregisterReceiver throws if the receiver is not registered, so the failure is only
		// logged. The receiver object is kept so that onResume can reuse it.
		if (connectionReceiver != null) {
			try {
				unregisterReceiver(connectionReceiver);
			} catch (Exception ex) {
				Logger.debug(TAG, " unregister connection receiver failed");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ClientSettings.getInstance().loadClientSettings();
		// The first resume creates the receiver and later resumes only refresh it. It is
		// registered on every resume, matching the unregister in onPause.
		if (connectionReceiver == null) {
			connectionReceiver = new ConnectivityReceiver(this, this);
			connectionReceiver.setListener(new ReloadNetworkListener());
		} else {
			connectionReceiver.refresh();
		}
		registerReceiver(connectionReceiver, ConnectivityReceiver.createIntentFilter());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("ACTIVITY_MULTISCREEN", multiScreen);
	}

	public interface OrientationListener {
		void onOrientationChanged(int orientation);
	}

	public boolean hasPictureInPictureFeature() {
		// Picture-in-picture APIs exist only from Android O, so older versions always report
		// false.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return false;
		}

		PackageManager pm = getPackageManager();
		if (pm == null) {
			return false;
		}

		return pm.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
	}

	public boolean isPictureInPictureAllowed() {
		if (!hasPictureInPictureFeature()) {
			return false;
		}

		AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
		if (appOpsManager == null) {
			return false;
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return false;
		}

		String packageName = getApplicationContext().getPackageName();
		if (packageName == null) {
			return false;
		}
		// Only MODE_ALLOWED counts; ignored, errored or default modes all give false.
		return appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), packageName) ==
				AppOpsManager.MODE_ALLOWED;
	}

	public boolean isInPipMode() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return false;
		}

		return isInPictureInPictureMode();
	}
}
