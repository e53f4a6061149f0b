/*
 * Passes trailer state reported by VodTilePresenter to VodDetailFragment.updateTrailerButton,
 * which records the disabled flag and enables or disables the trailer button.
 */
package com.dorvovex.tv.feature.vod.detail;

/**
 * Callback for setting trailer button state
 */
class TrailerStateCallback implements VodTilePresenter.ActionListener {
    final VodDetailFragment fragment;

    TrailerStateCallback(VodDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(VodDetailViewHolder holder, boolean isOpen) {
        fragment.updateTrailerButton(holder, isOpen);
    }
}
