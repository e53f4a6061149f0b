/*
 * Handles a click on the rating opt-out. It records the rate-app-opt-out state under "rating",
 * dismisses the owner's ratingDialog, and only then asks the owner to showFeedbackPopup.
 */
package com.dorvovex.tv.dialog;

import android.view.View;

import com.dorvovex.tv.tracking2.NavigationTracker;

class RatingOptOutListener implements View.OnClickListener {
	
	final FeedbackDialogController owner;
	
	RatingOptOutListener(FeedbackDialogController fdc) {
		owner = fdc;
	}

	@Override
	public void onClick(View v) {
		NavigationTracker.getInstance().trackState("rate-app-opt-out", "rating", null);
		owner.ratingDialog.dismiss();
		owner.showFeedbackPopup();
	}

}
