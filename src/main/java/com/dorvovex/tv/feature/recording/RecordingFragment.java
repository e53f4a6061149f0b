/*
 * Shows recordings as a tabbed list with swipe-to-refresh, an edit mode for archiving or deleting
 * selected items, and a storage warning banner. The root view, presenter, view bundle and adapter
 * are built lazily and reused when the view is created again, while listeners are reattached on
 * every pass. Each listener class gets the fragment and calls back into its package-visible
 * methods and fields. The presenter drives the screen through the RecordingView callbacks: tab
 * lists, filtered recordings, empty states and banner text. An event-bus subscription made at
 * creation forwards events to RecordingEventListener. The fields bannerVisibility and
 * inSelectionMode are shared state that decide what the banner, top bars, navigation and scroll
 * listener show.
 */
package com.dorvovex.tv.feature.recording;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.recording.RecordingFilterMode;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.dialog.RecordingDialogs;
import com.dorvovex.tv.widget.AutoHideScrollListener;
import com.dorvovex.tv.widget.customTab.TabItem;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

@TrackedPage("recordings")
public class RecordingFragment extends ConnectionAwareFragment implements RecordingView{

    /**
     * Holds the event-bus subscription made in observeRecordings.
     */
    private final c.a.b.a_2 disposables = new c.a.b.a_2();
    private View rootView;
    RecordingsLayoutViews views;
    RecordingAdapter adapter;
    private RecordingSwipeToRefresh swipeRefresh;
    RecordingPresenter2 presenter;
    /**
     * Read again in Ga, so navigation and scroll-listener handling match the mode after the
     * fragment comes back.
     */
    private boolean inSelectionMode;
    /**
     * Set by showStatusText from the hide-storage-warning preference and reset to GONE by
     * refreshList; setSelectionMode restores this value when edit mode ends.
     */
    private int bannerVisibility = View.GONE;
    /*package*/ int pendingMessageRes;
    /*package*/ boolean needsReload;

    public static RecordingFragment newInstance() {
        return new RecordingFragment();
    }

    @Override
    public boolean shouldTrackOnCreate() {
        return false;
    }

    @Override
    public String getTrackingSubsection() {
        // The subtitle is the tab layout entry whose id matches the presenter's selected tab code.
        return views.tabLayout.getSubtitleById(presenter.getSelectedTab());
    }

    @Override
    public void onTrackingStart() {
        super.onTrackingStart();
        // The adapter and presenter are dropped, the presenter being disposed first, so the next
        // view-creation pass builds fresh ones.
        adapter = null;
        if(presenter != null){
            presenter.dispose();
        }
        presenter = null;
    }

    @Override
    public void onTrackingStop() {
        super.onTrackingStop();
        // Tells the view-created callback to rebind the adapter and a new layout manager on its
        // next run.
        tracked = true;
    }

    @Override
    public int getWarningLayoutState() {
        return 3;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once; later passes reuse the same root along with any
        // presenter and view bundle still held.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recording, container, false);
        }
        if(presenter == null){
            presenter = new RecordingPresenter(this);
        }
        // Looked up on every pass because the listeners below are attached again each time.
        swipeRefresh = (RecordingSwipeToRefresh) rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setColorSchemeColors(getActivity().getResources().getColor(R.color.blue_17));

        if(views == null) {
            views = new RecordingsLayoutViews(rootView);
            // Stays disabled until showFilteredRecordings receives a non-empty list.
            views.editButton.setEnabled(false);
        }

        views.storageNotificationContainer.findViewById(R.id.close_button).setOnClickListener(new RefreshClickListener(this));
        setupListeners();
        return rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // The rebind happens only after onTrackingStop has set the flag, and clearing the flag
        // first makes it happen once per stop.
        if(tracked){
            tracked = false;
            views.recyclerView.setAdapter(adapter);
            views.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter.c();
        }
    }

    private void setupListeners() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
        // The first pass creates and binds the adapter; later passes keep the existing adapter and
        // call onDone instead.
        if(adapter == null) {
            adapter = new RecordingAdapter(new RecordingListCallbacks(this));
            views.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            views.recyclerView.setAdapter(adapter);
        }
        else{
            onDone();
        }

        views.tabLayout.setListener(new TabSelectionHandler(this));
        views.editButton.setOnClickListener(new EditClickListener(this));
        views.cancelButton.setOnClickListener(new CancelEditClickListener(this));
        views.archiveButton.setOnClickListener(new ArchiveClickListener(this));
        views.deleteButton.setOnClickListener(new DeleteClickListener(this));
        views.storageMoreDescription.setOnClickListener(new ShowMoreClickListener(this));
        views.storageDescription.setOnExpandListener(new StorageTextListener(this));
        // Forcing selection mode off after wiring resets the counter, the action buttons and the
        // banner to their non-edit state.
        setSelectionMode(false);
    }

    private void scrollToSelectedTab(final int tabPosition) {
        if(oa() != null) {
            final ViewTreeObserver viewTreeObserver = views.tabLayout.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                // Pending layout is dispatched before ScrollOnLayoutListener is registered with
                // the observer and the target position, and nothing happens if the observer is no
                // longer alive.
                viewTreeObserver.dispatchOnGlobalLayout();
                viewTreeObserver.addOnGlobalLayoutListener(new ScrollOnLayoutListener(this, viewTreeObserver, tabPosition));
            }
        }
    }

    private void observeRecordings() {
        // Subscribes RecordingEventListener to the application's event bus and keeps the
        // subscription in disposables; this is called once per fragment creation.
        disposables.b(
                ((Application)getActivity().getApplication()).getEventBus().getEvents()
                        .b(c.a.i.a_2.b())
                        .a(c.a.a.b.b_2.a())
                        .c(new RecordingEventListener(this))
        );
    }

    private void showStatusText(int resourceId) {
        // The banner stays hidden when the user has chosen to hide storage warnings.
        bannerVisibility = AppPreferences.getInstance().isHideStorageWarning()
                ? View.GONE : View.VISIBLE;
        views.storageNotificationContainer.setVisibility(bannerVisibility);
        // Tablets show the message directly, while phones show a "show more" link and keep the
        // resource id in pendingMessageRes for later.
        if(DeviceInfo.isTablet()){
            views.storageDescription.setText(resourceId);
        }
        else{
            views.storageMoreDescription.setText(R.string.show_more);
            pendingMessageRes = resourceId;
        }
    }

    final void refreshIfSelected(){
        // Returns early with no adapter or presenter, or with no ids; otherwise the whole list is
        // redrawn only when PlaybackChecker matches any of the adapter's ids.
        if(adapter == null || presenter == null){
            return;
        }
        List<String> ids = adapter.getIds();
        if(ids == null || ids.isEmpty()){
            return;
        }
        boolean selected = PlaybackChecker.getInstance().matchesAnyWithHistory(ids);
        if(selected){
            adapter.c();
        }
    }

    final void deleteSelected(){
        RecordingPresenter.CompletionCallback callback;
        // Deleting every item passes ActionCompletionCallback with the current tab position; a
        // partial delete reloads instead. For example, 3 of 3 selected takes the first branch and
        // 2 of 3 takes the second.
        if(adapter.getSelectedItems().size() == adapter.getRecordingCount()){
            callback = new ActionCompletionCallback(this, views.tabLayout.getSelectedTabPosition());
        }
        else{
            callback = new ReloadCallback(this);
        }
        // One tracking event is sent per selected item before the request, so 2 series and 1
        // episode send "delete-series" twice and "delete-episode" once.
        for(Recording recording : adapter.getSelectedItems()){
            // type 1 marks a series recording
            if(recording.getType() == 1){
                NavigationTracker.getInstance().trackState("delete-series", "recordings", null);
            }
            else{
                NavigationTracker.getInstance().trackState("delete-episode", "recordings", null);
            }
        }
        presenter.deleteRecordings(adapter.getSelectedRecordings(), callback);
    }

    final void setSelectionMode(boolean enabled){
        inSelectionMode = enabled;

        boolean enable = !enabled;
        // While selecting, swipe-to-refresh and the main navigation are disabled and the edit top
        // bar replaces the normal one.
        swipeRefresh.setEnabled(enable);
        views.topBarEdit.setVisibility(enabled ? View.VISIBLE : View.GONE);
        views.topBarNonEdit.setVisibility(enable ? View.VISIBLE : View.GONE);

        // The banner is hidden during selection and comes back with its last chosen visibility
        // when selection ends.
        int visibility = enable ? bannerVisibility : View.GONE;
        views.storageNotificationContainer.setVisibility(visibility);

        adapter.setSelectionMode(enabled);

        mainActivity.getNavigation().setEnabled(enable);
        // The auto-hide scroll listener is handed to b on every call and is handed to a again only
        // when leaving selection mode; Ga repeats the same pairing.
        views.recyclerView.b(AutoHideScrollListener.getInstance());

        if (!enabled){
            views.recyclerView.b();
            views.recyclerView.a(AutoHideScrollListener.getInstance());
            // Leaving selection clears the adapter's selection, shows a count of "0" and disables
            // both actions until items are selected again.
            adapter.clearSelection();
            views.selectionCountText.setText("0");

            views.archiveButton.setEnabled(false);
            views.deleteButton.setEnabled(false);
        }
    }

    @Override
    public void Da() {
        super.Da();
        disposables.a();
    }

    @Override
    public void Fa() {
        super.Fa();
        // The presenter can be null here after onTrackingStart.
        if(presenter != null){
            presenter.dispose();
        }
        views.recyclerView.b(AutoHideScrollListener.getInstance());
    }

    @Override
    public void Ga() {
        super.Ga();
        if(presenter != null){
            presenter.resumeUpdates();
        }
        // Applies the same rules as setSelectionMode: navigation stays disabled while selecting.
        if (inSelectionMode){
            mainActivity.getNavigation().setEnabled(!inSelectionMode);
            views.recyclerView.b(AutoHideScrollListener.getInstance());
        } else {
            views.recyclerView.b();
            views.recyclerView.a(AutoHideScrollListener.getInstance());
        }
    }

    @Override
    public void showLoading() {
        if(presenter == null){
            return;
        }
        // Current loading is stopped first. A pending reload then runs once, with the flag cleared
        // so the next call only starts loading.
        presenter.stopLoading();
        if(needsReload){
            needsReload = false;
            presenter.reloadData();
        }
        else{
            presenter.startLoading();
        }
    }

    @Override
    public void hideLoading() {
        RecordingDialogs.infoDialog(mainActivity, R.string.archive_full_tvl);
    }

    @Override
    public void showError() {
        RecordingDialogs.infoDialog(mainActivity, R.string.archive_full_tvm_tvs);
    }

    @Override
    public void showEmpty() {
        // The refresh spinner is stopped before the no-new-data dialog opens.
        swipeRefresh.setRefreshing(false);
        RecordingDialogs.noNewDataDialog(getActivity());
    }


    @Override
    public void showNoRecordings() {
        // Hides the tabs, list and edit controls, turns off refresh, and replaces them with the
        // premium message.
        views.tabLayout.setVisibility(View.GONE);
        views.recyclerView.setVisibility(View.GONE);
        views.editButton.setVisibility(View.GONE);
        views.topBarEdit.setVisibility(View.GONE);
        swipeRefresh.setEnabled(false);
        views.emptyListContainer.setVisibility(View.VISIBLE);
        views.errorTitle.setText(R.string.recording_text_premium_title);
        // Literal newlines are removed from the string before HTML parsing, and LinkMovementMethod
        // makes its links tappable.
        views.errorText.setText(Html.fromHtml(getContext().getString(R.string.recording_text_premium_subtitle)
                .replace("\n", "")));
        views.errorText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void showRecordings(List<ProgramInfo> recordings) {
        // An empty list leaves the adapter untouched.
        if(recordings.size() > 0){
            adapter.addItems(recordings);
            adapter.c();
        }
    }

    @Override
    public void showContent() {
        showStatusText(R.string.storage_full_tvl);
    }

    @Override
    public void showRetry() {
        showStatusText(R.string.storage_full_tvm_tvs);
    }

    @Override
    public void refreshList() {
        bannerVisibility = View.GONE;
        views.storageNotificationContainer.setVisibility(bannerVisibility);
    }

    @Override
    public void showTabs(List<TabItem> tabs, RecordingFilterMode filterMode) {
        // Works on a copy so the caller's list is not changed. For example, [A, B] becomes
        // [AllRecordings, A, B, Scheduled], with the first label depending on whether all
        // recordings are shown.
        List<TabItem> sections = new ArrayList<>(tabs);
        sections.add(0, ServiceLocator.recordingManager.isShowingAllRecordings()
                ? new TabItem("AllRecordings", c(R.string.recordings_tab_all_recordings),
                        LanguageUtils.getStringForLocale(getContext(), R.string.recordings_tab_all_recordings, ""))
                : new TabItem("AllRecordings", c(R.string.recordings_recent_recordings),
                        LanguageUtils.getStringForLocale(getContext(), R.string.recordings_recent_recordings, "")));
        sections.add(new TabItem("Scheduled", c(R.string.recordings_tab_scheduled),
                LanguageUtils.getStringForLocale(getContext(), R.string.recordings_tab_scheduled, "")));
        // An existing tab list is merged rather than replaced: missing sections are inserted at
        // their index, and then stale tabs are removed walking backwards so the indices still to
        // be visited do not shift. Matching relies on TabItem equality.
        if(views.tabLayout != null && views.tabLayout.getItemList() != null
                && views.tabLayout.getItemList().size() > 0){
            for (int i = 0; i < sections.size(); i++){
                if(!views.tabLayout.getItemList().contains(sections.get(i))){
                    views.tabLayout.addTab(i, sections.get(i));
                }
            }
            for (int i = views.tabLayout.getItemList().size() - 1; i >= 0; i--){
                if(!sections.contains(views.tabLayout.getItemList().get(i))){
                    // A selected tab that is about to be removed first hands selection to the
                    // first tab.
                    if(views.tabLayout.getSelectedTabPosition() == i){
                        views.tabLayout.getTabAt(0).select();
                    }
                    views.tabLayout.c(i);
                }
            }
        }
        else {
            views.tabLayout.setItems(sections);
        }
        // On both paths, the selected tab is scrolled into view and reloaded.
        scrollToSelectedTab(views.tabLayout.indexOfId(presenter.getSelectedTab()));
        presenter.reloadTab(presenter.getSelectedTab());
    }

    @Override
    public void showRefreshing() {
        swipeRefresh.setRefreshing(false);
        // Empties the list and shows an empty state. The Scheduled tab gets its own container;
        // other tabs get the generic empty-list subtitle.
        adapter.replaceItems(new ArrayList<Recording>());
        if ("Scheduled".equals(presenter.getSelectedTab()) ){
            views.scheduledEmptyListContainer.setVisibility(View.VISIBLE);
            views.recyclerView.setVisibility(View.GONE);
            views.emptyListContainer.setVisibility(View.GONE);
        } else {
            views.errorText.setText(R.string.recording_list_empty_list_subtitle);
            views.errorTitle.setVisibility(View.VISIBLE);
            views.emptyListContainer.setVisibility(View.VISIBLE);
            views.recyclerView.setVisibility(View.GONE);
            views.scheduledEmptyListContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void stopRefreshing() {
        swipeRefresh.setRefreshing(false);
        RecordingDialogs.noPreviousRecordingsDialog(getActivity());
    }

    @Override
    public void showFilteredRecordings(List<Recording> recordings, RecordingFilterMode filterMode) {
        // The Scheduled tab hides the edit button and turns on the adapter's info flag.
        views.editButton.setVisibility("Scheduled".equals(presenter.getSelectedTab()) ? View.GONE : View.VISIBLE);
        adapter.setShowInfo("Scheduled".equals(presenter.getSelectedTab()));
        swipeRefresh.setRefreshing(false);
        // An empty result disables editing and falls back to the empty state; otherwise the items
        // replace the list and the empty containers are hidden.
        if(recordings.size() == 0) {
            views.editButton.setEnabled(false);
            showRefreshing();
        }
        else {
            views.editButton.setEnabled(true);
            adapter.replaceItems(recordings);
            views.recyclerView.i(0);
            views.recyclerView.setVisibility(View.VISIBLE);
            views.emptyListContainer.setVisibility(View.GONE);
            views.scheduledEmptyListContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        // The event-bus subscription is made here, once per creation.
        observeRecordings();
    }

}
