/*
 * Holds grouped search results as an insertion-ordered map from an integer group key to its
 * Sections. The map starts empty, so getGroups() returns a map unless setGroups was given null.
 */
package com.dorvovex.tv.d.d.search.model;

import com.dorvovex.tv.layout.api.model.Section;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Represents results of a grouped search.
 */

public class GroupedSearchResponse
{
	/**
	 * Package-private, so other classes in this package can reach it directly.
	 */
	LinkedHashMap<Integer, List<Section>> groups = new LinkedHashMap<>();

	public LinkedHashMap<Integer, List<Section>> getGroups()
	{
		return groups;
	}

	public void setGroups(LinkedHashMap<Integer, List<Section>> groups)
	{
		this.groups = groups;
	}
}
