/*
 * Screen for reordering the preferred languages by drag. Building the view wires a back-key
 * listener, a drag callback whose moves come back to onItemMove, and the adapter filled from the
 * stored order and count. Each accepted move swaps rows and sets the save button and cancel icon
 * by comparing the leading group with the stored one. Cancel and back go through the discard
 * dialog while they differ, and saving writes the order and count, resets services and navigates
 * back.
 */
package com.dorvovex.tv.languages;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.tracking2.TrackedClickListener;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.dialog.SaveDialogs;
import com.dorvovex.tv.feature.navigation.ReorderCallback;
import com.dorvovex.tv2.R;

import java.util.List;

@TrackedPage(value = "languages")
public class LanguagesFragment extends ConnectionAwareFragment implements ReorderCallback.ItemMoveListener, DragStartListener {

    private ToolbarViewHolder views;
    LanguageAdapter adapter;

    /**
     * Order as loaded, the baseline isOrderChanged compares against; saveLanguages replaces it
     * with the order just saved.
     */
    private List<String> originalLanguages;
    private int originalCount;
    private ItemTouchHelper itemTouchHelper;
    private View rootView;

    public static LanguagesFragment newInstance() {
        return new LanguagesFragment();
    }


    final boolean isOrderChanged() {
        // Compares only the leading group: with stored order [fr, de, it, en] and count 2,
        // swapping fr and de gives [de, fr] and reports a change, while swapping the codes it and
        // en does not. Moving the second header changes the count and so the sublist length, which
        // also reads as a change.
        return !adapter.getLanguageCodes().subList(0, adapter.countLanguages()).equals(originalLanguages.subList(0, originalCount));
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        // The adapter exists before any view is built and is filled later, when the view is
        // created.
        adapter = new LanguageAdapter();
    }

    final void saveLanguages() {
        // Taking the current codes as the new baseline makes later comparisons run against what
        // was just saved.
        originalLanguages = adapter.getLanguageCodes();
        LanguageUtils.saveLanguagesWithCount(originalLanguages, adapter.countLanguages());
        ServiceLocator.resetServices();
        if (mainActivity != null) {
            mainActivity.onBackPressed();
        }
        NavigationTracker.getInstance().trackState("change-language-confirmed", "settings", null);

    }

    final void showDiscardDialog() {
        SaveDialogs.declineLanguageSettings(getActivity(), new DiscardDialogListener(this));
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The view is built once and then reused; since populate appends rows, this guard also
        // keeps the list from being filled twice.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_languages, parent, false);
            //intercept back key events
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(new BackKeyListener(this));

            views = new ToolbarViewHolder(rootView);
            final ReorderTouchCallback reorderTouchCallback = new ReorderTouchCallback(this);
            reorderTouchCallback.setOnReorderListener(new ReorderDoneListener(this));
            itemTouchHelper = new ItemTouchHelper(reorderTouchCallback);
            itemTouchHelper.attachToRecyclerView(views.recyclerView);

            views.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            adapter.setNavigation(reorderTouchCallback);
            adapter.setDragStartListener(this);
            views.recyclerView.setAdapter(adapter);
            views.recyclerView.setHasFixedSize(true);
            originalLanguages = LanguageUtils.getLanguageOrder();
            originalCount = LanguageUtils.getLanguagesCount();

            // Cancel wraps a back listener so that, with no unsaved change, it acts as a plain
            // back press.
            final TrackedClickListener cancelListener = new BackClickListener(this, "back", "back");
            views.cancelButton.setOnClickListener(new CancelClickListener(this, cancelListener));
            views.saveButton.setOnClickListener(new SaveClickListener(this));
            adapter.populate(originalLanguages, originalCount);
            adapter.notifyDataSetChanged();
        }
        return rootView;
    }

    @Override
    public void onStartDrag(final RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.b(viewHolder);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // the description and the first header stay on top
        if (toPosition == 0 || toPosition == 1) {
            return true;
        }

        // nothing goes above position 4 when it does not hold a language
        if (fromPosition == 5 && toPosition == 4 && adapter.getTypeAt(4) != 0) {
            // With rows [desc, header1, fr, de, header2, it], dragging it from 5 onto header2 at 4
            // is refused here.
            return true;
        }
        // The swap and the visible save button come before the change test below, which may hide
        // the button again.
        adapter.swap(fromPosition, toPosition);
        views.saveButton.setVisibility(View.VISIBLE);
        adapter.a(fromPosition, toPosition);

        // For a move from 5 to 2 the loop covers i = 3 and 4, calling with (4, 3) and then (5, 4);
        // a move from 2 to 5 covers i = 4 and 3, calling with (3, 4) and then (2, 3).
        if (fromPosition > toPosition) {
            for (int i = toPosition + 1; i < fromPosition; i++) {
                adapter.a(i + 1, i);
            }
        } else {
            for (int i = toPosition - 1; i > fromPosition; i--) {
                adapter.a(i - 1, i);
            }
        }

        // The cancel icon switches between cancel and back to show whether leaving now would
        // discard changes.
        if (isOrderChanged()) {
            views.saveButton.setVisibility(View.VISIBLE);
            views.cancelButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_cancel, null));
        } else {
            views.saveButton.setVisibility(View.GONE);
            views.cancelButton.setImageDrawable(getResources().getDrawable(R.drawable.arrow_back, null));
        }
        return true;
    }
}
