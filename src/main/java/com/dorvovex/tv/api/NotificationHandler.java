/*
 * Reacts to push notifications for the current token: frames are parsed, non-event frames dropped,
 * and each message is dispatched by type to the device, recording or purchasing handler. A device
 * update is merged into the playback service's session, updating PlaybackState and possibly
 * scheduling a reconnect. Recording and purchasing updates clear or refresh caches on
 * ServiceLocator services. Results go to one optional ConnectionListener. Nothing arrives until
 * subscribe runs.
 */
package com.dorvovex.tv.api;

import b.d.c.p;
import b.d.c.v;
import b.d.c.y;
import c.a.b.a_2;
import c.a.b.b_2;
import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.notifications.model.DeviceProperties;
import com.dorvovex.tv.notifications.model.Notification2;
import com.dorvovex.tv.notifications.model.NotificationMessage;
import com.dorvovex.tv.notifications.model.SubjectEvent;
import com.dorvovex.tv.notifications.model.SubjectScope;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.JsonConverter;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.reconnect.ConnectionListener;
import com.dorvovex.tv.reconnect.PlaybackState;
import com.dorvovex.tv.reconnect.ReconnectGuard;
import com.dorvovex.tv.reconnect.ReconnectScheduler;
import com.dorvovex.tv.cache.ClientConfig;
import com.dorvovex.tv.optional.OptionalValue;

import java.util.Map;

public class NotificationHandler extends BaseService
{
	private final p gson = new p();

	/**
	 * Optional receiver of results; each handler checks it for null, and setListener replaces any
	 * earlier one.
	 */
	private ConnectionListener listener;

	private k<NotificationMessage> notificationStream;

	private a_2 subscriptions = new a_2();

	public NotificationHandler(final AppComponent api, final ClientConfig cache, final TokenProvider account)
	{
		super(api, cache, account);
	}

	/**
	 * For each entry of the serialized update, the key and value are handed to a tree of the
	 * current session; the same pass then runs on the properties alone, and those rebuilt
	 * properties are set on the result last. The player-state steps also edit the caller's
	 * currentSession object in place.
	 */
	private Notification2 mergeEventStates(final Notification2 currentSession, final Notification2 sessionUpdate)
	{
		// First merge the changes into the current session
		final y jsonUpdateSession = new p().b(sessionUpdate).b();
		final y jsonCurrentSession = new p().b(currentSession).b();

		for (final Map.Entry<String, v> prop : jsonUpdateSession.h())
		{
			jsonCurrentSession.a(prop.getKey(), prop.getValue());
		}

		// A blank player state counts as "Playing": an update naming item B while the session
		// shows item A drops the stored position and restarts the PlaybackState clock. Any other
		// state clears both item and position.
		if (StringUtils.isNullOrBlank(sessionUpdate.getProperties().getPlayerState())
				|| sessionUpdate.getProperties().getPlayerState().equals("Playing"))
		{
			// If we are playing and the update has a new item, reset the current position
			if (!StringUtils.isNullOrBlank(sessionUpdate.getProperties().getCurrentItem())
					&& !sessionUpdate.getProperties().getCurrentItem().equals(currentSession.getProperties().getCurrentItem()))
			{
				currentSession.getProperties().setCurrentPosition(null);
				PlaybackState.getInstance().setPosition(DateUtils.currentTime());
			}
		}
		else
		{
			currentSession.getProperties().setCurrentItem(null);
			currentSession.getProperties().setCurrentPosition(null);
		}

		// If the power state changed, mark the session as inactive
		if (!StringUtils.isNullOrBlank(sessionUpdate.getProperties().getPowerState()))
		{
			PlaybackState.getInstance().setActive(false);
		}

		// The update contains a new position, so refresh the timestamp
		if (!StringUtils.isNullOrBlank(sessionUpdate.getProperties().getCurrentPosition()))
		{
			PlaybackState.getInstance().setPosition(DateUtils.currentTime());
		}

		// Built after the edits above, so an item or position cleared there is the base that the
		// update's properties are merged onto.
		final y jsonUpdateProps = new p().b(sessionUpdate.getProperties()).b();
		final y jsonCurrentProps = new p().b(currentSession.getProperties()).b();

		for (final Map.Entry<String, v> prop : jsonUpdateProps.h())
		{
			jsonCurrentProps.a(prop.getKey(), prop.getValue());
		}

		final DeviceProperties props = new p().a(jsonCurrentProps, DeviceProperties.class);

		final Notification2 session = new p().a(jsonCurrentSession, Notification2.class);

		session.setProperties(props);

		return session;
	}

	// Only "event" frames carry a message, found after the second colon
	OptionalValue<NotificationMessage> parseEvent(final String source)
	{
		// Example: "event:42:{…}" gives type "event" and message "{…}". A source with no colon
		// makes substring(0, -1) throw.
		final var typeIndex = source.indexOf(":");
		final var type = source.substring(0, typeIndex);
		final var payload = source.substring(typeIndex + 1);
		final var payloadIndex = payload.indexOf(":");
		final var message = payload.substring(payloadIndex + 1);

		if (type.equals("event"))
		{
			// The type check is exact and case-sensitive; any other type gives an empty
			// OptionalValue, which ResultFilter rejects.
			return new OptionalValue<>(this.gson.a(message, NotificationMessage.class));
		}
		else
		{
			return new OptionalValue<>(null);
		}
	}

	/**
	 * Domains are matched ignoring case: "vod" refreshes recordings and "SPORT" refreshes history,
	 * and any other non-null domain only reaches the listener. A null scope or domain returns
	 * before the listener is told.
	 */
	void handlePurchaseUpdate(final NotificationMessage notificationMessage)
	{
		final SubjectScope scope = JsonConverter.toSubjectScope(notificationMessage);

		if (scope == null || scope.getDomain() == null)
		{
			return;
		}
		else if (scope.getDomain().equalsIgnoreCase("Vod"))
		{
			ServiceLocator.contentManager.refreshRecordings();
		}
		else if (scope.getDomain().equalsIgnoreCase("Sport"))
		{
			ServiceLocator.contentManager.refreshHistory();
		}

		if (this.listener != null)
		{
			this.listener.onEvent(scope);
		}
	}

	final void handleRecordingUpdate(final NotificationMessage notificationMessage)
	{
		final SubjectEvent event = JsonConverter.toSubjectEvent(notificationMessage);

		// Runs for every recording notification, even one that does not convert to a SubjectEvent;
		// only a converted event reaches the listener.
		ServiceLocator.recordingManager.clearCaches();
		
		if (event == null)
		{
			return;
		}

		if (this.listener != null)
		{
			this.listener.onStateChanged(event);
		}
	}

	final void handleDeviceUpdate(final NotificationMessage notificationMessage)
	{
		final Notification2 sessionUpdate = JsonConverter.toNotification(notificationMessage);

		if (sessionUpdate == null)
		{
			return;
		}

		final Notification2 currentSession = ServiceLocator.playbackService.getSession();

		// Applies when there is no session yet, no device id, or the sender is this device.
		// The device id must be non-null.
		if (ServiceLocator.playbackService.getSession() == null || ServiceLocator.playbackService.getSessionId().isEmpty() || ServiceLocator.playbackService.getSessionId().equals(sessionUpdate.getSender()))
		{
			// An update from another device while a session exists skips this whole block, so it
			// has no effect.
			ReconnectGuard.getInstance().cancel();

			if (currentSession != null)
			{
				final Notification2 session = this.mergeEventStates(currentSession, sessionUpdate);

				if (session.getProperties() != null
						&& session.getProperties().getSessionExpiry() != null)
				{
					final var expiryTime = session.getProperties().getSessionExpiry().getTime();

					ReconnectScheduler.getInstance().scheduleReconnect(expiryTime);
				}

				ServiceLocator.playbackService.setSession(session);
			}
			else
			{
				// With no current session, the update is stored as the session unmerged, so
				// PlaybackState is left alone.
				ServiceLocator.playbackService.setSession(sessionUpdate);
			}

			ServiceLocator.playbackService.updateStatus();

			if (this.listener != null)
			{
				this.listener.onDisconnected();
			}
		}
	}

	public void setListener(final ConnectionListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Holds no cached data; the notification stream stays open until unsubscribe.
	 */
	@Override
	public void reset()
	{
	}

	/**
	 * Opens the stream with the token current at call time and chains EventParser, ResultFilter
	 * and ResultUnwrapper in that order, then keeps the NotificationDispatcher handle in
	 * subscriptions. Calling it again without unsubscribe adds a second handle and replaces
	 * notificationStream.
	 */
	public void subscribe()
	{
		this.notificationStream = this.context.notificationStream.streamNotifications(this.getToken())

				.b(new EventParser(this))

				.b(new ResultFilter(this))

				.b(new ResultUnwrapper(this));

		final b_2 subscription = this.notificationStream.c(new NotificationDispatcher(this));

		this.subscriptions.b(subscription);
	}

	/**
	 * Calls dispose on the container that holds the handles, then installs a new one for later
	 * subscribe calls.
	 */
	public void unsubscribe()
	{
		this.subscriptions.dispose();
		this.subscriptions = new a_2();
	}
}
