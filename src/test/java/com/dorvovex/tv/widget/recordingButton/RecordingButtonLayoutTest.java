/*
 * Tests the record button and its sheets. broadcast() signs in, dismisses the opening dialog with
 * OK, searches for the first six characters of a title, opens the result and taps the button
 * described "Single recording". The record button and the search field have no text to tap, so
 * they are found by walking the decor view tree depth-first. scheduled() opens Recordings and then
 * Scheduled and looks for the title, and the later tests go on to season and series sheets and to
 * archiving and deleting a recorded episode.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorvovex.tv.feature.main.MainActivity;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RecordingButtonLayoutTest extends AppTest {

    /** The detail of the next broadcast of this programme, found through the app's search, with its record button tapped. */
    private static MainActivity broadcast(String title) {
        MainActivity activity = Host.signedIn();
        // The OK tap is not asserted, so a missing dialog does not fail the test.
        Host.tapText(activity, "OK");
        assertTrue(Host.tapText(activity, "Search"));
        EditText search = editText(activity.getWindow().getDecorView());
        // The query is the title's first six characters, for example "Tagesj" for "Tagesjournal";
        // a shorter title makes substring throw StringIndexOutOfBoundsException.
        search.setText(title.substring(0, 6));
        // IME_ACTION_SEARCH sends the field the same action as the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tapWhenShown(activity, title);
        recordWhenShown(activity);
        return activity;
    }

    private static void tapWhenShown(MainActivity activity, String text) {
        // The text is the failure message, so a timeout names what never appeared.
        assertTrue(text, Host.settleUntil(() -> Host.texts(activity).contains(text)));
        assertTrue(Host.tapText(activity, text));
    }

    private static void recordWhenShown(MainActivity activity) {
        // The button has no text, so the wait walks the view tree for its content description.
        assertTrue(Host.settleUntil(() -> described(activity.getWindow().getDecorView())));
        assertTrue(Host.tapDescription(activity, "Single recording"));
    }

    /**
     * Checks the view itself, then its children in order; String.valueOf makes a missing
     * description "null", and the loop runs only for ViewGroups, so leaves end at false.
     */
    private static boolean described(View view) {
        if (view.isShown() && "Single recording".contentEquals(String.valueOf(view.getContentDescription()))) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (described(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    private static EditText editText(View view) {
        // Returns the first shown EditText in depth-first order, or null if there is none, in
        // which case the caller's setText throws.
        if (view instanceof EditText && view.isShown()) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static boolean shows(MainActivity activity, String text) {
        // Returns the wait's result instead of asserting it, so a test can also require that a
        // text never appears.
        return Host.settleUntil(() -> Host.texts(activity).contains(text));
    }

    /** Whether the scheduled recordings list an episode of this programme, or the programme itself. */
    private static boolean scheduled(MainActivity activity, String title) {
        assertTrue(Host.tapText(activity, "Recordings"));
        tapWhenShown(activity, "Scheduled");
        // A text such as "X: Tagesjournal" counts as a match, while "Tagesjournal extra" does not.
        return Host.settleUntil(() -> Host.texts(activity).stream().anyMatch(t -> t.equals(title) || t.endsWith(": " + title)));
    }

    @Test
    public void recordButtonSchedulesTheBroadcast() {
        MainActivity activity = broadcast("Tagesjournal");
        assertTrue(shows(activity, "Recording added"));
        assertTrue(scheduled(activity, "Tagesjournal"));
    }

    @Test
    public void secondTapCancelsTheScheduledBroadcast() {
        MainActivity activity = broadcast("Tagesjournal");
        assertTrue(shows(activity, "Recording added"));
        // A second tap on the same button cancels the recording that the first tap scheduled.
        assertTrue(Host.tapDescription(activity, "Single recording"));
        assertTrue(shows(activity, "Recording cancelled"));
        // Here the wait must run its full length and return false, because the broadcast is no
        // longer scheduled.
        assertFalse(scheduled(activity, "Tagesjournal"));
    }

    @Test
    public void sheetRecordsTheSeasonOfASeriesEpisode() {
        MainActivity activity = broadcast("Wildes Alpenland");
        // For a series episode the record tap opens a sheet with season and series choices.
        tapWhenShown(activity, "Record season 2");
        assertTrue(shows(activity, "Recording of season 2 added"));
        assertTrue(scheduled(activity, "Wildes Alpenland"));
    }

    @Test
    public void sheetRecordsThenCancelsTheSeries() {
        MainActivity activity = broadcast("Wildes Alpenland");
        tapWhenShown(activity, "Record series");
        assertTrue(shows(activity, "Series recording added"));
        // Tapping the button again on a series recording opens the sheet with a cancel choice.
        recordWhenShown(activity);
        tapWhenShown(activity, "Cancel series recording");
        assertTrue(shows(activity, "Series recording cancelled"));
    }

    @Test
    public void sheetCancelsTheSeriesRecording() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        assertTrue(Host.tapText(activity, "Recordings"));
        // "Show more" appears only once the recordings have loaded, so the series is tapped after
        // it.
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Show more")));
        assertTrue(Host.tapText(activity, "Kommissar Berger"));
        recordWhenShown(activity);
        tapWhenShown(activity, "Cancel series recording");
        assertTrue(shows(activity, "Series recording cancelled"));
        // the detail closes itself: its recording is gone, and the list it returns to has re-read the backend
        assertTrue(Host.settleUntil(() -> Host.texts(activity).contains("Recent recordings") && !Host.texts(activity).contains("Kommissar Berger")));
    }

    @Test
    public void moreSheetArchivesThenDeletesTheRecordedEpisode() {
        MainActivity activity = Host.signedIn();
        Host.tapText(activity, "OK");
        assertTrue(Host.tapText(activity, "Recordings"));
        tapWhenShown(activity, "Kommissar Berger");
        assertTrue(Host.settleUntil(() -> Host.texts(activity).stream().anyMatch(t -> t.startsWith("Season 3 | Episode "))));
        // The episode's text is kept so that, after the deletion, the test can check it is absent.
        String episode = Host.texts(activity).stream().filter(t -> t.startsWith("Season 3 | Episode ")).findFirst().get();
        assertTrue(Host.tapDescription(activity, "More"));
        tapWhenShown(activity, "Archive");
        // After archiving, the More sheet offers "Remove from archive" instead of "Archive".
        assertTrue(Host.tapDescription(activity, "More"));
        assertTrue(shows(activity, "Remove from archive"));

        tapWhenShown(activity, "Delete");
        // The first Delete comes from the sheet and the second one confirms it.
        tapWhenShown(activity, "Delete");
        // back in the list; the series keeps only its other episodes
        tapWhenShown(activity, "Show more");
        assertTrue(shows(activity, "All recordings"));
        tapWhenShown(activity, "Kommissar Berger");
        // At least one other episode of season 3 must remain listed in the short form.
        assertTrue(Host.settleUntil(() -> Host.texts(activity).stream().filter(t -> t.startsWith("S3  |  E")).count() > 1));
        // The list uses a shorter form, so "Season 3 | Episode 4" becomes "S3  |  E4" before it is
        // looked for.
        assertFalse(Host.texts(activity).contains(episode.replace("Season 3 | Episode ", "S3  |  E")));
    }
}
