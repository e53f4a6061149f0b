package com.dorvovex.tv.content.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects LocalizedTitle entries in insertion order, keeping duplicates; getTitles returns the
 * live list.
 */
public class LocalizedTitleList {
    List<LocalizedTitle> titles=new ArrayList<>();

    public List<LocalizedTitle> getTitles() {
        return titles;
    }

    public void addTitle(final LocalizedTitle title){
        titles.add(title);
    }
}
