/*
 * Turns the combiner's flag and schedule into the ordered option codes that populateButtons draws,
 * and returns them with the schedule. When the flag is false the list holds only 8, or nothing in
 * compact mode, and the schedule is a fresh empty one. When it is true, the first event's action
 * and the schedule type may add code 1 or 2. Outside compact mode, 3, 5, then 7 or 4 follow, and 8
 * comes last.
 */
package com.dorvovex.tv.widget.recordingButton;

import android.util.Pair;

import com.dorvovex.tv.filter.model.ContentItem;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.recording.model.SeasonEntry;
import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.settings2.ClientSettings;

import java.util.ArrayList;
import java.util.List;

final class RecordingTypeMapper implements c.a.d.j<Pair<Boolean, RecordingSchedule>, Pair<List<Integer>, RecordingSchedule>> {

        /**
         * Set from bindRecording's isSeries argument.
         */
        final boolean isCompact;
        final String programId;

        RecordingTypeMapper(boolean isCompact, String programId) {
            this.isCompact = isCompact;
            this.programId = programId;
        }

        @Override
        public Pair<List<Integer>, RecordingSchedule> apply(Pair<Boolean, RecordingSchedule> state) throws Exception {
            List<Integer> options = new ArrayList<>();
            Boolean isPlayable = state.first;
            // The returned schedule is never null: an empty one is used when the flag is false or
            // the pair carries none.
            RecordingSchedule recording = new RecordingSchedule();
            if(isPlayable) {
                if(state.second != null) {
                    recording = state.second;
                }
                // Only code 1 (plus 8 outside compact mode) is added when there is no first event,
                // its action is below 2, or, in compact mode, the action is exactly 2 on a
                // schedule type other than 1 or 2. For example, compact mode with action 2 and
                // type 4 yields [1].
                if(recording.getEvents() == null || recording.getEvents().size() == 0 ||
                        recording.getEvents().get(0).getAction() < 2 ||
                        (isCompact &&
                                recording.getEvents().get(0).getAction() == 2 &&
                                !(recording.getType() == 2 ||
                                        recording.getType() == 1))) {
                    options.add(1);
                } else {
                    // Event action 3 gives code 2 and skips the download, 5 and archive codes
                    // below.
                    if(recording.getEvents().get(0).getAction() == 3) {
                        options.add(2);
                    } else {
                        // For schedule types 1 and 2, schedule action 3 or any season with action
                        // 3 gives code 2, otherwise code 1; the first matching season stops the
                        // scan.
                        if(recording.getType() == 2 || recording.getType() == 1) {
                            if(recording.getAction() == 3) {
                                options.add(2);
                            } else {
                                boolean isSeries = false;
                                if(recording.getSeasons() != null) {
                                    for(SeasonEntry season : recording.getSeasons()) {
                                        if(season.getAction() == 3) {
                                            options.add(2);
                                            isSeries = true;
                                            break;
                                        }
                                    }
                                }
                                if(!isSeries) {
                                    options.add(1);
                                }
                            }
                        } else {
                            // Other types add code 1 only with a nonzero global series ID, so they
                            // may get neither 1 nor 2.
                            if(recording.getGlobalSeriesId() != 0) {
                                options.add(1);
                            }
                        }
                        if (!isCompact) {
                            ContentItem item = DownloadManager.getInstanceIfCreated().getDownloadById(programId);
                            boolean isEncrypted = false;
                            if(recording.getEvents() != null && recording.getEvents().size() > 0 && recording.getEvents().get(0).isOTTEncrypted()) {
                                isEncrypted = true;
                            }
                            // Download code 3 needs an unencrypted first event, a download whose
                            // duration value isn't 3 and offline recording enabled in
                            // ClientSettings.
                            if (!isEncrypted && item.getDurationMinutes() != 3 && ClientSettings.getInstance().isOfflineRecordingEnabled()) {
                                options.add(3);
                            }

                            options.add(5);

                            // An archived first event gives code 7; otherwise code 4 is added.
                            if(recording.getEvents().get(0).isArchived()) {
                                options.add(7);
                            } else {
                                options.add(4);
                            }
                        }
                    }
                }
            }
            // Code 8 is appended last in every non-compact result, so with four or more options it
            // ends up behind the show-more button.
            if (!isCompact) {
                options.add(8);
            }
            return new Pair<>(options, recording);
        }
    }
