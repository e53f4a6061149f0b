/*
 * Hosts the main screen. onCreate builds the content router, presenter, navigation menu and player
 * helpers, and binds the notification service. navigateTo then routes menu items and deep links to
 * content pages. onResume hands any DEEP_LINKING_PATH extra to the presenter and applies
 * session-expiry live mode, while onPause and onDestroy release subscriptions, receivers, the cast
 * listener and the service binding. Several checks loop over the same k().c() list and keep only
 * non-null entries whose za() is true. Picture-in-picture exits set returningFromPip, which
 * onRestart or onResume consumes to close or back out of the player.
 */
package com.dorvovex.tv.feature.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.H;
import android.support.v4.app.m;
import android.support.v4.view.O;
import android.support.v4.view.z;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.cast.framework.s;
import com.google.android.gms.cast.framework.t;
import com.dorvovex.tv.Application;
import com.dorvovex.tv.BaseActivity;
import com.dorvovex.tv.BaseTrackedFragment;
import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.FragmentNavigator;
import com.dorvovex.tv.app.ConnectivityReceiver;
import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.app.DelegateHolder;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.app.KeepAwakeManager;
import com.dorvovex.tv.model.Cancel;
import com.dorvovex.tv.model.Join;
import com.dorvovex.tv.model.Keyboard;
import com.dorvovex.tv.tracking.playback.PlaybackSnapshot;
import com.dorvovex.tv.tracking.playback.PlaybackTracker;
import com.dorvovex.tv.playback.drm.PlaybackStartChecker;
import com.dorvovex.tv.playback.drm.PlayerFragmentNavigator;
import com.dorvovex.tv.remote3.RemoteManager;
import com.dorvovex.tv.share.ShareManager;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.chromecast.CastSessionListener;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.notifications.model.Notification2;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.feature.main.menu.MenuItemData;
import com.dorvovex.tv.feature.navigation.NavigationBarController;
import com.dorvovex.tv.feature.navigation.NavigationMenu;
import com.dorvovex.tv.feature.notification.NotificationBinder;
import com.dorvovex.tv.feature.notification.NotificationCallback;
import com.dorvovex.tv.feature.notification.NotificationService;
import com.dorvovex.tv.feature.player.mini.MiniPlayerManager;
import com.dorvovex.tv.feature.startup.MessageManager;
import com.dorvovex.tv.feature.startup.ReviewPrompter;
import com.dorvovex.tv.feature.startup.StartActivity;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.login.WebLoginFragment.LoginHost;
import com.dorvovex.tv.playback.controls.BasePlayerFragment;
import com.dorvovex.tv.videosettings.VideoSettingsDialog;
import com.dorvovex.tv.vodplayer.VodPlayerFragment;
import com.dorvovex.tv.playon.RecordingController;
import com.dorvovex.tv.remote.RemoteFragment;
import com.dorvovex.tv.widget.CachedImageSpan;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv.widget.recordingButton.RecordingActionsSheet;
import com.dorvovex.tv2.R;

import java.util.List;

public class MainActivity extends BaseActivity implements MainView, LoginHost {

    /**
     * Log tag for every Logger.log call in this activity.
     */
    static final String TAG = MainActivity.class.getName();
    /**
     * Collects the subscription made in subscribeToEvents; onDestroy calls its a() as the last
     * step.
     */
    private final c.a.b.a_2 disposables = new c.a.b.a_2();
    NavigationMenu navigation;
    private MainPresenter mainPresenter;
    private s castContext;
    private t castListener;
    private NotificationCallback notificationService;
    private NotificationConnection serviceConnection;
    private View contentContainer;
    private FragmentNavigator contentRouter;
    private com.google.android.gms.cast.framework.CastSession session;
    private boolean serviceBound;
    /**
     * While true, onUserLeaveHint does nothing; onResume and onActivityResult reset it to false.
     */
    private boolean skipLeaveHint;
    PlayerFragmentNavigator orientationHelper;
    private ConnectivityReceiver connectivityReceiver;
    private PlaybackStartChecker playerHelper;
    /**
     * Set when picture-in-picture ends; whichever of onRestart or onResume runs first clears it
     * and closes or backs out of the player.
     */
    private boolean returningFromPip;
    /**
     * Non-null only while in picture-in-picture with the media_control receiver registered.
     */
    private BroadcastReceiver pipReceiver;
    private PlaybackTracker learningHelper;
    /**
     * Everything added to it is disposed on each onPause.
     */
    DisposableList disposableList;

    /**
     * Runs on each onResume; every dispatch for the content view then goes through
     * WindowInsetsListener to applyInsets.
     */
    private void applyWindowInsets() {
        z.a((ViewGroup)findViewById(android.R.id.content), new WindowInsetsListener(this));
    }

    /**
     * Lets the inner NotificationConnection capture this activity as its activity field.
     */
    final MainActivity self() {
        return this;
    }

    /**
     * The cast context is created at most once, only when the check returns 0; an exception leaves
     * both fields null, so the next onResume tries again.
     */
    private void initCast() {
        if(castContext == null) {
            try {
                if (b.d.b.b.b.e_2.a().c(this) == 0) {
                    castContext = com.google.android.gms.cast.framework.c_2.a(this).c();
                    castListener = new CastSessionListener(this);
                }
            } catch (Exception e) {
                Logger.log(TAG, e.getMessage());
                castContext = null;
                castListener = null;
            }
        }
        // Runs on every resume, re-reading the current session and adding castListener; onDestroy
        // removes the listener.
        if(castContext != null) {
            session = castContext.a();
            castContext.a(castListener);
        }
    }

    /**
     * Paints the operator banner with a left-to-right gradient of four colours and puts an icon
     * before its text.
     */
    private void setupOperatorBanner() {
        GradientDrawable planeColor =
            new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] {
                    a.b.h.a.a_2.a(this, R.color.rainbow_1),
                    a.b.h.a.a_2.a(this, R.color.rainbow_2),
                    a.b.h.a.a_2.a(this, R.color.rainbow_3),
                    a.b.h.a.a_2.a(this, R.color.rainbow_4)
                });
        findViewById(R.id.operator_package_message).setBackground(planeColor);
        SpannableStringBuilder message = new SpannableStringBuilder();
        message.append("   ");
        // After three spaces the length is 3, so the span covers index 0 to 1: the icon replaces
        // the first space and the other two separate it from the text.
        message.setSpan(
            new CachedImageSpan(this, R.drawable.icon_unicorn),
            message.length() - 3,
            message.length() - 2,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        message.append(getText(R.string.operator));
        CustomTextView view = (CustomTextView)findViewById(R.id.operator_package_message);
        view.setText(message);
    }

    /**
     * RecordingController receives both k() and this activity; onCreate calls this before binding
     * the service.
     */
    private void initServices() {
        RemoteManager.getInstance().attach(this);
        RecordingController.getInstance().setFragment(k());
        RecordingController.getInstance().setContext(this);
    }

    /**
     * Takes the first VodPlayerFragment whose za() is true and runs one transaction on it; with no
     * match nothing happens. Called on every picture-in-picture change that is not cut short.
     */
    private void dismissPlayerFragment() {
        m fragment = null;
        for (m f : k().c()) {
            if (f instanceof VodPlayerFragment && f.za()) {
                fragment = f;
                break;
            }
        }
        if(fragment != null) {
            H transaction = k().a();
            transaction.b(fragment);
            transaction.a(fragment);
            transaction.b();
        }
    }

    /**
     * Each event from the application event bus goes to PlayerEventConsumer, and the subscription
     * is kept in disposables.
     */
    private void subscribeToEvents() {
        disposables.b(((Application) getApplication())
            .getEventBus()
            .getEvents()
            .b(c.a.i.a_2.b())
            .a(c.a.a.b.b_2.a())
            .c(new PlayerEventConsumer(this)));
    }

    /**
     * Outside multi-window mode the remote live controller's player is hidden.
     */
    final void checkDeviceSupport() {
        if (!DeviceInfo.isMultiWindow(this)) {
            navigation.getRemoteLiveController().hidePlayer();
        }
    }

    /**
     * Kind 1 is always available; other kinds compare their start time with DateUtils' default
     * window, start inclusive and end exclusive. Example: with a window of 1000 to 2000, a start
     * of 1500 is AVAILABLE, 999 is NOT_AVAILABLE_ANYMORE and 2000 is NOT_YET_AVAILABLE.
     */
    private AvailabilityState getAvailability(Broadcast model) {
        if(model.getKind() == 1) {
            return AvailabilityState.AVAILABLE;
        }
        long started = DateUtils.getDefaultStartTime();
        long startedUntil = DateUtils.getDefaultEndTime();
        if(model.getStartMillis() >= started && model.getStartMillis() < startedUntil) {
            return AvailabilityState.AVAILABLE;
        }
        else if(model.getStartMillis() < started) {
            return AvailabilityState.NOT_AVAILABLE_ANYMORE;
        }
        else {
            return AvailabilityState.NOT_YET_AVAILABLE;
        }
    }

    // stores the new inset values and notifies listeners when they changed
    void applyInsets(O windowInsets) {
        // A null argument is ignored.
        if (windowInsets != null) {
            // Threshold is the pixel value DeviceInfo.dpToPixels gives for 24.
            int threshold = (int)DeviceInfo.dpToPixels(24.0F, this);
            // Both values come from windowInsets.a() when it is present, otherwise from the object
            // itself.
            int deviceMode = windowInsets.a() != null ?
                windowInsets.a().b() : windowInsets.e();
            int layoutMode = windowInsets.a() != null ?
                windowInsets.a().a() : windowInsets.b();
            // && binds tighter than ||, so a device-mode change always counts, while a layout-mode
            // change counts only outside picture-in-picture.
            if (deviceMode != DeviceInfo.getDeviceMode() ||
                layoutMode != DeviceInfo.getLayoutMode() && !DeviceInfo.isInPictureInPicture(this)) {
                // Only 0 or values above the threshold are stored; with a threshold of 48, both 30
                // and 48 are dropped while 0 and 60 are kept.
                if(deviceMode == 0 || deviceMode > threshold) {
                    DeviceInfo.setDeviceMode(deviceMode);
                }
                // A zero layout mode is not stored. Cancel is posted whenever the outer test
                // passed, even if neither value was stored.
                if(layoutMode != 0) {
                    DeviceInfo.setLayoutMode(layoutMode);
                }
                ((Application)getApplicationContext()).getEventBus().post(new Cancel());
            }
        }
    }

    /**
     * Kind 18 opens the sport detail and kind 1 the VOD detail. Kind 5 opens the detail page only
     * when getAvailability gives AVAILABLE. Any other kind opens nothing, and pauseMain is passed
     * through unchanged.
     */
    private void openItem(Broadcast broadcast, boolean pauseMain) {
        if(broadcast.getKind() == 18) {
            contentRouter.showSportDetail(broadcast);
        }
        else if(broadcast.getKind() == 1) {
            contentRouter.showVodDetail(broadcast, pauseMain, -1L, 0);
        }
        else if(broadcast.getKind() == 5) {
            if (getAvailability(broadcast) == AvailabilityState.AVAILABLE) {
                contentRouter.showDetail(broadcast, pauseMain, -1L);
            }
        }
    }

    /**
     * Both unavailable states become the "404" item, which navigateTo turns into the
     * page-not-found dialog; AVAILABLE does nothing.
     */
    private void showAvailability(AvailabilityState state) {
        MenuItemData itemData = null;
        switch (state) {
            case AVAILABLE:
                break;
            case NOT_AVAILABLE_ANYMORE:
                itemData = new MenuItemData("404");
                break;
            case NOT_YET_AVAILABLE:
                itemData = new MenuItemData("404");
                break;
        }
        if(itemData != null) {
            navigateTo(itemData);
        }
    }

    /**
     * Returns the first non-null fragment in k().c() whose za() is true, or null when none
     * matches.
     */
    public m getVisibleFragment() {
        for (m f : k().c()) {
            if (f == null || f.za() != true) {
                continue;
            }
            return f;
        }
        return null;
    }

    public com.google.android.gms.cast.framework.CastSession getCastSession() {
        return session;
    }

    public s getCastContext() {
        return castContext;
    }

    /**
     * The session check's result goes to SessionCheckObserver; onResume calls this only while
     * connected.
     */
    public void refreshLoginState() {
        c.a.k<Boolean> api = ServiceLocator.authManager.validateSession2().b(c.a.i.a_2.b()).a(c.a.a.b.b_2.a());
        api.a(new SessionCheckObserver(this));
    }

    /**
     * True when any non-null fragment with za() true is a BasePlayerFragment. Key handling, live
     * mode, the leave hint and updateFragments all consult it.
     */
    public boolean isPlayerShowing() {
        for (m f : k().c()) {
            if (f == null || f.za() != true) {
                continue;
            }
            if (!(f instanceof BasePlayerFragment)) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * Records the implicit logout, logs out, then replaces this activity with StartActivity using
     * a fade.
     */
    public void logout() {
        NavigationTracker.getInstance().trackState("implicit-logout", "logout", null);
        ServiceLocator.authManager.logout();
        startActivity(new Intent(this, StartActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    /**
     * Passing false makes updateFragments skip the back-stack pass and call onTrackingStart on
     * tracked fragments.
     */
    public void refreshFragments() {
        updateFragments(false);
    }

    /**
     * Only the first RecordingActionsSheet whose ra() is true gets Ua(), then the loop stops.
     * onUserLeaveHint calls this before stopping playback.
     */
    public void stopRecording() {
        for (m f : k().c()) {
            if (f != null && f.ra()) {
                if (f instanceof RecordingActionsSheet) {
                    RecordingActionsSheet s = (RecordingActionsSheet) f;
                    s.Ua();
                    break;
                }
            }
        }
    }

    /**
     * serviceBound keeps repeated calls from binding more than once, onCreate's bind included.
     */
    synchronized public void bindNotificationService() {
        if (!serviceBound) {
            serviceBound = true;
            Intent intent = new Intent(this, NotificationService.class);
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Overrides the session initCast stored; getCastSession returns whichever was set last.
     */
    public void setCastSession(com.google.android.gms.cast.framework.CastSession session) {
        this.session = session;
    }

    @Override
    public void navigateTo(MenuItemData item) {
        // Only "error", and "player" without a model, leave the switch by break and reach
        // showPageNotFound. Every other case, including unknown destinations, returns.
        switch (item.getLabel()) {
            case "first":
                navigation.clickDefaultItem();
                return;
            case "404":
                // "404" resets to the default item only while home is active, then always shows
                // the page-not-found dialog.
                if(mainPresenter.isHomeActive()) {
                    navigation.clickDefaultItem();
                }
                contentRouter.showPageNotFoundDialog();
                return;
            case "error":
                if(mainPresenter.isHomeActive()) {
                    navigation.clickDefaultItem();
                }
                break;
            // Both labels open home, then the model's page through openItem without pausing main.
            case "homescreen":
            case "vod":
                contentRouter.showHome();
                if (item.getModel() != null) {
                    openItem(item.getModel(), false);
                }
                return;
            case "sport":
                contentRouter.showSport();
                if (item.getModel() != null) {
                    openItem(item.getModel(), false);
                }
                return;
            case "tvguide":
                // With a model, the guide and its detail open only when it is available; otherwise
                // home opens and the unavailable state becomes a 404 dialog.
                if(item.getModel() != null) {
                    AvailabilityState state = getAvailability(item.getModel());
                    if (state == AvailabilityState.AVAILABLE) {
                        contentRouter.showTvGuide(true);
                        contentRouter.showDetail(item.getModel(), false, -1L);
                    }
                    else {
                        contentRouter.showHome();
                        showAvailability(state);
                    }
                }
                else if(item.getSecondaryModel() != null) {
                    // Tablets and active session expiry pass the secondary model to the guide.
                    // Other devices open the plain guide, and below large screens they also open
                    // that channel at the current time.
                    if(DeviceInfo.isTablet() || SessionExpiry.isActive()) {
                        contentRouter.showTvGuide(item.getSecondaryModel());
                    }
                    else {
                        contentRouter.showTvGuide();
                        if (!DeviceInfo.isLargeScreen()) {
                            contentRouter.showChannel(item.getSecondaryModel(),
                                DateUtils.currentTimeMillis());
                        }
                    }
                }
                else {
                    contentRouter.showTvGuide();
                }
                return;
            // With a model, home opens and openItem runs with pauseMain true. Without one, the
            // default item is clicked while home is active, and the break leads on to
            // showPageNotFound.
            case "player":
                if(item.getModel() != null) {
                    contentRouter.showHome();
                    if (item.getModel() != null) {
                        openItem(item.getModel(), true);
                    }
                    return;
                }
                else if(mainPresenter.isHomeActive())
                    navigation.clickDefaultItem();
                break;
            case "myvideo":
                contentRouter.showVideos();
                return;
            // The recordings page always opens; a model also opens its recording detail after it.
            case "recordings":
                if(item.getModel() != null) {
                    contentRouter.showRecordings();
                    contentRouter.showRecordingDetail(item.getModel());
                }
                else {
                    contentRouter.showRecordings();
                }
                return;
            case "more":
                contentRouter.showMore();
                return;
            // The teleclub page always opens; only a kind-1 model also opens its VOD detail.
            case "teleclub":
                contentRouter.showTeleclub();
                if (item.getModel() != null && item.getModel().getKind() == 1) {
                    contentRouter.showVodDetail(item.getModel(), false, -1L, 0);
                }
                return;
            case "downloads":
                contentRouter.showDownloads();
                return;
            case "myaccount":
                contentRouter.showMyAccount();
                return;
            case "myaccountsettings":
                contentRouter.showMyAccount();
                contentRouter.showSettings();
                return;
            default:
                return;
        }
        contentRouter.showPageNotFound();
    }

    @Override
    public void setOperatorMessageVisible(boolean visible) {
        findViewById(R.id.operator_package_message)
            .setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses Class.isInstance, so subclasses of the given class also match; only non-null fragments
     * with za() true are checked.
     */
    public boolean hasFragment(Class<?> fragment) {
        for (m f : k().c()) {
            if (f == null || f.za() != true) {
                continue;
            }
            if(fragment.isInstance(f)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLoginState(boolean loggedIn) {
        Logger.log(TAG, "onLoginResult: " + loggedIn);
    }

    /**
     * With keepGuide true, tracking stops on every back-stack fragment, on the router's current
     * entry and on each listed fragment. With false, tracking starts on each listed fragment.
     * Afterwards the fragment found below is refreshed, unless a dialog or a player is showing.
     */
    public void updateFragments(boolean keepGuide) {
        android.support.v4.app.t manager = k();
        m visibleFragment = null;
        List<m> list = manager.c();
        boolean hasOpenWebLogin = false;
        if (keepGuide) {
            // stop tracking on every fragment of the back stack
            for (int i = 0; i < manager.b(); i += 1) {
                try {
                    m onBackStack = manager.a(manager.b(i).getName());
                    if (onBackStack instanceof BaseTrackedFragment) {
                        ((BaseTrackedFragment) onBackStack).onTrackingStop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The router's current entry is looked up by name and stopped as well; an entry
            // without a name is skipped.
            if (contentRouter != null) {
                FragmentNavigator.BackStackEntry top = contentRouter.getCurrentEntry();
                if (top != null && top.getName() != null) {
                    m f = manager.a(top.getName());
                    if (f instanceof BaseTrackedFragment) {
                        ((BaseTrackedFragment) f).onTrackingStop();
                    }
                }
            }
        }
        // Unlike getVisibleFragment, this keeps the last fragment with za() true, not the first.
        for (m f : list) {
            if (f != null && f.za() == true) {
                visibleFragment = f;
            }
            // A showing dialog from any android.support.v4.app.i fragment blocks the refresh
            // below; a null dialog throws inside the try and is only printed.
            if (f instanceof android.support.v4.app.i) {
                android.support.v4.app.i d = (android.support.v4.app.i) f;
                try {
                    Dialog alert = d.Va();
                    if (alert.isShowing()) {
                        hasOpenWebLogin = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(f != null && f instanceof BaseTrackedFragment) {
                if(keepGuide) {
                    ((BaseTrackedFragment)f).onTrackingStop();
                }
                else {
                    ((BaseTrackedFragment)f).onTrackingStart();
                }
            }
        }

        // Nothing is refreshed while such a dialog shows or when no fragment with za() true was
        // found.
        if (!hasOpenWebLogin && visibleFragment != null) {
            if (isPlayerShowing()) {
                // leave the player fragment in place
            }
            else if (visibleFragment instanceof RemoteFragment &&
                keepGuide) {
                if (k().b() > 1) {
                    k().e();
                } else {
                    contentRouter.showMore();
                }
            }
            else {
                // detach and re-attach to refresh the visible fragment
                H transaction = k().a();
                transaction.b(visibleFragment);
                transaction.a(visibleFragment);
                transaction.b();
            }
        }
    }

    public void setSkipLeaveHint(boolean value) {
        skipLeaveHint = value;
    }

    public void setLiveMode(boolean liveMode) {
        // The live-mode message shows only when liveMode is on and the connection warning is not
        // visible.
        findViewById(R.id.live_mode_message).setVisibility(
            liveMode && findViewById(R.id.warning_connection_message).getVisibility() !=
                View.VISIBLE ? View.VISIBLE : View.GONE);
        setLiveModeVisible(liveMode);
        navigation.setCompactMode(liveMode);
        // Keep-awake follows liveMode only while no player fragment is showing.
        if ((getCastSession() == null && !isPlayerShowing() || !isPlayerShowing())) {
            KeepAwakeManager.getInstance(this).setAwake(liveMode);
        }
    }

    public void setContentVisible(boolean visible) {
        if (contentContainer == null) {
            return;
        }
        contentContainer.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Acts only when orientationHelper has a fragment view. On tablets or in multi-window,
     * enabling calls setContentVisible(false), and the controls follow enable. Non-tablets lock to
     * sensor landscape on enable and return to sensor on disable. Without a view, enabling stops
     * the player.
     */
    public void setFullscreen(boolean enable) {
        if(orientationHelper != null && orientationHelper.hasFragmentView()) {
            if (enable && (DeviceInfo.isTablet() || DeviceInfo.isMultiWindow(this))) {
                setContentVisible(!enable);
            }
            orientationHelper.setControlsVisible(enable);
            if (!DeviceInfo.isTablet()) {
                setRequestedOrientation(enable ?
                    (!DeviceInfo.isTablet() ?
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE :
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) :
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }
        else if(orientationHelper != null && enable) {
            orientationHelper.stopPlayer();
        }
    }

    /**
     * onResume calls this with the connection warning's visibility when session expiry is
     * inactive.
     */
    public void setLiveModeVisible(boolean visible) {
        mainPresenter.setLiveModeVisible(visible);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After returning from a started activity, the picture-in-picture path in onUserLeaveHint
        // is active again.
        skipLeaveHint = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After the menu is rebuilt, a pending mini player resumes but is hidden again in
        // multi-window.
        navigation.rebuild();
        //if pending resume mini player
        if (MiniPlayerManager.getInstance().hasPending()) {
            MiniPlayerManager.getInstance().resumePending();
        }
        if (DeviceInfo.isMultiWindow(this)) {
            MiniPlayerManager.getInstance().hidePlayer();
        }
        if (DeviceInfo.isLargeScreen()) {
            // On large screens this stops tracking and leaves a showing RemoteFragment, as
            // updateFragments(true) does.
            updateFragments(true);
        }

        if (orientationHelper != null) {
            orientationHelper.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Order matters: the router and tracker exist before the presenter, menu and player
        // helpers are built, and serviceConnection exists before the bind below.
        contentRouter = new FragmentNavigator(this);
        learningHelper = new PlaybackTracker(this);
        if(savedInstanceState != null) {
            // The key matches the one onSaveInstanceState writes; without it the new tracker is
            // used as built.
            if(savedInstanceState.containsKey("learning_helper")) {
                PlaybackSnapshot snapshot = (PlaybackSnapshot)savedInstanceState
                    .getSerializable("learning_helper");
                learningHelper.fromSnapshot(snapshot);
            }
        }
        // The second argument is true only on a fresh start, not when restoring saved state.
        mainPresenter = new DeepLinkPresenter(this, savedInstanceState == null);
        navigation = new NavigationMenu(this, (ViewGroup)findViewById(R.id.navigation_container));
        orientationHelper = new PlayerFragmentNavigator(k());
        playerHelper = new PlaybackStartChecker(k());
        initServices();

        contentContainer = findViewById(R.id.container_content);
        disposableList = new DisposableList();
        NavigationBarController.getInstance().setNavigationView(navigation);
        connectivityReceiver = new ConnectivityReceiver();
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        serviceConnection = new NotificationConnection();
        Intent service = new Intent(this, NotificationService.class);
        ServiceLocator.playbackService.setSession((Notification2) null);
        // Marked bound before binding, so a later bindNotificationService call does not bind a
        // second time.
        serviceBound = true;
        bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
        MiniPlayerManager.getInstance().attachActivity(this);
        ShareManager.getInstance().setActivity(this);
        subscribeToEvents();
        SessionExpiry.refreshState();
        setupOperatorBanner();
    }

    @Override
    protected void onDestroy() {
        // Removes the listener that initCast added, before super runs.
        if (castContext != null) {
            castContext.b(castListener);
        }
        super.onDestroy();
        RemoteManager.getInstance().dispose();
        // notificationService is non-null only between onServiceConnected and
        // onServiceDisconnected, so unbinding happens only while connected.
        if (notificationService != null) {
            unbindService(serviceConnection);
        }
        contentRouter.removeNonPersistent();
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; it
            // is logged and teardown goes on.
            unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException e) {
            Logger.log(TAG, " unregister connection receiver failed");
        }
        disposables.a();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isPlayerShowing()) {
            // Volume down while a player shows posts Join; the event still goes to super.
            if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
                ((Application) getApplicationContext()).getEventBus().post(new Join());
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (isPlayerShowing()) {
            // Volume up acts on key release and posts Keyboard; super still receives the event.
            if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
                ((Application) getApplicationContext()).getEventBus().post(new Keyboard());
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets the next onResume read its DEEP_LINKING_PATH extra.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        disposableList.disposeAll();
        mainPresenter.pause();
        // The keep-awake singleton is reset only when the activity is finishing, not on every
        // pause.
        if (isFinishing()) {
            KeepAwakeManager.resetInstance();
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        // Entering registers a receiver for the media_control action, and leaving flags
        // returningFromPip and unregisters it. Leaving with no receiver returns early, so
        // dismissPlayerFragment runs in every other case.
        if (isInPictureInPictureMode) {
            pipReceiver = new PipReceiver(this);
            try {
                registerReceiver(pipReceiver, new IntentFilter("media_control"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            returningFromPip = true;
            if (pipReceiver == null) {
                return;
            }
            try {
                unregisterReceiver(pipReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            pipReceiver = null;
        }
        dismissPlayerFragment();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from a stop after picture-in-picture closes the player here; onRestart
        // precedes onResume, so onResume then finds the flag cleared.
        if (returningFromPip) {
            returningFromPip = false;
            if (orientationHelper != null) {
                orientationHelper.closePlayer(true);
            }
        }
    }

    @Override
    protected void onResume() {
        skipLeaveHint = false;
        // Without a prior stop the flag survives to here, and the player gets a back press instead
        // of a close.
        if (returningFromPip) {
            if (orientationHelper != null) {
                orientationHelper.onBackPressed();
            }
            returningFromPip = false;
        }
        initCast();
        super.onResume();
        MessageManager.getInstance(this).flushPending();
        ReviewPrompter.getInstance(this).onAppStart();
        WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
        DeviceInfo.initDeviceType(getResources(), wm);
        if (NetworkUtils.isConnected(getApplication())) {
            refreshLoginState();
        }

        String deepLinkPath = getIntent().getStringExtra("DEEP_LINKING_PATH");
        mainPresenter.openDeepLink(deepLinkPath);
        mainPresenter.setConnected(NetworkUtils.isConnected(getApplication()));
        mainPresenter.start();
        // Removing the extra after the presenter has it keeps a later resume on the same intent
        // from opening the link again.
        getIntent().removeExtra("DEEP_LINKING_PATH");
        // An active but unexpired session expiry is reset, ending live mode and returning to the
        // first item; an expired one keeps live mode on.
        if (SessionExpiry.isActive()) {
            if (!SessionExpiry.isExpired()) {
                SessionExpiry.reset();
                setLiveMode(false);
                navigateTo(new MenuItemData("first"));
            } else {
                setLiveMode(true);
            }
        }
        else {
            setLiveModeVisible(findViewById(R.id.warning_connection_message)
                .getVisibility() == View.VISIBLE);
        }
        applyWindowInsets();
    }

    @Override
    protected void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        // Saved under the key onCreate reads; a null snapshot is not stored.
        if (getLearningHelper() != null && getLearningHelper().toSnapshot() != null) {
            out.putSerializable("learning_helper", getLearningHelper().toSnapshot());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Needs API 26 or later, PiP allowed, no active session expiry, a showing player, no
        // VideoSettingsDialog and skipLeaveHint false. It then cancels the delegate dialog, stops
        // any recording sheet and stops playback, only printing a failure.
        if (!skipLeaveHint && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            isPictureInPictureAllowed() && !SessionExpiry.isActive() && isPlayerShowing() &&
            !hasFragment(VideoSettingsDialog.class)) {
            Dialog dialog = DelegateHolder.getInstance().getDelegate();
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
            stopRecording();
            if (orientationHelper != null) {
                try {
                    orientationHelper.stopPlayback();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On gaining focus, the current configuration is forwarded to orientationHelper.
        if (hasFocus) {
            if (orientationHelper != null) {
                orientationHelper.onConfigChanged(getResources().getConfiguration());
            }
        }
    }

    /**
     * Returns the warning layout state of the first non-null fragment with za() true that is a
     * ConnectionAwareFragment, or -1 when none exists.
     */
    public int getSelectedIndex() {
        for (m f : k().c()) {
            if (f == null || f.za() != true) {
                continue;
            }
            if (f instanceof ConnectionAwareFragment) {
                return ((ConnectionAwareFragment) f).getWarningLayoutState();
            }
        }
        return -1;
    }

    public PlaybackTracker getLearningHelper() {
        // When the field is null, each call returns a fresh tracker that is not stored; onCreate
        // sets the field.
        return learningHelper != null ? learningHelper : new PlaybackTracker(this);
    }

    public NavigationMenu getNavigation() {
        return navigation;
    }

    public PlayerFragmentNavigator getOrientationHelper() {
        return orientationHelper;
    }

    public PlaybackStartChecker getPlayerHelper() {
        return playerHelper;
    }

    public FragmentNavigator getContentRouter() {
        return contentRouter;
    }

    /**
     * Result of getAvailability; showAvailability turns either unavailable state into a 404.
     */
    public enum AvailabilityState {
        AVAILABLE,
        NOT_YET_AVAILABLE,
        NOT_AVAILABLE_ANYMORE
    }

    /**
     * On connect, stores the binder's callback in notificationService and registers a
     * PlaybackEventForwarder with it. On disconnect it clears the field, which onDestroy checks
     * before unbinding.
     */
    class NotificationConnection implements ServiceConnection {

        final MainActivity activity = self();

        private NotificationConnection() {}

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            NotificationBinder binder = (NotificationBinder) service;
            notificationService = binder.getCallback();
            notificationService.onNotification(new PlaybackEventForwarder(this));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            notificationService = null;
        }
    }

}
