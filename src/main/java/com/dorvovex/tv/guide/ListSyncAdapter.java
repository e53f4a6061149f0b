package com.dorvovex.tv.guide;

import com.dorvovex.tv.feature.recording.BaseRecordingAdapter;

import java.util.List;

/**
 * Adapter base class that updates its items in place.
 */
public abstract class ListSyncAdapter<T> extends BaseRecordingAdapter {

  /**
   * Updates the items list with newly received list, replacing existing entries in place,
   * appending new ones and removing the surplus ones.
   *
   * @param newItems new list of items
   * @param items old list of items
   */
  public void syncItems(List<T> newItems, List<T> items) {
    int size = newItems.size() > items.size() ? newItems.size() : items.size();
    for (int i = 0; i < size; i++) {
      if (i < newItems.size() && i < items.size()) {
        items.set(i, newItems.get(i));
      } else if (i >= items.size()) {
        items.add(newItems.get(i));
      }
    }
    b(2, newItems.size());

    for (int toRemove = size - 1; toRemove >= 0; toRemove--) {
      if(toRemove >= newItems.size()) {
        items.remove(toRemove);
        e(toRemove);
      }
    }
  }
}
