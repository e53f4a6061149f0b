/*
 * Builds an AnalyticsSettings by walking a reader. An outer loop and, for each entry, an inner
 * loop both run while r() is true. The reader calls m() before each inner loop and p() after it,
 * and l() and o() around the whole walk. Only the "Name" key is read; any other key goes to C().
 */
package com.dorvovex.tv.analytics.adapter;

import b.d.c.I;
import b.d.c.d.b_2;
import b.d.c.d.d_2;

import com.dorvovex.tv.analytics.model.AnalyticsSettings;

import java.io.IOException;

public class AnalyticsSettingsAdapter extends I<AnalyticsSettings> {
	@Override
	public void a(d_2 out, AnalyticsSettings value) throws IOException {
	}

	@Override
	public AnalyticsSettings a(b_2 reader) throws IOException {
		// All three flags start false, so an empty list, or one with only unrecognised names,
		// leaves everything off.
		AnalyticsSettings result = new AnalyticsSettings();
		// An array of objects; the "Name" of each one switches on the matching setting.
		reader.l();
		while (reader.r()) {
			reader.m();
			while (reader.r()) {
				switch (reader.y()) {
					case "Name":
						String value = reader.A();
						// Matching ignores case, so "usageanalytics" also counts. A null value
						// matches nothing, and a repeated name just sets the same flag again.
						if ("UsageAnalytics".equalsIgnoreCase(value)) {
							result.setUsageAnalyticsActivated(true);
						} else if ("ContentAnalytics".equalsIgnoreCase(value)) {
							result.setContentAnalyticsActivated(true);
						} else if ("EULA".equalsIgnoreCase(value)) {
                            result.setEulaActivated(true);
                        }
						break;
					default:
						reader.C();
				}
			}
			reader.p();
		}
		reader.o();
		return result;
	}
}
