/*
 * Holds the image, title and message views of a message card, looked up once by id in the
 * constructor so that bind only has to set content.
 */
package com.dorvovex.tv.feature.base;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

public class BearMessageViewHolder extends RecyclerView.ViewHolder{

    private ImageView bearImage;
    private CustomTextView messageView;
    private CustomTextView titleView;

    public BearMessageViewHolder(View itemView) {
        super(itemView);
        bearImage = itemView.findViewById(R.id.image_bear);
        messageView = itemView.findViewById(R.id.message);
        titleView = itemView.findViewById(R.id.title);
    }

    /**
     * Each call replaces all three values, so a recycled holder shows nothing of the previous
     * item.
     */
    public void bind(Drawable drawable, String title, String message) {
        bearImage.setImageDrawable(drawable);
        titleView.setText(title);
        messageView.setText(message);
    }
}
