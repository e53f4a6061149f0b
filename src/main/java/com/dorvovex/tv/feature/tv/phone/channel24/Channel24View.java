/*
 * Lets a screen show a loading state or a list of channel entries.
 */
package com.dorvovex.tv.feature.tv.phone.channel24;

import com.dorvovex.tv.session.ChannelEntry;

import java.util.List;

public interface Channel24View {

    void showLoading();

    void showBroadcasts(List<ChannelEntry> broadcasts);
}
