/*
 * Builds one SuggestItem from an entry whose "Item" holds the fields. Only "Title" is copied, so
 * after parsing, position stays 0 and enabled stays null.
 */
package com.dorvovex.tv.d.d.search.adapter;

import b.d.c.I;
import b.d.c.d.b_2;
import b.d.c.d.d_2;

import com.dorvovex.tv.d.d.search.model.SuggestItem;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;

/**
 * Parser for {@link SuggestItem}
 * @see SuggestItem
 *
 */
public class SuggestItemAdapter extends I<SuggestItem>
{

	@Override
	public void a(d_2 writer, SuggestItem value) throws IOException
	{

	}

	private void readItemFields(b_2 reader, SuggestItem item) throws IOException
	{
		reader.m();
		String name = null;
		while (reader.r())
		{
			name = reader.y();
			switch (name)
			{
				case "Title":
					// If "Title" repeats inside one Item, the last value is kept.
					item.setTitle(JsonUtils.readStringOrEmpty(reader));
					break;
				default:
					reader.C();
			}
		}
		reader.p();
	}

	@Override
	public SuggestItem a(b_2 reader) throws IOException
	{
		// Created before any key is read, so an entry without "Item" still yields an item, with a
		// null title.
		SuggestItem item = new SuggestItem();

		reader.m();
		String name = null;
		while (reader.r())
		{
			name = reader.y();
			switch (name)
			{
				case "Item":
					readItemFields(reader, item);
					break;
				default:
					reader.C();
			}
		}
		reader.p();
		return item;
	}
}
