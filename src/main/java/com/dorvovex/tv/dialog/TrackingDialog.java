/*
 * A Dialog whose dismiss runs the normal dismissal first and then pops one entry from the
 * NavigationTracker singleton. It does this on every call, whether or not the dialog was showing.
 */
package com.dorvovex.tv.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dorvovex.tv.tracking2.NavigationTracker;

class TrackingDialog extends Dialog {
	
	final FeedbackDialogController owner;

	TrackingDialog(FeedbackDialogController fdc, Context ctx) {
		super(ctx);
		owner = fdc;
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		NavigationTracker.getInstance().popEntry();
	}

}
