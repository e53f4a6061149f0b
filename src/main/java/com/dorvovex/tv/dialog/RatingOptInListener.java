/*
 * Handles a click on the rating opt-in. It records the rate-app-opt-in state under "rating",
 * dismisses the owner's ratingDialog, and then calls the owner's openStoreListing, in that order.
 */
package com.dorvovex.tv.dialog;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;

class RatingOptInListener implements View.OnClickListener {
	
	final FeedbackDialogController owner;
	
	RatingOptInListener(FeedbackDialogController fdc) {
		owner = fdc;
	}

	@Override
	public void onClick(View v) {
		NavigationTracker.getInstance().trackState("rate-app-opt-in", "rating", null);
		owner.ratingDialog.dismiss();
		owner.openStoreListing();
	}

}
