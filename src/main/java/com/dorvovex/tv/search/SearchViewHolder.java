/*
 * Looks up the search screen's widgets once from an inflated root view and hands them out through
 * getters, so callers don't repeat findViewById. The widgets are the text input and three lists,
 * for last searches, suggestions and results. They also include the close and microphone buttons,
 * the language filter with its selected-languages label, an overlay view, and the no-results and
 * placeholder layouts. Some getters are public and the rest package-private.
 */
package com.dorvovex.tv.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorvovex.tv.widget.CustomEditText;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv2.R;

class SearchViewHolder {

    private CustomEditText searchInput;
    private RecyclerView lastSearchList;
    private RecyclerView suggestionsList;
    private RecyclerView searchResultsList;
    private ImageButton closeButton;
    private RelativeLayout languagesFilter;
    private CustomTextView selectedLanguagesText;
    private ImageButton micButton;
    private View transparentView;
    private LinearLayout noResultsView;
    private LinearLayout searchPlaceholder;

    /**
     * Each lookup runs once, in the constructor. If an id is absent from the root's hierarchy,
     * findViewById returns null, so that field and its getter stay null.
     */
    SearchViewHolder(View view) {
        searchInput = view.findViewById(R.id.search);
        lastSearchList = view.findViewById(R.id.list_last_search);
        suggestionsList = view.findViewById(R.id.list_auto_suggests);
        searchResultsList = view.findViewById(R.id.list_search_results);
        closeButton = view.findViewById(R.id.close_button);
        micButton = view.findViewById(R.id.button_mic);
        languagesFilter = view.findViewById(R.id.filter_languages_selecter);
        selectedLanguagesText = view.findViewById(R.id.text_languages_selected);
        transparentView = view.findViewById(R.id.trasparent_view);
        noResultsView = view.findViewById(R.id.no_search_results);
        searchPlaceholder = view.findViewById(R.id.search_placeholder);
    }

    ImageButton getCloseButton() {
        return closeButton;
    }

    public RelativeLayout getLanguagesFilter() {
        return languagesFilter;
    }

    RecyclerView getLastSearchList() {
        return lastSearchList;
    }

    public RecyclerView getSearchResultsList() {
        return searchResultsList;
    }

    RecyclerView getSuggestionsList() {
        return suggestionsList;
    }

    public ImageButton getMicButton() {
        return micButton;
    }

    public LinearLayout getNoResultsView() {
        return noResultsView;
    }

    CustomEditText getSearchInput() {
        return searchInput;
    }

    public LinearLayout getSearchPlaceholder() {
        return searchPlaceholder;
    }

    public CustomTextView getSelectedLanguagesText() {
        return selectedLanguagesText;
    }

    public View getTransparentView() {
        return transparentView;
    }
}
