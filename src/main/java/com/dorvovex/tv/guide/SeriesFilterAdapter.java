package com.dorvovex.tv.guide;

import android.content.Context;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

import java.util.List;

/**
 * Adapter class for series filter component.
 */
class SeriesFilterAdapter extends ArrayAdapter<Pair<Integer, String>> {

    /**
     * Stores the id of the selected filter.
     */
    private int selectedFilter;
    /**
     * A list of all available filters.
     */
    private List<Pair<Integer, String>> filters;

    /**
     * Constructor for series filter adapted.
     *
     * @param context                  initial context of application/activity.
     * @param layoutResourceId         layout resource id to be incorporated.
     * @param textViewResourceId       text view id for the available filter options.
     * @param filters                  collection of available filter settings.
     */
    SeriesFilterAdapter(Context context, int layoutResourceId, int textViewResourceId,
            List<Pair<Integer, String>> filters) {
        // The same list is given to super and kept here, and positions index both of them.
        super(context, layoutResourceId, textViewResourceId, filters);
        this.filters = filters;
    }

    /**
     * Creates and returns the drop-down view for the filter at the given position, highlighting the selected filter.
     *
     * @param position  position of the filter selected, starting from zero as initial index.
     * @param parent    parent view group of the generated view.
     * @return          returns the filter view as per requirement.
     */
    private View buildDropDownView(int position, ViewGroup parent) {
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_series_filter, parent, false);
        final CustomTextView textTitle = (CustomTextView) view.findViewById(R.id.text_title);
        textTitle.setText(filters.get(position).second);
        // This compares filter ids, not positions. selectedFilter is whatever getView or
        // setSelectedFilter stored last.
        if (filters.get(position).first == selectedFilter) {
            textTitle.setFontByName("TheSansB-W6SemiBold.ttf");
            // The pixel unit is used because getDimension already returns a size in pixels.
            textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.getContext().getResources()
                    .getDimension(R.dimen.channel_selector_list_item_selected_text_size));
        }

        return view;
    }

    /**
     * Creates and returns the series filter view for the filter at the given position
     * and stores that filter as the selected one.
     *
     * @param position  position of the filter selected, starting from zero as initial index.
     * @param parent    parent view group of the generated view.
     * @return returns the filter view as per requirement.
     */
    private View buildView(int position, ViewGroup parent) {
        View view;
        // Rendering the closed view also records its filter as selected. This is what the
        // drop-down later highlights.
        selectedFilter = filters.get(position).first;
        // Negative ids are fixed filters: -1 shows text, and -2, -3 and -4 show icons. Every other
        // id is treated as a channel id for the logo.
        switch (selectedFilter) {
            case -1:
                // All filters:
                view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.view_selected_series_filter, parent, false);
                final CustomTextView textView = (CustomTextView) view;
                textView.setText(parent.getResources().getString(R.string.all));

                return view;
            case -3:
                view = new ImageView(parent.getContext());
                ((ImageView) view).setImageDrawable(a.b.h.a.a_2.c(parent.getContext(), R.drawable.icon_teleclub_now));
                return view;

            case -2:
                view = new ImageView(parent.getContext());
                ((ImageView) view).setImageDrawable(a.b.h.a.a_2.c(parent.getContext(), R.drawable.icon_teleclub_on_demand));
                return view;

            case -4:
                view = new ImageView(parent.getContext());
                ((ImageView) view).setImageDrawable(a.b.h.a.a_2.c(parent.getContext(), LanguageUtils.getDefaultLanguage().equals("fr") ? R.drawable.icon_teleclub_canal_play : R.drawable.icon_teleclub_play));
                return view;

            default:
                // Any other id is a channel:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_selected_channel, parent, false);
                final ImageView imageSelectedChannel = (ImageView) view.findViewById(R.id.image_selected_channel);
                ImageLoader.loadChannelLogo(imageSelectedChannel, selectedFilter);
                return view;
        }
    }

    /**
     * Stores the id of the selected filter.
     *
     * @param selectedFilter    id of the selected filter.
     */
    void setSelectedFilter(int selectedFilter) {
        this.selectedFilter = selectedFilter;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return buildDropDownView(position, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a view is always built fresh.
        return buildView(position, parent);
    }
}
