/*
 * Shows a recorded series as a list with a header image, play and push-to-TV buttons, and a
 * selection mode for archiving or deleting episodes. It holds the adapter, presenter and view
 * holder, which the small listener classes in this package read and change directly, and it
 * rebuilds them on view creation after tracking stops. The series comes from the arguments on
 * first load and from presenter results through showSeries. Event bus messages reach
 * handleStatusChange and onBannerEvent through EventConsumer. Selection mode is switched only
 * through setSelectionMode, which animates the header and swaps the scroll listeners.
 */
package com.dorvovex.tv.feature.recording.list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.image.ImageUrls;
import com.dorvovex.tv.model.Alarm;
import com.dorvovex.tv.model.StatusHolder;
import com.dorvovex.tv.playback.drm.RecordingPlayClickListener;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.notifications.model.SubjectEvent;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.dialog.RecordingDialogs;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.playon.RecordingController;
import com.dorvovex.tv.guide.ToolbarScrollListener;
import com.dorvovex.tv.widget.AutoHideScrollListener;
import com.dorvovex.tv.widget.ViewExpandHelper;
import com.dorvovex.tv2.R;

import java.util.HashMap;
import java.util.List;

@TrackedPage("recording-series")
public class RecordingSeriesFragment
        extends ConnectionAwareFragment
        implements RecordingDetailView {

    /**
     * The series shown on the page. It is read from the arguments on first view creation, replaced
     * by showSeries when the new series has events, cleared by onTrackingStart, and restored by
     * SeriesRetryCallback.
     */
    Recording recording;
    /**
     * These three are package-private so the listener classes can use them directly. The inflating
     * method recreates all three when they are null or when tracked is set.
     */
    RecordingListAdapter adapter;
    RecordingListView presenter;
    RecordingDetailViews views;

    /**
     * Set by SeriesRetryCallback after older recordings are requested, and read by
     * ArchiveClickListener to choose the series-wide event.
     */
    boolean seriesWide = false;
    /**
     * True while the first load from the arguments is in progress, so showFavoriteState posts no
     * Alarm then; showSeries clears it.
     */
    private boolean skipAlarm;
    /**
     * The last mode applied by setSelectionMode; setSelectionMode compares against it to decide
     * whether to animate.
     */
    boolean selectionMode;

    private View rootView;

    /**
     * Set by onTrackingStart() so the next view creation builds a new adapter.
     */
    private boolean needsReload;

    /**
     * Rebuilt on every view creation from the current views, and used as the content list's scroll
     * listener on tablets.
     */
    private ToolbarScrollListener toolbarScrollListener;
    /**
     * Holds the event bus subscription made in subscribeToEvents; Ba calls a() on it.
     */
    private final c.a.b.a_2 disposables = new c.a.b.a_2();

    /**
     * The series is stored in a Bundle under key_ui_recording_series; the view setup and
     * SeriesRetryCallback read it back under the same key.
     */
    public static RecordingSeriesFragment newInstance(Recording item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_ui_recording_series", item);

        RecordingSeriesFragment f = new RecordingSeriesFragment();
        f.m(bundle);

        return f;
    }

    /**
     * A null id goes to showRetry. A series with events becomes the current recording, redraws the
     * list without animation and leaves selection mode. A null or empty event list goes to
     * showFavoriteState(true), which can post an Alarm now that skipAlarm is false.
     */
    @Override
    public void showSeries(Recording series) {
        skipAlarm = false;
        if (series.getId() == null) {
            showRetry();
        } else {
            if (series.getEvents() != null && !series.getEvents().isEmpty()) {
                recording = series;
                adapter.setAnimate(false);
                adapter.loadSeries(series);
                setSelectionMode(false);
                views.getEditButton().setVisibility(adapter.countSelected() > 0 ? View.VISIBLE : View.GONE);

                if (views.getEditImage() != null) {
                    views.getEditImage().setVisibility(adapter.countSelected() > 0 ? View.VISIBLE : View.GONE);
                }
                updateTvButtons();
            } else {
                showFavoriteState(true);
            }
        }
    }

    /**
     * Decides from the status type whether this page shows the changed subject. Single compares
     * the default item's broadcast id and Series compares its series id. Season always refreshes
     * and unknown types never do. A missing type or subject refreshes. All comparisons ignore
     * case, so type "series" with subject "S1" refreshes when the default series id is "s1".
     */
    final void handleStatusChange(StatusHolder statusHolder) {
        if (presenter == null && adapter == null) {
            return;
        }

        BroadcastEvent context = adapter.findDefault();
        SubjectEvent status = statusHolder.getStatus();
        boolean isRefreshNeeded;

        if (status == null || status.getType() == null || status.getSubject() == null) {
            isRefreshNeeded = true;
        } else if (status.getType().equalsIgnoreCase("Single")) {
            isRefreshNeeded = status.getSubject().equalsIgnoreCase(context.getBroadcastId());
        } else if (status.getType().equalsIgnoreCase("Series")) {
            isRefreshNeeded = context != null && status.getSubject().equalsIgnoreCase(context.getSeriesId());
        } else if (status.getType().equalsIgnoreCase("Season")) {
            isRefreshNeeded = true;
        } else {
            isRefreshNeeded = false;
        }

        // A refresh also needs a loaded recording with an id, so nothing happens between
        // onTrackingStart and the next load.
        if (isRefreshNeeded && recording != null && recording.getId() != null) {
            presenter.updateSelection(recording.getId(), true);
        }
    }

    @Override
    public void onTrackingStart() {
        super.onTrackingStart();
        needsReload = true;
        recording = null;
        seriesWide = false;

        if (presenter != null) {
            presenter.showLoading();
        }
    }

    @Override
    public void onTrackingStop() {
        super.onTrackingStop();
        tracked = true;
        removeScrollListeners();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root, view holder and presenter are reused across calls unless they are
        // null or tracked is set.
        if (rootView == null || tracked) {
            rootView = inflater.inflate(
                    R.layout.fragment_recording_series_detail,
                    container,
                    false);
        }

        if (views == null || tracked) {
            views = new RecordingDetailViews(rootView); // Needed also if the rootView changes
        }

        // On phones, the image container and cover are sized to the scaled screen width; tablets
        // keep their layout heights.
        if (!DeviceInfo.isTablet()) {
            int height = DeviceInfo.getScaledScreenWidth(mainActivity);
            views.getImageContainer().getLayoutParams().height = height;
            views.getCoverImage().getLayoutParams().height = height;
        }

        if (presenter == null || tracked) {
            presenter = new RecordingDetailPresenter(this);
        }

        // An existing adapter is only redrawn. A new one is built after onTrackingStart() or when tracked is
        // set.
        if (adapter != null && !needsReload && !tracked) {
            adapter.notifyDataSetChanged();
        } else {
            // Reset here so that only the first view creation after onTrackingStart builds a new
            // adapter.
            needsReload = false;
            adapter = new RecordingListAdapter(
                    mainActivity,
                    new RecordingPlaybackCallback(this),
                    new SeriesRetryCallback(this),
                    new ItemSelectionCallback(this));

            // Change animations are turned off so that updated rows are redrawn in place.
            views.getContentList().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            ((SimpleItemAnimator) views.getContentList().getItemAnimator()).setSupportsChangeAnimations(false);

            views.getContentList().setAdapter(adapter);
        }

        // Created on every call, even when the views were reused, so it refers to the current back
        // button, cover, toolbar, title and play button.
        toolbarScrollListener = new ToolbarScrollListener(getContext(),
                views.getBackButton(),
                views.getCoverImage(),
                views.getToolbar(),
                views.getTitleText(),
                views.getPlayButton());

        return rootView;
    }

    @Override
    public boolean shouldTrackOnCreate() {
        return false;
    }

    @Override
    public void onStateChanged(int state) {
        adapter.setViewMode(state);

        if (!selectionMode) {
            adapter.updateDetail();

            if (state == 3) {
                adapter.refreshDetail();
                if (adapter.findDefault() != null
                        && adapter.findDefault().getBroadcastId() != null) {
                    presenter.showError(adapter.findDefault().getBroadcastId());
                }
            }
        }
    }

    @Override
    public void onProgress(int state, float offset) {
        if (state == 2 && offset >= 0) {
            adapter.setScrollOffset(offset);
            adapter.setViewMode(state);

            if (!selectionMode) {
                adapter.updateDetail();
            }
        }
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        // On first creation, or after onTrackingStop, the series is loaded from the arguments.
        // skipAlarm keeps this initial load from posting an Alarm.
        if (recording == null || tracked) {
            // tracked is cleared here because the inflating method has already used it to decide
            // what to rebuild.
            tracked = false;
            skipAlarm = true;
            recording = (Recording) U().getSerializable("key_ui_recording_series");
            adapter.setAnimate(true);
            adapter.loadSeries(recording);
        }

        BackClickListener clickListener = new BackClickListener(this, "back", "back");
        // SelectionClickListener wraps the tracked back listener, so pressing back first leaves
        // selection mode.
        views.getBackButton().setOnClickListener(new SelectionClickListener(this, clickListener));
        if (views.getTitleText() != null) {
            views.getTitleText().setText(recording.getTitle());
        }

        adapter.setListener(new AdapterListCallback(this));

        views.getCancelButton().setOnClickListener(new ExitSelectionListener(this));

        // One menu instance is shared so that select-all and deselect-all visibility stays
        // consistent between EnterSelectionListener and SelectionMenuListener.
        PopupMenu menu = new PopupMenu(getContext(), views.getMoreButton());

        views.getEditButton().setOnClickListener(new EnterSelectionListener(this, menu));

        // Proceeds with the action on the selected items
        views.getArchiveButton().setOnClickListener(new ArchiveClickListener(this));
        views.getDeleteButton().setOnClickListener(new DeleteButtonListener(this));

        menu.setOnMenuItemClickListener(new SelectionMenuListener(this, menu));
        // The menu is inflated here, before any click, because EnterSelectionListener and
        // SelectionMenuListener look its items up by id.
        menu.inflate(R.menu.recording_series_more);

        views.getMoreButton().setOnClickListener(new MoreButtonListener(this, menu));

        onDone();
    }

    @Override
    public void showLanguages(List<ProgramInfo> list) {
        if (list.size() > 0) {
            adapter.addItems(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Acts only on items that have a broadcast id and list item type 2: the presenter's showError
     * receives the id, and the adapter selects that id when it has items.
     */
    protected void handleItemAction(RecordingListItem item) {
        if (item != null && item.getBroadcastId() != null) {
            if (item.getListItemType() == 2) {
                presenter.showError(item.getBroadcastId());

                if (adapter != null && adapter.getItemCount() > 0) {
                    adapter.selectById(item.getBroadcastId());
                    adapter.c(0);
                }
            }
        }
    }

    @Override
    public void showFavoriteState(boolean favorite) {
        if (favorite && !skipAlarm) {
            ((Application) mainActivity.getApplication()).getEventBus().post(new Alarm());
        }

        mainActivity.k().e();
    }

    @Override
    public void showDetailError() {
        RecordingDialogs.infoDialog(mainActivity, R.string.archive_full_tvm_tvs);
    }

    @Override
    public void showDetailLoading() {
        Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideDetailLoading() {
        RecordingDialogs.infoDialog(mainActivity, R.string.archive_full_tvl);
    }

    @Override
    public HashMap<String, Object> createTrackingParams(String name) {
        HashMap<String, Object> map = super.createTrackingParams(name);
        map.putAll(adapter.buildTrackingParams());
        return map;
    }

    /**
     * A null item leaves the current cover in place. A nonzero channel id is removed from the
     * image path as a path segment before loading, while 0 keeps the path unchanged; for example,
     * channel 42 removes the segment "42".
     */
    public void updateCover(RecordingListItem item) {
        if (item == null) {
            return;
        }

        int serviceId = item.getChannelId();
        String coverUrl = item.getImageContentPath();

        if (serviceId != 0) {
            coverUrl = ImageUrls.removePathSegment(coverUrl, String.valueOf(serviceId));
        }

        ImageLoader.loadCover(views.getCoverImage(), coverUrl);
    }

    /**
     * Refreshes the selection only when the adapter has image URLs and PlaybackChecker matches any
     * of them with history. The guards return early until the view and a recording with an id
     * exist.
     */
    final void onBannerEvent() {
        if (adapter == null || presenter == null || recording == null || recording.getId() == null) {
            return;
        }

        List<String> imageUrls = adapter.collectImageUrls();

        if (imageUrls != null && !imageUrls.isEmpty() && PlaybackChecker.getInstance().matchesAnyWithHistory(imageUrls)) {
            presenter.updateSelection(recording.getId(), true);
        }
    }

    public void updateWarningVisibility() {
        ((MainActivity) getContext()).getOrientationHelper().onPause();
    }

    @Override
    public void Da() {
        super.Da();
        updateWarningVisibility();
    }

    @Override
    public void Fa() {
        super.Fa();
        removeScrollListeners();

        BroadcastEvent first = adapter.findDefault();
        presenter.setCurrentBroadcast(first.getBroadcastId());
        presenter.dispose();
    }

    @Override
    public void Ba() {
        super.Ba();
        disposables.a();
    }

    /**
     * States 6 and 3 make the play button clickable, and 3 also switches it to the play-on-TV
     * icon. The button is shown only for finished items while SessionExpiry is not active. Other
     * states get only clickability, visibility and icon.
     */
    public void updatePlayButton(RecordingListItem item) {
        // Checks if the item can be opened
        views.getPlayButton().setClickable(item.getState() == 6 || item.getState() == 3);
        views.getPlayButton().setVisibility(item.isFinished() && !SessionExpiry.isActive() ? View.VISIBLE : View.GONE);
        views.getPlayButton().setImageResource(item.getState() == 3 ? R.drawable.icon_play_on_tv_blue : R.drawable.icon_play_blue);
        // At least one user service grants access; zero keeps the push-to-TV buttons hidden in
        // state 6.
        boolean tvHubAccess = AppPreferences.getInstance().getUserServiceCount() > 0;

        // In state 6, the push-to-TV buttons appear and are bound only with access, and the play
        // button opens RecordingPlayClickListener. In state 3, the push-to-TV buttons are hidden
        // and unbound, and RecordingController binds the play button itself.
        if (item.getState() == 6) {
            if (tvHubAccess) {
                if (views.getPushToTvWhiteButton() != null) {
                    views.getPushToTvWhiteButton().setVisibility(View.VISIBLE);
                }

                views.getPushToTvButton().setVisibility(View.VISIBLE);
                RecordingController.getInstance().bindPlayOnTvButton(
                        views.getPushToTvButton(),
                        views.getPushToTvButton(),
                        0,
                        tvHubAccess,
                        item);
            }

            views.getPlayButton().setOnClickListener(new RecordingPlayClickListener((MainActivity) getContext(), item, false));

        } else if (item.getState() == 3) {
            if (views.getPushToTvWhiteButton() != null) {
                views.getPushToTvWhiteButton().setVisibility(View.GONE);
            }

            views.getPushToTvButton().setVisibility(View.GONE);
            views.getPushToTvButton().setOnClickListener(null);

            RecordingController.getInstance().bindPlayOnTvButton(
                    views.getPlayButton(),
                    views.getPlayButton(),
                    0,
                    tvHubAccess,
                    item);
        }
    }

    /**
     * The push-to-TV button is shown only when an item is selected, there is at least one user
     * service, and PlaybackChecker does not match the selected broadcast. The optional white
     * button follows the same rule and is skipped when the layout lacks it. Example: 2 selected
     * items, 1 service and no match shows both buttons.
     */
    final void updateTvButtons() {
        int whiteButtonVisibility = View.GONE;
        if (adapter.countSelected() <= 0
                || AppPreferences.getInstance().getUserServiceCount() <= 0) {
            views.getPushToTvButton().setVisibility(View.GONE);
            if (views.getPushToTvWhiteButton() == null) {
                return;
            }
        } else {
            BroadcastEvent selected = adapter.findSelected();

            if (selected != null && PlaybackChecker.getInstance().matches(selected.getBroadcastId())) {
                views.getPushToTvButton().setVisibility(View.GONE);
                if (views.getPushToTvWhiteButton() == null) {
                    return;
                }
            } else {
                whiteButtonVisibility = View.VISIBLE;
                views.getPushToTvButton().setVisibility(View.VISIBLE);
                if (views.getPushToTvWhiteButton() == null) {
                    return;
                }
            }
        }

        views.getPushToTvWhiteButton().setVisibility(whiteButtonVisibility);
    }

    /**
     * Applies the mode on every call but animates only on a change. Entering hides navigation,
     * detaches the scroll listeners and collapses the header. Leaving shows navigation, reattaches
     * the tablet or phone scroll listener and expands the header. Applying the same mode again
     * reattaches the listener and redraws the cover and play button without animation.
     */
    final void setSelectionMode(boolean active) {
        views.getContentList().i(0);
        adapter.setExpanded(active);

        if (DeviceInfo.isTablet() && views.getToolbar() != null) {
            views.getToolbar().setVisibility(active ? View.INVISIBLE : View.VISIBLE);
        }

        if (active != selectionMode) {
            if (active) {
                mainActivity.getNavigation().setVisible(!active);
                removeScrollListeners();
                ViewExpandHelper.collapse(views.getImageContainer(), new CollapseAnimationListener(this));
            } else {
                mainActivity.getNavigation().setVisible(!active);
                views.getContentList().b();

                if (DeviceInfo.isTablet()) {
                    views.getContentList().a(toolbarScrollListener);
                } else {
                    views.getContentList().a(AutoHideScrollListener.getInstance());
                }

                ViewExpandHelper.expand(
                        views.getImageContainer(),
                        new ExpandAnimationListener(this));
            }
        } else {
            views.getContentList().b();

            if (DeviceInfo.isTablet()) {
                views.getContentList().a(toolbarScrollListener);
            } else {
                views.getContentList().a(AutoHideScrollListener.getInstance());
            }

            RecordingListItem context = adapter.findDefault();
            updateCover(context);
            updatePlayButton(context);
        }

        views.getEditTopBar().setVisibility(active ? View.VISIBLE : View.GONE);
        // Stored last, because the comparison above needs the previous value.
        selectionMode = active;
    }

    @Override
    public void Ga() {
        super.Ga();

        if (presenter != null && recording != null && recording.getId() != null) {
            presenter.updateSelection(recording.getId(), false);
        }

        if (selectionMode) {
            mainActivity.getNavigation().setVisible(!selectionMode);
            removeScrollListeners();
        } else {
            views.getContentList().b();

            if (DeviceInfo.isTablet()) {
                views.getContentList().a(toolbarScrollListener);
            } else {
                views.getContentList().a(AutoHideScrollListener.getInstance());
            }
        }

        handleItemAction(adapter.findDefault());
    }

    @Override
    public void showRetry() {
        if (recording.getGlobalSeriesId() != 0L) {
            presenter.showSelection(String.valueOf(recording.getGlobalSeriesId()), false);
        }
    }

    /**
     * Subscribes EventConsumer to the application event bus and hands the result to disposables;
     * it is called from c on every call of c.
     */
    private void subscribeToEvents() {
        disposables.b(((Application) mainActivity.getApplication())
                .getEventBus()
                .getEvents()
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .c(new EventConsumer(this)));
    }

    /**
     * The null checks let this run before the views exist, and both scroll listener kinds are
     * passed to b whatever the device type.
     */
    private void removeScrollListeners() {
        if (views != null && views.getContentList() != null) {
            views.getContentList().b(toolbarScrollListener);
        }
        if (views != null && views.getContentList() != null) {
            views.getContentList().b(AutoHideScrollListener.getInstance());
        }
    }

    @Override
    public String getTrackingSubsection() {
        return adapter.getSelectedTabTitle();
    }

    @Override
    public void c(Bundle savedInstance) {
        super.c(savedInstance);
        subscribeToEvents();
    }
}
