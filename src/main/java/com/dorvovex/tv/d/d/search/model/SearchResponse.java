/*
 * Carries the flat list of Sections from a recording search. The list starts empty, so getAssets()
 * returns a list unless setAssets was given null.
 */
package com.dorvovex.tv.d.d.search.model;

import com.dorvovex.tv.layout.api.model.Section;

import java.util.ArrayList;
import java.util.List;

public class SearchResponse
{
    private List<Section> assets = new ArrayList<>();

    public List<Section> getAssets()
    {
        return assets;
    }

    public void setAssets(List<Section> assets)
    {
        this.assets = assets;
    }
}
