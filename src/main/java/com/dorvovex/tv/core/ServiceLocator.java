/*
 * Static registry that builds the app's backend services once and exposes them, along with their
 * shared AppComponent and config, through static fields and helpers. init must run first: helpers
 * that reach component or services throw NullPointerException before it, while getImageBaseUrl and
 * isBootstrapMissing check for that case. Every service is built with the same component, the same
 * ClientConfig and the single AuthManager. A subset of them is kept in services for bulk reset and
 * refresh, and AuthManager reaches the reset through the ServiceResetListener it is given.
 */
package com.dorvovex.tv.core;

import android.content.Context;

import com.dorvovex.tv.account.AccountService;
import com.dorvovex.tv.api.AuthManager;
import com.dorvovex.tv.api.BaseService;
import com.dorvovex.tv.api.BookmarkService;
import com.dorvovex.tv.api.ChannelCacheService;
import com.dorvovex.tv.api.ChannelManager;
import com.dorvovex.tv.api.ChannelService;
import com.dorvovex.tv.api.ContentManager;
import com.dorvovex.tv.api.ContentService;
import com.dorvovex.tv.api.DetailService;
import com.dorvovex.tv.api.DeviceService;
import com.dorvovex.tv.api.EpgCacheService;
import com.dorvovex.tv.api.EpgService;
import com.dorvovex.tv.api.HomeService;
import com.dorvovex.tv.api.NotificationHandler;
import com.dorvovex.tv.api.PlaybackService;
import com.dorvovex.tv.api.RecordingManager;
import com.dorvovex.tv.api.ReminderService;
import com.dorvovex.tv.api.SearchManager;
import com.dorvovex.tv.api.SourceService;
import com.dorvovex.tv.api.StatsReporter;
import com.dorvovex.tv.api.TimebombService;
import com.dorvovex.tv.endpoint.config.EndpointConfig;
import com.dorvovex.tv.http.ApiClient;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.util.TimeChangeReceiver;
import com.dorvovex.tv.cache.ClientConfig;
import com.dorvovex.tv.session2.SessionStore;

public final class ServiceLocator {

    public static AuthManager authManager;
    public static ChannelManager channelManager;
    public static ContentManager contentManager;
    public static StatsReporter statsReporter;
    public static RecordingManager recordingManager;
    public static AccountService accountService;
    public static EpgService epgService;
    public static ContentService contentService;
    public static HomeService homeService;
    public static SourceService sourceService;
    public static ChannelService channelService;
    public static ChannelCacheService channelCacheService;
    public static EpgCacheService epgCacheService;
    public static PlaybackService playbackService;
    public static BookmarkService bookmarkService;
    public static NotificationHandler notificationHandler;
    public static TimebombService timebombService;
    public static DeviceService deviceService;
    public static ReminderService reminderService;
    public static DetailService detailService;
    public static SearchManager searchManager;

    private static AppComponent component;
    private static Context appContext;
    private static BaseService[] services;
    /**
     * Created at class load, before init, so each AuthManager that init builds receives this same
     * listener.
     */
    private static ResetListener resetListener = new ServiceResetListener();

    public static AppConfig getConfig() {
        return component.getConfig();
    }

    public static EndpointConfig getEndpointConfig(boolean refresh) {
        return component.getConfig().getEndpointConfig(refresh);
    }

    public static void init(Context context, AppConfig config) {

        appContext = context;
        // Preferences are initialised first because the saved bootstrap EndpointConfig is read
        // from them on the next line.
        AppPreferences.getInstance().init(context);

        EndpointConfig bootStrapConfig = AppPreferences.getInstance().getBootstrap();
        // Without a saved bootstrap, whatever endpoint config the caller already put in config is
        // kept.
        if (bootStrapConfig != null) {
            config.setEndpointConfig(bootStrapConfig);
        }

        SessionStore.restoreSession(context);

        final ClientConfig clientConfig = new ClientConfig(context);
        final ApiClient apiClient = ApiClient.SingletonHolder.getInstance(context);
        // The retry interceptor may refresh only when TokenRefreshCondition's check passes; that
        // condition reads authManager, which is assigned a few lines below.
        apiClient.getRetryInterceptor().setRefreshCondition(new TokenRefreshCondition());

        component = new AppComponent(config, clientConfig);
        // The previous authManager, null on the first init, is passed to the new one, and the auth
        // interceptor then takes its tokens from the new one.
        authManager = new AuthManager(component, clientConfig, authManager, resetListener);
        apiClient.getAuthInterceptor().setTokenProvider(authManager);

        channelManager = new ChannelManager(component, clientConfig, authManager);
        contentManager = new ContentManager(component, clientConfig, authManager);
        timebombService = new TimebombService(component, clientConfig, authManager);
        // RecordingManager also takes contentManager, so contentManager must be built before it.
        recordingManager = new RecordingManager(component, clientConfig, authManager, contentManager);
        accountService = new AccountService(component, clientConfig, authManager);
        statsReporter = new StatsReporter(component, clientConfig, authManager);
        epgService = new EpgService(component, clientConfig, authManager);
        contentService = new ContentService(component, clientConfig, authManager);
        homeService = new HomeService(component, clientConfig, authManager);
        detailService = new DetailService(component, clientConfig, authManager);
        sourceService = new SourceService(component, clientConfig, authManager);
        channelService = new ChannelService(component, clientConfig, authManager);
        channelCacheService = new ChannelCacheService(component, clientConfig, authManager);
        epgCacheService = new EpgCacheService(component, clientConfig, authManager);
        bookmarkService = new BookmarkService(component, clientConfig, authManager);
        notificationHandler = new NotificationHandler(component, clientConfig, authManager);
        playbackService = new PlaybackService(component, clientConfig, authManager);
        reminderService = new ReminderService(component, clientConfig, authManager);
        deviceService = new DeviceService(component, clientConfig, authManager);
        searchManager = new SearchManager(component, clientConfig, authManager);

        // Only these 17 services receive reset and onRefresh; timebombService, bookmarkService,
        // notificationHandler and deviceService are built above but are not listed.
        services = new BaseService[]{authManager,
                channelManager,
                contentManager,
                statsReporter,
                recordingManager,
                accountService,
                epgService,
                contentService,
                homeService,
                sourceService,
                channelService,
                channelCacheService,
                epgCacheService,
                playbackService,
                reminderService,
                detailService,
                searchManager
        };

        // Each call to init registers a new TimeChangeReceiver on the given context, holding the
        // component, for the actions in getTimeChangeFilter().
        context.registerReceiver(new TimeChangeReceiver(component), TimeChangeReceiver.getTimeChangeFilter());
    }

    public static String getImageBaseUrl() {
        // ensureEndpointConfig never returns null, so this guard only rules out a missing
        // component or config. With no endpoint config loaded, the URL comes from an empty
        // EndpointConfig and a login check may start.
        if(null!=component
                && null!=component.getConfig() 
                && null!=component.getConfig().ensureEndpointConfig()){
            return component.getConfig().ensureEndpointConfig().getContentImageUrl();
        }
        return null;
    }

    public static String getReportingUrl() {
        // For example, when StringUtils.isNullOrBlank accepts the reporting URL, the region string
        // set on AppConfig is returned in its place.
        if(component.getConfig().ensureEndpointConfig()==null || StringUtils.isNullOrBlank(component.getConfig().ensureEndpointConfig().getReportingUrl())){
            return component.getConfig().getRegion();
        }
        return component.getConfig().ensureEndpointConfig().getReportingUrl();
    }

    public static void resetServices() {
        // Reached through ServiceResetListener, which AuthManager holds; throws
        // NullPointerException if init has not yet filled services.
        for (BaseService s : services) {
            s.reset();
        }
    }

    public static boolean isBootstrapMissing() {
        // True before init, or while no EndpointConfig has been stored; passing false here avoids
        // starting a login check.
        return component == null
                || component.getConfig() == null
                || component.getConfig().getEndpointConfig(false) == null;
    }

    /**
     * The DRM licence server URL set on the AppConfig (Application.createConfiguration); the DRM
     * callbacks in ExoDrmHelper post their licence requests to it.
     */
    public static String getSessionId() {
        return component.getConfig().getLicenseUrl();
    }

    public static boolean isOnline() {
        // Uses the context that init stored.
        return NetworkUtils.isConnected(appContext);
    }

    public static boolean isOffline() {
        return !isOnline();
    }

    public static void refreshServices() {
        // Calls onRefresh on each listed service in array order, starting with authManager.
        for (BaseService s : services) {
            s.onRefresh();
        }
    }
}
