/*
 * Filters remote recordings by genre. Each incoming RecordingSchedule is rebuilt with new
 * RecordingSchedule(recording). When it qualifies, it is handed to RecordingManager.access$400
 * together with the output list, and apply returns that list.
 */
package com.dorvovex.tv.api;

import c.a.d.j;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import java.util.ArrayList;
import java.util.List;

class FilterByPrefix implements j<List<RecordingSchedule>, List<RecordingSchedule>> {
    final String prefix;
    final RecordingManager repository;

    FilterByPrefix(RecordingManager repository, String prefix) {
        this.repository = repository;
        this.prefix = prefix;
    }

    @Override
    public List<RecordingSchedule> apply(List<RecordingSchedule> remoteRecordings) throws Exception {
        ArrayList<RecordingSchedule> filteredRecordings = new ArrayList<>();
        for (RecordingSchedule recording : remoteRecordings) {
            RecordingSchedule item = new RecordingSchedule(recording);
            String str = this.prefix;
            // A null or empty prefix turns filtering off, so every rebuilt recording goes to
            // access$400.
            if (str == null || str.isEmpty()) {
                RecordingManager.access$400(this.repository, filteredRecordings, item);
            } else {
                // Keep the recording if one of its genres starts with the three-character prefix
                for (String genre : item.getGenreList()) {
                    String result = null;
                    // Genres of three or fewer characters are skipped. With prefix "doc", the
                    // genre "docu" matches but "doc" does not, and a prefix whose length is not
                    // three can never match.
                    if (genre.length() > 3) {
                        result = genre.substring(0, 3);
                    }
                    if (result != null && result.equals(this.prefix)) {
                        RecordingManager.access$400(this.repository, filteredRecordings, item);
                        break;
                    }
                }
            }
        }
        return filteredRecordings;
    }
}
