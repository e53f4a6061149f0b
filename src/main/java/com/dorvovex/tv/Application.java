/*
 * Starts app-wide services when the process is created and turns callbacks into events. Client
 * events, client errors, server errors, onChanged and reconnect notifications each become an event
 * object posted on the single EventBus this class owns. The bus is created in onCreate, so
 * getEventBus returns null until then. A system property can redirect every backend URL in the
 * configuration. The foreground and background callbacks maintain wasInBackground, which the
 * app-launch tracking in onDone passes to TrackingParams.
 */
package com.dorvovex.tv;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import b.a.a.y;

import com.dorvovex.tv.app.ActivityLifecycleTracker;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.errors.ErrorReporter;
import com.dorvovex.tv.lifecycle.LifecycleManager;
import com.dorvovex.tv.model.Banner;
import com.dorvovex.tv.app.model.NetworkErrorEvent;
import com.dorvovex.tv.model.Code;
import com.dorvovex.tv.model.EventBus;
import com.dorvovex.tv.app.model.DisasterModeEvent;
import com.dorvovex.tv.network.IvwTracker;
import com.dorvovex.tv.settings2.ClientSettings;
import com.dorvovex.tv.tracking2.TrackingCallback;
import com.dorvovex.tv.tracking2.TrackingParams;
import com.dorvovex.tv.core.AppConfig;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.http.ApiClient;
import com.dorvovex.tv.http.ErrorInterceptor;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.reconnect.ReconnectScheduler;
import com.dorvovex.tv.util.network.DownloadNetworkSchedulerService;

import java.util.HashMap;
import java.util.TimeZone;

public class Application extends android.app.Application implements ActivityLifecycleTracker.ForegroundListener,
        TrackingCallback, PlaybackChecker.Listener, ErrorInterceptor.ErrorListener, ApiClient.ClientListener {
    private EventBus eventBus;
    // set when the app goes to the background, cleared after the next app-launch is tracked
    private boolean wasInBackground = false;

    /**
     * Every URL passes through backendUrl, so one property moves all of them, the license URL
     * included. isTablet is read from DeviceInfo, which onCreate initialises before calling this.
     */
    private AppConfig createConfiguration() {
        AppConfig config = new AppConfig();
        config.setFallbackConfigUrl(backendUrl("https://services.media-backend.example/bootstrap"));
        config.setPrimaryConfigUrl(backendUrl("https://services.SG1.media-backend.example/account/bootstrap/"));
        config.setSecondaryConfigUrl(backendUrl("https://services.SG2.media-backend.example/account/bootstrap/"));
        config.setNotificationsBaseUrl(backendUrl("https://services.media-backend.example"));
        config.setSettingsUrl(backendUrl("https://services.media-backend.example/uma/tv3/android/common/clientsettings.json"));
        config.setTablet(DeviceInfo.isTablet());
        config.setApplicationId(DeviceInfo.getUserAgent(this));
        config.setTokenObservable(DeviceInfo.getAdIdObservable(this));
        config.setLicenseUrl(backendUrl("https://services.media-backend.example/drm.cas/widevine/license"));
        return config;
    }

    /**
     * The system property "dorvovex.backend", when set (for example to the test backend's
     * "http://127.0.0.1:port"), replaces the scheme and host of a backend URL; without it the URL
     * stands.
     */
    private static String backendUrl(String url) {
        String backend = System.getProperty("dorvovex.backend");
        return backend == null ? url : url.replaceFirst("^https?://[^/]+", backend);
    }

    /**
     * Schedules the background download job.
     */
    private void scheduleDownloadJob() {
        // Job id 0 is fixed, so scheduling it again replaces the pending job instead of adding
        // another. The job waits at least 1 s. The 2 s override deadline lets it run even if the
        // charging and network constraints are still unmet. setPersisted keeps the job across
        // reboots.
        JobInfo.Builder builder = new JobInfo.Builder(0,
                new ComponentName(this, DownloadNetworkSchedulerService.class))
                .setRequiresCharging(true)
                .setMinimumLatency(1000)
                .setOverrideDeadline(2000)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true);

        JobScheduler jobScheduler = (JobScheduler) this.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(builder.build());
    }

    /**
     * Installs a global handler that logs undeliverable Rx errors.
     */
    private void setupErrorHandler() {
        c.a.h.a_2.a(new UndeliverableErrorHandler(this));
    }

    @Override
    public void onBackground() {
        // onForeground reads this flag through onDone before clearing it, so the launch tracked on
        // return from background carries true.
        wasInBackground = true;
        ServiceLocator.refreshServices();
    }

    @Override
    public void onClientEvent(String nsc) {
        getEventBus().post(new Code(nsc));
    }

    @Override
    public void onClientError(String error, String code, String message) {
        getEventBus().post(new NetworkErrorEvent(error, code, message));
    }

    public HashMap<String, Object> createTrackingParams(String trackingPath) {
        return TrackingParams.forAppLaunch(trackingPath, this, wasInBackground);
    }

    @Override
    public void onChanged() {
        getEventBus().post(new Banner());
    }

    @Override
    public void onServerError(String error, String code, String message) {
        getEventBus().post(new DisasterModeEvent(error, code, message));
    }

    @Override
    public void onForeground() {
        // onDone must run first because its tracking parameters read wasInBackground; clearing the
        // flag earlier would report every launch as false.
        this.onDone();
        wasInBackground = false;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public void onDone() {
        y.a(getApplicationContext());
        String trackingPage = "system/app-launch";
        HashMap<String, Object> trackingMap = createTrackingParams(trackingPage);
        b.a.a.f_2.b(trackingPage, trackingMap);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // This must precede ServiceLocator.init, because createConfiguration reads isTablet from
        // DeviceInfo.
        DeviceInfo.initDeviceType(getResources(), manager);
        ServiceLocator.init(this, createConfiguration());
        LifecycleManager.install(this);
        // The bus is created before the reconnect, playback and ApiClient listeners are set below,
        // because their callbacks post to it.
        eventBus = new EventBus();
        // Sets the default zone for the whole process, so any later date handling without an
        // explicit zone uses Europe/Zurich.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Zurich"));
        IvwTracker.getInstance().init(this);
        ReconnectScheduler.getInstance().setListener(new ApplicationDeviceListener(this));
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
        AppPreferences.getInstance().setHideStorageWarning(false);
        ErrorReporter.init(getApplicationContext());
        ClientSettings.setContext(getApplicationContext());
        setupErrorHandler();
        PlaybackChecker.getInstance().setListener(this);
        ApiClient.getInstance().getErrorInterceptor().setListener(this);
        ApiClient.getInstance().setListener(this);
        scheduleDownloadJob();
    }

    @Override
    public void onTerminate() {
        // Android invokes onTerminate only in emulated processes, so on real devices this stop
        // never runs.
        this.stopService(new Intent(this, DownloadNetworkSchedulerService.class));
        super.onTerminate();
    }
}
