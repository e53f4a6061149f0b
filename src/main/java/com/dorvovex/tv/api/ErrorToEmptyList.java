/*
 * Maps any Throwable, without inspecting it, to a new empty RecordingSchedule list; each call
 * returns a separate list.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import java.util.ArrayList;
import java.util.List;

class ErrorToEmptyList implements j<Throwable, List<RecordingSchedule>> {
    final RecordingManager repository;

    ErrorToEmptyList(RecordingManager repository) {
        this.repository = repository;
    }

    @Override
    public List<RecordingSchedule> apply(Throwable th) {
        return new ArrayList<>();
    }
}
