/*
 * Remote-control screen. It inflates the button layout once and wires each button to a handler
 * that turns presses into key commands through a RemoteControlPresenter. It reflects session
 * volume, mute and button state through RemoteUiCallback. The presenter is created in the inflater
 * method a and refreshed in a(View, Bundle). It is refreshed again on each PowerEvent from the
 * event bus subscription made in c.
 */
package com.dorvovex.tv.remote2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv2.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RemoteControlFragment extends ConnectionAwareFragment implements RemoteUiCallback {
    /**
     * Receives the bus subscription from subscribeDevice; Ba calls a on it.
     */
    private final c.a.b.a_2 subscriptions = new c.a.b.a_2();
    /**
     * Package-visible so the click listeners and DeviceEventConsumer can reach it. It stays null
     * until the inflater method first runs.
     */
    RemoteKeyListener keyListener;
    private RemoteButtons buttons;
    /**
     * Cached, so the layout is inflated and the buttons bound only once per fragment object,
     * however often the inflater method runs.
     */
    private View rootView;

    /**
     * The same object is registered for plain and long clicks, because ClickHoldListener routes
     * both through onButtonPress.
     */
    private static void setClickListeners(View buttonLeft, ClickHoldListener mClickListener) {
        buttonLeft.setOnClickListener(mClickListener);
        buttonLeft.setOnLongClickListener(mClickListener);
    }

    public static RemoteControlFragment newInstance() {
        RemoteControlFragment fragment = new RemoteControlFragment();
        return fragment;
    }

    private void bindButtons() {
        // One key listener serves every key button, told apart by view id; the record button gets
        // its own listener.
        KeyButtonClickListener keyButtonClick = new KeyButtonClickListener(this);
        RecordButtonListener recordButtonClick = new RecordButtonListener(this);
        setClickListeners(buttons.getRewindButton(), keyButtonClick);
        setClickListeners(buttons.getPlayPauseButton(), keyButtonClick);
        setClickListeners(buttons.getFastForwardButton(), keyButtonClick);
        setClickListeners(buttons.getRecButton(), recordButtonClick);

        setClickListeners(buttons.getSkipBackButton(), keyButtonClick);
        setClickListeners(buttons.getSkipForwardButton(), keyButtonClick);

        // TouchRepeatListener's onTouch always returns true, so the view's own touch handling is
        // skipped. Clicks on the skip buttons then come from that listener's performClick calls,
        // and long clicks never fire.
        buttons.getSkipBackButton().setOnTouchListener(new TouchRepeatListener(buttons.getSkipBackButton()));
        buttons.getSkipForwardButton().setOnTouchListener(new TouchRepeatListener(buttons.getSkipForwardButton()));

        setClickListeners(buttons.getVolumeUpButton(), keyButtonClick);
        setClickListeners(buttons.getVolumeDownButton(), keyButtonClick);

        setClickListeners(buttons.getChannelDownButton(), keyButtonClick);
        setClickListeners(buttons.getChannelUpButton(), keyButtonClick);

        setClickListeners(buttons.getMuteButton(), keyButtonClick);

    }

    private void subscribeDevice() {
        // The subscription is made on the io scheduler and events are observed on the main thread,
        // because the consumer reaches the presenter, which updates views. The cast needs the
        // app's own Application class.
        subscriptions.b(((Application) P().getApplication()).getEventBus().getEvents()
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .c(new DeviceEventConsumer(this))
        );
    }

    @Override
    public void Ba() {
        super.Ba();
        subscriptions.a();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a second call the cached view and its bound listeners are reused as they are.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_remote_controllers, container, false);
            buttons = new RemoteButtons(rootView);
            bindButtons();
        }
        if (keyListener == null) {
            // Created after the buttons exist, so the refresh callbacks have views to update.
            keyListener = new RemoteControlPresenter(this);
        }
        return rootView;

    }

    @Override
    public void setVolumeState(int volume, boolean isMuted) {
        // The raw volume number goes straight to the bar, so it is measured against the bar's max.
        buttons.getVolumeBar().setProgress(volume);
        buttons.getMuteButton().setActivated(isMuted);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // Pulls the session state as soon as the view exists, so volume and buttons are right
        // before any PowerEvent arrives.
        keyListener.refresh();
    }

    @Override
    public boolean isPipEnabled() {
        return true;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        subscribeDevice();
    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        buttons.getFastForwardButton().setEnabled(!enabled);
        buttons.getPlayPauseButton().setEnabled(!enabled);
        buttons.getRewindButton().setEnabled(!enabled);
        buttons.getRecButton().setEnabled(!enabled);
        buttons.getSkipBackButton().setEnabled(!enabled);
        buttons.getSkipForwardButton().setEnabled(!enabled);
    }
}
