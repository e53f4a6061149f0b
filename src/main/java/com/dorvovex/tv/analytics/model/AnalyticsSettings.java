/*
 * Holds three on/off flags that the analytics adapter switches on. All start false and each setter
 * overwrites its flag; contentAnalyticsActivated is the only flag with a getter.
 */
package com.dorvovex.tv.analytics.model;

import java.io.Serializable;

public class AnalyticsSettings implements Serializable {
	private boolean contentAnalyticsActivated;
	private boolean usageAnalyticsActivated;
	private boolean eulaActivated;

	public boolean getContentAnalyticsActivated() {
		return contentAnalyticsActivated;
	}

	public void setContentAnalyticsActivated(boolean contentAnalyticsActivated) {

		this.contentAnalyticsActivated = contentAnalyticsActivated;
	}

    public void setEulaActivated(boolean eulaActivated) {
        this.eulaActivated = eulaActivated;
    }

    public void setUsageAnalyticsActivated(boolean usageAnalyticsActivated) {
        this.usageAnalyticsActivated = usageAnalyticsActivated;
    }
}
