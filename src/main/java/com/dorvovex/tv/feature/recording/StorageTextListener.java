/*
 * Reacts when the storage description expands or collapses. Expanding does nothing, and collapsing
 * resets the fragment's storage description to the storage-full string resource.
 */
package com.dorvovex.tv.feature.recording;

import com.dorvovex.tv.widget.ExpandableTextView;
import com.dorvovex.tv2.R;

class StorageTextListener implements ExpandableTextView.OnExpandListener {

    final RecordingFragment fragment;

    StorageTextListener(RecordingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onExpand(ExpandableTextView view) {

    }

    @Override
    public void onCollapse(ExpandableTextView view) {
        fragment.views.storageDescription.setText(R.string.storage_full);
    }

}
