/*
 * Shows the detail page of a sport broadcast, with data from DetailPresenter and rendering by
 * BroadcastItemPresenter. newInstance packs the broadcast and mini-player state into a Bundle that
 * a(View, Bundle) reads back before the base class runs. Each selected BroadcastItem updates the
 * related sport ids, the current Broadcast and the header. An event-bus subscription reloads the
 * page when a session's subject matches one of those ids.
 */
package com.dorvovex.tv.broadcast.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.feature.base.detail.DetailFragment;
import com.dorvovex.tv.feature.base.detail.DetailViews;
import com.dorvovex.tv.feature.base.detail.ItemPresenter;
import com.dorvovex.tv.feature.player.mini.MiniPlayerManager;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv2.R;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class SportDetailFragment extends DetailFragment<Broadcast, BroadcastItem, Broadcast> {

	BroadcastItemPresenter presenter2;

	private View contentView;

	/**
	 * Holds every subscription made by loadDetail; Da clears them, so PlayingEventConsumer no
	 * longer reaches this fragment.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();

	/**
	 * Related ids from the last selected item. They stay null until onItemSelected sees a non-null
	 * list, and PlayingEventConsumer skips matching while they are null.
	 */
	List<String> sportIds;
	Broadcast item;
	private String itemId;

	public static SportDetailFragment newInstance(Broadcast item, boolean isPlaying, long position) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("input", item);
		bundle.putSerializable("input_play", isPlaying);
		bundle.putSerializable("input_offset", position);

		SportDetailFragment fragment = new SportDetailFragment();
		fragment.m(bundle);
		return fragment;
	}

	/**
	 * Every call adds a new subscription, and a(LayoutInflater, …) calls this on each run, even
	 * when it reuses the view.
	 */
	private void loadDetail() {
		disposables.add(((Application) (P().getApplication()))
				.getEventBus()
				.getEvents()
				.b(Schedulers.io())
				.a(AndroidSchedulers.mainThread())
				.c(new PlayingEventConsumer(this))
		);
	}

	@Override
	public void Da() {
		super.Da();
		disposables.clear();
	}

	@SuppressWarnings("WeakerAccess")
	@Override public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is reused unless tracked is set; in that case it is inflated again with a
		// fresh holder and back listener.
		if ((contentView == null) || tracked) {
			contentView = inflater.inflate(R.layout.fragment_sport_detail_page, container, false);

			BroadcastViewHolder holder = new BroadcastViewHolder(contentView);

			holder.getBackButton().setOnClickListener(
					new BackButtonListener(
							this,
							"back",
							"back"
					)
			);

			if (!DeviceInfo.isTablet()) {
				holder.getHeaderContainer().getLayoutParams().height = DeviceInfo.getScaledScreenWidth(P());
			}

			viewHolder = holder;
		}
		loadDetail();
		return contentView;
	}

	@Override
	public ItemPresenter<Broadcast, BroadcastItem, Broadcast> createModel(DetailViews views) {
		presenter2 = new BroadcastItemPresenter(mainActivity, views);
		return presenter2;
	}

	@Override
	public void a(View view, Bundle savedInstanceState) {
		item = (Broadcast) U()
				.getSerializable("input");
		miniPlayerStarted = U().getBoolean("input_play");
		// These keys match those written by newInstance; a missing offset reads as -1.
		miniPlayerPosition = U().getLong("input_offset", -1L);
		super.a(view, savedInstanceState);
	}

	@Override
	public void onItemSelected(BroadcastItem item) {
		if (item == null) return;

		// A null related list keeps the previous ids instead of clearing them.
		if (item.getRelatedBroadcastIds() != null) sportIds = item.getRelatedBroadcastIds();

		this.item = ItemMapper.fromEpisodeItem(item);

		// The header refresh is skipped when there is no activity or when createModel has not yet
		// set presenter2.
		if ((mainActivity != null) && (presenter2 != null)) {
			mainActivity.runOnUiThread(new RefreshTask(this));
		}

		// Holds the nested broadcast's id, or null when there is none; isShownInMiniPlayer checks
		// it alongside getItemId().
		itemId = item.getBroadcast() != null ? item.getBroadcast().getId() : null;

		super.onItemSelected(item);
	}

	@Override
	public boolean isShownInMiniPlayer() {
		// True only while the mini player is visible and plays either the loaded
		// broadcast id or the item's own id.
		return MiniPlayerManager.getInstance().isPlayerShown()
				&& (((itemId != null) && MiniPlayerManager.getInstance().isPlayingSource(itemId)) || MiniPlayerManager.getInstance().isPlayingSource(getItemId()));
	}

	@Override
	protected String getItemId() {
		return item.getId();
	}

	@Override
	protected Broadcast getModelParams() {
		return item;
	}

	@Override public DetailPresenter createPresenter(DetailFragment<Broadcast, BroadcastItem, Broadcast> fragment) {
		// The fragment itself is passed as the presenter's ItemListener.
		return new DetailPresenter(fragment);
	}

}
