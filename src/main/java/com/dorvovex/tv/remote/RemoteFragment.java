/*
 * Remote-control screen for a TV box. View creation picks the target device, with a non-null
 * argument winning over the controller's current channel. Action 3 shows the no-box error layout
 * instead of the controls. Otherwise the channel is selected through the ConnectionPresenter, or
 * the current session is rendered. The presenter reports back through the ConnectionView methods,
 * which switch the RemoteScreenViews pages between standby, remote, connecting and error.
 * Package-private fields are read and changed by the small listener classes of this package;
 * c(Bundle) subscribes to the event bus, and Ba stops and releases everything.
 */
package com.dorvovex.tv.remote;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.model.Info;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.subscription.model.Device;
import com.dorvovex.tv.notifications.model.Notification2;
import com.dorvovex.tv.reconnect.PlaybackState;
import com.dorvovex.tv.dialog.ConnectionFailedDialogs;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.player.mini.MiniPlayerManager;
import com.dorvovex.tv.remote.views.RemoteScreenViews;
import com.dorvovex.tv2.R;

@TrackedPage("remote")
public class RemoteFragment extends ConnectionAwareFragment implements ConnectionView {

    /**
     * Holds the event bus subscription made in subscribeEvents; Ba clears it.
     */
    private final c.a.b.a_2 disposables = new c.a.b.a_2();
    RemoteScreenViews remoteViews;
    RemoteStatePresenter remoteController;
    private View rootView;
    /**
     * Last power state applied by setStandby. Together with firstBind, it decides whether the icon
     * and its listeners are rebuilt.
     */
    private boolean standby;
    /**
     * The box the remote targets. It is set during view creation, by EventSubscriber and by
     * DeviceSelectedListener, and may be null.
     */
    Device selectedDevice;
    /**
     * Set directly by newInstance rather than through the arguments, and used at most once by
     * showSessionEnded.
     */
    private DeviceCallback deviceCallback;
    /**
     * Read from the "ACTION" argument: 3 shows the error layout, 1 lets showSessionEnded report
     * null, and 0 is the default.
     */
    private int action = 0;
    /**
     * Picks the connection error message, 0 to 3. RetryDismissListener increments it,
     * showConnectError sets it to -1 after the last message, and CancelDismissListener resets it
     * to 0.
     */
    int errorCount;
    /**
     * Forces the first setStandby call down the full path, even when standby equals the default
     * false.
     */
    private boolean firstBind = true;

    /**
     * Device and action go into the arguments under "REMOTE_DEVICE" and "ACTION", which view
     * creation reads back; the callback is kept only in a field.
     */
    public static RemoteFragment newInstance(Device device, int action, DeviceCallback deviceCallback) {
        RemoteFragment fragment = new RemoteFragment();
        Bundle args = new Bundle();
        args.putSerializable("REMOTE_DEVICE", device);
        args.putInt("ACTION", action);
        fragment.deviceCallback = deviceCallback;
        fragment.m(args);
        fragment.errorCount = 0;
        return fragment;
    }

    /**
     * Called from c(Bundle) only.
     */
    private void subscribeEvents() {
        // EventSubscriber handles the events. It subscribes at once, on this thread: the bus drops
        // events posted before, such as the box's answer to the Open request sent in
        // onCreateView. The subscription is added to disposables so Ba() drops it.
        disposables.b(((Application) P().getApplication()).getEventBus().getEvents()
                .a(c.a.a.b.b_2.a())
                .c(new EventSubscriber(this))
        );
    }

    public void goBack() {
        // Callers use it to leave the remote screen.
        mainActivity.onBackPressed();
    }

    /**
     * Shows the power-off page, hides the control pages for the device type, and disables the
     * content views.
     */
    private void showStandbyView() {
        remoteViews.getViewContainer().setVisibility(View.VISIBLE);
        remoteViews.getPowerOffPage().setVisibility(View.VISIBLE);

        if (DeviceInfo.isTablet()) {
            remoteViews.getTabletContainerViews().getContainer().setVisibility(View.GONE);
        } else {
            remoteViews.getPager().setVisibility(View.GONE);
            remoteViews.getDots().setVisibility(View.GONE);
        }

        remoteViews.getContentViews().disable();
    }

    /**
     * Mirror of showStandbyView, except the container becomes INVISIBLE rather than VISIBLE.
     */
    private void showRemoteView() {
        remoteViews.getPowerOffPage().setVisibility(View.GONE);
        remoteViews.getViewContainer().setVisibility(View.INVISIBLE);

        if (DeviceInfo.isTablet()) {
            remoteViews.getTabletContainerViews().getContainer().setVisibility(View.VISIBLE);
            remoteViews.getTabletContainerViews().addFragments(V());
        } else {
            // The adapter is created only once, starting on page 1, so repeated session updates
            // don't jump the pager back; the dots are re-attached on every call.
            if (remoteViews.getPager().getAdapter() == null) {
                remoteViews.getPager().setAdapter(new RemotePagerAdapter(V()));
                remoteViews.getPager().setCurrentItem(1);
            }

            remoteViews.getDots().setupWithViewPager(remoteViews.getPager(), true);

            remoteViews.getPager().setVisibility(View.VISIBLE);
            remoteViews.getDots().setVisibility(View.VISIBLE);
        }

        remoteViews.getContentViews().enable();
    }

    /**
     * While PlaybackState is active, the power icon is replaced by the spinner and the device name
     * is disabled. Otherwise the icon and the name's tap come back.
     */
    private void updateButtons() {
        if (PlaybackState.getInstance().isActive()) {
            remoteViews.getToolbarViews().getPowerImage().setVisibility(View.GONE);
            remoteViews.getToolbarViews().getDeviceName().setEnabled(false);
            remoteViews.getToolbarViews().getPowerSpinner().setVisibility(View.VISIBLE);
        } else {
            remoteViews.getToolbarViews().getPowerImage().setVisibility(View.VISIBLE);
            remoteViews.getToolbarViews().getDeviceName().setEnabled(true);
            remoteViews.getToolbarViews().getPowerSpinner().setVisibility(View.GONE);
        }
    }

    /**
     * Showing the error hides the main container and shows the error container and toolbar title.
     * Hiding reverses the visibility but leaves the error text as set.
     */
    private void setErrorVisible(boolean visible) {
        remoteViews.getViewContainer().setVisibility(visible ? View.GONE : View.VISIBLE);
        remoteViews.getErrorViews().getContainer().setVisibility(visible ? View.VISIBLE : View.GONE);
        remoteViews.getToolbarViews().getTitle().setVisibility(visible ? View.VISIBLE : View.GONE);

        if (visible) {
            remoteViews.getErrorViews().getTitle().setText(R.string.no_tv_box_error_title);

            // The message resource holds HTML; LinkMovementMethod makes its links tappable.
            Spanned message = Html.fromHtml(mainActivity.getResources().getString(R.string.no_tv_box_message));
            remoteViews.getErrorViews().getMessage().setText(message);
            remoteViews.getErrorViews().getMessage().setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Leaves the container visible but hides the power icon, device name and connecting page, and
     * disables the content views.
     */
    @Override
    public void resetPlayback() {
        remoteViews.getViewContainer().setVisibility(View.VISIBLE);
        remoteViews.getToolbarViews().getPowerImage().setVisibility(View.GONE);
        remoteViews.getToolbarViews().getDeviceName().setVisibility(View.GONE);
        remoteViews.getContentViews().disable();
        remoteViews.getConnectingPage().setVisibility(View.GONE);
    }

    @Override
    public void Ba() {
        super.Ba();
        // Undoes the fullscreen set in c(Bundle) on tablets.
        if (DeviceInfo.isTablet()) {
            ((MainActivity) P()).setFullscreen(false);
        }

        // Stop goes through the controller while it is still live, before dispose below.
        if (remoteController.isConnected()) {
            remoteController.stop();
        }

        // Content views may be null here, so they are disabled only when present.
        if (remoteViews.getContentViews() != null) {
            remoteViews.getContentViews().disable();
        }

        remoteController.dispose();
        disposables.a();
    }

    @Override
    public void showConnectError() {
        // No dialog is built without an activity or when ra() is false.
        if (mainActivity != null && this.ra()) {
            RetryDismissListener retryClickListener = new RetryDismissListener(this);
            CancelDismissListener cancelClickListener = new CancelDismissListener(this);
            Dialog dialog = null;

            // each failed attempt shows the next message; the last one offers no retry
            switch (errorCount) {
                case 0:
                    dialog = ConnectionFailedDialogs.connectionFailed(mainActivity, c(R.string.tv_box_error_1), retryClickListener, cancelClickListener);
                    break;
                case 1:
                    dialog = ConnectionFailedDialogs.connectionFailed(mainActivity, c(R.string.tv_box_error_2), retryClickListener, cancelClickListener);
                    break;
                case 2:
                    dialog = ConnectionFailedDialogs.connectionFailed(mainActivity, c(R.string.tv_box_error_3), retryClickListener, cancelClickListener);
                    break;
                case 3:
                    // Passing null leaves no retry choice. Example: with Retry each time, four
                    // failures show messages 1 to 4. At -1 the switch matches no case and no
                    // dialog shows until Cancel resets the count.
                    dialog = ConnectionFailedDialogs.connectionFailed(mainActivity, c(R.string.tv_box_error_4), null, cancelClickListener);
                    errorCount = -1;
                    break;
            }

            if (dialog != null) {
                dialog.show();
            }
        }
    }

    @Override
    public int getWarningLayoutState() {
        return 10;
    }

    /**
     * Root view, controller and view holder are created once and reused when the view is rebuilt.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_remote, container, false);
        }

        if (remoteController == null) {
            remoteController = new ConnectionPresenter(this);
        }

        // Current channel is the default target; only a non-null "REMOTE_DEVICE" argument replaces
        // it.
        selectedDevice = remoteController.findCurrentChannel();

        if (U() != null && !U().isEmpty()) {
            if (U().containsKey("REMOTE_DEVICE") && U().get("REMOTE_DEVICE") != null) {
                selectedDevice = (Device) U().getSerializable("REMOTE_DEVICE");
            }

            if (U().containsKey("ACTION")) {
                action = U().getInt("ACTION");
            }
        }

        if (remoteViews == null) {
            remoteViews = new RemoteScreenViews(rootView);
        }

        remoteViews.getToolbarViews().getToolbar().setVisibility(View.VISIBLE);
        remoteViews.getToolbarViews().getDeviceName().setOnClickListener(new RemoteConnectClickListener(this));
        remoteViews.getToolbarViews().getCloseButton().setOnClickListener(new BackClickListener(this, "back", "back"));

        // Action 3 shows the no-box error and skips all session and channel work.
        boolean showErrorLayout = action == 3;
        setErrorVisible(showErrorLayout);
        if (!showErrorLayout) {
            Notification2 session = remoteController.getCurrentSession();
            // Selects the channel when a device is known and either no session exists or the
            // session's sender differs from the device id. Otherwise the session is rendered as
            // is, even when null.
            if (selectedDevice != null && (session == null || !session.getSender().equals(selectedDevice.getId()))) {
                remoteController.onChannelSelected(selectedDevice);
            } else {
                showSession(session);
            }
        }

        // Posts an Info event on the bus each time the view is built.
        if (P() != null && P().getApplication() != null) {
            ((Application) P().getApplication()).getEventBus().post(new Info());
        }

        return rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
    }

    /**
     * Device name is shown and the connecting page hidden. With no name in the session, the power
     * icon is hidden.
     */
    @Override
    public void showSession(Notification2 session) {
        remoteViews.getToolbarViews().getDeviceName().setVisibility(View.VISIBLE);
        remoteViews.getConnectingPage().setVisibility(View.INVISIBLE);

        if (session != null && session.getProperties() != null && session.getProperties().getName() != null) {
            remoteViews.getToolbarViews().getDeviceName().setText(session.getProperties().getName());
        } else {
            remoteViews.getToolbarViews().getPowerImage().setVisibility(View.GONE);
        }

        if (session != null && session.getProperties() != null && session.getProperties().getPowerState() != null) {
            // Only the exact value "Standby" counts as standby; any other non-null state shows the
            // remote pages.
            boolean standby = session.getProperties().getPowerState().equals("Standby");
            this.setStandby(standby);

            if (standby) {
                showStandbyView();
            } else {
                showRemoteView();
            }
        } else {
            // Without a power state the pages stay as they were; only the power icon is hidden.
            remoteViews.getToolbarViews().getPowerImage().setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isPipEnabled() {
        return true;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        // The mini player is hidden while the remote is open.
        if (MiniPlayerManager.getInstance().isPlayerShown()) {
            MiniPlayerManager.getInstance().hidePlayer();
        }

        if (DeviceInfo.isTablet()) {
            ((MainActivity) P()).setFullscreen(true);
        }

        subscribeEvents();
    }

    /**
     * Connecting state: shows the message in both the toolbar and the box name, hides the control
     * and power-off pages, and disables the content views.
     */
    @Override
    public void showMessage(String message) {
        remoteViews.getViewContainer().setVisibility(View.VISIBLE);

        if (DeviceInfo.isTablet()) {
            remoteViews.getTabletContainerViews().getContainer().setVisibility(View.GONE);
        } else {
            remoteViews.getPager().setVisibility(View.GONE);
            remoteViews.getDots().setVisibility(View.GONE);
        }

        remoteViews.getPowerOffPage().setVisibility(View.GONE);
        remoteViews.getContentViews().disable();

        remoteViews.getToolbarViews().getPowerImage().setVisibility(View.GONE);
        remoteViews.getToolbarViews().getDeviceName().setVisibility(View.VISIBLE);
        remoteViews.getConnectingPage().setVisibility(View.VISIBLE);

        remoteViews.getToolbarViews().getDeviceName().setText(message);
        remoteViews.getBoxName().setText(message);
    }

    public void setStandby(boolean standby) {
        // A repeat of the same state after the first call only refreshes the buttons.
        if (this.standby == standby && !firstBind) {
            updateButtons();
            return;
        }

        firstBind = false;
        this.standby = standby;
        updateButtons();
        // New listeners capture the current standby value, so the power icon's tap and long press
        // act on the latest state.
        remoteViews.getToolbarViews().getPowerImage()
                .setImageResource(standby ? R.drawable.icon_off : R.drawable.icon_on);
        remoteViews.getToolbarViews().getPowerImage().setOnClickListener(new PowerOnClickListener(this, standby));
        remoteViews.getToolbarViews().getPowerImage().setOnLongClickListener(new PowerOnLongClickListener(this, standby));
    }

    @Override
    public void showSessionEnded() {
        // Fires only for action 1 with a callback present, passing null. Clearing the callback
        // makes this happen at most once.
        if (action == 1 && deviceCallback != null) {
            deviceCallback.onDeviceSelected(null);
            deviceCallback = null;
        }
    }
}
