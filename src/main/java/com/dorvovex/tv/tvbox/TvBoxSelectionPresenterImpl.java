/*
 * Loads the account's devices and turns a box choice into a dialog action. refresh fetches the
 * subscription off the main thread and hands it to TvBoxListObserver, which records its disposable
 * in deviceApi so dispose can cancel it. selectTvBox drops a session that belongs to another box,
 * then configures or returns the box according to the mode.
 */
package com.dorvovex.tv.tvbox;

import com.dorvovex.tv.subscription.model.Device;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.DisposableList;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class TvBoxSelectionPresenterImpl implements TvBoxSelectionPresenter {
    static final String TAG = "com.dorvovex.tv.c.h.c.g";

    DisposableList deviceApi = new DisposableList();
    TvBoxSelectionView view;
    int selectionMode;

    TvBoxSelectionPresenterImpl(TvBoxSelectionView view, int selectionMode) {
        this.view = view;
        this.selectionMode = selectionMode;
    }

    /**
     * Returns the device whose id equals the session sender, or null if none does. A session must
     * exist, because getSession() is dereferenced for each device.
     */
    final Device findSelectedTvBox(List<Device> deviceList)
    {
        for (Device device:deviceList) {
            if (device.getId().equals(ServiceLocator.playbackService.getSession().getSender()))
                return device;
        }
        return null;
    }

    @Override
    public void refresh() {
        // The session id is read once, before the request, and the observer uses it to mark the
        // current box.
        final String deviceId = ServiceLocator.playbackService.getSessionId();
        ServiceLocator.contentManager.getSubscription()
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .a(new TvBoxListObserver(this, deviceId));
    }

    @Override
    public void selectTvBox(Device tvBox, int selectionType) {
        // The session is cleared only when one exists and its sender differs from the chosen box;
        // choosing the same box keeps it.
        if (ServiceLocator.playbackService.getSession() != null && !ServiceLocator.playbackService.getSession().getSender().equals(tvBox.getId()))
            ServiceLocator.playbackService.setSession(null);
        // Any non-zero type, such as 1, configures; 0 returns the box to the caller.
        if (selectionType != 0) {
            view.onTvBoxConfigure(tvBox);
        } else {
            view.onTvBoxChosen(tvBox);
        }
    }

    @Override
    public void dispose() {
        deviceApi.disposeAll();
    }
}
