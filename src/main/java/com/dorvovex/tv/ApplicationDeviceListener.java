/*
 * Forwards each reconnect notification to the application's event bus as a new Update event.
 */
package com.dorvovex.tv;

import com.dorvovex.tv.model.Update;
import com.dorvovex.tv.reconnect.ReconnectListener;

class ApplicationDeviceListener implements ReconnectListener {
    final Application application;

    ApplicationDeviceListener(Application application) {
        this.application = application;
    }

    @Override
    public void onReconnect() {
        application.getEventBus().post(new Update());
    }
}
