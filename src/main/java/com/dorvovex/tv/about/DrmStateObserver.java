/*
 * Takes the account's DeviceUpdate for the about screen and turns it into the subtitle of the DRM
 * row; failures are only logged under AboutFragment.TAG.
 */
package com.dorvovex.tv.about;

import c.a.o;

import com.dorvovex.tv.device.model.DeviceUpdate;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.widget.ItemListNavigation;
import com.dorvovex.tv2.R;

/**
 * Handles drm state loading callbacks
 */
class DrmStateObserver implements o<DeviceUpdate> {

	final AboutFragment fragment;

	DrmStateObserver(AboutFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(c.a.b.b_2 d) {
		// empty
	}

	@Override
	public void a(DeviceUpdate deviceUpdate) {
		ItemListNavigation drmItem = (ItemListNavigation) fragment.rootView.findViewById(R.id.view_drm);

		// This is checked first, so an active update shows the active text whatever its method is.
		if (deviceUpdate.isActive()) {
			drmItem.setSubTitle(fragment.ga().getString(R.string.active));
		} else if (deviceUpdate.getMethod().equals("Addable")) {
			drmItem.setSubTitle(fragment.ga().getString(R.string.drm_state_inactive_addable));
		} else if (deviceUpdate.getMethod().equals("Changeable")) {
			drmItem.setSubTitle(fragment.ga().getString(R.string.drm_state_inactive_changeable));
		} else if (deviceUpdate.getMethod().equals("NotChangeable")) {
			drmItem.setSubTitle(fragment.ga().getString(R.string.drm_state_inactive_no_changeable));
		}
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
