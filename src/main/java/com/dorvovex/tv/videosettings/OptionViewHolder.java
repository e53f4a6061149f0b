/*
 * Holds the icon and title views of one settings row, so SettingsAdapter can set each group's icon
 * and label without looking the views up again on every bind.
 */
package com.dorvovex.tv.videosettings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

public class OptionViewHolder extends RecyclerView.ViewHolder {
    private ImageView icon;
    private CustomTextView title;

    OptionViewHolder(View view) {
        super(view);
        // The casts assume item_settings_list declares these ids with these view types; otherwise
        // construction throws ClassCastException.
        icon = (ImageView) view.findViewById(R.id.option_icon);
        title = (CustomTextView) view.findViewById(R.id.option_title);
    }

    public ImageView getIcon() {
        return icon;
    }

    public CustomTextView getTitle() {
        return title;
    }
}
