/*
 * Builds one shared HTTP client and one request-mapping object on top of it, and hands both out
 * through a lazily created single instance. The constructor chains six interceptors, a disk cache
 * and two certificate pins into a J.a_2 builder, then gives the finished client, a base address
 * and three converter or adapter factories to an r.a_2 builder. The interceptor instances and the
 * cache are kept in fields, so code that gets them through the getters changes the client itself.
 * SingletonHolder.getInstance(Context) must run once before getInstance() returns anything but
 * null.
 */
package com.dorvovex.tv.http;

import android.content.Context;
import android.util.Log;

import b.d.c.p;
import b.d.c.q;

import d.J;
import d.l;

import g.r;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Handles http client and api client builds ups
 *
 */
public class ApiClient {
    /**
     * Used only by the error log in createCache.
     */
    private static final String LOG_TAG = "com.dorvovex.tv.d.b.e";
    private final Context context;
    private final J okHttpClient;
    private final r retrofit;
    /**
     * Stays null until setListener is called; CacheEvictor reads it and calls onClientEvent with a
     * URL before it removes that URL from the cache.
     */
    private ClientListener listener;
    private AuthInterceptor authInterceptor;
    /**
     * Assigned by createCache during construction and null if building the cache threw, so
     * getCache can return null and callers must check for it.
     */
    private d.g_2 cache;
    private ErrorInterceptor errorInterceptor;
    private ForbiddenRetryInterceptor retryInterceptor;
    /**
     * 10 * 1024 * 1024 = 10,485,760, passed with the cache directory to the d.g_2 constructor;
     * field initializers run before the constructor body, so it is set by the time createCache
     * reads it.
     */
    private int maxCacheSize = 10 * 1024 * 1024;

    private ApiClient(Context context) {
        this.context = context;
        // This instance is set to d.b.a_2.a_3.NONE and then added fifth in the chain, between the
        // auth and error interceptors.
        d.b.a_2 interceptor = new d.b.a_2();
        interceptor.a(d.b.a_2.a_3.NONE);
        // These three are stored in fields and returned by the getters, so a token provider,
        // refresh condition or error listener set on them later applies to this client's requests.
        retryInterceptor = new ForbiddenRetryInterceptor();
        authInterceptor = new AuthInterceptor();
        errorInterceptor = new ErrorInterceptor();

        J.a_2 okHttpClientBuilder;


        // Interceptors are added in the order retry, request id, user agent, auth, the d.b.a_2
        // instance, error; both 30000L values are 30 seconds, and createCache() runs here, so the
        // cache field is filled before the client is built.
        okHttpClientBuilder = new J.a_2()
                .a(retryInterceptor)
                .a(new RequestIdInterceptor())
                .a(new UserAgentInterceptor(context))
                .a(authInterceptor)
                .a(interceptor)
                .a(errorInterceptor)
                .a(30000L, TimeUnit.MILLISECONDS)
                .b(30000L, TimeUnit.MILLISECONDS)
                .a(createCache());

            // Both hashes are registered for the same host name.
            l.a_2 certificatePinner = new l.a_2()
                .a("api.mediahost.example", "sha256/QQzDsJzHHX+cBPH0qr7iKPuJiKSpLmBJXYy07t1njyY=")
                .a("api.mediahost.example", "sha256/skyozdmp140ljrHvjRijq3v2/yQ1nyfFyBiA9uOKuw8=");
            okHttpClientBuilder.a(certificatePinner.a());

        // The client is built once and kept for the lifetime of this instance.
        okHttpClient = okHttpClientBuilder.a();


        r.a_2 builder = new r.a_2();
        // The base address is read once from the system property dorvovex.backend, with a built-in
        // default, so setting the property after construction has no effect on this instance.
        builder.a(System.getProperty("dorvovex.backend", "https://api.mediahost.example"));
        builder.a(b.e.a.a.a.g_2.a());
        builder.a(StringConverterFactory.create());
        // The adapter registry from buildTypeAdapters is passed in here, after the two other
        // factories.
        builder.a(g.a.a.a_2.a(buildTypeAdapters()));
        builder.a(okHttpClient);
        retrofit = builder.a();

    }

    /**
     * Reads the holder's field without creating anything, so it returns null until
     * SingletonHolder.getInstance(Context) has run once.
     */
    public static ApiClient getInstance() {
        return ApiClient.SingletonHolder.instance;
    }

    /**
     * One adapter instance per model class.
     */
    private p buildTypeAdapters() {
        // Each line binds one model class to a newly made adapter with builder.a(Class, adapter);
        // a new model class needs its own line here before the registry is built.
        q builder = new q();
        builder.a(com.dorvovex.tv.endpoint.config.EndpointConfig.class, new com.dorvovex.tv.platform.parse.PlatformReader());
        builder.a(com.dorvovex.tv.platform.model.Session.class, new com.dorvovex.tv.session.parse.SessionAdapter());
        builder.a(com.dorvovex.tv.bouquet.model.Bouquet.class, new com.dorvovex.tv.bouquet.serializer.BouquetAdapter());
        builder.a(com.dorvovex.tv.session.timestamp.TimestampValue.class, new com.dorvovex.tv.session.timestamp.adapter.TimestampAdapter());
        builder.a(com.dorvovex.tv.model.channel.Channel.class, new com.dorvovex.tv.channel.parser.ChannelParser());
        builder.a(com.dorvovex.tv.content.model.ContentItemPage.class, new com.dorvovex.tv.schedule.json.ResponseAdapter());
        builder.a(com.dorvovex.tv.content.model.ContentDetailPage.class, new com.dorvovex.tv.schedule.json.ScheduleAdapter());
        builder.a(com.dorvovex.tv.content.model.ContentDetailList.class, new com.dorvovex.tv.schedule.json.ProgramListAdapter());
        builder.a(com.dorvovex.tv.model.content.AssetList.class, new com.dorvovex.tv.catalog.json.AssetListParser());
        builder.a(com.dorvovex.tv.analytics.model.AnalyticsSettings.class, new com.dorvovex.tv.analytics.adapter.AnalyticsSettingsAdapter());
        builder.a(com.dorvovex.tv.subscription.model.Subscription.class, new com.dorvovex.tv.subscription.json.SubscriptionAdapter());
        builder.a(com.dorvovex.tv.d.d.k.c.usage.StorageUsage.class, new com.dorvovex.tv.d.d.k.c.usage.adapter.StorageUsageAdapter());
        builder.a(com.dorvovex.tv.recording.model.RecordingSchedule.class, new com.dorvovex.tv.timeline.parser.RecordingScheduleParser());
        builder.a(com.dorvovex.tv.content.model.LocalizedTitleList.class, new com.dorvovex.tv.schedule.json.GenreAdapter());
        builder.a(com.dorvovex.tv.model.content.AttributeList.class, new com.dorvovex.tv.catalog.json.NodeListTypeAdapter());
        builder.a(com.dorvovex.tv.layout.api.model.ScreenResponse.class, new com.dorvovex.tv.json.ThemeAdapter());
        builder.a(com.dorvovex.tv.model.settings.Settings.class, new com.dorvovex.tv.adapter.settings.SettingsAdapter());
        builder.a(com.dorvovex.tv.bookmark.model.BookmarkList.class, new com.dorvovex.tv.bookmark.adapter.BookmarkListAdapter());
        builder.a(com.dorvovex.tv.bookmark.model.BookmarkEntry.class, new com.dorvovex.tv.bookmark.adapter.BookmarkEntryAdapter());
        builder.a(com.dorvovex.tv.stream.api.model.StreamInfo.class, new com.dorvovex.tv.stream.api.adapter.StreamInfoAdapter());
        builder.a(com.dorvovex.tv.guide.model.ProgramList.class, new com.dorvovex.tv.guide.adapter.ProgramListAdapter());
        builder.a(com.dorvovex.tv.changes.model.ChannelChanges.class, new com.dorvovex.tv.json.changes.ChangesTypeAdapter());
        builder.a(com.dorvovex.tv.contentarea.model.ContentArea.class, new com.dorvovex.tv.contentarea.parse.ContentAreaReader());
        builder.a(com.dorvovex.tv.asset.model.AssetDetails.class, new com.dorvovex.tv.asset.adapter.AssetAdapter());
        builder.a(com.dorvovex.tv.d.d.search.model.GroupedSearchResponse.class, new com.dorvovex.tv.d.d.search.adapter.GroupedSearchResponseAdapter());
        builder.a(com.dorvovex.tv.d.d.search.model.SearchResponse.class, new com.dorvovex.tv.d.d.search.adapter.SearchResponseAdapter());
        builder.a(com.dorvovex.tv.d.d.search.model.SuggestResponse.class, new com.dorvovex.tv.d.d.search.adapter.SuggestResponseAdapter());
        builder.a(com.dorvovex.tv.device.model.DeviceUpdate.class, new com.dorvovex.tv.device.adapter.DeviceAdapter());
        builder.a(com.dorvovex.tv.api.model.detail.ShowList.class, new com.dorvovex.tv.api.adapter.detail.ShowListAdapter());
        builder.a(com.dorvovex.tv.broadcast.model.BroadcastContentCollection.class, new com.dorvovex.tv.broadcast.parser.BroadcastListAdapter());
        builder.a(com.dorvovex.tv.api.model.list.ContentList.class, new com.dorvovex.tv.api.adapter.list.ContentListAdapter());
        builder.a(com.dorvovex.tv.guide.model.NodeList.class, new com.dorvovex.tv.guide.adapter.NodeListAdapter());
        builder.a(com.dorvovex.tv.layout.api.model.SectionList.class, new com.dorvovex.tv.json.SectionListAdapter());
        builder.a(com.dorvovex.tv.schedule.model.ChannelWindow.class, new com.dorvovex.tv.schedule.adapter.ChannelWindowAdapter());
        // The resulting p is what the constructor hands to g.a.a.a_2.a.
        return builder.a();
    }

    private d.g_2 createCache() {
        // Reset first so that if creating the directory File or the d.g_2 throws, both the field
        // and the return value are null.
        cache = null;
        try {
            // The cache lives in an "http-cache" folder under the app's cache directory.
            File cacheDirectory = new File(context.getCacheDir(), "http-cache");
            cache = new d.g_2(cacheDirectory, maxCacheSize);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Could not create Cache!");
        }
        return cache;
    }

    public AuthInterceptor getAuthInterceptor() {
        return authInterceptor;
    }

    public void setListener(ClientListener listener) {
        this.listener = listener;
    }

    public ClientListener getListener() {
        return listener;
    }

    public d.g_2 getCache() {
        return cache;
    }

    public ErrorInterceptor getErrorInterceptor() {
        return errorInterceptor;
    }

    public r getRetrofit() {
        return retrofit;
    }

    public ForbiddenRetryInterceptor getRetryInterceptor() {
        return retryInterceptor;
    }

    public interface ClientListener {

        /**
         * Receives the URL string that CacheEvictor is about to remove from the cache.
         */
        void onClientEvent(String requestUrl);
    }

    /**
     * The first call to getInstance(Context) creates the client with that Context; every later
     * call ignores its argument and returns the same instance.
     */
    public static class SingletonHolder {
        private static ApiClient instance;

        public static ApiClient getInstance(Context context) {
            if (instance == null) {
                instance = new ApiClient(context);
            }
            return instance;
        }
    }
}
