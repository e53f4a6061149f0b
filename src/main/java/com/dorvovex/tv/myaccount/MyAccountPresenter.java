/*
 * Actions the account screen delegates: welcome video lookup, logout, recorded-hours load and
 * download calculation.
 */
package com.dorvovex.tv.myaccount;

import android.app.Activity;

public interface MyAccountPresenter {

    void loadWelcomeVideo(String videoId);

    void logout();

    void loadRecordedHours();

    void calculateDownloads(Activity context);
}
