/*
 * Routes each parsed notification to the NotificationHandler method for its type: device
 * companion, recording and purchasing updates each have their own handler.
 */
package com.dorvovex.tv.api;

import c.a.d.d_2;
import com.dorvovex.tv.notifications.model.NotificationMessage;

class NotificationDispatcher implements d_2<NotificationMessage>
{
	final NotificationHandler owner;

	NotificationDispatcher(final NotificationHandler owner)
	{
		this.owner = owner;
	}

	@Override
	public void accept(final NotificationMessage notificationMessage)
	{
		// A null message or type is dropped before the switch, which would throw on a null string;
		// types other than the three exact, case-sensitive strings are ignored.
		if (notificationMessage != null && notificationMessage.getType() != null)
		{
			switch (notificationMessage.getType())
			{
			case "Eleanor.Notification.Device.Companion":
				this.owner.handleDeviceUpdate(notificationMessage);
				break;

			case "Eleanor.Notification.Recording.Update":
				this.owner.handleRecordingUpdate(notificationMessage);
				break;

			case "Eleanor.Notification.Purchasing.Update":
				this.owner.handlePurchaseUpdate(notificationMessage);
				break;
			}
		}
	}
}
