package com.dorvovex.tv.epg.timeline;

/**
 * Observes data changes of a {@link TimelineAdapter}.
 */
public class Observer {


	/**
	 * Called when the data changed.
	 */
	public void onChanged() {

	}


	/**
	 * Called when the data changed, with the current range.
	 *
	 * @param currentRange the current scrolled position
	 */
	public void onChanged(BroadcastRange currentRange) {

	}

}
