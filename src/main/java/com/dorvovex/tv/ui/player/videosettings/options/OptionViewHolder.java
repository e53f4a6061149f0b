/*
 * Row view holder for the options list, holding the option title view and the check icon that
 * OptionsAdapter hides or shows for each row.
 */
package com.dorvovex.tv.ui.player.videosettings.options;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorvovex.tv.widget.CustomTextView;

public class OptionViewHolder extends RecyclerView.ViewHolder {
    private ImageView checkedIcon;

    private CustomTextView title;

    public OptionViewHolder(View view) {
        super(view);
        this.title = (CustomTextView) view.findViewById(com.dorvovex.tv2.R.id.option_title);
        this.checkedIcon = (ImageView) view.findViewById(com.dorvovex.tv2.R.id.option_checked);
    }

    public ImageView getCheckedIcon() {
        return this.checkedIcon;
    }

    public CustomTextView getTitleView() {
        return this.title;
    }
}
