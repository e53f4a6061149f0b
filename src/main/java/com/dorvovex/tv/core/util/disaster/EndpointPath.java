/*
 * Lists the disaster-mode endpoint paths; SessionExpiry.isEndpointPath reports a URL as one of
 * them when the URL contains any listed path as a substring.
 */
package com.dorvovex.tv.core.util.disaster;

public enum EndpointPath {

    PORTFOLIO_SUBSCRIPTIONS("portfolio/subscriptions"),
    PORTFOLIO_OTTDRM("portfolio/protection/ottdrm"),
    CATALOG_TV_BROADCAST_DETAILS("catalog/tv/broadcasts/detail"),
    CATALOG_TV_CHANNELS_DETAIL("catalog/tv/channels/detail"),
    CATALOG_UNIVERSAL_SERIES("catalog/universal/series"),
    CATALOG_VOD_SERIES_DETAILS("catalog/vod/series/list"),
    CATALOG_VOD_SEASON_DETAILS("catalog/vod/season/list"),
    CATALOG_SPORT("catalog/sport"),
    CATALOG_VOD_DETAILS("catalog/vod/assets/list"),
    CATALOG_TV_NEXT_EPISODE("catalog/tv/nextepisodes/list");


    private final String name;

    EndpointPath(final String text) {
        this.name = text;
    }


    /**
     * Lower-cases the stored path, so a URL must carry the path in lower case to match in
     * SessionExpiry's substring checks.
     */
    public String getName() {
        return this.name.toLowerCase();
    }
}
