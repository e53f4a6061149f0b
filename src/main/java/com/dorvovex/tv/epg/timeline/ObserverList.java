/*
 * Sends change notices to the registered observers, either for all data or for one BroadcastRange.
 */
package com.dorvovex.tv.epg.timeline;

import android.database.Observable;

/**
 * The observers of one adapter; each notice reaches them newest first.
 */
class ObserverList extends Observable<Observer> {

    void notifyChanged() {
        synchronized (mObservers) {
            // Walking from the end lets an observer unregister itself in its callback without
            // skipping the next one. Holding the lock on mObservers blocks registration changes
            // from other threads during the walk.
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }
    }

    void notifyChanged(BroadcastRange range) {
        synchronized (mObservers) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged(range);
            }
        }
    }
}
