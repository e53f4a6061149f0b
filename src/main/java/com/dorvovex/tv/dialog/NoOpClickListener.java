/*
 * A dialog click listener whose onClick does nothing with the dialog or the button index. It keeps
 * the FeedbackDialogController it was given.
 */
package com.dorvovex.tv.dialog;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	
	final FeedbackDialogController owner;
	
	NoOpClickListener(FeedbackDialogController fdc) {
		owner = fdc;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
