/*
 * Converts recording schedules, broadcast events and broadcasts into the Recording and
 * RecordingListItem objects the recording list shows. buildSeriesItem and buildEpisodeItem each
 * build a Recording and fill its event list through buildEpisodeListItem, looking channels up by
 * id with findById. buildChannelItem builds a list item from a Broadcast on its own. Genre titles
 * come from a map keyed by genre id, and the item state depends on whether SessionExpiry is
 * active.
 */
package com.dorvovex.tv.feature.recording;

import android.text.TextUtils;

import com.dorvovex.tv.availability.RecordingAvailability;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.recording.model.BroadcastEvent;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RecordingItemMapper2 {

	/**
	 * Linear search that returns the first channel whose id matches, or null when none does; the
	 * list must not be null.
	 */
	private static Channel findById(List<Channel> channels, int channelId) {
		for (Channel c : channels) {
			if (c.getId() == channelId) {
				return c;
			}
		}
		return null;
	}

	/**
	 * Builds one Recording for a whole schedule, with one list item per event, genre data when a
	 * genre map is given, and display metadata taken from the first event.
	 */
	public static Recording buildSeriesItem(RecordingSchedule scheduledSeries, Map<String, LocalizedTitle> genreMap, List<Channel> channels) {
		Recording seriesItem = new Recording();

		seriesItem.setId(scheduledSeries.getId());

		// Without a genre map, both the joined genre text and the main genre list stay unset.
		if (genreMap != null) {
			List<String> genreList = new ArrayList<>();
			for (String genre : scheduledSeries.getGenreList()) {
				// Genres missing from the map are left out of the joined text but can still add a
				// main genre.
				if(genreMap.containsKey(genre))
					genreList.add(genreMap.get(genre).getTitle());
				String mainGenre = null;
				// The main genre is the first three characters, taken only for ids longer than
				// three; for example "abcdef" adds "abc", and a later "abcxyz" adds nothing
				// because duplicates are skipped.
				if (genre.length() > 3) {
					mainGenre = genre.substring(0, 3);
				}
				if (null != mainGenre && !seriesItem.getMainGenreList().contains(mainGenre)) {
					seriesItem.getMainGenreList().add(mainGenre);
				}
			}
			seriesItem.setGenre(TextUtils.join(",", genreList));
		}
		// a series when the type is below 3 or there is more than one event
		seriesItem.setSeries(scheduledSeries.getType() < 3 || scheduledSeries.getEvents().size() > 1);
		seriesItem.setState(scheduledSeries.getAction());
		seriesItem.setType(scheduledSeries.getType());
		seriesItem.setArchived(scheduledSeries.isArchived());

		List<RecordingListItem> items = new ArrayList<>();
		for (BroadcastEvent e : scheduledSeries.getEvents()) {
			// With no channel list, each event's item is built without a channel, so it gets no
			// channel name or channel-derived state.
			Channel ch = channels != null ? findById(channels, e.getChannelId()) : null;
			items.add(buildEpisodeListItem(e, genreMap, ch));
		}

		// Only the item list is sorted; the metadata below still reads the first event in the
		// schedule's own order.
		Collections.sort(items, new RecordingEventComparator());

		seriesItem.setEvents(items);
		seriesItem.setGlobalSeriesId(scheduledSeries.getGlobalSeriesId());

		//copy meta data from first event
		if(scheduledSeries.getEvents() != null && scheduledSeries.getEvents().size() > 0) {
			seriesItem.setStart(scheduledSeries.getEvents().get(0).getStartMillis());
			seriesItem.setEnd(scheduledSeries.getEvents().get(0).getEndMillis());
			seriesItem.setTitle(scheduledSeries.getEvents().get(0).getTitle());
			seriesItem.setEpisodeNumber(scheduledSeries.getEvents().get(0).getEpisodeNumber());
			seriesItem.setSeasonNumber(scheduledSeries.getEvents().get(0).getSeasonNumber());
			seriesItem.setImageName(scheduledSeries.getEvents().get(0).getImageName());
			seriesItem.setImageContentPath(scheduledSeries.getEvents().get(0).getImageContentPath());
			// The channel is set only when found, so an unknown channel id leaves the Recording's
			// channel unset.
			if(channels != null){
				Channel ch = findById(channels, scheduledSeries.getEvents().get(0).getChannelId());
				if(ch!=null){
					seriesItem.setChannel(ch);
				}
			}
		}

		// The schedule's series and seasons values are assigned to the item's fields directly.
		seriesItem.series = scheduledSeries.getSeries();
		seriesItem.seasons = scheduledSeries.getSeasons();

		return seriesItem;
	}

	/**
	 * Builds a Recording for a single broadcast event, using the broadcast id as its id and a
	 * one-element event list.
	 */
	public static Recording buildEpisodeItem(BroadcastEvent scheduledEpisode, Map<String, LocalizedTitle> genreMap, List<Channel> channels) {
		Recording episodeItem = new Recording();

		episodeItem.setTitle(scheduledEpisode.getTitle());
		episodeItem.setId(scheduledEpisode.getBroadcastId());
		episodeItem.setStart(scheduledEpisode.getStartMillis());
		episodeItem.setEnd(scheduledEpisode.getEndMillis());
		// A null or empty genre id leaves the genre unset. Otherwise genreMap must be non-null,
		// and an id not in the map also leaves the genre unset.
		if(scheduledEpisode.getGenreId()!= null && !scheduledEpisode.getGenreId().isEmpty()) {
			LocalizedTitle genre = genreMap.get(scheduledEpisode.getGenreId());
			if(genre!=null){
				episodeItem.setGenre(genre.getTitle());
			}
		}
		episodeItem.setState(scheduledEpisode.getAction());
		episodeItem.setType(scheduledEpisode.getType());

		List<RecordingListItem> items = new ArrayList<>();
		// Unlike in buildSeriesItem, this lookup needs a non-null channel list; a null result
		// leaves both the list item and the Recording without a channel.
		Channel c = findById(channels, scheduledEpisode.getChannelId());
		items.add(buildEpisodeListItem(scheduledEpisode, genreMap, c));

		episodeItem.setEvents(items);
		episodeItem.setEpisodeNumber(scheduledEpisode.getEpisodeNumber());
		episodeItem.setSeasonNumber(scheduledEpisode.getSeasonNumber());
		episodeItem.setImageName(scheduledEpisode.getImageName());
		episodeItem.setImageContentPath(scheduledEpisode.getImageContentPath());
		if(c!=null) {
			episodeItem.setChannel(c);
		}

		return episodeItem;
	}

	/**
	 * Copies an event's ids, titles, numbering, flags, times and padding into a new list item,
	 * then adds genre and channel details when they are available.
	 */
	public static RecordingListItem buildEpisodeListItem(BroadcastEvent scheduledEpisode, Map<String, LocalizedTitle> genreMap, Channel channel) {
		RecordingListItem item = new RecordingListItem();

		item.setGlobalType(scheduledEpisode.getGlobalType());
		item.setGlobalAction(scheduledEpisode.getGlobalAction());

		item.setBroadcastId(scheduledEpisode.getBroadcastId());
		item.setChannelId(scheduledEpisode.getChannelId());
		item.setProgramId(scheduledEpisode.getProgramId());
		item.setSeriesId(scheduledEpisode.getSeriesId());
		item.setContainerId(scheduledEpisode.getContainerId());

		item.setTitle(scheduledEpisode.getTitle());
		item.setSeasonNumber(scheduledEpisode.getSeasonNumber());
		item.setEpisodeNumber(scheduledEpisode.getEpisodeNumber());
		item.setEpisodeTitle(scheduledEpisode.getEpisodeTitle());
		item.setArchived(scheduledEpisode.isArchived());
		item.setDeletedSoon(scheduledEpisode.isDeletedSoon());
		item.setCorrupted(scheduledEpisode.isCorrupted());
		item.setAction(scheduledEpisode.getAction());
		item.setStartMillis(scheduledEpisode.getStartMillis());
		item.setEndMillis(scheduledEpisode.getEndMillis());
		item.setPaddingStartMillis(scheduledEpisode.getPaddingStartMillis());
		item.setPaddingEndMillis(scheduledEpisode.getPaddingEndMillis());
		item.setImageName(scheduledEpisode.getImageName());
		item.setType(scheduledEpisode.getType());

		// The genre is the map entry for the event's genre id, which is null when the id is not in
		// the map.
		if (genreMap != null) {
			item.setGenre(genreMap.get(scheduledEpisode.getGenreId()));
		}
		item.setImageContentPath(scheduledEpisode.getImageContentPath());

		if (channel != null) {
			item.setChannelName(channel.getTitle());
			// The OTT flag comes only from the channel's first shape; with no shapes it keeps its
			// default of false.
			if(channel.getChannelShapes()!=null && !channel.getChannelShapes().isEmpty()) {
				item.setChannelOTTEncrypted(channel.getChannelShapes().get(0).isOttEncrypted());
			}

			// While SessionExpiry is active, or when there is no channel, the state is never set
			// and keeps the int default of 0.
			if (!SessionExpiry.isActive()) {
				item.setState(RecordingAvailability.getChannelStatus(channel));
			}
		}
		return item;
	}

	/**
	 * Builds a list item from a Broadcast; fields from its recording event are filled only when
	 * that event exists.
	 */
	public static RecordingListItem buildChannelItem(Broadcast broadcast) {
		RecordingListItem item = new RecordingListItem();

		item.setBroadcastId(broadcast.getId());
		item.setChannelId(broadcast.getChannelId());
		item.setProgramId(broadcast.getProgramId());
		item.setTitle(broadcast.getTitle());
		item.setStartMillis(broadcast.getStartMillis());
		item.setEndMillis(broadcast.getEndMillis());
		if(broadcast.getRecordingEvent() != null) {
			item.setImageName(broadcast.getRecordingEvent().getImageName());
			item.setType(broadcast.getRecordingEvent().getType());
		}

		// A missing channel name becomes an empty string and leaves the OTT flag false, because
		// that flag is only read when a name is present.
		if(broadcast.getChannelName() == null){
			item.setChannelName("");
		} else {
			item.setChannelName(broadcast.getChannelName());
			item.setChannelOTTEncrypted(broadcast.isChannelOTTEncrypted());
		}
		// Only the first genre of the broadcast is kept.
		if (broadcast.getGenres() != null && broadcast.getGenres().size() > 0) {
			item.setGenre(broadcast.getGenres().get(0));
		}

		item.setImageContentPath(broadcast.getImageContentPath());
		if(broadcast.getRecordingEvent() != null) {
			item.setSeriesId(broadcast.getRecordingEvent().getSeriesId());
			item.setSeasonNumber(broadcast.getRecordingEvent().getSeasonNumber());
			item.setEpisodeNumber(broadcast.getRecordingEvent().getEpisodeNumber());
			item.setEpisodeTitle(broadcast.getRecordingEvent().getEpisodeTitle());
			item.setArchived(broadcast.getRecordingEvent().isArchived());
			item.setDeletedSoon(broadcast.getRecordingEvent().isDeletedSoon());
			item.setCorrupted(broadcast.getRecordingEvent().isCorrupted());
			item.setAction(broadcast.getRecordingEvent().getAction());
			item.setPaddingStartMillis(broadcast.getRecordingEvent().getPaddingStartMillis());
			item.setPaddingEndMillis(broadcast.getRecordingEvent().getPaddingEndMillis());

			// State 6 is set only when there is a recording event and SessionExpiry is inactive;
			// in every other case the state keeps the default of 0.
			if (!SessionExpiry.isActive()) {
				item.setState(6);
			}
		}

		return item;
	}
}
