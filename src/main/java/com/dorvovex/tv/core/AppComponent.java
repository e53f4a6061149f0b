/*
 * Builds and holds one client for each backend area, all sharing one AppConfig: configuration,
 * catalog, layout, streams, search, recordings, notifications, settings, tracking, diagnostics,
 * remote control and schedule. ServiceLocator.init creates a single instance and passes it to
 * every service it builds. The constructor does all the wiring, so every field is set once it
 * returns. None of these clients receives another, so their construction order carries no
 * dependency.
 */
package com.dorvovex.tv.core;

import com.dorvovex.tv.backend.BackendRepository;
import com.dorvovex.tv.backend.BackendRepositoryImpl;
import com.dorvovex.tv.catalog.api.ContentApi;
import com.dorvovex.tv.catalog.api.TvContentClient;
import com.dorvovex.tv.diagnostics.remote.DiagnosticsRepository;
import com.dorvovex.tv.diagnostics.remote.DiagnosticsRepositoryImpl;
import com.dorvovex.tv.endpoint.ConfigService;
import com.dorvovex.tv.endpoint.ConfigServiceImpl;
import com.dorvovex.tv.layout.api.LayoutClient;
import com.dorvovex.tv.layout.api.LayoutService;
import com.dorvovex.tv.notifications.NotificationPoller;
import com.dorvovex.tv.notifications.NotificationStream;
import com.dorvovex.tv.recording.RecordingService;
import com.dorvovex.tv.recording.RecordingServiceImpl;
import com.dorvovex.tv.d.d.remote.RemoteControlService;
import com.dorvovex.tv.d.d.remote.RemoteControlServiceImpl;
import com.dorvovex.tv.schedule.ScheduleSource;
import com.dorvovex.tv.schedule.ScheduleSourceImpl;
import com.dorvovex.tv.d.d.search.SearchService;
import com.dorvovex.tv.d.d.search.SearchServiceImpl;
import com.dorvovex.tv.settings.remote.SettingsRepository;
import com.dorvovex.tv.settings.remote.SettingsRepositoryImpl;
import com.dorvovex.tv.stream.api.StreamClient;
import com.dorvovex.tv.stream.api.StreamService;
import com.dorvovex.tv.tracking.TrackingRepository;
import com.dorvovex.tv.tracking.TrackingRepositoryImpl;
import com.dorvovex.tv.cache.ClientConfig;

public class AppComponent {

    /**
     * The fields are public and non-final, so anything holding the component can replace a client
     * after construction.
     */
    public BackendRepository backendRepository;
    public SettingsRepository settingsRepository;
    public ContentApi contentApi;
    public RecordingService recordingService;
    public SearchService searchService;
    public LayoutService layoutService;
    public StreamService streamService;
    public NotificationStream notificationStream;
    public DiagnosticsRepository diagnosticsRepository;
    public TrackingRepository trackingRepository;
    public ConfigService configService;
    private AppConfig config;
    public ScheduleSource scheduleSource;
    public RemoteControlService remoteControlService;

    /**
     * endpointConfig is the AppConfig, not an EndpointConfig. It is kept for getConfig, which
     * ServiceLocator uses for endpoint URLs, the region and the licence URL.
     */
    public AppComponent(AppConfig endpointConfig, ClientConfig clientConfig) {
        this.config = endpointConfig;

        configService = new ConfigServiceImpl(endpointConfig);
        // Only the backend repository, the notification poller and the schedule source also
        // receive the ClientConfig.
        backendRepository = new BackendRepositoryImpl(endpointConfig, clientConfig);
        settingsRepository = new SettingsRepositoryImpl(endpointConfig);
        contentApi = new TvContentClient(endpointConfig);
        recordingService = new RecordingServiceImpl(endpointConfig);
        layoutService = new LayoutClient(endpointConfig);
        streamService = new StreamClient(endpointConfig);
        searchService = new SearchServiceImpl(endpointConfig);
        notificationStream = new NotificationPoller(endpointConfig, clientConfig);
        remoteControlService = new RemoteControlServiceImpl(endpointConfig);
        trackingRepository = new TrackingRepositoryImpl(endpointConfig);
        diagnosticsRepository = new DiagnosticsRepositoryImpl(endpointConfig);

        scheduleSource = new ScheduleSourceImpl(endpointConfig, clientConfig);
    }

    public AppConfig getConfig() {
        return config;
    }
}
