/*
 * Button listener for the feedback popup's send button: any click calls createFeedbackEmail, which
 * gathers account data and ends in an email chooser.
 */
package com.dorvovex.tv.dialog;

import android.content.DialogInterface;

class EmailFeedbackClickListener implements DialogInterface.OnClickListener {

    final FeedbackDialogController controller;

    EmailFeedbackClickListener(FeedbackDialogController controller ) {

        this.controller = controller;
    }


    @Override
    public void onClick( DialogInterface dialog, int which )
    {
        controller.createFeedbackEmail();
    }
}
