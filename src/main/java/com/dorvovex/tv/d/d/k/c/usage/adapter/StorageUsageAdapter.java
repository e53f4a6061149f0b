/*
 * Builds a StorageUsage from a b_2 reader. Each case string returned by reader.y() selects one
 * setter, whose value comes from JsonUtils.readDoubleOrNegOne, and any other string goes to
 * reader.C(). Writing through this adapter is refused.
 */
package com.dorvovex.tv.d.d.k.c.usage.adapter;

import b.d.c.I;
import b.d.c.d.b_2;
import b.d.c.d.d_2;

import com.dorvovex.tv.d.d.k.c.usage.StorageUsage;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;

public class StorageUsageAdapter extends I<StorageUsage> {

	@Override
	public StorageUsage a(b_2 reader) throws IOException {
		// Any field whose case string never appears keeps 0.0, the Java default for double.
		StorageUsage usage = new StorageUsage();
		reader.m();
		// The order of keys does not matter, and if a key repeats its last value wins, because the
		// case just calls the setter again.
		while (reader.r()) {
			switch (reader.y()) {
            case "Assigned":
                usage.setAssigned(JsonUtils.readDoubleOrNegOne(reader));
                break;
            case "Available":
                usage.setAvailable(JsonUtils.readDoubleOrNegOne(reader));
                break;
            case "Volatile":
                usage.setVolatile(JsonUtils.readDoubleOrNegOne(reader));
                break;
            case "Archived":
                usage.setArchived(JsonUtils.readDoubleOrNegOne(reader));
                break;
            case "AvailablePercentage":
                usage.setAvailablePercentage(JsonUtils.readDoubleOrNegOne(reader));
                break;
            case "VolatilePercentage":
                usage.setVolatilePercentage(JsonUtils.readDoubleOrNegOne(reader));
                break;
            case "ArchivedPercentage":
                usage.setArchivedPercentage(JsonUtils.readDoubleOrNegOne(reader));
                break;
            default:
                // Every string not listed lands here, including a different capitalisation such as
                // "assigned", since the switch compares strings exactly.
                reader.C();
		    }
		}
		reader.p();
		return usage;
	}

	@Override
	public void a(d_2 writer, StorageUsage entity) throws IOException {
		// Serialising a StorageUsage through this adapter always throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}
}
