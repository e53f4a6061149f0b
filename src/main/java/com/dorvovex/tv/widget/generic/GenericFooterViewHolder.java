/*
 * Footer row holder that inflates item_generic_footer into the parent without attaching it and
 * shows a title in its title_sublist view.
 */
package com.dorvovex.tv.widget.generic;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

public class GenericFooterViewHolder extends RecyclerView.x {

    private CustomTextView titleView;

    public GenericFooterViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_generic_footer, parent, false));
        titleView = (CustomTextView) b.findViewById(R.id.title_sublist);
    }

    /**
     * The text is passed straight to setText, so a new title replaces the previous one.
     */
    public void setTitle(String titleText) {
        titleView.setText(titleText);
    }
}
