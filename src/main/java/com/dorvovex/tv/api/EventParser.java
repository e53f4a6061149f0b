/*
 * Adapts NotificationHandler.parseEvent to a one-argument apply, turning each raw frame string
 * into an OptionalValue that is empty for non-event frames.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.notifications.model.NotificationMessage;
import com.dorvovex.tv.optional.OptionalValue;

class EventParser implements j<String, OptionalValue<NotificationMessage>>
{
	final NotificationHandler owner;

	EventParser(final NotificationHandler owner)
	{
		this.owner = owner;
	}

	@Override
	public OptionalValue<NotificationMessage> apply(final String source)
	{
		return this.owner.parseEvent(source);
	}
}
