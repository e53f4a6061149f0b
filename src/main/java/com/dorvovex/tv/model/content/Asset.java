/*
 * Holds one catalog item's details on top of ContentDetail: offers, store availability, genres,
 * feature and trailer tracks, image paths, series and season links, and a watched flag. Several
 * overridden setters write to differently named fields: setAvailable feeds isAvailableForBuy,
 * setPlayable feeds isAvailableForRent, and setCategories fills availabilitiesPackages.
 * getRunningTime derives a length from the feature tracks, and getAvailabilityStores creates its
 * list on demand.
 */
package com.dorvovex.tv.model.content;

import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.data.api.model.Marker;
import com.dorvovex.tv.data.api.model.RecordingListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Asset extends ContentDetail implements RecordingListener, Marker, Serializable {

  private boolean isWatched;
  private List<String> availabilitiesPackages;
  private boolean availableForBuy;
  private boolean availableForRent;

  private List<Track> feature;

  private String landscape169ImageContentPath;
  private String landscape169ImageId;
  private String landscapeImageContentPath;
  private String landscapeImageId;

  private List<Offer> availabilities;
  private List<StoreInfo> availabilityStores;

  private List<LocalizedTitle> genres;

  private String seasonIdentifier;

  private String seriesTitle;

  private List<Track> trailer;

  public List<Offer> getAvailabilities() {
    return availabilities;
  }

  public List<Track> getFeature() {
    return feature;
  }

  public List<LocalizedTitle> getGenres() {
    return genres;
  }

  public String getLandscapeImageContentPath() {
    return landscapeImageContentPath;
  }

  public String getSeasonIdentifier() {
    return seasonIdentifier;
  }

  public String getSeriesTitle() {
    return seriesTitle;
  }

  public List<Track> getTrailer() {
    return trailer;
  }

    /**
     * Scans the feature tracks in list order and returns the duration of the first one whose type
     * is 2; with no feature list, or no track of that type, the result is 0. For tracks of types
     * 1, 2, 2 with durations 10, 20, 30 the result is 20.
     */
    public long getRunningTime() {

        if (feature != null) {
            for (Track track : feature) {
                if (track.getType() == 2)
                    return track.getDuration();
            }
        }
        return 0;
    }


  public boolean isAvailableForBuy() {
    return availableForBuy;
  }

  public boolean isAvailableForRent() {
    return availableForRent;
  }

  public boolean isWatched() {
    return isWatched;
  }

  @Override
  public void setAvailable(boolean value) {
    availableForBuy = value;
  }

  @Override
  public void setPlayable(boolean value) {
    availableForRent = value;
  }

  /**
   * Creates and keeps an empty list on first access when none was set, so additions made through
   * the returned list are seen by later calls; a later setAvailabilityStores replaces that list.
   */
  @Override
  public List<StoreInfo> getAvailabilityStores() {
    if (availabilityStores == null)
      availabilityStores = new ArrayList<StoreInfo>();
    return availabilityStores;
  }

  @Override
  public void setCategories(List<String> categories) {
    availabilitiesPackages = categories;
  }

  @Override
  public void setAvailabilityStores(List<StoreInfo> availabilityStores) {
    this.availabilityStores = availabilityStores;
  }

  public void setAvailabilities(List<Offer> availabilities) {
    this.availabilities = availabilities;
  }

  public void setWatched(boolean isWatched) {
    this.isWatched = isWatched;
  }

  public void setFeature(List<Track> feature) {
    this.feature = feature;
  }

  /**
   * Sets the list returned by getGenres.
   */
  public void setGenres2(List<LocalizedTitle> genres) {
    this.genres = genres;
  }

  public void setTrailer(List<Track> trailer) {
    this.trailer = trailer;
  }

  public void setLandscape169ImageContentPath(String landscape169ImageContentPath) {
    this.landscape169ImageContentPath = landscape169ImageContentPath;
  }

  public void setLandscape169ImageId(String landscape169ImageId) {
    this.landscape169ImageId = landscape169ImageId;
  }

  public void setLandscapeImageContentPath(String landscapeImageContentPath) {
    this.landscapeImageContentPath = landscapeImageContentPath;
  }

  public void setLandscapeImageId(String landscapeImageId) {
    this.landscapeImageId = landscapeImageId;
  }

  public void setSeasonIdentifier(String seasonIdentifier) {
    this.seasonIdentifier = seasonIdentifier;
  }

  public void setSeriesTitle(String seriesTitle) {
    this.seriesTitle = seriesTitle;
  }
}
