/*
 * Turns a storage usage result into recorded-hours chart values and passes them to the presenter's
 * view.
 */
package com.dorvovex.tv.myaccount;

import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.d.d.k.c.usage.StorageUsage;
import com.dorvovex.tv.util.Logger;

import java.util.ArrayList;
import java.util.List;

class UsageObserver implements o<StorageUsage> {
    private final MyAccountPresenterImpl parent;

    UsageObserver(MyAccountPresenterImpl parent) {
        this.parent = parent;
    }

    /**
     * The b_2 is not stored here, so it is not among the fragment's disposables.
     */
    @Override
    public void a(b_2 disposable) {
    }

    @Override
    public void a(StorageUsage usage) {
        if (usage == null) return;
        List<Float> chartValues = new ArrayList<>();
        float recorded = (float) usage.getArchivedPercentage();
        float available = (float) usage.getAvailablePercentage();
        float useRate = (float) usage.getVolatilePercentage();
        // The three percentages are sent in the order archived, available, volatile. When every
        // one is zero, none are sent and the view gets an empty list.
        if (recorded != 0 || available != 0 || useRate != 0) {
            chartValues.add(recorded);
            chartValues.add(available);
            chartValues.add(useRate);
        }
        parent.view.updateRecordedHours(chartValues);
    }

    @Override
    public void a(Throwable e) {
        Logger.log("ContentValues", "error", e);
    }

    @Override
    public void A() {
    }
}
