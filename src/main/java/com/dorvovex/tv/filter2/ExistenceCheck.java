/*
 * Checks a filter against the channel map. Each call asks channelManager for the map and hands it
 * to SparseLookupMapper, which evaluates the filter's expression of channel ids.
 */
package com.dorvovex.tv.filter2;

import android.util.SparseArray;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.layout.api.model.Filter;
import com.dorvovex.tv.model.channel.Channel;

class ExistenceCheck extends Rule<Filter> {


    public c.a.k<Boolean> check(Filter statusRule) {
        c.a.k<SparseArray<Channel>> id_map =
                ServiceLocator.channelManager.getChannelMap();

        return id_map.a(new SparseLookupMapper(this, statusRule));
    }
}
