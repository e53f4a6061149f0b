/*
 * Consumer that, for each emitted page, inserts the page's items into the broadcast store obtained
 * from epgService.client.
 */
package com.dorvovex.tv.api;

import com.dorvovex.tv.content.model.ContentItemPage;
import io.reactivex.functions.Consumer;

class ScheduleResultConsumer implements Consumer<ContentItemPage> {
    final EpgService epgService;

    ScheduleResultConsumer(EpgService epgService) {
        this.epgService = epgService;
    }

    @Override
    public void accept(ContentItemPage page) throws Exception {
        epgService.client.getBroadcastStore().insertBroadcasts(page.getItems());
    }
}
