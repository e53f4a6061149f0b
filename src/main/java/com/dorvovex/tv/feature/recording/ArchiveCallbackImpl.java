/*
 * When a recording update completes, leaves selection mode and reloads the tab the presenter
 * reports as selected, reaching both through the parent listener's fragment.
 */
package com.dorvovex.tv.feature.recording;

class ArchiveCallbackImpl implements RecordingPresenter.CompletionCallback {

	private final ArchiveClickListener parent;

	ArchiveCallbackImpl(ArchiveClickListener clickListener) {
		parent = clickListener;
	}

	@Override
	public void done() {
		parent.fragment.setSelectionMode(false);
		parent.fragment.presenter.reloadTab(
				parent.fragment.presenter.getSelectedTab());
	}
}
