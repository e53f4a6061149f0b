/*
 * Builds and binds the rows of the channel lineup list. setItems wraps the given bouquets in a
 * fixed frame: a master lineup row first, then one row per bouquet, then a manage title, the
 * playable-only switch and its description. getItemViewType passes each row's type to
 * onCreateViewHolder, which picks the holder class. onBindViewHolder casts the holder back to that
 * class and wires ChannelClickListener, PlayableOnlyCheckedListener or ManageClickListener, which
 * read and write the package-private fields here. The selection and the switch state live in
 * fields and are read again at each bind.
 */
package com.dorvovex.tv.channellist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorvovex.tv.bouquet.model.Bouquet;
import com.dorvovex.tv.channels.adapter.BaseChannelViewHolder;
import com.dorvovex.tv.channels.adapter.RadioChannelViewHolder;
import com.dorvovex.tv.channels.adapter.ReorderViewHolder;
import com.dorvovex.tv.channels.adapter.SwitchViewHolder;
import com.dorvovex.tv.channels.adapter.TitleViewHolder;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter which populates list of available channels
 */
class ChannelListAdapter extends RecyclerView.Adapter<BaseChannelViewHolder> {

	interface PlayableOnlyChangeListener {
		void onPlayableOnlyChanged(boolean playableOnly);
	}

	interface ChannelSelectListener {
		void onChannelSelected(Bouquet channel);
	}

	interface ManageListener {
		void onManageClick();
	}

	/**
	 * listener for user selection on 'Playable Channels' option
	 */
	PlayableOnlyChangeListener playableOnlyListener;

	/**
	 * listener for user selection on channel lineup options
	 */
	ChannelSelectListener channelSelectListener;

	/**
	 * lineup manage listener
	 */
	ManageListener manageListener;

	/**
	 * indicates if "Playable Channels Only" option is enabled or not
	 */
	boolean playableOnlyEnabled;

	/**
	 * the currently selected channel list id
	 */
	String selectedChannelId;

	/**
	 * Used only in setItems, to read the master, manage and playable-only strings; view holders
	 * get their context from the parent instead.
	 */
	private final Context context;

	ChannelListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * items to display. Note: the list has more items than the source list
	 * because a master lineup, a "Manage" entry and the "Playable Channels Only" option are added
	 */
	private List<ChannelListItem> items = new ArrayList<>();

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public void onBindViewHolder(BaseChannelViewHolder holder, int position) {
		ChannelListItem item = items.get(position);

		// The row type decides both the holder class created in onCreateViewHolder and the cast
		// here, so the two switches must stay in step, or the cast throws ClassCastException.
		if (item.getType() == ChannelListItem.TYPE_CHANNEL) {
			Bouquet bouquet = item.getChannel();

			// A row is selected when its id equals selectedChannelId. The master row has a null
			// id, so it is the selected row while no id is set. Example: with selectedChannelId
			// "7", only the bouquet whose getId() is "7" is bound as selected.
			boolean isSelected = false;
			if (bouquet.getId() == null && selectedChannelId == null) {
				isSelected = true;
			} else if (selectedChannelId != null && selectedChannelId.equals(bouquet.getId())) {
				isSelected = true;
			}
			((RadioChannelViewHolder) holder).bind(item, isSelected, new ChannelClickListener(this, bouquet));

		} else if (item.getType() == ChannelListItem.TYPE_ACTION_PLAYABLE_CHAN_ONLY) {
			SwitchViewHolder switchHolder = (SwitchViewHolder) holder;
			// The switch gets playableOnlyEnabled at every bind, so the row shows the stored
			// value, not the value it last held.
			switchHolder.bind(item, playableOnlyEnabled, new PlayableOnlyCheckedListener(this));

		} else if (item.getType() == ChannelListItem.TYPE_TITLE_MANAGE) {
			TitleViewHolder titleHolder = (TitleViewHolder) holder;
			titleHolder.bind(item);
			titleHolder.b.setOnClickListener(new ManageClickListener(this));

		} else {
			// In lists built by setItems, the only type left here is the description row, which is
			// bound without a listener.
			holder.bind(item);
		}
	}

	public void setManageListener(ManageListener manageListener) {
		this.manageListener = manageListener;
	}

	void setPlayableOnlyListener(PlayableOnlyChangeListener playableOnlyListener) {
		this.playableOnlyListener = playableOnlyListener;
	}

	void setChannelSelectListener(ChannelSelectListener channelSelectListener) {
		this.channelSelectListener = channelSelectListener;
	}

	/**
	 * Only stores the id and sends no notify; rows show the new selection the next time they bind.
	 */
	void setSelectedChannelId(String id) {
		selectedChannelId = id;
	}

	/**
	 * displays list of channel bouquets
	 */
	void setItems(List<Bouquet> channels) {
		// A fresh list on each call, so rows from an earlier call never carry over.
		items = new ArrayList<>();

		Bouquet master = new Bouquet();
		master.setId((String) null); // need to be string
		master.setName(context.getString(R.string.lineup_master));
		items.add(new ChannelListItem(ChannelListItem.TYPE_CHANNEL, master));

		// Example: three bouquets give seven rows: position 0 is the master, 1 to 3 are the
		// bouquets, 4 is manage, 5 is the switch and 6 is the description; a null list gives four
		// rows.
		if (channels != null) {
			for (int i = 0; i < channels.size(); i++) {
				Bouquet bouquet = channels.get(i);
				ChannelListItem item = new ChannelListItem(ChannelListItem.TYPE_CHANNEL, bouquet);
				items.add(item);
			}
		}

		// add section: manage
		ChannelListItem manage = new ChannelListItem(ChannelListItem.TYPE_TITLE_MANAGE, context.getString(R.string.lineup_manage));
		items.add(manage);

		// add section: Playable Channels Only
		ChannelListItem playableChannelsOnly = new ChannelListItem(ChannelListItem.TYPE_ACTION_PLAYABLE_CHAN_ONLY, context.getString(R.string.playable_channel_only_title));
		items.add(playableChannelsOnly);

		ChannelListItem playableChannelsOnly2 = new ChannelListItem(ChannelListItem.TYPE_ACTION_PLAYABLE_CHAN_ONLY_DESCRIPTION, context.getString(R.string.playable_channel_only_description));
		items.add(playableChannelsOnly2);

		// Tells the RecyclerView that the whole list changed, so every row is rebound with the
		// current field values.
		notifyDataSetChanged();
	}

	void setPlayableOnly(boolean playableOnly) {
		// Sends no notify; the value reaches the switch row the next time it binds.
		playableOnlyEnabled = playableOnly;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getType();
	}

	@Override
	public BaseChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Stays null for any type not listed here; setItems produces only the four listed types.
		BaseChannelViewHolder holder = null;
		switch (viewType) {
			case ChannelListItem.TYPE_CHANNEL:
				holder = new RadioChannelViewHolder(
						parent.getContext(),
						LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_list, parent, false)
				);
				break;
			case ChannelListItem.TYPE_TITLE_MANAGE:
				holder = new TitleViewHolder(
						parent.getContext(),
						LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_button, parent, false)
				);
				break;
			case ChannelListItem.TYPE_ACTION_PLAYABLE_CHAN_ONLY:
				holder = new SwitchViewHolder(
						parent.getContext(),
						LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings_switch, parent, false)
				);
				break;
			case ChannelListItem.TYPE_ACTION_PLAYABLE_CHAN_ONLY_DESCRIPTION:
				holder = new ReorderViewHolder(
						parent.getContext(),
						LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_description, parent, false)
				);
				break;
			default:
				break;
		}

		return holder;
	}
}
