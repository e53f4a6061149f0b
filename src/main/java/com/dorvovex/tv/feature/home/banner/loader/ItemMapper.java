package com.dorvovex.tv.feature.home.banner.loader;

import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.layout.api.model.Section;

import java.util.ArrayList;
import java.util.List;

import c.a.d.j;

/**
 * Mapping the response from the service to a list of broadcasts
 */
class ItemMapper implements j<List<Section>, List<Broadcast>> {

    // original section to update after the fetch
    final FavouritesSection owner;

    /**
     * Favourite mapping callback
     *
     * @param owner
     */
    ItemMapper(FavouritesSection owner) {
        this.owner = owner;
    }

    /**
     * Mapping favourite items
     *
     * @param sections section response from the tv service
     * @return
     * @throws Exception
     */
    @Override
    public List<Broadcast> apply(List<Section> sections) throws Exception {

        Broadcast broadcast;
        List<Broadcast> objectBroadcastList = new ArrayList<>();

        // Each section becomes one Broadcast in the same order, and an empty section list gives an
        // empty result.
        for (Section section : sections) {
            broadcast = new Broadcast(section);
            objectBroadcastList.add(broadcast);
        }

        return objectBroadcastList;
    }
}
