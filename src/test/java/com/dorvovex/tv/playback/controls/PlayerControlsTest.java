/*
 * Drives the playing app through Robolectric to check the player's controls: pause and resume, a
 * thirty-second skip on a replay, the idle prompt after two hours, picture-in-picture on leaving,
 * the landscape full-screen layout with its triple-tap stream info, and the accessible seek bar
 * after a screen reader comes on. Every test starts from the guide with "Alpen TV" playing, either
 * through playing() or through the same Playing calls. Each test then reads the player's state or
 * position through the fragment that Playing.playing returns. Time passes only when a test idles
 * the main looper, so the 131 minutes and the 350 ms gaps between taps are exact virtual time.
 */
package com.dorvovex.tv.playback.controls;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;
import android.os.Looper;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.PlaybackState;
import com.dorvovex.tv.playback.Playing;
import com.dorvovex.tv2.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayerControlsTest extends AppTest {

    /**
     * Shared start for the tests here. It is static and package-private, so other tests in the
     * package can use it too. It opens the guide and plays "Alpen TV" from it, and returns the
     * activity that hosts the player.
     */
    static MainActivity playing() {
        MainActivity main = Playing.guide();
        Playing.playInGuide(main, "Alpen TV");
        return main;
    }

    @Test
    public void playPauseButtonPausesAndResumes() {
        MainActivity main = playing();
        // The player is fetched once and kept, so both asserts read the same instance across the
        // two taps. The one button toggles, so the first tap must give PAUSED and the second
        // PLAYING.
        PlayerBase player = Playing.playing(main).getPlayer();
        Playing.tapControl(main, R.id.button_play_pause);
        assertEquals(PlaybackState.PAUSED, player.getState());
        Playing.tapControl(main, R.id.button_play_pause);
        assertEquals(PlaybackState.PLAYING, player.getState());
    }

    @Test
    public void skipForwardOnAReplayJumpsThirtySeconds() {
        MainActivity main = Playing.guide();
        // Switching the guide to yesterday makes the tap on "Alpen TV" start a replay instead of
        // live, since the skip is tested on a replay.
        Playing.yesterday(main);
        Playing.playInGuide(main, "Alpen TV");
        PlayerBase player = Playing.playing(main).getPlayer();
        long before = player.getPosition();
        Playing.tapControl(main, R.id.button_jump_forward);
        long after = player.getPosition();
        // The jump must be at least 30 000 ms and may run up to 5 999 ms over, which allows for
        // playback moving on between the two reads. For example, 12 000 before and 42 400 after
        // gives 30 400, which passes.
        assertTrue(after - before >= 30_000 && after - before < 36_000);
    }

    @Test
    public void twoHoursWithoutATouchAskWhetherStillWatching() {
        MainActivity main = playing();
        Playing.playing(main);
        // 131 minutes of main-looper time is just over two hours without any touch, and
        // Host.settle then lets the prompt be laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(131));
        Host.settle();
        assertTrue(Host.texts(main).contains("Are you still watching?"));
        // The prompt must have stopped playback before it is answered; after "Continue watching" a
        // playing fragment is required again.
        assertFalse(Playing.player(main).getPlayer().isPlaying());
        Host.tapText(main, "Continue watching");
        Playing.playing(main);
    }

    @Test
    public void leavingTheAppWhilePlayingShrinksThePlayerToPictureInPicture() {
        MainActivity main = playing();
        PlayerBase player = Playing.playing(main).getPlayer();
        // Picture-in-picture support is declared before the leave callback, because the asserts
        // right after it expect the activity to be in that mode with the on-screen controls
        // hidden.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);

        new Instrumentation().callActivityOnUserLeaving(main);
        assertTrue(main.isInPictureInPictureMode());
        assertFalse(main.findViewById(R.id.container_osd).isShown());

        // The mode change is delivered by hand, then a broadcast with action "media_control" is
        // sent. After settling, the player kept from before must be PAUSED.
        main.onPictureInPictureModeChanged(true);
        main.sendBroadcast(new Intent("media_control"));
        Host.settle();
        assertEquals(PlaybackState.PAUSED, player.getState());
    }

    @Test
    public void turnedPhoneShowsThePlayerFullScreenAndStreamInfoOnATripleTap() {
        MainActivity main = playing();
        Playing.playing(main);
        // Adding the land qualifier changes the resources' configuration, and
        // onConfigurationChanged is called with it so the activity reacts as to a turn. It must
        // then request sensor landscape.
        RuntimeEnvironment.setQualifiers("+land");
        main.onConfigurationChanged(main.getResources().getConfiguration());
        Host.settle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, main.getRequestedOrientation());

        View screen = main.getWindow().getDecorView(), surface = main.findViewById(R.id.container_surface);
        // Full screen means the surface container has exactly the decor view's width and height.
        assertEquals(screen.getWidth(), surface.getWidth());
        assertEquals(screen.getHeight(), surface.getHeight());
        assertTrue(Playing.tapControl(main, R.id.seek_bar));

        View picture = main.findViewById(R.id.surface);
        // Each tap is a down at t and an up 50 ms later at (100, 100), followed by 350 ms of
        // looper time. The three taps therefore fall within about 1.2 s of virtual time, and
        // settling afterwards lets the inspector appear.
        for (int tap = 0; tap < 3; tap++) {
            long t = SystemClock.uptimeMillis();
            picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
            picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        }
        Host.settle();
        TextView info = main.findViewById(R.id.stream_quality_inspector);
        assertTrue(info.isShown());
        assertTrue(info.getText().toString().contains("Video Res: 1920x1080"));
    }

    @Test
    public void screenReaderTurnedOnWhileAwayShowsTheAccessibleSeekBarBackInThePlayer() {
        MainActivity main = playing();
        Playing.playing(main);
        // The activity is paused before the screen reader and touch exploration are switched on,
        // so they change only while it is away, before the reflective resume below.
        new Instrumentation().callActivityOnPause(main);
        AccessibilityManager accessibility = (AccessibilityManager) main.getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(accessibility).setEnabled(true);
        shadowOf(accessibility).setTouchExplorationEnabled(true);

        // back in the app: the activity resumes with its fragments, as the system resumes it
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        Host.settle();
        // The test passes only if the accessible seek bar is shown after that resume, with
        // accessibility having been enabled only while the activity was paused.
        assertTrue(main.findViewById(R.id.acc_seek_bar).isShown());
    }
}
