/*
 * Receives the built feedback body and calls sendEmail with it; each disposable it is handed goes
 * into the controller's analytics list, errors are logged under the controller's class name, and
 * completion does nothing.
 */
package com.dorvovex.tv.dialog;

import com.dorvovex.tv.util.Logger;

class EmailFeedbackObserver implements c.a.o<String> {
    final FeedbackDialogController controller;

    EmailFeedbackObserver(FeedbackDialogController controller) {
        this.controller = controller;
    }

    @Override
    public void a(c.a.b.b_2 disposable) {
        controller.analytics.add(disposable);
    }

    @Override
    public void a(String feedbackEmail) {
        controller.sendEmail(feedbackEmail);
    }

    @Override
    public void a(Throwable e) {
        Logger.error(FeedbackDialogController.CLASS_NAME, "Error in email creation ", e);
    }

    @Override
    public void A() {
    }
}
