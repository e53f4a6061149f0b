/*
 * Read side of a detailed content record, combined with MediaContent and the sink interfaces. The
 * same object can then serve as a parser's target and as the source its readers query;
 * ContentDetail implements it.
 */
package com.dorvovex.tv.content.model;

import com.dorvovex.tv.data.api.model.ContentSink;
import com.dorvovex.tv.schedule.json.ProgramDetailsSink;
import com.dorvovex.tv.model.content.StoreInfo;

import java.util.List;

public interface DetailedContent extends MediaContent, ProgramDetailsSink, ContentSink{
    List<Award> getAwards();
    AgeRating getAgeRestriction();
    int getRating();
    List<TechnicalInfo> getTechnicalInfos();
    String getDescription();
    String getLanguage();
    int getSeasonNumber();
    int getEpisodeNumber();
    String getSubtitle();
    String getCountry();
    List<String> getGenreIds();
    String getReleaseDate();
    String getGlobalSeriesId();
    List<Person> getDirectors();
    List<Person> getTeamsParticipant();
    List<Person> getActors();
    String getReferencedNowAssetId();
    List<StoreInfo> getAvailabilityStores();
    String getSeriesId();
    List<SimilarItem> getSimilars();
    String getImdbIdentifier();
    /**
     * In ContentDetail this is backed by the same field as hasRelatedVod.
     */
    boolean isRelatedVodAvailable();
    boolean isHighlight();
}
