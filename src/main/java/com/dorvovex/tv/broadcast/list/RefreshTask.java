/*
 * Re-binds the detail header with the fragment's current Broadcast; onItemSelected posts it to the
 * UI thread after replacing that item.
 */
package com.dorvovex.tv.broadcast.list;

@SuppressWarnings("WeakerAccess")
class RefreshTask implements Runnable {

	final SportDetailFragment fragment;

	RefreshTask(SportDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.presenter2.bindHeader(fragment.item);
	}
}
