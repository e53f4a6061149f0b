/*
 * Shared steps for the player tests: getting to a signed-in guide or a rented film's page, tapping
 * views by the label beside them, picking yesterday in the day picker, and working the player's
 * controls with synthesised touches. Every step ends by letting the app settle, so the next step
 * sees the result. tapBeside() finds a label depth-first among shown views and climbs to the
 * nearest ancestor holding the wanted id. playing() waits for PLAYING, and player() reads the
 * fragment from the activity's orientation helper.
 */
package com.dorvovex.tv.playback;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.controls.BasePlayerFragment;
import com.dorvovex.tv.widget.RangeSeekBar;
import com.dorvovex.tv2.R;

import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import start.Host;

/** Ways into the players that the player tests share: through the TV guide and the player's own controls. */
public final class Playing {
    /**
     * No instances; everything here is static.
     */
    private Playing() {}

    /** The phone TV guide of a signed-in user, the welcome message closed. */
    public static MainActivity guide() {
        MainActivity main = Host.signedIn();
        Host.tapText(main, "OK");
        Host.tapText(main, "TV guide");
        // The wait's result is not checked; callers fail later if no play button appears.
        Host.settleUntil(() -> main.findViewById(R.id.button_play_first) != null);
        return main;
    }

    /** The detail page of the rented film Der Uhrmacher, opened from My videos. */
    public static MainActivity rentedFilm() {
        MainActivity main = Host.signedIn();
        Host.tapText(main, "OK");
        Host.tapText(main, "More");
        tapWhenShown(main, "My videos");
        tapWhenShown(main, "Der Uhrmacher");
        Host.settleUntil(() -> main.findViewById(R.id.container_vod_buttons) != null);
        return main;
    }

    /** Taps the text once the app shows it. */
    public static void tapWhenShown(MainActivity main, String text) {
        if (!Host.tapText(main, text)) throw new AssertionError(text + " is not shown");
    }

    /** Taps the play button of the guide row whose logo shows this channel. */
    public static void playInGuide(MainActivity main, String channel) {
        tapBeside(main, channel, R.id.button_play_first);
    }

    /** Taps the view with this id in the list item that shows this label (as its text or its description). */
    public static void tapBeside(MainActivity main, String label, int id) {
        // If the label never shows, the lookup below returns null and the loop is skipped, so the
        // assertion that follows throws.
        Host.settleUntil(() -> labelled(main.getWindow().getDecorView(), label) != null);
        View item = labelled(main.getWindow().getDecorView(), label);
        while (item != null && item.findViewById(id) == null) item = item.getParent() instanceof View ? (View) item.getParent() : null;
        if (item == null) throw new AssertionError("nothing labelled " + label + " beside the view");
        item.findViewById(id).performClick();
        Host.settle();
    }

    private static View labelled(View v, String label) {
        // Hidden views and everything under them are skipped, so a hidden copy of a label never
        // matches.
        if (!v.isShown()) return null;
        // The content description is checked first, then a TextView's text; children are searched
        // in order, depth first, and the first match wins.
        if (label.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription())
                || v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = labelled(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Yesterday's prime time in the guide, picked in its day picker (before 06:00 the day labelled Yesterday is still today's broadcast day: then the day before it, by its date, as its weekday also names a day of next week). */
    public static void yesterday(MainActivity main) {
        Calendar day = Calendar.getInstance();
        // Two days back, used only for the date label.
        day.add(Calendar.DAY_OF_MONTH, -2);
        // Before 06:00 the label is day and month numbers, each followed by a dot and unpadded;
        // from 06:00 on it is the word Yesterday.
        String label = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 6 ? new SimpleDateFormat("d.M.", Locale.ENGLISH).format(day.getTime()) : "Yesterday";
        Host.tap(main, R.id.text_action_bar);
        Host.tapText(main, label);
        // The action bar may show the label at the start or, after a space, at the end; either
        // counts.
        Host.settleUntil(() -> ((TextView) main.findViewById(R.id.text_action_bar)).getText().toString().startsWith(label)
                || ((TextView) main.findViewById(R.id.text_action_bar)).getText().toString().endsWith(" " + label));
        Host.settle();
    }

    /** Taps the player's controls with this id, showing them first with a tap on the picture when they have faded out. */
    public static boolean tapControl(MainActivity main, int id) {
        // If the controls have faded out, a tap on the picture brings them back first.
        if (!main.findViewById(id).isShown()) Host.tap(main, R.id.surface);
        return Host.tap(main, id);
    }

    /** Turns the device sideways and taps the player's jump-back button once it shows and works. */
    public static void sidewaysJumpBack(MainActivity main) {
        // The plus sign adds landscape to the current qualifiers, and onConfigurationChanged is
        // called by hand so the activity applies them.
        RuntimeEnvironment.setQualifiers("+land");
        main.onConfigurationChanged(main.getResources().getConfiguration());
        View previous = main.findViewById(R.id.button_jump_prev);
        // Fails when the button never becomes visible with a click listener, or when the tap
        // itself does not go through.
        if (!Host.settleUntil(() -> previous.getVisibility() == View.VISIBLE && previous.hasOnClickListeners()) || !tapControl(main, R.id.button_jump_prev)) {
            throw new AssertionError("the jump-back button does not work");
        }
    }

    public static BasePlayerFragment player(MainActivity main) {
        return main.getOrientationHelper().getFragment();
    }

    /** The player once it has loaded its stream and plays (the app runs until then, or fails the test). */
    public static BasePlayerFragment playing(MainActivity main) {
        // All three parts are checked in order, so the wait ends only once a player exists and
        // reports PLAYING.
        if (!Host.settleUntil(() -> player(main) != null && player(main).getPlayer() != null && player(main).getPlayer().getState() == PlaybackState.PLAYING)) {
            throw new AssertionError("nothing plays");
        }
        return player(main);
    }

    /** Flings a finger vertically across the player's picture, by dy pixels (negative: upwards). */
    public static void swipe(MainActivity main, int dy) {
        View surface = main.findViewById(R.id.surface);
        // Starts half of dy before the centre so the gesture is centred; with height 400 and dy
        // −200 it runs from y 300 to 100.
        float x = surface.getWidth() / 2f, y = surface.getHeight() / 2f - dy / 2f;
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves 10 ms apart reach the full dy; the release comes at 60 ms.
        for (int i = 1; i <= 5; i++) surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 5f, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
        Host.settle();
    }

    /** Drags the player's seek bar thumb to this fraction of the bar. */
    public static void scrub(MainActivity main, float fraction) {
        RangeSeekBar bar = main.findViewById(R.id.seek_bar);
        // The thumb's x is width × progress / max: width 1000, progress 30 of 120 gives 250; the
        // float divisor keeps the fraction.
        float from = bar.getWidth() * bar.getProgress() / (float) bar.getMax(), to = bar.getWidth() * fraction;
        long t = SystemClock.uptimeMillis();
        // Touches are at y = 5, near the bar's top edge.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, 5, 0));
        Host.settle();
    }
}
