/*
 * Holds the three views of the day selector layout, each found once by id: the list, its
 * container, and the shadow view. DayPickerDialog builds it from the inflated layout and sizes the
 * container on phones or the shadow view on tablets.
 */
package com.dorvovex.tv.guide.dayselector;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorvovex.tv2.R;

public class DaySelectorLayout {
    private RecyclerView recyclerView;
    private RelativeLayout listContainer;
    private RelativeLayout shadowView;

    public DaySelectorLayout(View v) {
        recyclerView = v.findViewById(R.id.day_selector_list);
        listContainer = v.findViewById(R.id.day_selector_list_container);
        shadowView = v.findViewById(R.id.day_selector_list_shadow);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RelativeLayout getListContainer() {
        return listContainer;
    }

    public RelativeLayout getShadowView() {
        return shadowView;
    }
}
