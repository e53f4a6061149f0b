/*
 * Operations a channel search offers: loading, reading and setting the query, disposal.
 */
package com.dorvovex.tv.channelsearch;

public interface ChannelSearchContract {
    void load();

    void setQuery(String query);

    String getQuery();

    void dispose();
}
