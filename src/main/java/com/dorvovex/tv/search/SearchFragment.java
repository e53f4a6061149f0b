/*
 * Drives the search screen: a text input with mic and close buttons, plus separate lists for past
 * searches, suggestions and results, each backed by its own adapter. The view-creating a override
 * builds the presenter and adapters, and the view-bound a override then wires the lists and the
 * input listeners. Queries go to the presenter through search or the speech result, and the
 * presenter calls back into the SearchView methods, which decide which list, placeholder or
 * no-results view is visible. Voice input needs RECORD_AUDIO: the permission callback starts
 * speech recognition once the permission is granted, and otherwise may store a refusal in
 * AppPreferences.
 */
package com.dorvovex.tv.search;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.dialog.VoiceSearchDialogs;
import com.dorvovex.tv.language.filter.LanguageFilterListener;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.d.d.search.model.SuggestItem;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.feature.base.launch.ContentLauncher;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.search.history2.SearchHistoryAdapter;
import com.dorvovex.tv.search.results.SearchResultsAdapter;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.ui.popup.KeyboardHeightListener;
import com.dorvovex.tv.ui.popup.KeyboardPopupWindow;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.widget.AutoHideScrollListener;
import com.dorvovex.tv.widget.card.ClickListenerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@TrackedPage("search")
public class SearchFragment extends ConnectionAwareFragment implements SearchView, LanguageFilterListener, KeyboardHeightListener {

    /**
     * These request codes let the two result callbacks below tell apart a speech result (checked
     * in the Intent-taking a override) and the RECORD_AUDIO permission answer.
     */
    private static final int SPEECH_REQUEST_CODE = 1;
    private static final int PERMISSION_REQUEST_RECORD_AUDIO = 2;

    private View rootView;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Written fully qualified because the imported SearchHistoryAdapter from history2 backs the
     * last-search list. This one backs the suggestions list that showLastSearches fills.
     */
    private com.dorvovex.tv.search.history.SearchHistoryAdapter suggestionsAdapter;
    SearchResultsAdapter contentAdapter;
    SearchPresenter presenter;
    SearchViewHolder viewHolder;

    private final c.a.b.a_2 disposables;
    KeyboardPopupWindow eventHelper;
    boolean paused;
    boolean ready;

    public SearchFragment() {
        this.disposables = new c.a.b.a_2();
    }

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public int getWarningLayoutState() {
        return 4;
    }

    /**
     * Redraws all results only when the adapter has ids and PlaybackChecker reports that at least
     * one of them matches its history. A missing adapter or an empty id list returns without doing
     * anything.
     */
    final void loadPendingContent() {
        if (contentAdapter == null) {
            return;
        }
        List<String> ids = contentAdapter.getItemIds();
        if (ids == null || ids.isEmpty()) {
            return;
        }
        if (PlaybackChecker.getInstance().matchesAnyWithHistory(ids)) {
            contentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the close button and both the last-search and suggestions lists, but leaves the
     * results list alone. Mic visibility is recomputed first so it reflects the current permission
     * state.
     */
    final void hideResults() {
        updateMicVisibility();
        viewHolder.getCloseButton().setVisibility(View.GONE);
        viewHolder.getLastSearchList().setVisibility(View.GONE);
        viewHolder.getSuggestionsList().setVisibility(View.GONE);
    }

    final String getQuery() {
        if (presenter == null) {
            return null;
        }
        return presenter.getQuery();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(com.dorvovex.tv2.R.layout.fragment_search, container, false);
        }

        if (presenter == null) {
            presenter = new SearchPresenterImpl(this);
        }
        if (historyAdapter == null) {
            historyAdapter = new SearchHistoryAdapter(getContext(), new SearchCallback(this));
        }

        if (suggestionsAdapter == null) {
            suggestionsAdapter = new com.dorvovex.tv.search.history.SearchHistoryAdapter(new SilentSearchCallback(this));
        }

        if (contentAdapter == null) {
            contentAdapter = new SearchResultsAdapter(
                    getContext(),
                    new ClickListenerFactory(mainActivity, true),
                    new RecordingItemActions(this),
                    new ItemSelectedListener(this)
            );
        }

        subscribeToSearchData();

        return rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        viewHolder = new SearchViewHolder(view);

        viewHolder.getLastSearchList().setLayoutManager(new LinearLayoutManager(P()));
        viewHolder.getLastSearchList().setAdapter(historyAdapter);

        viewHolder.getSuggestionsList().setLayoutManager(new LinearLayoutManager(P()));
        viewHolder.getSuggestionsList().setAdapter(suggestionsAdapter);

        viewHolder.getSearchResultsList().setLayoutManager(new LinearLayoutManager(P()));
        viewHolder.getSearchResultsList().setAdapter(contentAdapter);
        viewHolder.getSearchResultsList().a(AutoHideScrollListener.getInstance());

        updateMicVisibility();

        viewHolder.getMicButton().setOnClickListener(new SearchButtonListener(this));
        viewHolder.getCloseButton().setOnClickListener(new ClearButtonListener(this));
        viewHolder.getSearchInput().setOnClickListener(new SearchSubmitListener(this));
        viewHolder.getSearchInput().setOnFocusChangeListener(new SearchFocusListener(this));
        viewHolder.getSearchInput().setOnEditorActionListener(new SearchActionListener(this));
        viewHolder.getSearchInput().addTextChangedListener(new SearchTextWatcher(this));
        viewHolder.getLanguagesFilter().setOnClickListener(new DetailsClickListener(this));

        // restoreQuery reads viewHolder and presenter, so it must stay after viewHolder is
        // created. It also sets the footer flag on the content adapter, which already exists at
        // this point.
        restoreQuery();

        // eventHelper is only created here, and Fa, Ga and Ba dereference it, so they rely on this
        // method having run.
        eventHelper = new KeyboardPopupWindow(P());
        // The RefreshTask is posted rather than run inline, so it executes on a later turn of the
        // UI message queue, after the current setup has finished.
        P().findViewById(com.dorvovex.tv2.R.id.container_content).post(new RefreshTask(this));
        viewHolder.getSearchInput().clearFocus();
    }

    /**
     * The last-search list and the transparent overlay (through refresh) are shown only when the
     * presenter returns at least one entry. With zero entries, both the history list and the
     * suggestions list end up hidden.
     */
    final void updateResults() {
        historyAdapter.setItems(presenter.getLastSearches());
        viewHolder.getSuggestionsList().setVisibility(View.GONE);
        if (historyAdapter.a() != 0) {
            refresh();
            viewHolder.getLastSearchList().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getLastSearchList().setVisibility(View.GONE);
        }
    }

    @Override
    public void onChannelLoaded(Channel channel) {
        ContentLauncher.showLineup(channel, mainActivity, presenter);
    }

    @Override
    public void onChannelPositioned(Channel channel, int position) {
        ContentLauncher.launch(channel, position, presenter, mainActivity);
    }

    /**
     * The placeholder is hidden in both branches, and the results list and the no-results view are
     * mutually exclusive. For example, an empty items list shows only the no-results view.
     */
    @Override
    public void showSection(List<Broadcast> items) {
        hideResults();

        contentAdapter.setItems(items);
        viewHolder.getSearchInput().clearFocus();

        if (contentAdapter.a() != 0) {
            viewHolder.getSearchPlaceholder().setVisibility(View.GONE);
            viewHolder.getSearchResultsList().setVisibility(View.VISIBLE);
            viewHolder.getNoResultsView().setVisibility(View.GONE);
        } else {
            viewHolder.getSearchPlaceholder().setVisibility(View.GONE);
            viewHolder.getNoResultsView().setVisibility(View.VISIBLE);
            viewHolder.getSearchResultsList().setVisibility(View.GONE);
        }
    }

    private void updateMicVisibility() {
        // The null check covers calls made before the view-bound a override has built viewHolder.
        if (viewHolder == null) {
            return;
        }

        // Passing false means this check never fires a permission request. INVISIBLE, unlike GONE,
        // keeps the button's space in the layout.
        viewHolder.getMicButton().setVisibility(hasAudioPermission(false) ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public void showLastSearches(List<SuggestItem> items) {
        viewHolder.getLastSearchList().setVisibility(View.GONE);
        suggestionsAdapter.setItems(items);
        if (suggestionsAdapter.a() != 0) {
            refresh();
            viewHolder.getSuggestionsList().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getSuggestionsList().setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh() {
        viewHolder.getTransparentView().setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyState() {
        viewHolder.getTransparentView().setVisibility(View.GONE);
    }

    private void subscribeToSearchData() {
        // Events from the application's bus are delivered to an EventObserver bound to this
        // fragment. The value returned by c goes to the fragment-level disposables, not to the
        // presenter's.
        disposables.b(
                ((Application) P().getApplication())
                        .getEventBus()
                        .getEvents()
                        .b(c.a.i.a_2.b())
                        .a(c.a.a.b.b_2.a())
                        .c(new EventObserver(this))
        );
    }

    /**
     * Asks for free-form recognition in the device's default language. The recognized text comes
     * back through the Intent-taking a override under SPEECH_REQUEST_CODE. When no activity can
     * handle the intent, a dialog reports that voice search is unavailable.
     */
    final void startSpeechRecognition() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().getLanguage());
        try {
            a(intent, SPEECH_REQUEST_CODE);
        } catch (ActivityNotFoundException unavailable) {
            VoiceSearchDialogs.voiceSearchUnavailableDialog(mainActivity);
        }
    }

    /**
     * Searches only non-empty text and does not trim it, so an input of a single space still
     * starts a search.
     */
    final void submitTypedText() {
        if (viewHolder.getSearchInput() != null
                && viewHolder.getSearchInput().getText() != null
                && viewHolder.getSearchInput().getText().toString().length() > 0) {
            search(viewHolder.getSearchInput().getText().toString());
        }
    }

    /**
     * Hides the keyboard after handing the query to the presenter with false as the second
     * argument. The speech-result path calls the presenter directly and skips this step.
     */
    void search(String query) {
        presenter.search(query, false);
        hideKeyboard(P());
    }

    /**
     * The label is a comma-separated list of the selected languages, and the footer is shown only
     * for fewer than four entries. For example, "en,de,fr" splits into 3 and shows the footer,
     * while "en,de,fr,it" splits into 4 and hides it.
     */
    private void restoreQuery() {
        // restore selected languages
        String label = presenter.getLanguageLabel(P());
        if (contentAdapter != null) {
            contentAdapter.setShowFooter(label.split(",").length < 4);
        }
        viewHolder.getSelectedLanguagesText().setText(label);
    }

    @Override
    public void Fa() {
        super.Fa();
        paused = true;
        eventHelper.setListener(null);
    }

    @Override
    public void Ga() {
        super.Ga();
        paused = false;
        eventHelper.setListener(this);
        if (viewHolder != null && viewHolder.getCloseButton() != null && viewHolder.getCloseButton().getVisibility() != View.VISIBLE) {
            updateMicVisibility();
        }
    }

    @Override
    public void Da() {
        super.Da();
        disposables.a();
        presenter.dispose();
    }

    /**
     * Below API 23 this only reads the real grant status and never requests it. Above that,
     * a missing grant either fires a request and returns false, with the answer arriving in the
     * permission callback, or falls back to the stored preference. A failed request is printed and
     * still returns false.
     */
    final boolean hasAudioPermission(boolean requestIfNeeded) {
        // Check if we have permission to record audio
        if (Build.VERSION.SDK_INT < 23) {
            return a.b.h.a.a_2.a(mainActivity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        }

        if (a.b.h.a.a_2.a(mainActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

            if (requestIfNeeded) {
                try {
                    a(new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_RECORD_AUDIO);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            } else {
                // permission data from Prefs
                return AppPreferences.getInstance().isRecordAudioPermissionGranted();
            }
        }
        return true;
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        super.a(requestCode, resultCode, data);
        if (requestCode == SPEECH_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (result == null || result.isEmpty() || viewHolder == null || viewHolder.getSearchInput() == null || presenter == null) {
                return;
            }

            viewHolder.getSearchInput().setText(result.get(0));
            presenter.search(result.get(0), false);
        }
    }

    @Override
    public void a(
            int requestCode,
            String[] permissions,
            int[] grantResults) {

        if (requestCode == PERMISSION_REQUEST_RECORD_AUDIO) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startSpeechRecognition();
            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (h(Manifest.permission.RECORD_AUDIO)) {
                    updateMicVisibility();
                } else {
                    // never ask again clicked
                    AppPreferences.getInstance().setRecordAudioPermissionGranted(false);
                    viewHolder.getMicButton().setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        int heightInPixel;
        ViewGroup.LayoutParams params;

        if (height == 0) {
            heightInPixel = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (viewHolder == null || viewHolder.getLastSearchList() == null || viewHolder.getSuggestionsList() == null) {
                return;
            }

            params = viewHolder.getSuggestionsList().getLayoutParams();
        } else {
            heightInPixel = oa().getHeight() - viewHolder.getSearchInput().getLayoutParams().height - height;
            if (viewHolder == null || viewHolder.getLastSearchList() == null || viewHolder.getSuggestionsList() == null) {
                return;
            }

            params = viewHolder.getSuggestionsList().getLayoutParams();
        }

        params.height = heightInPixel;
        viewHolder.getSuggestionsList().setLayoutParams(params);

        params = viewHolder.getLastSearchList().getLayoutParams();
        params.height = heightInPixel;
        viewHolder.getLastSearchList().setLayoutParams(params);
    }

    @Override
    public void onLanguagesSaved() {
        restoreQuery();
        submitTypedText();
    }

    @Override
    public void Ba() {
        super.Ba();
        eventHelper.release();
    }
}
