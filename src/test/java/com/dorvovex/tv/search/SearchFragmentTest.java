/*
 * Checks the search screen: typed and submitted queries with grouped results, the empty view,
 * suggestions and the last-searches list, and the language filter. It also checks voice search
 * through the speech recognizer intent, the report of an opened result as a scheduled job, and the
 * microphone hidden once its permission is refused for good. The field helper types into the
 * search box and can submit the way the keyboard's search action does. speak answers the
 * recognizer request with fixed words.
 */
package com.dorvovex.tv.search;

import android.Manifest;
import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.guide.SeriesDetailFragment;
import com.dorvovex.tv2.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchFragmentTest extends AppTest {

    private static EditText field(MainActivity activity, String text, boolean submit) {
        EditText field = activity.findViewById(R.id.search);
        // Focus comes before setText, and settle follows, so text-change handling has run before
        // the caller reads results.
        field.requestFocus();
        field.setText(text);
        // When submit is false only typing happens; the suggestion and last-search tests rely on
        // this.
        if (submit) field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.settle();
        return field;
    }

    @Test
    public void searchShowsResultsGroupedByKind() {
        MainActivity activity = Host.signedIn();
        assertTrue(Host.tapText(activity, "Search"));

        field(activity, "kommissar", true);

        assertTrue(Host.settleUntil(() -> Host.texts(activity).containsAll(Arrays.asList("TV", "Series", "Recordings", "Kommissar Berger"))));
        // With results present, the no-results view must be GONE, not just invisible.
        assertEquals(View.GONE, activity.findViewById(R.id.no_search_results).getVisibility());

        // The row under the Series header opens the series.
        View header = Host.rowWith(activity, "Series");
        // The Series header and its results are siblings in one list, so the child right after the
        // header is the first series result.
        ViewGroup list = (ViewGroup) header.getParent();
        assertTrue(Host.tapTextIn(list.getChildAt(list.indexOfChild(header) + 1), "Kommissar Berger"));
        // Tapping that result must put a SeriesDetailFragment into the main container.
        assertTrue(Host.settleUntil(() -> activity.getFragmentManager().findFragmentById(R.id.container) instanceof SeriesDetailFragment));
    }

    /** A name finds the people of the catalogue's casts and crews. */
    @Test
    public void nameFindsCastAndCrew() {
        MainActivity activity = Host.signedIn();
        Host.search(activity, "keller");

        assertTrue(Host.settleUntil(() -> Host.texts(activity).containsAll(Arrays.asList("Cast and crew", "Anna Keller", "Noah Keller", "Ruth Keller"))));
    }

    @Test
    public void unknownTermShowsTheEmptyView() {
        MainActivity activity = Host.signedIn();
        assertTrue(Host.tapText(activity, "Search"));

        field(activity, "xyzzy", true);

        assertTrue(Host.settleUntil(() -> activity.findViewById(R.id.no_search_results).getVisibility() == View.VISIBLE));
    }

    /** Typing suggests titles; a picked suggestion is searched and kept among the last searches, which can be deleted. */
    @Test
    public void suggestionsLeadToResultsAndLastSearches() {
        MainActivity activity = Host.signedIn();
        assertTrue(Host.tapText(activity, "Search"));

        // Typing "alp" without submitting must suggest both "Alpen TV" and "Wildes Alpenland".
        // Picking "Alpen TV" runs a search whose results show a "Channels" group.
        field(activity, "alp", false);
        assertTrue(Host.settleUntil(() -> Host.texts(activity).containsAll(Arrays.asList("Alpen TV", "Wildes Alpenland"))));
        assertTrue(Host.tapText(activity, "Alpen TV"));
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Channels")));

        // Clearing the field must show the history list with the picked suggestion. delete_search
        // must hide it at once, with no wait.
        field(activity, "", false);
        View history = activity.findViewById(R.id.list_last_search);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertTrue(Host.settleUntil(() -> Host.texts(activity).containsAll(Arrays.asList("Last searches", "Alpen TV"))));

        assertTrue(Host.tap(activity, R.id.delete_search));
        assertEquals(View.GONE, history.getVisibility());
    }

    @Test
    public void languageFilterChangesTheLabel() {
        MainActivity activity = Host.signedIn();
        assertTrue(Host.tapText(activity, "Search"));
        // The label joins the chosen languages in order, so adding Italian to German and English
        // must give "German, English, Italian".
        assertTrue(Host.tap(activity, R.id.filter_languages_selecter));

        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Italian")));
        assertTrue(Host.tapText(activity, "Italian"));
        assertTrue(Host.tap(activity, R.id.save_button));

        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("German, English, Italian")));
    }

    @Test
    public void voiceSearchSearchesWhatWasSaid() {
        // The spoken word must fill the field and bring results, yet "Last searches" must not
        // appear.
        MainActivity activity = speak("kommissar");

        assertTrue(Host.settleUntil(() -> Host.texts(activity).containsAll(Arrays.asList("kommissar", "Kommissar Berger"))));
        assertFalse(Host.texts(activity).contains("Last searches"));
    }

    /** A speech reply without any words is ignored. */
    @Test
    public void voiceSearchWithoutWordsIsIgnored() {
        // Called with no words, speak sends an empty result list, and the field must stay empty.
        MainActivity activity = speak();
        Host.settle();

        assertEquals("", ((EditText) activity.findViewById(R.id.search)).getText().toString());
    }

    /** Opens the search, taps the microphone and answers the speech request with the given words. */
    private static MainActivity speak(String... words) {
        MainActivity activity = Host.signedIn();
        // RECORD_AUDIO is granted first, so the mic tap starts the recognizer instead of a
        // permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(Host.tapText(activity, "Search"));

        assertTrue(Host.tap(activity, R.id.button_mic));
        // The started activity is taken from the shadow, checked to be the speech action, and
        // answered with RESULT_OK and the words as EXTRA_RESULTS.
        Intent speech = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(words))));
        return activity;
    }

    /** A result opened from the search is reported, with the search term, as a learning action. */
    @Test
    public void openedResultIsReportedWithTheSearchTerm() {
        MainActivity activity = Host.signedIn();
        assertTrue(Host.tapText(activity, "Search"));
        field(activity, "kommissar", true);
        assertTrue(Host.tapText(activity, "Kommissar Berger"));

        JobScheduler jobs = (JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertTrue(Host.settleUntil(() -> {
            // Started services are run on each poll before pending jobs are read. Each job's
            // key_request_body extra, or "null" when absent, must contain both the ClickedOnSearch
            // action and the term.
            Host.runStartedServices();
            return jobs.getAllPendingJobs().stream().map(job -> String.valueOf(job.getExtras().getString("key_request_body")))
                    .anyMatch(event -> event.contains("\"User.Action\":\"ClickedOnSearch\"") && event.contains("\"Search.Item\":\"kommissar\""));
        }));
    }

    /** Refused for good ("don't ask again"), the microphone permission is not asked for again: the mic stays hidden. */
    @Test
    public void micIsHiddenOnceRecordingIsRefusedForGood() {
        MainActivity activity = Host.signedIn();
        assertTrue(Host.tapText(activity, "Search"));
        assertTrue(Host.tap(activity, R.id.button_mic));
        // Without the permission, the mic tap starts the system permission request, which is read
        // back as the next started activity.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        assertTrue(Arrays.asList(request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)).contains(Manifest.permission.RECORD_AUDIO));

        // The system's answer: denied, with no rationale to show any more.
        activity.getFragmentManager().findFragmentById(R.id.container)
                .onRequestPermissionsResult(2, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        // The denial is passed straight to the fragment in the container. The mic must hide at
        // once and stay hidden after going Home and returning to Search.
        assertFalse(activity.findViewById(R.id.button_mic).isShown());

        assertTrue(Host.tapText(activity, "Home"));
        assertTrue(Host.tapText(activity, "Search"));
        assertFalse(activity.findViewById(R.id.button_mic).isShown());
    }
}
