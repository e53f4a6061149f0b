/*
 * Shows the channel lineup list and acts as the view for ChannelListPresenterImpl. The overridden
 * a(LayoutInflater, ...) creates the presenter and the adapter. a(View, Bundle) attaches the
 * adapter to the RecyclerView and registers the three adapter listeners and the back button, and
 * Ga() asks the presenter to load. The load ends in setItems, which fills the adapter and then has
 * the presenter mark the current lineup; choices in the list reach the presenter and refreshLineup
 * through the listeners.
 */
package com.dorvovex.tv.channellist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.bouquet.model.Bouquet;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv2.R;

import java.util.List;

/**
 * Displays list of available channel lists.
 */
@TrackedPage("channel-list")
public class ChannelListFragment extends ConnectionAwareFragment implements ChannelListView {

	private ChannelListAdapter adapter;

	/**
	 * Package-private because LineupChangeListener and PlayableOnlyListener call it directly.
	 */
	ChannelListPresenter presenter;

	public static ChannelListFragment newInstance() {
		return new ChannelListFragment();
	}

	@Override
	public void Ga() {
		super.Ga();
		presenter.loadChannels();
	}

	@Override
	public View a(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
	) {
		super.a(inflater, container, savedInstanceState);

		presenter = new ChannelListPresenterImpl(this);

		adapter = new ChannelListAdapter(getContext());

		return inflater.inflate(R.layout.fragment_channel_lists, container, false);
	}

	@Override public void a(View view, Bundle savedInstanceState) {
		super.a(view, savedInstanceState);

		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.view_channel_list);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		adapter.setChannelSelectListener(new LineupChangeListener(this));
		adapter.setPlayableOnlyListener(new PlayableOnlyListener(this));
		adapter.setManageListener(new ManageLineupListener(this));

		// update play only checkbox value
		adapter.setPlayableOnly(presenter.isPlayableOnly());

		view.findViewById(R.id.text_back).setOnClickListener(new ChannelBackClickListener(this, "back", "back"));
	}

	/**
	 * Lineup and filter changes take effect once the navigator drops the hidden screens, which are
	 * then built again with the new channels.
	 */
	final void refreshLineup() {
		mainActivity.getContentRouter().removeNonPersistent();
	}

	// ChannelListView implementation

	@Override
	public void setSelectedChannelId(String id) {
		adapter.setSelectedChannelId(id);
	}

	@Override
	public boolean isConnected() {
		// The presenter passes this value to getPrograms when it loads channels.
		return NetworkUtils.isConnected(getContext());
	}

	@Override
	public void setItems(List<Bouquet> channels) {
		adapter.setItems(channels);
		// Runs after the adapter is filled, so the selected id is stored by the time rows read it
		// during binding.
		presenter.selectCurrentChannel();
	}
}
