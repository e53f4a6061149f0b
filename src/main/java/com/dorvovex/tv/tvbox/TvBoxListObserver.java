/*
 * Receives the account's device list and decides how the selection dialog goes on. An empty or
 * missing list asks to add a box. A session with a session id in a non-zero mode skips the list.
 * Several boxes are listed, with the session's box marked. A single box is selected directly.
 * deviceId is the session id captured when refresh started.
 */
package com.dorvovex.tv.tvbox;

import com.dorvovex.tv.subscription.model.Device;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.Logger;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class TvBoxListObserver implements Observer<Subscription> {
    final TvBoxSelectionPresenterImpl owner;
    final String deviceId;

    TvBoxListObserver(TvBoxSelectionPresenterImpl owner, String deviceId) {
        this.owner = owner;
        this.deviceId = deviceId;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Registers the disposable with the presenter so that dispose can cancel a request still
        // running.
        owner.deviceApi.add(d);
    }

    @Override
    public void onNext(Subscription data) {

        if (data.getDeviceList() != null && !data.getDeviceList().isEmpty()) {

            // Needs a session, a session id and a non-zero mode. Mode 1 first configures the
            // session sender's box; then every non-zero mode calls onTvBoxChosen(null).
            if (ServiceLocator.playbackService.getSession() != null && ServiceLocator.playbackService.hasSessionId() && owner.selectionMode != 0) {
                if (owner.selectionMode == 1) {
                    owner.view.onTvBoxConfigure(owner.findSelectedTvBox(data.getDeviceList()));
                }
                owner.view.onTvBoxChosen(null);
            } else {
                if (data.getDeviceList().size() > 1) {
                    List<TvBoxItem> tvBoxItems = new ArrayList<>();
                    for (Device tvBox : data.getDeviceList()) {
                        // A box is marked only when a session id exists and equals this box's id.
                        boolean isSelected = ServiceLocator.playbackService.hasSessionId() && deviceId.equals(tvBox.getId());
                        if (isSelected) {
                            // In a non-zero mode the marked box also goes to configure. Before
                            // that, the session is dropped if its sender is a different box.
                            if (owner.selectionMode != 0) {
                                if (ServiceLocator.playbackService.getSession() != null && !ServiceLocator.playbackService.getSession().getSender().equals(tvBox.getId()))
                                    ServiceLocator.playbackService.setSession(null);
                                owner.view.onTvBoxConfigure(tvBox);
                            }
                        }


                        tvBoxItems.add(new TvBoxItem(tvBox, isSelected));
                    }
                    owner.view.showTvBoxes(tvBoxItems);
                } else {

                    // A single box skips the list and takes the same selectTvBox path as a tap.
                    owner.selectTvBox(data.getDeviceList().get(0), owner.selectionMode);
                }
            }

        } else {

            owner.view.onAddNewTvBox();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged; the dialog stays as it was.
        Logger.error(TvBoxSelectionPresenterImpl.TAG, "Error in Get DeviceList", e);
    }

    @Override
    public void onComplete() {
    }
}
