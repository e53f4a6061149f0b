/*
 * Adapts FeedbackDialogController.buildFeedbackBody to a three-argument function, reordering its
 * Subscription, DeviceUpdate and Boolean arguments into buildFeedbackBody's order of subscription,
 * flag and device update.
 */
package com.dorvovex.tv.dialog;

import com.dorvovex.tv.device.model.DeviceUpdate;
import com.dorvovex.tv.subscription.model.Subscription;

class EmailBodyFunction implements c.a.d.e_2<Subscription, DeviceUpdate, Boolean, String> {
    final FeedbackDialogController controller;

    EmailBodyFunction(FeedbackDialogController controller) {
        this.controller = controller;
    }

    @Override
    public String a(Subscription subscription, DeviceUpdate director, Boolean inContentArea)
            throws Exception {
        return controller.buildFeedbackBody(subscription, inContentArea, director);
    }
}
