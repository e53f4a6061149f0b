/*
 * Supplies channel lists, single channels, lineups and id-to-name lookups from three loaders built
 * in the constructor: live channels, lineups and radio channels. The lineup to load and the
 * playable-only flag are read from AppPreferences, and list requests pick between the full list
 * with the subscription stream (null lineup id) and a single lineup. The package-private methods
 * shape raw lists, and the helper objects built with this manager receive it as their owner.
 * channelNames is a cache that cacheChannelNames fills and that getChannelNames and
 * getChannelNameById read; reset invalidates the loaders but leaves it in place.
 */
package com.dorvovex.tv.api;

import android.util.SparseArray;

import c.a.i.a_2;
import c.a.k;
import c.a.l;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.loaders.ChannelsDataLoader;
import com.dorvovex.tv.loaders.LineupListDataLoader;
import com.dorvovex.tv.loaders.RadioChannelsDataLoader;
import com.dorvovex.tv.availability.RecordingAvailability;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.bouquet.model.Bouquet;
import com.dorvovex.tv.bouquet.model.BouquetEntity;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.model.channel.ChannelPosition;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.AssetValidator;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.cache.ClientConfig;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import g.p;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelManager extends BaseService
{
	private static final String TAG = "com.dorvovex.tv.d.a.oa";

	/**
	 * Id-to-name map, null until cacheChannelNames first runs; when ids repeat, the first
	 * channel's name is kept.
	 */
	SparseArray<String> channelNames;

	l<List<Channel>> channelsSubject;

	/**
	 * When true, every channel and position passes the visibility and validity checks.
	 */
	private boolean includeAll = false;

	/**
	 * Built once in the constructor from a ListSubscriber bound to this manager, then passed to
	 * the a call on the list results of several getters.
	 */
	private k<List<Channel>> channelsObservable;

	final ChannelsDataLoader liveRepo;

	final LineupListDataLoader epgRepo;

	private final RadioChannelsDataLoader recordingRepo;

	public ChannelManager(final AppComponent api, final ClientConfig cache, final TokenProvider account)
	{
		super(api, cache, account);

		this.channelsObservable = k.a(new ListSubscriber(this)).f();

		this.liveRepo = new ChannelsDataLoader(api, cache, account);

		this.epgRepo = new LineupListDataLoader(api, cache, account);

		this.recordingRepo = new RadioChannelsDataLoader(api, cache, account);
	}

	private k<List<Channel>> loadChannels(final String regionId, final boolean issuePositions, final boolean showHidden)
	{
		return loadChannelsWithOptions(regionId, issuePositions, showHidden, false);
	}

	private k<List<Channel>> loadChannelsWithOptions(final String regionId, final boolean issuePositions, final boolean showHidden, final boolean ignoreCache)
	{
		// A null regionId loads the full channel list together with the subscription stream. Any
		// other value loads that region's lineup.
		if (regionId == null)
		{
			return k.a(ServiceLocator.contentManager.getSubscription(), this.liveRepo.loadChannelList(ignoreCache), new ListCombiner(this, issuePositions, showHidden));
		}
		else
		{
			// ignoreCache has no effect on this branch; only the lineup id is used, and
			// issuePositions and showHidden go to ListSourceMapper.
			return this.epgRepo.loadLineup(regionId).a(new ListSourceMapper(this, issuePositions, showHidden));
		}
	}

	/**
	 * Sends the ids and the enabled flag with the current token to
	 * backendRepository.updateSubscriptions and attaches a RefreshOnSuccessConsumer;
	 * updatePositions decides how many of these calls run.
	 */
	private k<p<Void>> setPositions(final Integer[] channels, final boolean enabled)
	{
		return this.context.backendRepository.updateSubscriptions(this.getToken(), channels, enabled).b(a_2.b()).b(new RefreshOnSuccessConsumer(this));
	}

	/**
	 * Keeps visible channels (or all of them when includeAll is set); when playableOnly is true, a
	 * kept channel also needs a non-null IPTV radio in state 1. With issuePositions each kept
	 * channel yields one copy per position, so three positions give three entries and none gives
	 * none. A null list is logged and gives an empty list; any other result is sorted by Channel's
	 * natural order.
	 */
	List<Channel> filterChannels(final List<Channel> channels, final boolean issuePositions, final boolean playableOnly)
	{
		final List<Channel> result = new ArrayList<>();

		if (channels == null)
		{
			Logger.log(ChannelManager.TAG, "Channel List was null");
		}
		else
		{
			for (final Channel channel : channels)
			{
				if ((!playableOnly || (channel.getIptvRadio() != null && channel.getIptvRadio().getState() == 1)) && (this.includeAll || this.isChannelVisible(channel)))
				{
					if (issuePositions)
					{
						for (final ChannelPosition cp : channel.getPositions())
						{
							result.add(new Channel(channel, cp));
						}
					}
					else
					{
						result.add(channel);
					}
				}
			}

			Collections.sort(result);

			Logger.log(ChannelManager.TAG, "Channel list size: " + result.size() + " - with multiple positions: " + issuePositions);
		}

		return result;
	}

	/**
	 * Like filterChannels, but expired channels are dropped and the playable test is the plain
	 * channel status being 6; ignoreVisibility skips both of those tests but not the visibility
	 * test. Without issuePositions, a channel with positions is added as a copy bound to its first
	 * position.
	 */
	List<Channel> filterChannelsWithPositions(final List<Channel> channels, final boolean issuePositions, final boolean playableOnly, final boolean ignoreVisibility)
	{
		final List<Channel> result = new ArrayList<>();

		if (channels == null)
		{
			Logger.log(ChannelManager.TAG, "Channel List was null");
		}
		else
		{
			for (final Channel channel : channels)
			{
				if ((ignoreVisibility || !AssetValidator.isExpired(channel) && (!playableOnly || RecordingAvailability.getPlainChannelStatus(channel) == 6)) && (this.includeAll || this.isChannelVisible(channel)))
				{
					if (issuePositions)
					{
						for (final ChannelPosition cp : channel.getPositions())
						{
							result.add(new Channel(channel, cp));
						}
					}
					else if (channel.getPositions() != null && channel.getPositions().size() > 0)
					{
						result.add(new Channel(channel, channel.getPositions().get(0)));
					}
					else
					{
						result.add(channel);
					}
				}
			}

			Collections.sort(result);

			Logger.log(ChannelManager.TAG, "Channel list size: " + result.size() + " - with multiple positions: " + issuePositions);
		}

		return result;
	}

	private boolean isChannelVisible(final Channel channel)
	{
		return this.includeAll || channel.isVisible();
	}

	/**
	 * Start and end values of zero or less mean no bound, and both bounds are strict: at time
	 * 1000, a position from 500 to 1500 passes, one starting or ending at 1000 fails, and one from
	 * 0 to 0 passes. A null position fails unless includeAll is set.
	 */
	private boolean isPositionValid(final ChannelPosition position, final Long time)
	{
		return this.includeAll || position != null && (position.getStartMillis() <= 0 || position.getStartMillis() < time) && (position.getEndMillis() <= 0 || position.getEndMillis() > time);
	}

	/**
	 * Filters nothing: each channel with at least one position becomes a copy bound to its first
	 * position, the others stay as they are, and the list is then sorted.
	 */
	List<Channel> selectFirstPosition(final List<Channel> channels)
	{
		final List<Channel> result = new ArrayList<>();

		if (channels == null)
		{
			Logger.log(ChannelManager.TAG, "Channel List was null");
		}
		else
		{
			for (final Channel channel : channels)
			{
				if (channel.getPositions() != null && channel.getPositions().size() > 0)
				{
					result.add(new Channel(channel, channel.getPositions().get(0)));
				}
				else
				{
					result.add(channel);
				}
			}

			Collections.sort(result);

			Logger.log(ChannelManager.TAG, "Channel list size: " + result.size());
		}

		return result;
	}

	/**
	 * Drops the positions that fail isPositionValid at the current time, drops channels left with
	 * none, and writes the sorted survivors back with setPositions, which changes the input
	 * channels in place. The positions are copied first, so removals leave the channel's own list
	 * alone. With 10 channels in and 7 kept, the log reports 3 filtered out.
	 */
	List<Channel> initChannels2(final List<Channel> channels)
	{
		Logger.log(ChannelManager.TAG, "initChannels()");

		if (channels == null)
		{
			return new ArrayList<>();
		}

		final List<Channel> result = new ArrayList<>();

		final Long time = DateUtils.currentTime();

		for (final Channel channel : channels)
		{
			final List<ChannelPosition> positions = new ArrayList<>();

			if (channel.getPositions() != null)
			{
				positions.addAll(channel.getPositions());
			}

			final List<ChannelPosition> filtered = new ArrayList<>();

			for (final ChannelPosition cp : positions)
			{
				if (!this.isPositionValid(cp, time))
				{
					filtered.add(cp);
				}
			}

			if (!filtered.isEmpty())
			{
				positions.removeAll(filtered);
			}
			if (positions.isEmpty())
			{
				continue;
			}
			if (positions.size() > 1)
			{
				Collections.sort(positions);
			}

			channel.setPositions(positions);

			result.add(channel);
		}

		Logger.log(ChannelManager.TAG, "initChannels() - " + (channels.size() - result.size()) + " channels filtered out");

		return result;
	}

	/**
	 * Every channel needs at least one channel shape, whose identifier becomes the name. The map
	 * is assigned only after the loop, so channelNames never points at a half-built map.
	 */
	final void cacheChannelNames(final List<Channel> list)
	{
		final SparseArray<String> names = new SparseArray<>();

		for (final Channel channel : list)
		{
			if (names.indexOfKey(channel.getId()) < 0)
			{
				names.put(channel.getId(), channel.getChannelShapes().get(0).getIdentifier());
			}
		}

		this.channelNames = names;
	}

	/**
	 * When the cache is empty, it loads the full list (null lineup id, cache not bypassed) and
	 * hands it to a SparseArrayProvider bound to this manager.
	 */
	private k<SparseArray<String>> getChannelNames()
	{
		if (this.channelNames != null)
		{
			return k.b(this.channelNames);
		}

		return this.loadChannelsWithOptions(null, false, false, false).b(new SparseArrayProvider(this));
	}

	public k<Channel> getChannel(final int channelId)
	{
		return this.liveRepo.loadChannel(channelId);
	}

	public k<Bouquet> getEpgEvent(final BouquetEntity position)
	{
		return this.context.backendRepository.addLineup(this.getToken(), position).b(a_2.b()).b(new DataConsumer(this));
	}

	public k<List<Channel>> getChannelsBySetting(final Boolean settings)
	{
		return this.recordingRepo.loadRadioChannels(false).b(new ListFilterMapper(this, settings)).a(this.channelsObservable);
	}

	/**
	 * The argument is used as the lineup id, and the stored playable-only flag goes in as
	 * showHidden.
	 */
	public k<List<Channel>> getChannelsByName(final String regionId)
	{
		return this.loadChannels(regionId, false, this.isStandbyMode()).a(this.channelsObservable);
	}

	public k<List<Channel>> getChannelsByIds(final List<Integer> ids)
	{
		return this.liveRepo.loadChannels(ids, false).b(a_2.b()).a(a_2.b()).b(new ListMapper(this));
	}

	/**
	 * Uses the stored lineup id, so with no lineup selected this takes the full-list path.
	 */
	public k<List<Channel>> getChannels(final boolean showHidden)
	{
		return this.loadChannels(this.getCountry(), false, showHidden).a(this.channelsObservable);
	}

	/**
	 * Nothing is sent while SessionExpiry is active. When both arrays are non-empty, two requests
	 * run and are joined with VoidKeepFirst. When one array is non-empty, one request runs: enable
	 * [3, 5] with an empty disable sends a single call with enabled true.
	 */
	public k<p<Void>> updatePositions(final Integer[] enable, final Integer[] disable)
	{
		if (SessionExpiry.isActive())
		{
			return k.b();
		}
		else if (enable != null && disable != null && enable.length > 0 && disable.length > 0)
		{
			return k.a(this.setPositions(enable, true), this.setPositions(disable, false), new VoidKeepFirst(this));
		}
		else if (enable != null && enable.length > 0)
		{
			return this.setPositions(enable, true);
		}
		else if (disable != null && disable.length > 0)
		{
			return this.setPositions(disable, false);
		}
		else
		{
			return k.b();
		}
	}

	public void saveChannelState(final Bouquet state)
	{
		AppPreferences.getInstance().setSelectedLineup(state);
	}

	/**
	 * May start a full channel load while channelNames is still null.
	 */
	public k<String> getChannelName(final int id)
	{
		return this.getChannelNames().b(new SparseArrayGetter(this, id));
	}

	public k<Channel> getChannelByUrl(final String url)
	{
		return this.recordingRepo.loadRadioChannel(url);
	}

	public k<List<Bouquet>> getPrograms(final boolean issuePositions)
	{
		return this.epgRepo.loadLineups(issuePositions);
	}

	/**
	 * Synchronous cache read: null when channelNames is not built yet or lacks the id.
	 */
	public String getChannelNameById(final int id)
	{
		return this.channelNames != null ? this.channelNames.get(id) : null;
	}

	/**
	 * channelNames is not cleared, so names from before the reset stay available.
	 */
	@Override
	public void reset()
	{
		this.liveRepo.invalidate();

		this.recordingRepo.invalidate();
		
		this.epgRepo.invalidate();
	}

	public void setNotifications(final boolean playableOnly)
	{
		AppPreferences.getInstance().setPlayableOnlyChannelFlag(playableOnly);
	}

	public k<List<Channel>> getAllChannels()
	{
		return this.loadChannels(null, false, false);
	}

	public k<SparseArray<Channel>> getChannelMap()
	{
		return this.liveRepo.loadChannelList(false).b(new IdIndexMapper(this));
	}

	public k<List<Channel>> getChannelList()
	{
		return this.liveRepo.loadChannelList(false);
	}

	public k<Bouquet> getCurrentProgram()
	{
		// No id is the master lineup, the full channel list (see loadChannelsWithOptions): no stored
		// lineup to read or add to.
		return this.getCountry() == null ? k.<Bouquet>b() : this.epgRepo.loadLineup(this.getCountry());
	}

	public k<List<Channel>> getCurrentChannels()
	{
		final boolean inclHidden = this.isStandbyMode();

		return this.loadChannels(this.getCountry(), false, inclHidden).a(this.channelsObservable);
	}
	
	/**
	 * getCountry and getRegion both return the stored lineup id; getLanguage returns the stored
	 * lineup name.
	 */
	public String getCountry()
	{
		return AppPreferences.getInstance().getSelectedLineupId();
	}

	public boolean isStandbyMode()
	{
		return AppPreferences.getInstance().isPlayableOnlyChannelFlag();
	}

	public String getRegion()
	{
		return AppPreferences.getInstance().getSelectedLineupId();
	}

	public String getLanguage()
	{
		return AppPreferences.getInstance().getSelectedLineupName();
	}
}
