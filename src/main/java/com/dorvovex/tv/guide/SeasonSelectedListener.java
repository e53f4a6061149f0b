/*
 * Relays spinner selections on the program detail holder to the season listener, reading the
 * Integer id from the Pair at the chosen filter position.
 */
package com.dorvovex.tv.guide;

import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

class SeasonSelectedListener implements AdapterView.OnItemSelectedListener {
  final ProgramDetailViewHolder holder;
  final SeriesDetailAdapter.OnSeasonSelectedListener listener;

  SeasonSelectedListener(ProgramDetailViewHolder holder,
      SeriesDetailAdapter.OnSeasonSelectedListener listener) {
    this.holder = holder;
    this.listener = listener;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    int selected = (Integer) ((Pair) holder.filterOptions.get(position)).first;
    // Only a changed id is stored and forwarded; selecting the current id again does nothing.
    // filterOptions entries must be Pairs with an Integer first.
    if (selected != holder.selectedId) {
      holder.selectedId = selected;
      listener.onSeasonSelected(holder.selectedId);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {
  }
}
