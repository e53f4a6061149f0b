package com.dorvovex.tv.guide;

import com.dorvovex.tv.detail.ProgramInfo;

import java.util.List;

/**
 * View that displays a VOD's info
 */
public interface SeriesDetailView {

  void showProgress();

  void showSeries(Series series);

  void showItems(List<ProgramInfo> items);

}
