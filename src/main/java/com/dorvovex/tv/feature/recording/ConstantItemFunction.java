/*
 * Its apply ignores the Subscription it receives and returns the ProgramInfo given to the
 * constructor, the same instance on every call.
 */
package com.dorvovex.tv.feature.recording;

import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.subscription.model.Subscription;

final class ConstantItemFunction implements c.a.d.j<Subscription, ProgramInfo> {

    final ProgramInfo item;

    ConstantItemFunction(ProgramInfo item) {
        this.item = item;
    }

    @Override
    public ProgramInfo apply(Subscription subscription) throws Exception {
        return item;
    }
}
