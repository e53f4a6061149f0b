/*
 * Holds the language screen's list, cancel and save views, each found once by id in the fragment's
 * root layout; the fragment creates it directly instead of through an adapter.
 */
package com.dorvovex.tv.languages;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorvovex.tv2.R;

class ToolbarViewHolder extends RecyclerView.ViewHolder {
    RecyclerView recyclerView;
    ImageView cancelButton;
    ImageView saveButton;

    public ToolbarViewHolder(final View itemView) {
        super(itemView);
        cancelButton = itemView.findViewById(R.id.image_cancel);
        saveButton = itemView.findViewById(R.id.image_save);
        recyclerView = itemView.findViewById(R.id.recycler_view);
    }
}
