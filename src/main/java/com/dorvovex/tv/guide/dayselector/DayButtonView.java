/*
 * A RelativeLayout that inflates one of two button layouts into itself and keeps the
 * changeDayButton image from it. The constructor always inflates, so setButtonClickLisnter can be
 * called right after construction.
 */
package com.dorvovex.tv.guide.dayselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvovex.tv2.R;

public class DayButtonView extends RelativeLayout {

    private ImageView button;

    public DayButtonView(Context context, Boolean isLeftButton) {
        super(context);
        inflateButton(isLeftButton);
    }

    private void inflateButton(Boolean isLeftButton) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // True picks the left-button layout and false the right one; with attachToRoot set,
        // inflate returns this view as the parent.
        View leftButtonParent = inflater.inflate(isLeftButton ? R.layout.item_tv_guide_left_button_view : R.layout.item_tv_guide_right_button_view, this, true);
        this.button = leftButtonParent.findViewById(R.id.changeDayButton);
    }

    public void setButtonClickLisnter(View.OnClickListener listener) {
        this.button.setOnClickListener(listener);
    }
}
