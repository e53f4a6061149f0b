/*
 * Downloads screen that lists downloaded items filtered by an all, recorded or purchased tab, with
 * an edit mode for selecting and deleting them. The presenter is built with this fragment as its
 * DownloadView, and the show methods here switch between list, empty, unavailable and upgrade
 * layouts. Tab selection and Quota events on the event bus lead into refreshList, which asks the
 * presenter for the filtered downloads. The package's listener classes each hold this fragment and
 * work through its package-visible presenter, listAdapter, views, selectedTab and pendingRefresh.
 */
package com.dorvovex.tv.download.list;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupMenu;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.filter.ContentFilter;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.dialog.DownloadDialogs;
import com.dorvovex.tv.widget.AutoHideScrollListener;
import com.dorvovex.tv.widget.customTab.TabItem;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

@TrackedPage("downloads")
public class DownloadsFragment extends ConnectionAwareFragment implements DownloadView {
    DownloadPresenter presenter;
    /**
     * Set when a Quota event arrives while the owner checks fail; the view-building method then
     * refreshes once and clears it.
     */
    boolean pendingRefresh;
    /**
     * Id of the current tab, such as "all", "recorded" or "purchased"; refreshList maps it to a
     * filter.
     */
    String selectedTab;
    private View rootView;
    DownloadListAdapter listAdapter;
    DownloadScreenViews views;
    /**
     * Visibility of the storage banner outside edit mode, set by showList and showEmptyList and
     * restored by setEditMode(false).
     */
    private int premiumBannerVisibility = View.GONE;
    private boolean editMode;
    /**
     * Gate for refreshList, set once applyTabs has run or the upgrade prompt is shown.
     */
    private boolean tabsLoaded;
    /**
     * Holds the event bus subscription added in subscribeToEvents; Ba calls its a method.
     */
    private final c.a.b.a_2 disposables = new c.a.b.a_2();

    public static DownloadsFragment newInstance() {
        return new DownloadsFragment();
    }

    /**
     * Builds the empty-list text by giving each message part a leading space and joining the
     * parts. Part 1 becomes a recordings link and part 3 a purchased link, so the array needs at
     * least four entries. With the fallback parts the text begins " Download your recordings", so
     * the recordings span covers 15 to 25.
     */
    private SpannableString buildEmptyMessage() {
        String[] message = null;
        if (mainActivity != null) {
            message = mainActivity.getResources().getStringArray(R.array.no_downloads_message_array);
        }

        // Fallback used when there is no activity to read the resource array from.
        if (message == null) {
            message = new String[] { "Download your", "recordings", "and", "purchased videos", "to play the content offline." };
        }
        RecordedLinkSpan recordedClick = new RecordedLinkSpan(this);
        PurchasedLinkSpan purchasedClick = new PurchasedLinkSpan(this);

        StringBuilder messageString = new StringBuilder();
        for (String str : message) {
            messageString.append(' ').append(str);
        }
        // the second and fourth parts of the message become links
        SpannableString text = new SpannableString(messageString.toString());
        text.setSpan(recordedClick, messageString.toString().indexOf(message[1]), messageString.toString().indexOf(message[1]) + message[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(purchasedClick, messageString.toString().indexOf(message[3]), messageString.toString().indexOf(message[3]) + message[3].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Exactly one selected item gets the single-item dialog naming its title; any other count gets
     * the count dialog. Both confirm listeners delete the selection and leave edit mode; both
     * cancel listeners only clear the selection.
     */
    final void deleteSelected() {
        int selectedCount = listAdapter.getSelectedItems().size();
        boolean singleDialogDisplayed = false;
        if (selectedCount == 1) {
            DownloadItem selectedItem = listAdapter.getSelectedItems().get(0);
            DownloadDialogs.deleteDownloadConfirmation(P(), selectedItem.getTitle(), new CancelSingleDeleteListener(this), new ConfirmSingleDeleteListener(this));
            singleDialogDisplayed = true;
        }
        if (!singleDialogDisplayed) {
            DownloadDialogs.deleteDownloadsConfirmation(P(), listAdapter.getSelectedItems().size(), new CancelMultipleDeleteListener(this), new ConfirmMultipleDeleteListener(this));
        }
    }

    /**
     * Creates the adapter only on the first call; later calls keep it and call onDone instead.
     * Listeners are bound on every call, and the final setEditMode(false) needs listAdapter to
     * exist already.
     */
    private void setupViews() {
        if (listAdapter == null) {
            listAdapter = new DownloadListAdapter(new DownloadsAdapterCallbacks(this));
            views.recyclerView.setLayoutManager(new LinearLayoutManager(P()));
            views.recyclerView.setAdapter(listAdapter);
        } else {
            onDone();
        }
        views.tabLayout.setListener(new TabSelectListener(this));

        views.editImage.setOnClickListener(new EditClickListener(this));

        views.cancelImage.setOnClickListener(new CancelEditClickListener(this));

        views.deleteImage.setOnClickListener(new DeleteClickListener(this));

        setEditMode(false);
    }

    /**
     * Does nothing when oa() returns null or the observer is no longer alive. The pending layout
     * is dispatched before the listener is added, so ScrollOnLayoutListener acts on a later layout
     * pass and reselects the tab at position there.
     */
    private void scrollToPosition(int position) {
        if (oa() != null) {
            ViewTreeObserver observer = views.tabLayout.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.dispatchOnGlobalLayout();
                observer.addOnGlobalLayoutListener(new ScrollOnLayoutListener(this, observer, position));
            }
        }
    }

    /**
     * The same PopupMenu instance goes to both listeners, so visibility changes made on opening
     * and on tapping an item apply to one menu.
     */
    private void setupPopupMenu() {
        PopupMenu pm = new PopupMenu(getContext(), views.moreImage);
        pm.setOnMenuItemClickListener(new SelectMenuItemListener(this, pm));

        pm.inflate(R.menu.recording_series_more);
        views.moreImage.setOnClickListener(new SelectMenuClickListener(this, pm));
    }

    final void openRecorded() {
        mainActivity.getContentRouter().showRecordings();
    }

    final void openPurchased() {
        mainActivity.getContentRouter().showVideos();
    }

    /**
     * Subscribes RefreshOnEventConsumer to the application event bus and keeps the subscription in
     * disposables; the fragment's c method calls this.
     */
    private void subscribeToEvents() {
        disposables.b(((Application) P().getApplication()).getEventBus()
                .getEvents()
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .c(new RefreshOnEventConsumer(this)));
    }

    /**
     * Switches between the edit and normal top bars, hides the storage banner and bottom
     * navigation while editing, and sets the adapter's selection mode. The scroll listener is
     * always passed to b first. Leaving edit mode then calls b(), passes the listener to a, clears
     * the selection and resets the count to "0" with delete disabled.
     */
    final void setEditMode(boolean enabled) {
        editMode = enabled;
        views.topBarEdit.setVisibility(editMode ? View.VISIBLE : View.GONE);
        views.topBarNonEdit.setVisibility(editMode ? View.GONE : View.VISIBLE);

        views.storageNotification.setVisibility(editMode ? View.GONE : premiumBannerVisibility);
        listAdapter.setSelectionMode(enabled);
        mainActivity.getNavigation().setVisible(!editMode);

        views.recyclerView.b(AutoHideScrollListener.getInstance());
        if (!enabled) {
            views.recyclerView.b();
            views.recyclerView.a(AutoHideScrollListener.getInstance());
            listAdapter.deselectAll();
            views.selectionCountText.setText("0");
            views.deleteImage.setEnabled(false);
        }
    }

    public Context getContext2() {
        return mainActivity.getApplicationContext();
    }

    /**
     * Skips disposing the presenter when DeviceInfo.isMultiWindow is true, but always calls a on
     * disposables.
     */
    @Override
    public void Ba() {
        super.Ba();
        if (!DeviceInfo.isMultiWindow(P())) {
            if (presenter != null) {
                presenter.dispose();
            }
        }
        disposables.a();
    }

    /**
     * Clears the list and shows the service-unavailable message. The movement method is removed
     * because, unlike the empty state, this text carries no link spans.
     */
    @Override
    public void showNoDownloadFeature() {
        listAdapter.replaceItems(new ArrayList<>());
        views.errorTitle.setText(R.string.service_not_available);
        views.errorText.setText(R.string.service_unavailable);
        views.errorText.setMovementMethod(null);
        views.errorTitle.setVisibility(View.VISIBLE);
        views.emptyListContainer.setVisibility(View.VISIBLE);
        views.errorImage.setImageResource(R.drawable.capricorn);
        views.recyclerView.setVisibility(View.GONE);
        views.noDownloadFeatureContainer.setVisibility(View.GONE);
    }

    @Override
    public void Fa() {
        super.Fa();
        views.recyclerView.b(AutoHideScrollListener.getInstance());
    }

    /**
     * In edit mode the navigation is hidden again and the scroll listener is only passed to b;
     * otherwise b() then a with the listener, as in setEditMode(false).
     */
    @Override
    public void Ga() {
        super.Ga();
        if (editMode) {
            mainActivity.getNavigation().setVisible(!editMode);
            views.recyclerView.b(AutoHideScrollListener.getInstance());
        } else {
            views.recyclerView.b();
            views.recyclerView.a(AutoHideScrollListener.getInstance());
        }
    }

    @Override
    public boolean shouldTrackOnCreate() {
        return false;
    }

    @Override
    public String getTrackingSubsection() {
        return views.tabLayout.getSubtitleById(selectedTab);
    }

    @Override
    public void onTrackingStop() {
        super.onTrackingStop();
        tracked = true;
    }

    @Override
    public int getWarningLayoutState() {
        return 9;
    }

    /**
     * rootView, presenter and views are built only while null, so repeated calls reuse them, while
     * the close listener and setupViews run every time. The presenter loads only while the tab
     * layout has no items, and a deferred Quota refresh runs once here.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_downloads, container, false);
        }
        if (presenter == null) {
            presenter = new DownloadPresenterImpl(this);
        }

        if (views == null) {
            views = new DownloadScreenViews(rootView);
            views.editImage.setEnabled(true);
            // Newlines are stripped before the HTML is parsed, and LinkMovementMethod makes the
            // subtitle's links clickable.
            views.noDownloadFeatureSubtitle.setText(Html.fromHtml(getContext().getString(R.string.downloads_text_premium_subtitle).replace("\n", "")));
            views.noDownloadFeatureSubtitle.setMovementMethod(LinkMovementMethod.getInstance());
            setupPopupMenu();
        }

        views.storageNotification.findViewById(R.id.close_button).setOnClickListener(new CloseButtonListener(this));
        setupViews();
        if (views.tabLayout.getItemList() == null || views.tabLayout.getItemList().isEmpty()) {
            presenter.load();
        }
        if (pendingRefresh) {
            pendingRefresh = false;
            refreshList();
        }

        return rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // Set by onTrackingStop and cleared here, so the adapter and a new layout manager are
        // reattached once.
        if (tracked) {
            tracked = false;
            views.recyclerView.setAdapter(listAdapter);
            views.recyclerView.setLayoutManager(new LinearLayoutManager(P()));
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty list disables edit and shows the empty state. Otherwise the items replace the
     * adapter contents, the list is shown and the empty and upgrade containers are hidden.
     * showContentOrEmpty runs first in both cases.
     */
    @Override
    public void showItems(List<DownloadItem> predicate, ContentFilter filter) {
        presenter.showContentOrEmpty(mainActivity);
        views.editImage.setVisibility(View.VISIBLE);
        if (predicate.size() == 0) {
            views.editImage.setEnabled(false);
            showEmptyState();
        } else {
            views.editImage.setEnabled(true);
            listAdapter.replaceItems(predicate);
            views.recyclerView.i(0);
            views.recyclerView.setVisibility(View.VISIBLE);
            views.emptyListContainer.setVisibility(View.GONE);
            views.noDownloadFeatureContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The two flags choose which tabs applyTabs builds.
     */
    @Override
    public void showEmptyState(boolean predicate, boolean filter) {
        presenter.showContentOrEmpty(mainActivity);
        applyTabs(predicate, filter);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        subscribeToEvents();
    }

    /**
     * Returns early until tabsLoaded is set or while no tab is chosen. The id is compared ignoring
     * case, so "Recorded" maps to RECORDED, "purchased" to PURCHASED, and any other id, "all"
     * included, to ALL.
     */
    public void refreshList() {
        if (!tabsLoaded) {
            return;
        }
        if (selectedTab == null) {
            return;
        }
        ContentFilter filter = ContentFilter.ALL;
        if (selectedTab.equalsIgnoreCase("recorded")) {
            filter = ContentFilter.RECORDED;
        } else if (selectedTab.equalsIgnoreCase("purchased")) {
            filter = ContentFilter.PURCHASED;
        }

        presenter.loadDownloads(filter);
    }

    /**
     * Hides edit, banner, tabs, list and empty state and shows the upgrade container; setting
     * tabsLoaded stops refreshList from returning early.
     */
    @Override
    public void showUpgradePrompt() {
        views.editImage.setVisibility(View.GONE);
        views.storageNotification.setVisibility(View.GONE);
        views.tabLayout.setVisibility(View.GONE);

        views.noDownloadFeatureContainer.setVisibility(View.VISIBLE);
        views.emptyListContainer.setVisibility(View.GONE);
        views.recyclerView.setVisibility(View.GONE);
        tabsLoaded = true;
    }

    /**
     * Forgets the banner, so setEditMode(false) keeps it hidden too.
     */
    @Override
    public void showEmptyList() {
        premiumBannerVisibility = View.GONE;
        views.storageNotification.setVisibility(premiumBannerVisibility);
    }

    /**
     * The link message is set only when SessionExpiry.isActive() is false; LinkMovementMethod lets
     * its spans receive clicks.
     */
    public void showEmptyState() {
        listAdapter.replaceItems(new ArrayList<>());
        views.errorTitle.setText(R.string.nothing_to_see_here);
        if (!SessionExpiry.isActive()) {
            views.errorText.setText(buildEmptyMessage());
        }
        views.errorText.setMovementMethod(LinkMovementMethod.getInstance());
        views.errorTitle.setVisibility(View.VISIBLE);
        views.emptyListContainer.setVisibility(View.VISIBLE);
        views.errorImage.setImageResource(R.drawable.bear_shower);
        views.recyclerView.setVisibility(View.GONE);
        views.noDownloadFeatureContainer.setVisibility(View.GONE);
    }

    /**
     * The banner shows unless the close button stored the hide-warning preference.
     */
    @Override
    public void showList() {
        premiumBannerVisibility = AppPreferences.getInstance().isHideStorageWarning() ? View.GONE : View.VISIBLE;
        views.storageNotification.setVisibility(premiumBannerVisibility);
    }

    /**
     * Starts from all, recorded and purchased; x false drops all and recorded, and y false drops
     * all and purchased. So x false with y true leaves only purchased, x true with y false only
     * recorded, and both true keeps all three. Tabs are installed and selectedTab reset to "all"
     * only when the layout has no items yet; otherwise the existing tabs and selection stay. The
     * selected id's tab is then selected now and again after the next layout.
     */
    private void applyTabs(boolean x, boolean y) {
        List<TabItem> tabs = new ArrayList<>();
        TabItem all = new TabItem("all", c(R.string.all), LanguageUtils.getStringForLocale(getContext(), R.string.all, ""));
        TabItem recorded = new TabItem("recorded", c(R.string.navigation_recording), LanguageUtils.getStringForLocale(getContext(), R.string.navigation_recording, ""));
        TabItem purchased = new TabItem("purchased", c(R.string.navigation_videos), LanguageUtils.getStringForLocale(getContext(), R.string.navigation_videos, ""));
        tabs.add(all);
        tabs.add(recorded);
        tabs.add(purchased);
        if (!x) {
            tabs.remove(all);
            tabs.remove(recorded);
        }
        if (!y) {
            tabs.remove(all);
            tabs.remove(purchased);
        }
        if (views.tabLayout.getItemList() == null || views.tabLayout.getItemList().size() == 0) {
            views.tabLayout.setItems(tabs);
            selectedTab = "all";
        }
        int index = views.tabLayout.indexOfId(selectedTab);
        tabsLoaded = true;
        views.tabLayout.getTabAt(index).select();
        scrollToPosition(index);
    }
}
