/*
 * Base screen for an item detail page. It inflates one shared layout, gets a model from
 * createModel and a presenter from createPresenter, and asks the presenter to load the item named
 * by getItemId. Loads go out through loadContent, which binds the header and calls
 * presenter.registerListener. Results come back through MainDataObserver into onItemSelected,
 * which binds the item into the model, may take playback over from the mini player and tracks the
 * page. The flags needsReload, forceRefresh and tracked carry reload state between those calls and
 * the tracking lifecycle, and onResumeTracking attaches the scroll listener that Fa removes.
 */
package com.dorvovex.tv.feature.base.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.model.StatusHolder;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.player.tracking.WatchTimeCounter;
import com.dorvovex.tv.notifications.model.SubjectEvent;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.player.mini.MiniPlayerManager;
import com.dorvovex.tv.widget.ScrollNavigationListener;
import com.dorvovex.tv2.R;

import java.util.HashMap;
import java.util.List;

public abstract class DetailFragment<M, T, S> extends ConnectionAwareFragment
        implements ItemListener<T, S> {

    private static final String TAG = "com.dorvovex.tv.feature.base.a.p";

    /**
     * Built by createModel on view creation and dropped in onTrackingStop; onItemSelected and
     * onItemsChanged return early while it is null.
     */
    private ItemPresenter<M, T, S> model;
    DetailPresenter<T, S> presenter;
    public DetailViews viewHolder;
    /**
     * Cached inflated layout, so a() reuses it on later view creations; onTrackingStop clears it
     * to force a fresh inflate.
     */
    private View rootView;
    public boolean miniPlayerStarted;
    /**
     * True from loadContent or PlaybackCallbackImpl.onPlay until the next onItemSelected; while it
     * is set, Fa skips presenter.dispose and onTrackingStart calls reload.
     */
    public boolean needsReload;
    /**
     * Mini-player position captured in onItemSelected and passed on to startPlayback.
     */
    protected long miniPlayerPosition;
    /**
     * Tablets use scrollListener and other devices use this one; onResumeTracking attaches one of
     * them and Fa removes both.
     */
    private ScrollNavigationListener scrollWidgetListener;
    private ViewTreeObserver.OnScrollChangedListener scrollListener = new ScrollListener(this);
    /**
     * Set by loadContent(true); it lets the next onItemSelected call trackPage despite a pending
     * reload, and is cleared there.
     */
    protected boolean forceRefresh;

    @Override
    public void Da() {
        super.Da();
        // Tablets switch the activity to fullscreen; other devices release the model instead.
        if (DeviceInfo.isTablet()) {
            ((MainActivity) P()).setFullscreen(true);
        } else {
            if (model != null) {
                model.release();
            }
        }
    }

    @Override
    public void Fa() {
        // With a reload pending the subscriptions are kept, so its result can still reach
        // onItemSelected.
        if (!needsReload) {
            presenter.dispose();
        }
        // Any exception here, such as one from a null view holder, is printed so that stopTracking
        // and super.Fa still run.
        try {
            viewHolder.getScrollView().getViewTreeObserver()
                    .removeOnScrollChangedListener(scrollListener);
            viewHolder.getScrollView().getViewTreeObserver()
                    .removeOnScrollChangedListener(scrollWidgetListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String id = getItemId();
        presenter.stopTracking(id);
        super.Fa();
    }

    @Override
    public void onResumeTracking() {
        super.onResumeTracking();
        // A new listener is built for the current scroll view on each resume.
        scrollWidgetListener = new ScrollNavigationListener(viewHolder.getScrollView());
        mainActivity.setFullscreen(false);
        if (DeviceInfo.isTablet()) {
            viewHolder.getScrollView().getViewTreeObserver()
                    .addOnScrollChangedListener(scrollListener);
        } else {
            viewHolder.getScrollView().getViewTreeObserver()
                    .addOnScrollChangedListener(scrollWidgetListener);
        }
        final String ref = getItemId();
        // Tracking starts only when the subclass returns an id.
        if (ref != null) {
            presenter.startTracking(ref);
        }
    }

    @Override
    public boolean shouldTrackOnCreate() {
        return false;
    }

    @Override
    public void onTrackingStart() {
        super.onTrackingStart();
        // A reload requested while tracking was stopped runs once tracking restarts.
        if (needsReload) {
            reload();
        }
    }

    @Override
    public void onTrackingStop() {
        super.onTrackingStop();
        // Dropping the layout and model makes the next view creation inflate again and build a
        // fresh model; tracked = true then makes a(View, Bundle) call refreshIfNeeded, which
        // reloads.
        rootView = null;
        model = null;
        tracked = true;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, the view holder and the back listener are set up only on first use; on phones
        // the header height is set to DeviceInfo.getScaledScreenWidth.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail_page, container, false);
            viewHolder = new ButtonsViewHolder(rootView);
            viewHolder.getBackButton().setOnClickListener(
                    new BackClickListener(this, "back", "back"));
            if (!DeviceInfo.isTablet() && viewHolder.getHeaderContainer() != null) {
                viewHolder.getHeaderContainer().getLayoutParams().height =
                        DeviceInfo.getScaledScreenWidth(P());
            }
        }
        rootView.invalidate();
        return rootView;
    }

    public abstract ItemPresenter<M, T, S> createModel(DetailViews viewHolder);

    @Override
    public void onProgress(int state, float progress) {
        // Only state 2 with a progress of 0 or more updates the model; every other call is
        // ignored.
        if (state == 2 && progress >= 0.0f) {
            model.setProgress(progress);
            model.setDownloadState(state);
            model.refreshDate();
        }
    }

    public void startPlayback(long playerPosition, T item, boolean play) {
        model.updateProgress(playerPosition, item, play);
    }

    @Override
    public void onStateChanged(int state) {
        model.setDownloadState(state);
        model.refreshDate();
        // State 3 also rebinds the model after the refresh.
        if (state == 3) {
            model.rebind();
        }
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        Logger.log(TAG, "onViewCreated()");
        super.a(view, savedInstanceState);
        // Computed before the lazy creation below, so it is true only when both model and
        // presenter survived from an earlier view; on a first creation registerListener already
        // starts the load, and no refresh runs unless tracked is set.
        final boolean withPresenter = model != null && presenter != null;
        if (model == null) {
            model = createModel(viewHolder);
            model.bindHeader(getModelParams());
        }
        if (presenter == null) {
            presenter = createPresenter(this);
            presenter.registerListener(getItemId());
        }
        if (withPresenter || tracked) {
            refreshIfNeeded();
        }
    }

    @Override
    public void onItemSelected(T item) {
        if (model == null) {
            return;
        }
        // Binds the item with a fresh PlaybackCallbackImpl, then decides whether playback moves
        // over from the mini player.
        model.bindItem(item, new PlaybackCallbackImpl(this));
        boolean play = true;
        // Hand-off: when the mini player shows this item's source and is not playing in the
        // activity, it is hidden, the watch-time counter is marked counted, and its position is
        // kept so playback resumes here with play true; otherwise play is false.
        if (isShownInMiniPlayer() && !MiniPlayerManager.getInstance().isPlayingInActivity()) {
            MiniPlayerManager.getInstance().hidePlayer();
            if (mainActivity != null && mainActivity.getLearningHelper() != null) {
                mainActivity.getLearningHelper().setSkipReset(true);
            }
            WatchTimeCounter.getInstance().setCounted(true);
            miniPlayerPosition = MiniPlayerManager.getInstance().getPlayerPosition();
            miniPlayerStarted = true;
        } else {
            play = false;
        }
        final boolean started = miniPlayerStarted;
        if (started) {
            startPlayback(miniPlayerPosition, item, play);
            U().remove("input_play");
            miniPlayerStarted = false;
        }
        // A first load, or a reload started by loadContent(true), tracks the page and passes
        // whether playback resumed; a plain reload does not track.
        if (!needsReload || forceRefresh) {
            forceRefresh = false;
            trackPage(started);
        }
        // Clearing the flag makes the next pushed item count as a fresh load.
        needsReload = false;

    }

    @Override
    public boolean isPipEnabled() {
        return false;
    }

    @Override
    public void onItemAction(T t) {
        model.bindStatus(t);
    }

    public boolean isShownInMiniPlayer() {
        return MiniPlayerManager.getInstance().isPlayerShown() &&
                MiniPlayerManager.getInstance().isPlayingSource(getItemId());
    }

    @Override
    public void onItemsChanged(List<S> items) {
        if (model != null) {
            model.setupBanners(items);
        }
    }

    public void onPlayerEvent(StatusHolder statusHolder, Broadcast broadcast) {
        // Decides from the status type, compared ignoring case, whether to force a reload. Single
        // reloads when the subject equals this item's id; Series reloads when it equals the
        // broadcast's series id, and never with a null broadcast; Season always reloads; any other
        // type never does; a null status, type or subject also reloads.
        boolean callRefreshCases = false;
        final SubjectEvent status = statusHolder.getStatus();
        if (status != null && status.getType() != null && status.getSubject() != null) {
            if (status.getType().equalsIgnoreCase("Single")) {
                callRefreshCases = status.getSubject().equalsIgnoreCase(getItemId());
            } else if (status.getType().equalsIgnoreCase("Series")) {
                if (broadcast != null) {
                    callRefreshCases = status.getSubject().equalsIgnoreCase(broadcast.getSeriesId());
                }
            } else if (status.getType().equalsIgnoreCase("Season")) {
                callRefreshCases = true;
            }
        } else {
            callRefreshCases = true;
        }

        if (callRefreshCases) {
            loadContent(true);
        }
    }

    public void loadContent(boolean forceRefresh) {
        // Does nothing until view creation has built both the model and the presenter.
        if (model == null || presenter == null) {
            return;
        }
        needsReload = true;
        this.forceRefresh = forceRefresh;
        model.bindHeader(getModelParams());
        // The play button stays hidden until a fresh result is bound; the result returns through
        // MainDataObserver to onItemSelected.
        viewHolder.getPlayButton().setVisibility(View.GONE);
        presenter.registerListener(getItemId());
    }

    public void refreshIfNeeded() {
        // Reloads when onTrackingStop set tracked, when this item plays in the mini player, or
        // when PlaybackChecker matches its id; tracked is consumed here.
        if (tracked || isShownInMiniPlayer() || PlaybackChecker
                .getInstance().matchesCurrentOrPrevious(getItemId())) {
            tracked = false;
            reload();
        }
    }

    protected abstract M getModelParams();

    protected abstract String getItemId();

    public abstract DetailPresenter<T, S> createPresenter(DetailFragment<M, T, S> self);

    public void reload() {
        // A non-forced load, so the resulting onItemSelected does not call trackPage.
        loadContent(false);
    }

    @Override
    public void onRefresh() {
        if (viewHolder.getDescriptionText().getText() == null ||
                viewHolder.getDescriptionText().getText().length() == 0) {
            viewHolder.getDescriptionText()
                    .setText(getContext().getString(R.string.no_information_available));
        }
    }

    @Override
    public HashMap<String, Object> createTrackingParams(String fromScreen) {
        HashMap<String, Object> extras = super.createTrackingParams(fromScreen);
        // Model extras are added last, so they replace base entries that have the same key.
        extras.putAll(model.getExtras());
        return extras;
    }
}
