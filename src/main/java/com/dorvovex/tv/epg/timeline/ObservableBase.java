/*
 * Adds observer handling to a TimelineAdapter: observers registered through addObserver and
 * removeObserver share one ObserverList, and subclasses call dispatchChanged or dispatchUpdate to
 * notify them, with or without the current BroadcastRange.
 */
package com.dorvovex.tv.epg.timeline;

import android.content.Context;
import android.view.View;

/**
 * Skeleton class for an adapter that handles observing.
 */
public abstract class ObservableBase implements TimelineAdapter {


	private final ObserverList observers = new ObserverList();


	public final void dispatchChanged() {
		observers.notifyChanged();
	}


	public final void dispatchUpdate(BroadcastRange currentRange) {
		observers.notifyChanged(currentRange);
	}


	@Override
	public void addObserver(Observer observer) {
		observers.registerObserver(observer);
	}


	@Override
	public void removeObserver(Observer observer) {
		observers.unregisterObserver(observer);
	}


	/**
	 * Base for view holders, pairing a view with its Context for subclasses to use.
	 */
	public abstract static class ViewHolder {

		protected final Context context;
		protected final View view;


		public ViewHolder(Context context, View view) {
			this.context = context;
			this.view = view;
		}
	}
}
