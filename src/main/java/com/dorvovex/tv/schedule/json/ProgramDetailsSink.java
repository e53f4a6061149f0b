/*
 * Setter-only contract that ProgramAdapter feeds while parsing a program. ContentDetail is handed
 * to ProgramAdapter's helpers as this type, and the inherited TextListener setters receive image
 * names and content paths from readImage.
 */
package com.dorvovex.tv.schedule.json;

import com.dorvovex.tv.content.model.Award;
import com.dorvovex.tv.content.model.TechnicalInfo;
import com.dorvovex.tv.data.api.model.TextListener;

import java.util.List;

public interface ProgramDetailsSink extends TextListener {
    void setPosition(int position);
    void setAwards(List<TechnicalInfo> awards);
    void setRelations(List<Award> relations);
    void setImageUrl(String imageUrl);
    /**
     * ProgramAdapter.readSeries supplies both values through readIntOr with 0 as the fallback
     * argument.
     */
    void setSeasonNumber(int seasonNumber);
    void setEpisodeNumber(int episodeNumber);
    void setIdentifier(String identifier);
    void setSeriesIdentifier(String seriesIdentifier);
    void setChannelName(String channelName);
    void setKind(String summary);
    void setDescription2(String originalLanguage);
    void setTitle(String releaseDate);
    void setContentPath(String ageRating);
    void setGenre(String ageRatingSystem);
    void setLanguage(String language);

}
