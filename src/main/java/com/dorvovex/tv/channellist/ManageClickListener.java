/*
 * Forwards a click on the manage title row to the adapter's manageListener and does nothing while
 * no listener is set.
 */
package com.dorvovex.tv.channellist;

import android.view.View;

class ManageClickListener implements View.OnClickListener {

	final ChannelListAdapter adapter;

	ManageClickListener(ChannelListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		if (adapter.manageListener != null) {
			adapter.manageListener.onManageClick();
		}
	}
}
