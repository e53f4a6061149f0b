/*
 * On tab selection, switches the presenter to the tab and calls the fragment's onDone, then
 * reloads the tab and shows the navigation bar.
 */
package com.dorvovex.tv.feature.recording;

import com.dorvovex.tv.widget.customTab.TabView;

class TabSelectionHandler implements TabView.TabListener {

	private final RecordingFragment fragment;

	TabSelectionHandler(RecordingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(String tab) {
		if (tab != null) {
			fragment.presenter.switchTab(tab);
			fragment.onDone();
		}
		// This runs even for a null tab, which is passed to the presenter as it is.
		fragment.presenter.reloadTab(tab);
		// The navigation bar is shown again on every selection.
		fragment.mainActivity.getNavigation().setVisible(true);
	}
}
