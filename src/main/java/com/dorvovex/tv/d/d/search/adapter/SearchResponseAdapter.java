/*
 * Reads a recording search answer into a SearchResponse whose assets hold one Section per entry of
 * "Universalsearch_Recording". Each entry's "Asset" goes through ContentItemAdapter.readInto, and
 * "IsNotLatest" sets the Section's enabled flag.
 */
package com.dorvovex.tv.d.d.search.adapter;

import b.d.c.I;
import b.d.c.d.b_2;

import com.dorvovex.tv.json.ContentItemAdapter;
import com.dorvovex.tv.layout.api.model.Section;
import com.dorvovex.tv.d.d.search.model.SearchResponse;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Parser for {@link SearchResponse}.
 */
public class SearchResponseAdapter extends I<SearchResponse>
{
	private ContentItemAdapter assetAdapter = new ContentItemAdapter();

	@Override
	public void a(b.d.c.d.d_2 writer, SearchResponse value) throws IOException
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
				case "IsNotLatest":
					// The flag is stored as read, with no inversion, and booleanValue() unboxes
					// the returned value.
					section.setEnabled(JsonUtils.readBooleanOrFalse(reader).booleanValue());
					break;
				case "Asset":
					assetAdapter.readInto(reader, section);
					break;
				default:
					reader.C();
			}
		}
		reader.p();
	}

	@Override
	public SearchResponse a(b_2 reader) throws IOException
	{
		SearchResponse result = new SearchResponse();
		// One list serves every Universalsearch_Recording array, so if that key appeared twice,
		// the entries of both arrays would end up in this single list.
		List<Section> assets = new ArrayList<>();

		reader.m();
		String name = null;
		while (reader.r())
		{
			name = reader.y();
			switch (name)
			{
				case "Universalsearch_Recording":
					reader.l();
					while (reader.r())
					{
						Section section = new Section();
						readAsset(reader, section);
						assets.add(section);
					}
					reader.o();
					break;
				default:
					reader.C();
			}
		}
		reader.p();
		// Set even when no recordings were read, so getAssets() returns an empty list rather than
		// null.
		result.setAssets(assets);
		return result;
	}
}
