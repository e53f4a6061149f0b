/*
 * Turns a grouped search answer into a GroupedSearchResponse. a(reader) looks for "Result",
 * readGroupedResult maps each known Universalsearch_ string to a fixed integer key, and readGroup
 * collects one Section per array entry through readAsset. readAsset passes the "Asset" entry to
 * ContentItemAdapter.readInto. The groups map is built locally and attached to the result only
 * when it holds at least one entry.
 */
package com.dorvovex.tv.d.d.search.adapter;

import b.d.c.I;
import b.d.c.d.b_2;
import b.d.c.d.d_2;

import com.dorvovex.tv.json.ContentItemAdapter;
import com.dorvovex.tv.layout.api.model.Section;
import com.dorvovex.tv.d.d.search.model.GroupedSearchResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Parser for {@link GroupedSearchResponse}.
 */
public class GroupedSearchResponseAdapter extends I<GroupedSearchResponse>
{
	/**
	 * One ContentItemAdapter is reused for every Section this adapter reads.
	 */
	private ContentItemAdapter assetAdapter = new ContentItemAdapter();

	@Override
	public void a(d_2 writer, GroupedSearchResponse value) throws IOException
	{

	}

	private void readAsset(b_2 reader, Section section) throws IOException
	{
		reader.m();
		String name = null;
		while (reader.r())
		{
			name = reader.y();
			switch (name)
			{
				case "Asset":
					// Fills the Section that readGroup passed in rather than returning a new one,
					// and other strings in the entry go to reader.C().
					assetAdapter.readInto(reader, section);
					break;
				default:
					reader.C();
			}
		}
		reader.p();
	}


	private void readGroupedResult(b_2 reader, GroupedSearchResponse result) throws IOException
	{
		reader.m();
		String name = null;
		// LinkedHashMap keeps groups in the order their strings arrive, not sorted by key; for
		// example, a Vod block before a Tv block gives keys 1 then 5.
		LinkedHashMap<Integer, List<Section>> groups = new LinkedHashMap<>();
		while (reader.r())
		{
			name = reader.y();
			switch (name)
			{
				case "Universalsearch_Tv":
				{
					// The integer key is all that the result keeps of the group kind; any string
					// not listed here falls to reader.C() and produces no entry.
					readGroup(reader, groups, 5);
					break;
				}
				case "Universalsearch_Channel":
				{
					readGroup(reader, groups, 11);
					break;
				}
				case "Universalsearch_Vod":
				{
					readGroup(reader, groups, 1);
					break;
				}
				case "Universalsearch_Series":
				{
					readGroup(reader, groups, 6);
					break;
				}
				case "Universalsearch_Sport":
				{
					readGroup(reader, groups, 18);
					break;
				}
				case "Universalsearch_Participant":
				{
					readGroup(reader, groups, 9);
					break;
				}
				default:
				{
					reader.C();
				}
			}
		}

		// With no non-empty groups, the result keeps its default empty map instead of being given
		// a new one.
		if (groups.size() > 0)
		{
			result.setGroups(groups);
		}
		reader.p();
	}

	private void readGroup(b_2 reader, LinkedHashMap<Integer, List<Section>> map, int groupId) throws IOException
	{
		// A new list on each call, so each group key owns its own list.
		List<Section> items = new ArrayList<>();

		reader.l();
		while (reader.r())
		{
			Section section = new Section();
			readAsset(reader, section);
			items.add(section);
		}
		reader.o();
		// An empty array adds no key. A repeated string with items replaces the earlier list under
		// the same key, and the key keeps its first position in the map.
		if (items.size() > 0)
		{
			map.put(groupId, items);
		}
	}

	@Override
	public GroupedSearchResponse a(b_2 reader) throws IOException
	{
		GroupedSearchResponse result = new GroupedSearchResponse();

		reader.m();
		String name = null;
		while (reader.r())
		{
			name = reader.y();
			switch (name)
			{
				case "Result":
					readGroupedResult(reader, result);
					break;
				default:
					reader.C();
			}
		}
		reader.p();
		return result;
	}
}
