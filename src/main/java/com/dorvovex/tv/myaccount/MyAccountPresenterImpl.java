/*
 * Turns service results and local storage sizes into chart values for MyAccountView. The remote
 * loads hand their results to WelcomeVideoObserver and UsageObserver, which call back through the
 * view field. calculateDownloads is synchronous and updates the view before it returns.
 */
package com.dorvovex.tv.myaccount;

import android.app.Activity;

import c.a.a.b.b_2;
import c.a.i.a_2;

import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

class MyAccountPresenterImpl implements MyAccountPresenter {

    MyAccountView view;

    MyAccountPresenterImpl(MyAccountView view) {
        this.view = view;
    }

    @Override
    public void loadWelcomeVideo(String videoId) {
        ServiceLocator.epgService.getSeriesItem(videoId).b(a_2.b())
                .a(b_2.a())
                .a(new WelcomeVideoObserver(this));
    }

    @Override
    public void logout() {
        // The logout is tracked before authManager.logout runs, and the view restarts the app only
        // after that call returns.
        NavigationTracker.getInstance().trackState("logout", "my-account", null);
        ServiceLocator.authManager.logout();
        view.restartApp();
    }

    @Override
    public void loadRecordedHours() {
        ServiceLocator.recordingManager.getStorageUsage().a(b_2.a())
                .b(a_2.b())
                .a(new UsageObserver(this));
    }

    @Override
    public void calculateDownloads(Activity context) {
        long bytesTotal = StorageUtils.getTotalBytes();
        long bytesAvailable = StorageUtils.getAvailableBytes(context);
        long downloadSize = StorageUtils.getDownloadsSize(context);

        long donutMinValue = 1;

        // Integer percentages truncate: with 100 GB total, 40 GB free and 0.5 GB downloaded, they
        // come out as 40 and 0. A zero bytesTotal makes the division throw ArithmeticException.
        int availablePercent = (int) ((bytesAvailable * 100) / bytesTotal);
        int downloadSizePercent = (int) ((downloadSize * 100) / bytesTotal);
        // Non-empty downloads that truncate to 0% are raised to 1% so they keep a slice; in the
        // example above, other becomes 100 - 40 - 1 = 59.
        if (downloadSizePercent < donutMinValue && downloadSize > 0) {
            downloadSizePercent = (int) donutMinValue;
        }
        // whatever is neither free nor taken by downloads
        int otherUserPercent = 100 - availablePercent - downloadSizePercent;

        List<Float> chartValues = new ArrayList<>();
        chartValues.add((float) otherUserPercent);
        chartValues.add((float) downloadSizePercent);
        chartValues.add((float) availablePercent);
        // Whole gibibytes by integer division, so 1.9 GiB free reads "1 GB".
        String freeSpace = String.valueOf(bytesAvailable / 1024 / 1024 / 1024) + " GB";
        view.updateDownloads(chartValues, freeSpace);
    }
}
