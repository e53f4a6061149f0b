/*
 * Shows the about screen: the overridden a(LayoutInflater, ...) inflates fragment_about and stores
 * the content router and the root view. a(View, Bundle) then fills the version, OS, device and IP
 * rows, hooks up the terms, third-party, imprint and back buttons, and starts two loads whose
 * observers later write the subscription and DRM rows into rootView. Fa() removes the scroll
 * listener added in a(View, Bundle), so the two must stay paired.
 */
package com.dorvovex.tv.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.FragmentNavigator;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.widget.ItemListNavigation;
import com.dorvovex.tv.widget.ScrollNavigationListener;
import com.dorvovex.tv2.R;

@TrackedPage("about")
public class AboutFragment extends ConnectionAwareFragment {

	/**
	 * Log tag that SubscriptionObserver and DrmStateObserver also use when a load fails.
	 */
	static final String TAG = "com.dorvovex.tv.c.a.a.a.g";

	/**
	 * Router taken from mainActivity; the terms, third-party and imprint click listeners read this
	 * field directly, so it must be set before any click.
	 */
	FragmentNavigator component;

	private ScrollView scrollView;

	/**
	 * Kept so Fa() can remove the same instance it registered; a new instance would not match the
	 * registered one.
	 */
	private ScrollNavigationListener scrollListener;

	/**
	 * SubscriptionObserver and DrmStateObserver look up their rows through this field, so it must
	 * be set before either load delivers a result.
	 */
	View rootView;

	public static AboutFragment newInstance() {
		return new AboutFragment();
	}

	@Override
	public View a(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
	) {
		super.a(inflater, container, savedInstanceState);

		component = mainActivity.getContentRouter();
		rootView = inflater.inflate(R.layout.fragment_about, container, false);

		return rootView;
	}

	@Override
	public void a(View view, Bundle savedInstanceState) {
		super.a(view, savedInstanceState);

		scrollView = (ScrollView) view.findViewById(R.id.about_scroll_view);
		scrollListener = new ScrollNavigationListener(scrollView);
		scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);

		String versionNumber = DeviceInfo.getVersionName(P());
		((ItemListNavigation) view.findViewById(R.id.view_version)).setSubTitle(versionNumber);
		((ItemListNavigation) view.findViewById(R.id.view_os_version)).setSubTitle(DeviceInfo.getOsVersion());
		((ItemListNavigation) view.findViewById(R.id.view_device)).setSubTitle(DeviceInfo.getDeviceName());
		((ItemListNavigation) view.findViewById(R.id.view_ip_address)).setSubTitle(DeviceInfo.getIpAddress2(mainActivity));

		view.findViewById(R.id.text_terms).setOnClickListener(new TermsClickListener(this));
		view.findViewById(R.id.text_third_party).setOnClickListener(new ThirdPartyClickListener(this));
		view.findViewById(R.id.text_imprint).setOnClickListener(new ImprintClickListener(this));
		view.findViewById(R.id.text_back).setOnClickListener(new BackClickListener(this, "back", "back"));

		// Each load ends in an observer that holds this fragment and writes into rootView when its
		// result arrives.
		loadSubscription();
		loadDrmState();
	}

	@Override
	public void Fa() {
		super.Fa();
		scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
	}

	private void loadSubscription() {
		ServiceLocator.contentManager.getSubscription().a(c.a.a.b.b_2.a()).b(c.a.i.a_2.b()).a(new SubscriptionObserver(this));
	}

	private void loadDrmState() {
		ServiceLocator.contentManager.getAccountInfo().a(c.a.a.b.b_2.a()).b(c.a.i.a_2.b()).a(new DrmStateObserver(this));
	}
}
