/*
 * Checks event-bus objects for SessionHolder sessions whose subject matches one of the fragment's
 * related sport ids; on a match it points the fragment's item at that id and reloads.
 */
package com.dorvovex.tv.broadcast.list;

import com.dorvovex.tv.model.SessionHolder;
import com.dorvovex.tv.notifications.model.SubjectScope;

import io.reactivex.functions.Consumer;

@SuppressWarnings("WeakerAccess")
class PlayingEventConsumer implements Consumer<Object> {

	final SportDetailFragment fragment;

	PlayingEventConsumer(SportDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void accept(Object o) throws Exception {
		if (o instanceof SessionHolder) {
			SubjectScope subject = ((SessionHolder) o).getSession();

			if (subject != null && subject.getSubject() != null && fragment.sportIds != null) {

				// There is no break, so every case-insensitive match reloads: subject ABC with
				// sportIds [abc, Abc] reloads twice and leaves the id as Abc, spelled as in the
				// list.
				for (String sportId : fragment.sportIds) {

					if (subject.getSubject().equalsIgnoreCase(sportId)) {
						fragment.item.setId(sportId);
						fragment.needsReload = true;

						fragment.reload();
					}
				}
			}
		}
	}
}
