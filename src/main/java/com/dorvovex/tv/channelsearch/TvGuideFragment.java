/*
 * Lists channels in a RecyclerView with a search bar in its action bar. The presenter loads
 * channels and calls back onChannelsLoaded, which fills the adapter and, when a channel id was
 * passed in the arguments, scrolls to that channel once and removes the id. Separate listener
 * classes read the package-visible fields views, presenter and scrollDy. They use them to swap
 * between title bar and search field and to push queries through performSearch or setQuery. The
 * view setup in a(LayoutInflater, ViewGroup, Bundle) must run before a(View, Bundle), which
 * assumes views and recyclerView are set.
 */
package com.dorvovex.tv.channelsearch;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.playback.drm.VodStartClickListener;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.session.SessionState;
import com.dorvovex.tv2.R;

import java.util.Iterator;
import java.util.List;

@TrackedPage("tv-guide")
public class TvGuideFragment extends ConnectionAwareFragment implements
    ChannelSearchListener, ChannelGuideAdapter.OnChannelClickListener {

    /**
     * Log tag that GuideScrollListener also uses; ChannelsObserver logs under the presenter's TAG
     * instead.
     */
    static final String TAG = "com.dorvovex.tv.c.n.b.j";

    private View rootView;
    private ChannelGuideAdapter adapter;

    GuideViews views;
    ChannelSearchContract presenter;
    private RecyclerView recyclerView;

    private RecyclerView.OnScrollListener scrollListener = new GuideScrollListener(this);

    /**
     * Last registered vertical scroll delta in pixels, written only by GuideScrollListener. Its
     * sign is the current direction, and 0 means scrolling is idle.
     */
    int scrollDy;

    public static TvGuideFragment newInstance() {
        return new TvGuideFragment();
    }

    /**
     * Returns early when the search field is missing, before focus or keyboard are touched. With
     * autoSearch true the search field is swapped back for the title bar; with false the search
     * bar stays open with the query applied.
     */
    void performSearch(String query, boolean autoSearch) {
        if (views.getSearchField() == null) {
            return;
        }

        // clear focus from search field
        views.getSearchField().clearFocus();
        // show title bar, hide keyboard
        if (autoSearch) {
            restoreTitleBar();
        }
        if (mainActivity != null) {
            hideKeyboard(mainActivity);
        }

        if (presenter != null) {
            presenter.setQuery(query);
        }
    }

    /**
     * Each view is checked for null separately, so a layout lacking one of them still restores the
     * rest. This undoes SearchButtonListener's visibility changes but leaves the field's text
     * alone.
     */
    final void restoreTitleBar() {
        if (views.getTitleView() != null) {
            views.getTitleView().setVisibility(View.VISIBLE);
        }
        if (views.getSearchField() != null) {
            views.getSearchField().setVisibility(View.GONE);
        }
        if (views.getFilterButton() != null) {
            views.getFilterButton().setVisibility(View.VISIBLE);
        }
        if (views.getCloseButton() != null) {
            views.getCloseButton().setVisibility(View.GONE);
        }
    }

    /**
     * The channel id travels as the int argument "id". onChannelsLoaded reads it with a default of
     * -1, while the view setup treats 0 as absent.
     */
    public static TvGuideFragment newInstanceWithId(int channelId) {
        Bundle arguments = new Bundle();
        arguments.putInt("id", channelId);
        TvGuideFragment fragment = new TvGuideFragment();
        fragment.m(arguments);
        return fragment;
    }

    private void loadChannels() {
        presenter.load();
    }

    /**
     * Only a LinearLayoutManager is scrolled. Offset 0 places the chosen row at the start of the
     * list; any other layout manager leaves the list where it is.
     */
    private void scrollToChannel(int position) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager)recyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void Da() {
        super.Da();

        // Both calls are guarded because the view setup or presenter creation may not have
        // happened.
        if (recyclerView != null) {
            recyclerView.b();
        }

        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void Fa() {
        super.Fa();

        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void Ga() {
        super.Ga();

        if (!SessionState.isAllowed(this)) {
            SessionState.reset(mainActivity);
        }
    }

    @Override
    public int getWarningLayoutState() {
        return 2;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each piece is created only while its field is still null, so a repeat call reuses the
        // same root view, views, presenter and adapter instead of rebuilding them.
        if (rootView == null) {
             rootView = inflater.inflate(R.layout.fragment_tv_guide_disaster_mode, container, false);
        }

        if (views == null) {
            views = new GuideViews(rootView);
            recyclerView = views.getRecyclerView();
            recyclerView.setHasFixedSize(true);
            // setHasFixedSize(true) lets RecyclerView skip a full layout pass when item changes
            // cannot change the list's own size.
            recyclerView.setLayoutManager(new LinearLayoutManager(P(), LinearLayoutManager.VERTICAL, false));
        }

        if (presenter == null) {
            presenter = new ChannelSearchPresenter(this);
        }

        // A null adapter marks the first creation, so channels load at once. With an existing
        // adapter, channels are reloaded only for a passed channel id.
        if (adapter == null) {
            adapter = new ChannelGuideAdapter(P());
            adapter.setClickListener(this);
            recyclerView.setAdapter(adapter);

            loadChannels();
        } else {
            // only search for a channel when a channel id was passed
            Bundle arguments = U();
            // getInt returns 0 for a missing key, so 0 counts as no channel id.
            if (arguments != null && arguments.getInt("id") != 0
                    && presenter != null && views != null) {
                String query = presenter.getQuery();
                // With an active query, the search is reset after layout through
                // ResetSearchRunnable instead of reloading here. Without a search field the id is
                // dropped so it is not applied later. With no query, channels are loaded directly
                // so onChannelsLoaded can scroll to the id.
                boolean cachedSearch = query != null && !query.isEmpty();
                if (cachedSearch) {
                    // Clear search field after layout is refreshed
                    if (views.getSearchField() != null) {
                        views.getSearchField().post(new ResetSearchRunnable(this));
                    } else {
                        // consume the channel id
                        arguments.remove("id");
                    }
                } else {
                    loadChannels();
                }
            }
        }

        return rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        // Attaches each listener class to the views found during view setup; views and
        // recyclerView must already be set, or these calls throw.
        recyclerView.a(scrollListener);
        views.getFilterButton().setOnClickListener(new SearchButtonListener(this));
        views.getCloseButton().setOnClickListener(new ClearSearchListener(this));
        views.getSearchField().setOnEditorActionListener(new SearchEditorActionListener(this));
        views.getSearchField().addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public void onChannelClick(Channel channel) {
        if (channel == null) {
            return;
        }

        // A null channel is ignored; row taps and play taps both start playback through
        // VodStartClickListener.
        new VodStartClickListener(mainActivity, channel, false).onClick(oa());
    }

    @Override
    public void onChannelsLoaded(List<Channel> channels) {
        // The list is stored as given, null or empty included. The rows are redrawn before the
        // scroll so that the target row exists.
        adapter.setChannels(channels);

        int position = -1;
        if (channels != null && channels.size() > 0) {
            final Bundle bundle = U();
            if (bundle != null) {
                // The id defaults to -1 when missing. Example: channels with ids 7, 12 and 30 and
                // a requested id of 12 give position 1. If no id matches, the loop ends with
                // position equal to the list size, here 3, and that value is passed to
                // scrollToChannel.
                final int channelId = bundle.getInt("id", -1);
                if (channelId != -1) {
                    Iterator<Channel> iterator = channels.iterator();
                    position = 0;

                    while (iterator.hasNext()) {
                        Channel channel = iterator.next();

                        if (channel.getId() == channelId) {
                            break;
                        }

                        position++;
                    }

                    // Removing the id after the first non-empty list keeps later reloads, such as
                    // search results, from scrolling back to it.
                    bundle.remove("id");
                }
            }
        }

        adapter.notifyDataSetChanged();

        if (position != -1) {
            scrollToChannel(position);
        }
    }

    @Override
    public void c(Bundle bundle) {
        // merge the state kept by SessionState into the given bundle
        if (bundle != null) {
            // takeSavedState is called exactly once on either branch. Its result is merged into a
            // given bundle, or it stands in for a null one.
            bundle.putAll(SessionState.getInstance().takeSavedState());
        } else {
            bundle = SessionState.getInstance().takeSavedState();
        }

        super.c(bundle);
    }

    @Override
    public void e(Bundle bundle) {
        super.e(bundle);
        // SessionState receives the state after the superclass call; c(Bundle) reads it back
        // through takeSavedState.
        SessionState.getInstance().saveState(bundle);
    }
}
