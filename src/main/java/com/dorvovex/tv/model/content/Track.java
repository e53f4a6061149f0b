/*
 * Describes one track of an asset: id, language, audio format, shape, duration, a type code, the
 * playreadyKeyIdentifier and jitpAvailable values, and an age restriction. Asset.getRunningTime
 * reads type and duration to choose a track.
 */
package com.dorvovex.tv.model.content;

import com.dorvovex.tv.content.model.AgeRating;

import java.io.Serializable;

public class Track implements Serializable {
  private String playreadyKeyIdentifier;
  private String audioFormat;
  private String language;
  private String id;
  private int shape;
  private AgeRating ageRestriction;
  private long duration;
  /**
   * Compared with 2 by Asset.getRunningTime; no other value is interpreted here.
   */
  private int type;
  private boolean jitpAvailable;

  public long getDuration() {
    return duration;
  }

  public int getShape() {
    return shape;
  }

  public int getType() {
    return type;
  }

  public boolean isJitpAvailable() {
    return jitpAvailable;
  }

  /**
   * The two age-restriction setters share one AgeRating, created by whichever runs first, so
   * rating and system can be set in either order without losing the other.
   */
  public void setAgeRestrictionRating(String rating) {
    if (ageRestriction == null)
      ageRestriction = new AgeRating();
    ageRestriction.setRating(rating);
  }

  public void setShape(int shape) {
    this.shape = shape;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public void setJitpAvailable(boolean jitpAvailable) {
    this.jitpAvailable = jitpAvailable;
  }

  public void setAgeRestrictionSystem(String system) {
    if (ageRestriction == null)
      ageRestriction = new AgeRating();
    ageRestriction.setSystem(system);
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setAudioFormat(String audioFormat) {
    this.audioFormat = audioFormat;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setPlayreadyKeyIdentifier(String playreadyKeyIdentifier) {
    this.playreadyKeyIdentifier = playreadyKeyIdentifier;
  }

  public String getId() {
    return id;
  }

  public String getLanguage() {
    return language;
  }
}
