package com.dorvovex.tv.api;

import com.dorvovex.tv.util.DateUtils;
import java.util.concurrent.Callable;

class CleanOldEntries implements Callable<Boolean> {
    final int days;
    final EpgService owner;

    CleanOldEntries(EpgService owner, int days) {
        this.owner = owner;
        this.days = days;
    }

    /**
     * The L suffix makes the product a long. For example, 30 days is 2592000000 ms, which is
     * beyond int range. The call always returns true.
     */
    @Override
    public Boolean call() throws Exception {
        // Removes everything older than the given number of days (86400000 ms per day)
        this.owner.client.getBroadcastStore().deleteEndingBefore(DateUtils.currentTime() - this.days * 86400000L);
        return true;
    }
}
