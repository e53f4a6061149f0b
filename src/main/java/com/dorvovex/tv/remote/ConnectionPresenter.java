/*
 * Drives connecting to and disconnecting from a device session on behalf of a ConnectionView.
 * onChannelSelected either resets playback when the current session already comes from that
 * device, closes the running session, or starts a new one through tune. Each path first checks for
 * bootstrap data and otherwise defers its work to a login-state check. The shared ReconnectGuard
 * is started in tune and cancelled by stop and on connect errors, and its pending state also
 * drives isConnected and refresh.
 */
package com.dorvovex.tv.remote;

import com.dorvovex.tv.subscription.model.Device;
import com.dorvovex.tv.notifications.model.Notification2;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.reconnect.ReconnectGuard;

import java.util.List;

public class ConnectionPresenter implements RemoteStatePresenter {

    static final String TAG = "com.dorvovex.tv.c.h.r";
    ConnectionView view;
    private ReconnectGuard sessionManager;

    ConnectionPresenter(ConnectionView view) {
        this.view = view;
        this.sessionManager = ReconnectGuard.getInstance();

    }

    /**
     * dispose releases both collections; uiScheduler is the list handed to every login-state
     * check.
     */
    private c.a.b.a_2 disposables = new c.a.b.a_2();
    DisposableList uiScheduler = new DisposableList();

    /**
     * Static forwarders that let code outside this class reach the private error handlers.
     */
    static void onConnectError(ConnectionPresenter presenter, Throwable throwable) {
        presenter.handleConnectError(throwable);
    }

    static void onDisconnectError(ConnectionPresenter presenter, Throwable throwable) {
        presenter.handleDisconnectError(throwable);
    }

    private void notifySession(Notification2 session) {
        view.showSession(session);
    }

    /**
     * Sends the status request for deviceId and hands the result to a PowerCommandSubscriber bound
     * to this presenter and that id.
     */
    final void connectNow(String deviceId, boolean retry) {
        ServiceLocator.playbackService.notifyStatus(deviceId, retry)
                .c(new PowerCommandSubscriber(this, deviceId));

    }

    /**
     * Unlike a disconnect failure, a connect failure also cancels the reconnect guard; a null
     * throwable only skips the logging step.
     */
    private void handleConnectError(Throwable throwable) {
        if (throwable != null)
            Logger.log(TAG, "connect onError", throwable);
        sessionManager.cancel();
        view.showConnectError();
        view.resetPlayback();
    }


    private void handleDisconnectError(Throwable throwable) {
        if (throwable != null)
            Logger.log(TAG, "disconnect onError", throwable);
        view.showConnectError();
        view.resetPlayback();
    }

    final void tune(Device channel) {
        // The guard is started before the open request, so it is already pending while the open
        // waits for the login check.
        sessionManager.start(channel.getId(), new RetryDialogCallback(this));

        // without bootstrap data the request is deferred
        if(AppPreferences.getInstance().getBootstrap() != null) {
            play(channel);
        } else {
            ServiceLocator.authManager.checkLoginState(uiScheduler, new ConnectCallback(this,channel));
        }
    }

    /**
     * Opens the device and delivers the outcome to ConnectObserver; updateSession follows the same
     * pattern with close and a DisconnectObserver that carries the device.
     */
    final void play(Device channel) {
        ServiceLocator.playbackService.openItem(channel)
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new ConnectObserver(this));
    }

    final void updateSession(Device channel) {
        ServiceLocator.playbackService.close()
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new DisconnectObserver(this, channel));
    }

    @Override
    public Notification2 getCurrentSession() {
        return ServiceLocator.playbackService.getSession();
    }

    @Override
    public void onChannelSelected(final Device channel) {
        view.showMessage(channel.getName());
        if (ServiceLocator.playbackService.hasSession()) {
            // An empty sender never counts as a match, so that session is closed like any other.
            if (ServiceLocator.playbackService.getSession() != null && !ServiceLocator.playbackService.getSession().getSender().isEmpty()
                    && ServiceLocator.playbackService.getSession().getSender().equals(channel.getId())
                    ) {
                view.resetPlayback();
                return;
            }
            disconnect(channel);
        } else {
            tune(channel);
        }
    }

    @Override
    public void connect(String id, boolean hasFullPlaybackModel) {
        // without bootstrap data the request is deferred
        if(AppPreferences.getInstance().getBootstrap() != null) {
            connectNow(id, hasFullPlaybackModel);
        } else {
            ServiceLocator.authManager.checkLoginState(uiScheduler, new RetryCallback(this,id, hasFullPlaybackModel));
        }
    }

    @Override
    public void disconnect(Device channel) {
        if(AppPreferences.getInstance().getBootstrap() != null) {
            updateSession(channel);
        } else {
            ServiceLocator.authManager.checkLoginState(uiScheduler, new DisconnectCallback(this,channel));
        }
    }

    @Override
    public boolean hasMultipleChannels() {
        // Returns true only when more than one device is stored; a missing service or device list
        // gives false.
        return AppPreferences.getInstance().getUserService() != null
                && AppPreferences.getInstance().getUserService().getDeviceList()!= null
                && AppPreferences.getInstance().getUserService().getDeviceList().size() > 1;
    }

    @Override
    public Device findCurrentChannel() {
        if (AppPreferences.getInstance().getUserService() != null && AppPreferences.getInstance().getUserService().getDeviceList() != null) {
            List<Device> devices = AppPreferences.getInstance().getUserService().getDeviceList();
            //noinspection ForLoopReplaceableByForEach
            for (int i = 0; i < devices.size(); i++) {
                Device channel = devices.get(i);
                // Returns the first device whose id equals the session id, or null when none
                // matches or no device list is stored.
                if (ServiceLocator.playbackService.getSessionId().equals(channel.getId())) {
                    return channel;
                }
            }
        }
        return null;
    }

    @Override
    public void refresh() {
        Notification2 session = ServiceLocator.playbackService.getSession();
        // Playback is reset only while the guard is pending for the very device the current
        // session comes from; the session is shown and the ended state is reported in every case.
        if (sessionManager.isPending() && sessionManager.getKey() != null && session != null &&
                session.getSender().equals(sessionManager.getKey())) {
            view.resetPlayback();
        }
        notifySession(session);
        view.showSessionEnded();
    }

    @Override
    public void dispose() {
        uiScheduler.disposeAll();
        disposables.a();
    }

    @Override
    public void stop() {
        // Cancels the guard and resets the view, without closing the session.
        sessionManager.cancel();
        view.resetPlayback();
    }

    /**
     * Reports whether the reconnect guard is pending, not ServiceLocator.playbackService.hasSession().
     */
    @Override
    public boolean isConnected() {
        return sessionManager.isPending();
    }


}
