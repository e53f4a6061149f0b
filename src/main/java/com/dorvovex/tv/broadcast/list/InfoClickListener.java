/*
 * Opens the purchase info dialog for a broadcast item when clicked.
 */
package com.dorvovex.tv.broadcast.list;

import android.app.Activity;
import android.view.View;

import com.dorvovex.tv.dialog.VodDialogs;

class InfoClickListener implements View.OnClickListener {

	final BroadcastItem item;
	final BroadcastItemPresenter presenter;

	InfoClickListener(BroadcastItemPresenter presenter, BroadcastItem item){
		this.presenter = presenter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The price view's context is cast to Activity, so the holder must sit in an Activity
		// context or the cast throws.
		VodDialogs.purchaseInfoDialog((Activity) presenter.holder2.getPriceView()
				.getContext(), item.getId()).show();
	}
}
