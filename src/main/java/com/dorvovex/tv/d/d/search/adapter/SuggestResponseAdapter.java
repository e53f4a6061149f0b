/*
 * Reads the "Results" array into a SuggestResponse, passing each entry to SuggestItemAdapter and
 * keeping the array's order.
 */
package com.dorvovex.tv.d.d.search.adapter;

import b.d.c.I;
import b.d.c.d.b_2;
import b.d.c.d.d_2;

import com.dorvovex.tv.d.d.search.model.SuggestItem;
import com.dorvovex.tv.d.d.search.model.SuggestResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Parser for a list of {@link SuggestItem}
 * @see SuggestItem
 */
public class SuggestResponseAdapter extends I<SuggestResponse>
{
	/**
	 * Called directly through a(reader) for each entry of the array.
	 */
	private SuggestItemAdapter itemAdapter = new SuggestItemAdapter();

	@Override
	public void a(d_2 writer, SuggestResponse value) throws IOException
	{

	}

	@Override
	public SuggestResponse a(b_2 reader) throws IOException
	{
		SuggestResponse result = new SuggestResponse();
		List<SuggestItem> items = new ArrayList<>();

		reader.m();
		String name = null;
		while (reader.r())
		{
			name = reader.y();
			switch (name)
			{
				case "Results":
					reader.l();
					while (reader.r())
					{
						SuggestItem item = itemAdapter.a(reader);
						items.add(item);
					}
					reader.o();
					break;
				default:
					reader.C();
			}
		}
		reader.p();
		// Items are set even when "Results" is missing or empty, which gives an empty list.
		result.setItems(items);
		return result;
	}
}
