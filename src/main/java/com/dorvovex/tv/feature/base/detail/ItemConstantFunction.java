/*
 * Maps any subscription value to the fixed ProgramInfo it was built with, so a chain that first
 * updates that item from the subscription ends by emitting the item itself.
 */
package com.dorvovex.tv.feature.base.detail;

import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.detail.ProgramInfo;

class ItemConstantFunction implements c.a.d.j<Subscription, ProgramInfo> {
    final DetailRepository detail;
    final ProgramInfo item;

    ItemConstantFunction(DetailRepository detail, ProgramInfo item) {
        this.detail = detail;
        this.item = item;
    }

    @Override
    public ProgramInfo apply(Subscription s) throws Exception {
        return item;
    }
}
