/*
 * Hosts the language filter dialog as the view side of LanguagePresenter. The a overload that
 * takes an inflater creates the presenter and adapter. The overload that takes a view wires the
 * list, close and save buttons, then calls presenter.onStart, which installs the item listener and
 * hands the languages to the adapter. Save stays hidden until the presenter calls
 * setSaveVisible(true) after a toggle produces a real change. The listener given to show is called
 * by SaveClickListener once the selection has been stored.
 */
package com.dorvovex.tv.language.filter;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.t;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.dorvovex.tv.BaseSessionFragment;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv2.R;

import java.util.List;

/**
 * The fragment which presents the language filter dialog.<br>
 * This shows all supported languages and an indication if they are selected.
 */
@TrackedPage(value = "languages")
public class LanguageFilterFragment extends BaseSessionFragment implements LanguageFilterView {
    private static final String TAG = "com.dorvovex.tv.c.i.a.b.c";
    LanguageFilterPresenter presenter;
    private LanguageAdapter adapter;
    LanguageFilterListener listener;
    private ImageButton saveButton;
    private ImageButton closeButton;

    /**
     * The listener is assigned straight to the field before a is called with fm and TAG. It must
     * be non-null, because SaveClickListener calls it without a check.
     */
    public static void show(t fm, LanguageFilterListener listener) {
        LanguageFilterFragment dialog = new LanguageFilterFragment();
        dialog.listener = listener;
        dialog.a(fm, TAG);
    }

    @Override
    public boolean shouldTrackSession() {
        return true;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both objects are built here because the other a overload uses them.
        presenter = new LanguagePresenter(this);
        adapter = new LanguageAdapter();
        return inflater.inflate(R.layout.fragment_languages_filter, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        saveButton = (ImageButton) view.findViewById(R.id.save_button);
        closeButton = (ImageButton) view.findViewById(R.id.close_button);
        // Hidden at start, since nothing has been toggled yet and there is nothing new to save.
        saveButton.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.view_language_filter_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(P(), LinearLayoutManager.VERTICAL, false));
        closeButton.setOnClickListener(new CloseClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));
        // Called last, after the adapter is attached and the buttons exist, because onStart calls
        // back into setItemClickListener and setLanguages.
        presenter.onStart();
    }

    @Override
    public void setItemClickListener(LanguageItemClickListener listener) {
        adapter.setItemClickListener(listener);
    }

    @Override
    public void setSaveVisible(boolean visible) {
        saveButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public Dialog n(Bundle savedInstanceState) {
        return new Dialog(P(), R.style.dialog_full_screen);
    }

    @Override
    public void setLanguages(List<Language> languages) {
        adapter.setItems(languages);
    }
}
