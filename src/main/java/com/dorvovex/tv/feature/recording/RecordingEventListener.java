/*
 * Reacts to objects pushed through an RxJava consumer. An Alarm marks the fragment for reload, a
 * Banner refreshes it if it is selected, and a StatusHolder marks a reload and shows loading.
 */
package com.dorvovex.tv.feature.recording;

import com.dorvovex.tv.model.Alarm;
import com.dorvovex.tv.model.Banner;
import com.dorvovex.tv.model.StatusHolder;

import io.reactivex.functions.Consumer;

class RecordingEventListener implements Consumer<Object> {

	private final RecordingFragment fragment;

	RecordingEventListener(RecordingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void accept(Object object) throws Exception {
		// Objects of any other type are ignored.
		if (object instanceof Alarm) {
			fragment.needsReload = true;
		} else if (object instanceof Banner) {
			fragment.refreshIfSelected();
		} else if (object instanceof StatusHolder) {
			fragment.needsReload = true;
			fragment.showLoading();
		}
	}
}
