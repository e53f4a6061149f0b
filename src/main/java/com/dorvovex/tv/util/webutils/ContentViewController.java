/*
 * Fragment base that carries out ContentView routes. Most routes pass to the main activity's
 * content router, and external URLs go to an ACTION_VIEW intent. It also injects a cookie script
 * into a WebView, built from the session held at call time.
 */
package com.dorvovex.tv.util.webutils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.BaseWebViewClient;
import com.dorvovex.tv.launch.DefaultItemOpener;
import com.dorvovex.tv.platform.model.Session;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.guide.Series;
import com.dorvovex.tv.home.Broadcast;

public abstract class ContentViewController extends ConnectionAwareFragment implements ContentView {

    private static final String LOG_TAG = ContentView.class.getName();

    protected void injectScript(WebView webView, final BaseWebViewClient scriptBuilder) {
        // The session is read once here, so the script reflects the session at injection time, not
        // at run time.
        PlaybackInfoProvider params;
        {
            Session playbackParams = AppPreferences.getInstance().getSession();
            params = new PlaybackInfoProvider(playbackParams);
        }

        try {
            // The WebView is touched only on the UI thread, so evaluation is posted there. Any
            // exception from posting, for example with no activity attached, is printed and the
            // injection dropped.
            mainActivity.runOnUiThread(new EvaluateScriptTask(this, webView, scriptBuilder, params));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playItem(Broadcast item) {

        mainActivity.getContentRouter().showDetail(item);
    }

    @Override
    public void playItemAt(Broadcast item, int startFrom) {

        // Passes false and -1L fixed, with startFrom forwarded unchanged.
        mainActivity.getContentRouter().showVodDetail(item, false, -1L, startFrom);
    }

    @Override
    public void playTarget(Series series) {

        mainActivity.getContentRouter().showSeries(series);
    }

    @Override
    public void openUrl(String url) {

        // A malformed URL still yields an intent; it fails only if no app can handle it.
        Intent openURL = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
        try {
            if (mainActivity != null) {
                mainActivity.startActivity(openURL);
            }
        } catch (ActivityNotFoundException e) {
            Logger.log(LOG_TAG, "could not open " + url);
        }
    }

    @Override
    public void removeItem(Broadcast item) {
        // Routes to the recording detail screen.
        mainActivity.getContentRouter().showRecordingDetail(item);
    }

    @Override
    public void startItemAt(Broadcast item, int ccPosition) {
        mainActivity.getContentRouter().showVodSeries(item, ccPosition);
    }

    @Override
    public void open(Broadcast item) {
        new DefaultItemOpener(mainActivity).open(item);
    }
}
