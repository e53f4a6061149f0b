/*
 * Decides which menu page the main screen opens on start and whether the operator message is
 * shown. openDeepLink parses a query string into ordered parameters; start() then resolves a page
 * from them, or the "first" page once on a first launch, or "downloads" while setConnected has not
 * passed true, and hands the result to DeepLinkObserver for navigation. Deep link resolution pairs
 * a service lookup with one of the mapper classes, and each mapper turns its lookup result into a
 * MenuItemData. DeepLinkAvailabilityObserver registers its subscription in disposables, which
 * pause() releases and renews.
 */
package com.dorvovex.tv.feature.main;

import c.a.q;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.EntitlementUtils;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.feature.main.menu.MenuItemData;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class DeepLinkPresenter implements MainPresenter {

    static final String TAG = "com.dorvovex.tv.feature.main.r";
    /**
     * Sections a deep link's "T" value may name; any other value resolves to the "error" page.
     */
    private static final String[] KNOWN_SECTIONS = new String[]{"first", "homescreen", "tvguide", "recordings", "more", "downloads", "myaccount", "myaccountsettings", "player", "teleclub", "myvideo", "vod", "sport"};
    /**
     * While SessionExpiry is active only these sections are allowed; each of them also appears in
     * KNOWN_SECTIONS.
     */
    private static final String[] DEFAULT_SECTIONS = new String[]{"first", "tvguide", "downloads", "sport"};
    final MainView navigator;
    /**
     * Replaced rather than only disposed on pause(), so observers registering after a pause get a
     * fresh container.
     */
    c.a.b.a_2 disposables;
    /**
     * Null when no query was given or the encoding was unsupported, and empty after a malformed
     * query. It is never cleared, so each start() resolves the same link again.
     */
    private Map<String, String> deepLinkParams;
    /**
     * Set only by setConnected; while it is false, start() opens "downloads" regardless of any
     * deep link.
     */
    private boolean initialized;
    /**
     * Cleared once the "first" page has been served; a pending deep link takes priority and leaves
     * it set.
     */
    private boolean firstLaunch;

    public DeepLinkPresenter(MainView navigator, boolean isFirstLaunch) {
        this.navigator = navigator;
        this.firstLaunch = isFirstLaunch;
        disposables = new c.a.b.a_2();
    }

    @Override
    public void openDeepLink(String query) {
        deepLinkParams = query != null ? parseQuery(query) : null;
    }

    @Override
    public void setLiveModeVisible(boolean forceReload) {
        // A cached subscription is answered at once; otherwise one is fetched, and
        // DeepLinkAvailabilityObserver applies the same rule when it arrives.
        Subscription subscription = AppPreferences.getInstance().getUserService();
        if (subscription != null) {
            navigator.setOperatorMessageVisible(EntitlementUtils.isAccessible(subscription) && !forceReload);
        } else {
            ServiceLocator.contentManager.getSubscription().b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(new DeepLinkAvailabilityObserver(this, forceReload));
        }

    }

    @Override
    public boolean isHomeActive() {
        // Reports firstLaunch, so this turns false once resolveStartPage has served the "first"
        // page.
        return firstLaunch;
    }

    @Override
    public void setConnected(boolean connected) {
        this.initialized = connected;
    }

    // "T" names the section; "I", "C" or "V" name the item to open in it
    private c.a.q<MenuItemData> resolveDeepLink(Map<String, String> params) {
        MenuItemData data = null;

        // Without a "T" key the method falls through to the "error" page at the end.
        if (params != null && !params.isEmpty() && params.containsKey("T")) {
            String section = params.get("T");
            // This runs before the known-section test, so T=homescreen under an active
            // SessionExpiry yields "error" even though homescreen is a known section.
            if (SessionExpiry.isActive() && !Arrays.asList(DEFAULT_SECTIONS).contains(section)) {
                return q.a(new MenuItemData("error"));
            }
            if (Arrays.asList(KNOWN_SECTIONS).contains(section)) {
                // Default result: if none of I, C or V is present, T=more resolves to the bare
                // "more" page at the end.
                data = new MenuItemData(section);
            } else {
                return q.a(data != null ? data : new MenuItemData("error"));
            }

            if (params.containsKey("I")) {
                String id = params.get("I");
                if (params.containsKey("AssetType")) {
                    String type = params.get("AssetType");
                    if (!StringUtils.isNullOrBlank(type)) {
                        // Only "ppvEvent" has its own lookup; any other or blank AssetType falls
                        // through to the section-based choice below.
                        switch (type) {
                            case "ppvEvent":
                                // id is passed as the mapper's channelId, which overwrites the
                                // converted broadcast's id.
                                return ServiceLocator.epgService.getDetail(id).c().b(new AssetDeepLinkMapper(this, id, section));
                        }
                    }
                }
                if(section.equals("recordings")) {
                    // Here too id goes in as channelId, and it is matched against each event's
                    // broadcast id.
                    return ServiceLocator.recordingManager.getRecordingInfo(id).c().b(new RecordingDeepLinkMapper(this, id, section));
                }
                else {
                    return ServiceLocator.epgService.getItemsByIds(id).c().b(new ChannelDeepLinkMapper(this, section));
                }
            } else if (params.containsKey("C")) {
                String channelId = params.get("C");
                try {
                    // For example, C=12 gives 12, while C=abc throws and ends in the "error" page
                    // set below.
                    int id = Integer.parseInt(channelId);
                    q<Channel> channelQuery = ServiceLocator.channelManager.getChannel(id).c();
                    // Only the player section needs the channel's EPG item, so it goes through
                    // ChannelLookup before mapping; other sections open the Channel itself.
                    if(section.equals("player")) {
                        return channelQuery.a(new ChannelLookup(this)).b(new PlayerDeepLinkMapper(this, section));
                    }
                    else {
                        return channelQuery.b(new ChannelAssetMapper(this, section));
                    }
                } catch (NumberFormatException e) {
                    Logger.error(TAG, "Failed to load deep link channel id", e);
                }
                // Reached only after a NumberFormatException, since both branches above return.
                data = new MenuItemData("error");
            } else if (params.containsKey("V")) {
                String assetId = params.get("V");
                return  ServiceLocator.epgService.getSeriesItem(assetId).c().b(new VodDeepLinkMapper(this, section));
            }
        }

        // Covers a null or empty map, a missing T key, and a known section with no I, C or V key.
        return q.a(data != null ? data : new MenuItemData("error"));
    }

    private Map<String, String> parseQuery(String query) {

        // Splits on "&" and then at the first "=", decoding both halves as UTF-8. For example,
        // "T=player&C=12" gives {T=player, C=12} and "a=b=c" gives key a with value "b=c". A
        // segment without "=" is skipped, and a repeated key keeps its last value but stays at its
        // first position.
        try {
            Map<String, String> params = new LinkedHashMap<>();

            for (String segment : query.split("&")) {
                int idx = segment.indexOf("=");
                if (idx >= 0) {
                    params.put(URLDecoder.decode(segment.substring(0, idx), "UTF-8"), URLDecoder.decode(segment.substring(idx + 1), "UTF-8"));
                }
            }

            return params;
        } catch (UnsupportedEncodingException e) {
            Logger.error(TAG, "Unsupported encoding", e);
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "Malformed deep link query", e);
            return new LinkedHashMap<>();
        }

        // Reached only after an UnsupportedEncodingException; a null result makes start() behave
        // as if no deep link had been opened.
        return null;
    }

    private q<MenuItemData> resolveStartPage() {

        if (!initialized) {
            return q.a(new MenuItemData("downloads"));
        }

        if (this.deepLinkParams != null) {
            q<MenuItemData> page = resolveDeepLink(this.deepLinkParams);
            return page;
        } else if (firstLaunch) {
            firstLaunch = false;
            return q.a(new MenuItemData("first"));
        }


        // When there is neither a deep link nor a first launch, no page is chosen here.
        return q.b();
    }

    @Override
    public void start() {
        resolveStartPage().b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a()).a(new DeepLinkObserver(this));
    }

    @Override
    public void pause() {
        // Releases every subscription registered so far, then starts a new container for the next
        // registrations.
        disposables.dispose();
        disposables = new c.a.b.a_2();
    }
}
