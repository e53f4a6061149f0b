/*
 * Relays connection callbacks from the notification connection onto the Application's event bus,
 * wrapping each in its own event type. A disconnect becomes a PowerEvent, a scope becomes a
 * SessionHolder, and a state change becomes a StatusHolder. The activity is reached through the
 * holder on every call, so the bus is looked up fresh each time.
 */
package com.dorvovex.tv.feature.main;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.model.PowerEvent;
import com.dorvovex.tv.model.SessionHolder;
import com.dorvovex.tv.model.StatusHolder;
import com.dorvovex.tv.notifications.model.SubjectEvent;
import com.dorvovex.tv.notifications.model.SubjectScope;
import com.dorvovex.tv.reconnect.ConnectionListener;

class PlaybackEventForwarder implements ConnectionListener {
    final MainActivity.NotificationConnection holder;

    PlaybackEventForwarder(MainActivity.NotificationConnection holder) {
        this.holder = holder;
    }

    @Override
    public void onDisconnected() {
        ((Application) holder.activity.getApplication()).getEventBus().post(new PowerEvent());
    }

    @Override
    public void onEvent(SubjectScope scope) {
        ((Application) holder.activity.getApplication()).getEventBus().post(new SessionHolder(scope));
    }

    @Override
    public void onStateChanged(SubjectEvent event) {
        ((Application) holder.activity.getApplication()).getEventBus().post(new StatusHolder(event));
    }
}
