/*
 * Text view that carries an integer navigation item id, which the adapter and NavigationItemView
 * set and NavigationItemClickListener reads to choose a destination.
 */
package com.dorvovex.tv.feature.navigation;

import android.content.Context;
import android.util.AttributeSet;

import com.dorvovex.tv.widget.CustomTextView;

public class BaseNavigationView extends CustomTextView {

    public BaseNavigationView(Context context) {
        super(context);
    }

    public BaseNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseNavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Defaults to 0 until setItemId is called; the one-argument NavigationItemView constructor
     * never sets it.
     */
    private int itemId;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

}
