/*
 * Takes the Subscription loaded by AboutFragment and writes its type and id as the subtitles of
 * two rows found through the fragment's rootView; errors are only logged under AboutFragment.TAG.
 */
package com.dorvovex.tv.about;

import c.a.o;

import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.widget.ItemListNavigation;
import com.dorvovex.tv2.R;

/**
 * Handles subscription loading callbacks
 */
class SubscriptionObserver implements o<Subscription> {

	final AboutFragment fragment;

	SubscriptionObserver(AboutFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(c.a.b.b_2 d) {
		// empty
	}

	/**
	 * Both rows are looked up anew on each result, which relies on the fragment having stored
	 * rootView before the load completes.
	 */
	@Override
	public void a(Subscription subscription) {
		// set product name
		((ItemListNavigation) fragment.rootView.findViewById(R.id.view_tv_subscription)).
				setSubTitle(subscription.getSubscriptionType());
		// set account id
		((ItemListNavigation) fragment.rootView.findViewById(R.id.view_tv_account_id)).
				setSubTitle(subscription.getId());
	}

	@Override
	public void a(Throwable throwable) {
		Logger.error(AboutFragment.TAG, "error", throwable);
	}

	@Override
	public void A() {
		// not needed
	}
}
