/*
 * More screen that lists navigation entries and lets the user reorder the whole menu. The adapter
 * is created in c(), and view creation loads savedOrder from the main navigation, attaches the
 * drag helper and starts in read mode. In edit mode onItemMove swaps entries and pushes each new
 * order to the main navigation at once; the save, cancel and dialog listeners then persist it or
 * restore savedOrder. An event-bus subscription toggles the cast button until Ba() clears it.
 */
package com.dorvovex.tv.feature.navigation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.dorvovex.tv.Application;
import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

@TrackedPage("more")
public class NavigationMoreFragment extends ConnectionAwareFragment implements ReorderCallback.ItemMoveListener {

    /**
     * Package-visible so the save and cancel listeners can read its current ids.
     */
    NavigationAdapter adapter;
    private NavigationMoreViews views;

    private ReorderCallback itemTouchCallback;

    /**
     * Last persisted order of all item ids; setEditMode builds the shown list from it, so it must
     * be loaded before the first call.
     */
    List<Integer> savedOrder;
    /**
     * Collects the event-bus subscription so Ba() can dispose it.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public static NavigationMoreFragment newInstance() {
        return new NavigationMoreFragment();
    }

    @Override
    public boolean shouldTrackOnCreate() {
        return false;
    }

    @Override
    public int getWarningLayoutState() {
        return 5;
    }

    final void hideCastButton() {
        views.castButton.setVisibility(View.GONE);
    }

    final void showCastButton() {
        views.castButton.setVisibility(View.VISIBLE);
    }

    final boolean hasOrderChanged() {
        List<Integer> current = adapter.getItemIds();
        // Element-by-element list comparison; for saved [1,2,3,4,5,6] and current [2,1,3,4,5,6] it
        // returns true.
        return !current.equals(savedOrder);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        // The adapter is built here rather than in a(LayoutInflater, ...), so it survives view recreation.
        adapter = new NavigationAdapter();
        subscribeToEvents();
    }

    /**
     * Events are received on the main thread, so CastEventConsumer can touch the cast button
     * directly.
     */
    private void subscribeToEvents() {
        subscriptions.add(((Application) getActivity().getApplication()).getEventBus().getEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CastEventConsumer(this)));
    }

    /**
     * The touch callback must exist before setEditMode runs, because that method sets its drag
     * flag.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.a(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_navigation_more, container, false);
        views = new NavigationMoreViews(view);
        itemTouchCallback = new ReorderCallback(this);
        ItemTouchHelper helper = new ItemTouchHelper(itemTouchCallback);

        helper.attachToRecyclerView(views.recyclerView);
        views.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Also stores the callback in the adapter's static field, where ReorderTouchListener reads
        // it.
        adapter.setTouchCallback(itemTouchCallback);
        views.recyclerView.setAdapter(adapter);
        views.recyclerView.setHasFixedSize(true);

        views.editButton.setOnClickListener(new EditModeOnClickListener((this)));
        views.cancelButton.setOnClickListener(new CancelClickListener((this)));
        views.saveButton.setOnClickListener(new SaveClickListener((this)));
        // Loaded after the listeners are attached but before setEditMode, which reads it.
        savedOrder = mainActivity.getNavigation().loadMenuOrder();
        setEditMode(false);
        onDone();

        // The cast button is shown and set up only when both the cast context and its a() result
        // are non-null.
        if (mainActivity.getCastContext() != null && mainActivity.getCastContext().a() != null) {
            views.castButton.setVisibility(View.VISIBLE);
            CastButtonFactory.setUpMediaRouteButton(getActivity().getApplicationContext(), views.castButton);
        }

        return view;
    }

    /**
     * Switches between read and edit layout and rebuilds the adapter's list from savedOrder.
     */
    final void setEditMode(boolean editMode) {
        // ui adaptation
        List<Integer> itemIds;
        // Edit mode works on a copy of the full order, so drags do not change savedOrder until it
        // is saved.
        if (editMode) {
            // copy list
            itemIds = new ArrayList<>(savedOrder);
            views.editButton.setVisibility(View.GONE);
            views.cancelButton.setVisibility(View.VISIBLE);
            views.titleView.setText(R.string.fragment_more_edit_title);
            // Disabled navigation makes NavigationItemClickListener ignore bar clicks while
            // editing.
            mainActivity.getNavigation().setEnabled(false);
        } else {
            // Read mode lists only the ids after the first five; savedOrder needs at least five
            // ids. With 9 ids, 4 entries plus the description row are shown.
            itemIds = savedOrder.subList(5, savedOrder.size());
            views.editButton.setVisibility(View.VISIBLE);
            // The save button is hidden only here; in edit mode it stays hidden until onItemMove
            // finds a changed order.
            views.saveButton.setVisibility(View.GONE);
            views.cancelButton.setVisibility(View.GONE);
            views.titleView.setText(R.string.navigation_more);
            mainActivity.getNavigation().setEnabled(true);
        }

        // item touch callback config
        itemTouchCallback.setDragEnabled(editMode);
        // setup items
        adapter.setItems(mainActivity.getNavigation().createItems(itemIds), editMode);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called by ReorderCallback.onMove with adapter positions; true is returned in both the
     * discarded and the applied case.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Dropping onto item 5 or an extra row leaves the list unchanged.
        if (isFixedItem(toPosition)) {
            // discard
            return true;
        }

        // swap non-permanent items in adapter
        adapter.swapItems(fromPosition, toPosition);
        // notifyItemMoved is called first for the swapped pair; the loops then add further
        // notifications for any rows in between.
        adapter.notifyItemMoved(fromPosition, toPosition);

        // notify about item changes
        if (fromPosition > toPosition) {
            // Runs only when the positions are two or more apart; for a move from 3 to 2 it does
            // nothing.
            for (int i = toPosition + 1; i < fromPosition; i = i + 1) {
                adapter.notifyItemMoved(i + 1, i);
            }
        } else {
            // Mirror case for downward moves; from 2 to 3 no extra notification is sent.
            for (int i = toPosition - 1; i > fromPosition; i = i - 1) {
                adapter.notifyItemMoved(i - 1, i);
            }
        }

        // apply in menu
        mainActivity.getNavigation().bindMainItems(adapter.getItemIds());

        // show the save button only if the order differs from the stored one
        if (adapter.getItemIds().equals(mainActivity.getNavigation().loadMenuOrder())) {
            // Compared with the freshly loaded stored order rather than savedOrder; equal means
            // nothing to save.
            views.saveButton.setVisibility(View.GONE);
        } else {
            views.saveButton.setVisibility(View.VISIBLE);
        }

        return true;
    }

    /**
     * Item 5 and the extra rows count as fixed targets, matching what ReorderTouchListener blocks
     * from dragging.
     */
    private boolean isFixedItem(int newPosition) {
        int id = adapter.getItemIdAt(newPosition);
        // item 5 and the non-menu entries (negative ids) keep their place
        return id == 5 || id < 0;
    }

    @Override
    public void Ba() {
        super.Ba();
        // Disposes the event subscription so the consumer stops touching this fragment's views.
        subscriptions.clear();
        // Re-enables navigation in case the screen is left while still in edit mode.
        mainActivity.getNavigation().setEnabled(true);
    }
}
