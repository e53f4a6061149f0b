package com.dorvovex.tv.recording.player;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.Playing;
import com.dorvovex.tv2.R;

import org.junit.Test;

import start.AppTest;
import start.Host;

import static org.junit.Assert.assertTrue;

public class RecordingPlayerFragmentTest extends AppTest {

    @Test
    public void recordingPlaysFromTheRecordings() {
        MainActivity main = Host.signedIn();
        Host.tapText(main, "OK");
        Host.tapText(main, "Recordings");
        Playing.tapBeside(main, "Tagesjournal", R.id.image_cover);
        assertTrue(Playing.playing(main) instanceof RecordingPlayerFragment);
    }
}
