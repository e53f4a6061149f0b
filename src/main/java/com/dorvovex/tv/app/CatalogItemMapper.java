/*
 * Builds Series objects from Broadcast, ProgramInfo, Asset, Season and Recording sources, copying
 * whichever of id, title, country, image path, rating and language each source offers. Each static
 * method creates a fresh Series and returns it, so nothing is shared between calls. Fields a
 * method does not copy are left as a new Series holds them.
 */
package com.dorvovex.tv.app;

import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.api.model.detail.Season;
import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.guide.Series;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.detail.ProgramInfo;

import java.util.ArrayList;

public class CatalogItemMapper {
    public static Series fromChannelInfo(Broadcast channelInfo) {
        Series series = new Series();
        series.setId(channelInfo.getId());
        series.setTitle(channelInfo.getTitle());
        series.setCountry(channelInfo.getCountry());
        series.setImageContentPath(channelInfo.getImageContentPath());

        // The language name is copied only when both the language object and its name are
        // non-null, so a missing language leaves the channel language unset.
        if (channelInfo.getLanguage() != null && channelInfo.getLanguage().getName() != null) {
            series.setChannelLanguage(channelInfo.getLanguage().getName());
        }

        series.setRating(channelInfo.getRating());
        return series;
    }

    public static Series fromStreamItem(ProgramInfo programInfo) {
        Series series = new Series();
        // The id comes from the global series id, not from the program's own id.
        series.setId(programInfo.getGlobalSeriesId());
        series.setTitle(programInfo.getTitle());
        series.setCountry(programInfo.getCountry());
        series.setImageContentPath(programInfo.getImageContentPath());
        series.setRating(programInfo.getRating());
        series.setChannelLanguage(programInfo.getLanguage());
        // Genres are set to an empty list here and in fromRecording; the other mappers do not
        // touch genres.
        series.setGenres(new ArrayList<>());
        return series;
    }

    public static Series fromAsset(Asset asset) {
        Series series = new Series();
        series.setId(asset.getId());

        // Language is set only when non-null, whereas fromStreamItem copies it as it is.
        String language = asset.getLanguage();
        if (language != null) {
            series.setChannelLanguage(language);
        }

        series.setTitle(asset.getTitle());
        series.setCountry(asset.getCountry());
        series.setImageContentPath(asset.getImageContentPath());
        series.setRating(asset.getRating());
        return series;
    }

    public static Series fromSeason(Season season) {
        Series series = new Series();
        series.setId(season.getId());

        String language = season.getLanguage();
        if (language != null) {
            series.setChannelLanguage(language);
        }

        series.setTitle(season.getTitle());
        series.setCountry(season.getCountry());
        series.setImageContentPath(season.getImageContentPath());
        series.setRating(season.getRating());
        return series;
    }

    public static Series fromRecording(Recording recordingListItem) {
        Series series = new Series();

        // String.valueOf gives the id's text form, so a value of 42 becomes "42". Country, rating
        // and language are not copied from a recording.
        series.setId(String.valueOf(recordingListItem.getGlobalSeriesId()));
        series.setTitle(recordingListItem.getTitle());
        series.setImageContentPath(recordingListItem.getImageContentPath());
        series.setGenres(new ArrayList<>());
        return series;
    }
}
