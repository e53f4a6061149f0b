/*
 * Holds one TV box row and fills it from a TvBoxItem: the name, an image picked by model, a check
 * icon for the selected box, and a tap listener.
 */
package com.dorvovex.tv.tvbox;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

class TvBoxViewHolder extends RecyclerView.ViewHolder {

    private CustomTextView nameText;
    private ImageView tvBoxImage;
    private ImageView selectedIcon;

    private View rootView;

    TvBoxViewHolder(View itemView) {
        super(itemView);

        rootView = itemView;
        nameText = itemView.findViewById(R.id.text_tv_box_name);
        tvBoxImage = itemView.findViewById(R.id.image_tv_box);
        selectedIcon = itemView.findViewById(R.id.icon_selected_tv_box);
    }

    /**
     * A new click listener is set on each bind, so a recycled row reports its current item rather
     * than an earlier one.
     */
    public void bind(final TvBoxItem item, final TvBoxChoiceCallback listener) {
        rootView.setOnClickListener(new TvBoxItemClickListener(this, listener, item));

        nameText.setText(item.getName());
        // The unknown image covers a null model and any model other than the two listed.
        int modelResource = R.drawable.tv_box_unknown;
        if (item.getModel() != null)
            switch (item.getModel()) {
                case "IP1200": {
                    modelResource = R.drawable.tv_box_old;
                    break;
                }
                case "IP1400": {
                    modelResource = R.drawable.tv_box_new;
                    break;
                }
            }
        tvBoxImage.setImageResource(modelResource);
        // Reset to GONE first because rows are recycled; without this, a reused row would keep the
        // icon from an earlier selected item.
        selectedIcon.setVisibility(View.GONE);
        if (item.isSelected()) {
            selectedIcon.setVisibility(View.VISIBLE);
        }
    }
}
