/*
 * Declares loading episode items for a season position, plus dispose and event-logging hooks.
 */
package com.dorvovex.tv.guide;

import java.util.List;

public interface EpisodeLoader {
  List<EpisodeItem> loadEpisodes(int globalId, int position, List<Season> seasons);
  void dispose();
  void logEvent(String view, String action);
}
