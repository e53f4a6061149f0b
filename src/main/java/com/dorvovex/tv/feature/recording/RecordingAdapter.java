/*
 * Drives the recording list from its own list of Recording rows. For each row it picks a row type,
 * builds the matching holder, and binds it together with the ProgramInfo that the base class finds
 * for that row. The list starts as eight loading placeholders. replaceItems then removes rows
 * missing from the new list, inserts or updates the rest, and appends a load-all row unless all
 * recordings are already shown or info mode is on. Selection lives on the Recording objects
 * themselves, so every selection query reads the flags back from the rows.
 */
package com.dorvovex.tv.feature.recording;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.recording.model.RetentionInfo;
import com.dorvovex.tv.recording.model.RetentionInfoFactory;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the recording list, which shows several row types.
 */
class RecordingAdapter extends BaseRecordingAdapter {

    /**
     * The negative types mark placeholder rows. A row counts as one when its id equals the type's
     * string value; for example, a row with id "-2" is a load-all row.
     */
    private final int TYPE_NORMAL = 0, TYPE_LOADING = -1, TYPE_LOAD_ALL = -2, TYPE_INFO = -3, TYPE_HEADER = -4;

    private boolean selectionMode = false;
    private RecordingActionListener listener;
    /**
     * Turns every ordinary row into TYPE_INFO and keeps the load-all row off the list on the next
     * replaceItems.
     */
    private boolean showInfo = false;
    /**
     * Rows in display order, placeholder and load-all rows included; fillPlaceholders replaces
     * this list entirely.
     */
    private List<Recording> items3 = new ArrayList<>();

    public interface RecordingActionListener {
        View.OnClickListener createClickListener(final Recording recording);
        void onSelectionChanged();
        void onLoadAll();
        void onItemClick(Recording recording);
        void onItemLongClick(Recording recording);
    }

    /**
     * @param listener Listener that will be called when item clicks or row view clicks occur on single tap
     *                 or long presses.
     */
    RecordingAdapter(RecordingActionListener listener) {
        this.listener = listener;
        // Placeholder rows stand in until replaceItems supplies real recordings.
        fillPlaceholders();
    }

    private void insertItem(int index, Recording item) {
        items3.add(index, item);
        d(index);
    }

    private void updateItem(Recording item) {
        // indexOf relies on Recording.equals. Callers get here only after contains returned true,
        // so the index is never -1. Only the archived flag is copied, so the existing row keeps
        // its selection and other state.
        int index = items3.indexOf(item);
        items3.get(index).setArchived(item.isArchived());
        c(index);
    }

    private void updateItems(List<Recording> items) {
        int size = items.size();
        // A new recording is inserted at its position in the new list, which lines up because
        // removeMissing has already dropped absent rows. For example, rows [A, C] and new list [A,
        // B, C]: A updates, B is inserted at 1 giving [A, B, C], then C updates.
        for (int index = 0; index < size; index++) {
            Recording item = items.get(index);
            if (!items3.contains(item)) {
                insertItem(index, item);
            } else {
                updateItem(item);
            }
        }
        // The load-all row is always appended here and is taken back off when all recordings are
        // shown or info mode is on, so it can only ever be the last row.
        insertItem(items3.size(), new Recording(TYPE_LOAD_ALL));

        if (ServiceLocator.recordingManager.isShowingAllRecordings() || showInfo) {
            removeAt(items3.size() - 1);
        }
    }

    private void removeMissing(List<Recording> newItems) {
        // Walking backwards means each removal shifts only indices that have already been visited.
        for (int index = items3.size() - 1; index >= 0; index--) {
            if (!newItems.contains(items3.get(index))) {
                removeAt(index);
            }
        }
    }

    private Recording removeAt(int index) {
        Recording result = items3.remove(index);
        e(index);
        return result;
    }

    @Override
    public int a() {
        return items3.size();
    }

    /**
     * Sets selection mode for the adapter.
     *
     * @param enabled True to enable selection mode.
     */
    public void setSelectionMode(boolean enabled) {
        selectionMode = enabled;
        c();
    }

    @Override
    public int b(int position) {
        // Placeholder ids are checked first, then type 4 for headers, and info mode only after
        // that, so a header stays a header in info mode.
        if (String.valueOf(TYPE_LOADING).equals(items3.get(position).getId())) {
            return TYPE_LOADING;
        }

        if (String.valueOf(TYPE_LOAD_ALL).equals(items3.get(position).getId())) {
            return TYPE_LOAD_ALL;
        }

        if (4 == items3.get(position).getType()) {
            return TYPE_HEADER;
        }

        if (showInfo) {
            return TYPE_INFO;
        }

        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.x b(ViewGroup parent, int viewType) {
        View item;
        // Loading and load-all rows share LoadingViewHolder but use different layouts. Info,
        // header and normal rows all inflate item_recording_list and differ only in their holder
        // class.
        switch (viewType) {
            case TYPE_LOADING: {
                item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recording_loading, parent, false);
                return new LoadingViewHolder(item);
            }
            case TYPE_LOAD_ALL: {
                item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recording_load_all, parent, false);
                return new LoadingViewHolder(item);
            }
            case TYPE_INFO: {
                item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recording_list, parent, false);
                return new RecordingInfoViewHolder(item);
            }
            case TYPE_HEADER: {
                item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recording_list, parent, false);
                return new RecordingDateViewHolder(item);
            }
            default: {
                item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recording_list, parent, false);
                return new RecordingItemViewHolder(item);
            }
        }
    }

    @Override
    public void b(RecyclerView.x holder1, int position) {
        // Loading placeholders are left unbound. Each other row gets its Recording, and every type
        // except load-all also gets the ProgramInfo matched from its first event's broadcast id,
        // which may be null.
        switch (b(position)) {
            case TYPE_LOADING: {
                return;
            }
            case TYPE_LOAD_ALL: {
                final LoadingViewHolder holder = (LoadingViewHolder) holder1;
                holder.bind(items3.get(position), listener, selectionMode);
                break;
            }
            case TYPE_INFO: {
                final RecordingInfoViewHolder holder = (RecordingInfoViewHolder) holder1;
                holder.bind(items3.get(position), findItemFor(items3.get(position)), listener, selectionMode);
                break;
            }
            case TYPE_HEADER: {
                final RecordingDateViewHolder holder = (RecordingDateViewHolder) holder1;
                holder.bind(items3.get(position), findItemFor(items3.get(position)), listener, selectionMode);
                break;
            }
            default: {
                final RecordingItemViewHolder holder = (RecordingItemViewHolder) holder1;
                holder.bind(items3.get(position), findItemFor(items3.get(position)), listener, selectionMode);
                break;
            }
        }
    }

    void replaceItems(List<Recording> items) {
        // Removing first keeps the insert positions used by updateItems valid.
        removeMissing(items);
        updateItems(items);
    }

    public void setShowInfo(boolean showInfo) {
        // Only the flag is stored. Row types follow it from the next b(position) call, and the
        // load-all row from the next replaceItems.
        this.showInfo = showInfo;
    }

    List<String> getIds() {
        // Returns null instead of an empty list when there are no rows. Otherwise it gives the
        // first-event broadcast id of each row that has one, in row order.
        if (items3 == null || items3.isEmpty()) {
            return null;
        }

        List<String> ids = new ArrayList<>();
        for (Recording r : items3) {
            if (r.getEvents() != null && r.getEvents().size() > 0 && r.getEvents().get(0).getBroadcastId() != null) {
                ids.add(r.getEvents().get(0).getBroadcastId());
            }
        }

        return ids;
    }

    /**
     * Retrieves the total number of selected items.
     */
    public int getSelectedCount() {
        // Builds the whole selected list just to count it.
        return getSelectedItems().size();
    }

    /**
     * Retrieves the list of items that are selected.
     */
    public List<Recording> getSelectedItems() {
        List<Recording> result = new ArrayList<>();
        for (Recording item : items3) {
            if (item.isSelected()) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Retrieves the retention infos for the selected recordings.
     *
     * @return List containing all user selected recording items.
     */
    public List<RetentionInfo> getSelectedRecordings() {
        List<RetentionInfo> result = new ArrayList<>();
        for (Recording item : items3) {
            if (item.isSelected()) {
                // A selected header row yields one retention info built from its own id and its
                // first event, so it needs at least one event. Any other selected row yields one
                // entry per finished event; for example, three events with two finished add two
                // entries, and none finished adds nothing.
                if (4 == item.getType()) {
                    result.add(RetentionInfoFactory.createRetentionInfoForId(item.getId(), item.getEvents().get(0)));
                    continue;
                }
                for (RecordingListItem event : item.getEvents()) {
                    if (event.isFinished()) {
                        result.add(RetentionInfoFactory.createRetentionInfo(event));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Gets the total number of recordings in the list.
     *
     * @return Recording count.
     */
    public int getRecordingCount() {
        // For example, five recordings plus a trailing load-all row make six rows and a count of
        // 5. Placeholder rows are counted.
        if (!this.items3.isEmpty() && String.valueOf(TYPE_LOAD_ALL).equals(this.items3.get(this.items3.size() - 1).getId())) {
            return this.items3.size() - 1;
        } else {
            return this.items3.size();
        }
    }

    void fillPlaceholders() {
        // Replaces the list instead of clearing it, then adds eight loading rows before calling
        // c().
        items3 = new ArrayList<>(0);
        for (int index = 0; index < 8; index++) {
            items3.add(new Recording(TYPE_LOADING));
        }
        c();
    }

    /**
     * Deselects all of the selected items in the list.
     */
    public void clearSelection() {
        // Only the flags are reset; neither the action listener nor onSelectionChanged is told.
        for (Recording recording : items3) {
            recording.setSelected(false);
        }
    }
}
