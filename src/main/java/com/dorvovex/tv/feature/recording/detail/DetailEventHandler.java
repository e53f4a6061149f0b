/*
 * Routes objects from the application event bus to RecordingDetailScreen by runtime type. Layout
 * and Alarm trigger reload, Banner triggers refreshIfNeeded, StatusHolder goes to onPlayerEvent
 * with the current recording, and an AccountHolder swaps in a new recording. Objects of any other
 * type are ignored.
 */
package com.dorvovex.tv.feature.recording.detail;

import android.os.Bundle;

import com.dorvovex.tv.model.AccountHolder;
import com.dorvovex.tv.model.Alarm;
import com.dorvovex.tv.model.Banner;
import com.dorvovex.tv.model.Layout;
import com.dorvovex.tv.model.StatusHolder;

class DetailEventHandler implements c.a.d.d_2<Object> {
    final RecordingDetailScreen screen;

    DetailEventHandler(RecordingDetailScreen s) {
        screen = s;
    }

    @Override
    public void accept(Object o) throws Exception {
        if (o instanceof Layout) {
            screen.reload();
        } else if (o instanceof AccountHolder) {
            AccountHolder holder = (AccountHolder) o;

            // The new recording and a false play flag are written back under the same argument
            // keys that a(View, Bundle) reads, so the arguments match the fields before
            // loadContent(true) runs.
            Bundle args = screen.U();
            screen.recording = holder.getCustomer();
            screen.miniPlayerStarted = false;
            args.putSerializable("input", screen.recording);
            args.putSerializable("input_play", screen.miniPlayerStarted);
            screen.m(args);
            screen.loadContent(true);
        } else if (o instanceof Alarm) {
            screen.reload();
        } else if (o instanceof Banner) {
            screen.refreshIfNeeded();
        } else if (o instanceof StatusHolder) {
            screen.onPlayerEvent((StatusHolder) o, screen.recording);
        }
    }
}
