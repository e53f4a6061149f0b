/*
 * Decides on every app start whether to show the rating dialog. onAppStart counts launches that
 * fall within five days of the previous use and stores the launch time in AppPreferences. It shows
 * FeedbackDialogController's rating dialog only when ClientSettings enables the rating popup, the
 * prompt was never shown or the minor version changed, the install or update is at least five days
 * old, and at least five launches have been counted. Showing the dialog resets the counter and
 * records the current version. A single shared instance is rebound to whichever activity asked for
 * it last.
 */
package com.dorvovex.tv.feature.startup;

import android.content.pm.PackageManager;

import com.dorvovex.tv.BaseActivity;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.settings2.ClientSettings;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.dialog.FeedbackDialogController;

import java.io.File;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReviewPrompter {

	/**
	 * Launch count that must be reached before the prompt may show.
	 */
	private static final int TRIGGER_VALUE = 5;
	private static ReviewPrompter instance;

	private BaseActivity activity;

	private ReviewPrompter( BaseActivity activity ) {
		this.activity = activity;
	}

	/**
	 * Whole days since the epoch by integer division; 172,800,001 ms (two days plus 1 ms) gives 2.
	 */
	private int daysSince(long inTime) {
		return (int) (inTime / (1000 * 60 * 60 * 24));
	}

	/**
	 * Each call replaces the held activity, so package lookups and the dialog use the most recent
	 * caller.
	 */
	public static ReviewPrompter getInstance( BaseActivity activity ) {
		if ( instance == null ) {
			instance = new ReviewPrompter( activity );
		} else {
			instance.activity = activity;
		}
		return instance;
	}

	/**
	 * Returns the first match of a digit, a dot, then any number of "digits.digits" groups. For
	 * example "3.12.5" gives "3.12.5", and input with no match gives an empty string.
	 */
	private String extractVersion( String version ) {
		Pattern versionPattern = Pattern.compile( "\\d\\.(\\d+\\.\\d+)*" );
		Matcher matcher = versionPattern.matcher( version );

		if ( matcher.find() )
			return matcher.group( 0 );

		return "";
	}

	// true once at least five days have passed between the install or update and the last app use
	private boolean isInstalledRecently() {

		long install_time = 0L;
		int days = 5;

		try {
			// lastUpdateTime covers both the first install and later updates. Because onAppStart
			// stores the current time as the last use just before this runs, the check measures
			// time since install or update.
			install_time = activity.getPackageManager().getPackageInfo( activity.getPackageName(), 0 ).lastUpdateTime;
			// Five days is 432,000,000 ms, which still fits in int arithmetic.
			return ( AppPreferences.getInstance().getLastTimeAppUsed() - install_time >= ( 24 * 60 * 60 * 1000 * days ) );
		} catch ( PackageManager.NameNotFoundException e ) {
			e.printStackTrace();
		}

		// fall back to the modification time of the installed APK
		try {
			String filePath = activity.getPackageManager().getApplicationInfo( activity.getPackageName(), 0 ).sourceDir;
			File file = new File( filePath );

			return ( AppPreferences.getInstance().getLastTimeAppUsed() - file.lastModified() >= ( 24 * 60 * 60 * 1000 * days ) );

		} catch ( PackageManager.NameNotFoundException e ) {
			e.printStackTrace();
		}

		// Reached only when both package lookups throw NameNotFoundException.
		return false;
	}

	private String currentVersion() {
		return extractVersion( DeviceInfo.getVersionName( activity ) );
	}

	private boolean isFeedbackDue() {
		return ClientSettings.getInstance().isRatingPopupEnabled();
	}

	/**
	 * A missing stored or current version counts as a change. Otherwise only the second dotted
	 * part is compared: 3.12.5 to 3.13.0 gives true (12 vs 13), while 3.12.5 to 3.12.6 gives
	 * false. When the stored version has a single part, the first parts are compared instead.
	 */
	private boolean versionChanged() {
		String oldVersion = AppPreferences.getInstance().getPopupLastAppVersion();
		if ( StringUtils.isNullOrBlank( oldVersion ) )
			return true;

		String current = currentVersion();
		if ( StringUtils.isNullOrBlank( current ) )
			return true;

		if ( !oldVersion.equalsIgnoreCase( current ) ) {
			// x.y kind of
			oldVersion = extractVersion( oldVersion );
			String newVersion = extractVersion( current );

			String[] newStr = newVersion.split( "\\." );
			String[] oldStr = oldVersion.split( "\\." );

			if ( oldStr.length > 1 ) {

				if ( newStr.length <= 1 )
					return true;

				return !oldStr[ 1 ].equalsIgnoreCase( newStr[ 1 ] );

			} else {
				return !oldStr[ 0 ].equalsIgnoreCase( newStr[ 0 ] );
			}
		}

		return false;
	}

	private void sendFeedback() {
		FeedbackDialogController controller = new FeedbackDialogController( activity );
		controller.showRatingDialog();
	}

	/**
	 * Compares the epoch-day numbers of now and of the last use. A gap of 0 to 5 days adds one to
	 * the counter (day 100 then day 105); a gap of 6 or more days restarts it at 1 (day 100 then
	 * day 106).
	 */
	private void updateCounter() {
		long now = Calendar.getInstance().getTimeInMillis();
		int cur = daysSince( now );
		int last = daysSince( AppPreferences.getInstance().getLastTimeAppUsed() );

		if ( cur - last <= 5 ) {
			AppPreferences.getInstance().setPopupAppUsageCounter( AppPreferences.getInstance().getPopupAppUsageCounter() + 1 );
		} else {
			AppPreferences.getInstance().setPopupAppUsageCounter( 1 );
		}
	}

	/**
	 * Marks the prompt as shown and stores the current version, so versionChanged stays false
	 * until the minor version moves.
	 */
	private void resetCounter() {
		AppPreferences.getInstance().setPopupAppUsageCounter( 0 );
		AppPreferences.getInstance().setPopupAlreadyShown( true );
		AppPreferences.getInstance().setPopupLastAppVersion( currentVersion() );
	}

	private boolean isPromptEnabled() {
		// Returns the already-shown flag, which onAppStart negates.
		return AppPreferences.getInstance().isPopupAlreadyShown();
	}

	private boolean hasEnoughLaunches() {
		return AppPreferences.getInstance().getPopupAppUsageCounter() >= TRIGGER_VALUE;
	}

	public void onAppStart() {
		long now = Calendar.getInstance().getTimeInMillis();
		// The counter compares against the previous use, so it runs before that is overwritten.
		updateCounter();

		AppPreferences.getInstance().setLastTimeAppUsed( now );

		// The outer test passes if the prompt was never shown or the version moved. The inner test
		// still requires versionChanged as well as install age, so a first prompt also needs a
		// missing or differing stored version.
		if ( isFeedbackDue() && ( !isPromptEnabled() || versionChanged() ) ) {
			if ( isInstalledRecently() && versionChanged() ) {
				if ( hasEnoughLaunches() ) {
					resetCounter();
					sendFeedback();
				}
			}
		}
	}

	public void showFeedback() {
		sendFeedback();
	}
}
