/*
 * Declares the recording operations the app calls with a user token. They cover storage usage,
 * filtered listing, and scheduling, cancelling, deleting and option changes for single, season,
 * series and manual recordings. RecordingServiceImpl turns each call into a FilterRequest or
 * RecordingRequest and returns the k from RecordingApi.
 */
package com.dorvovex.tv.recording;

import c.a.k;

import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.d.d.k.c.usage.StorageUsage;

import java.util.List;

public interface RecordingService {

	k<StorageUsage> getStorage(String token);

	k<List<RecordingSchedule>> getFilteredRecordings(String token, RecordingFilterMode mode);

	k<Object> cancelSingleRecording(String token, String broadcast);

	k<Object> cancelSeasonRecording(String token, String season, String series);

	k<Object> scheduleSingleRecording(String token, String broadcast, String paddingStart, String paddingEnd);

	k<Object> scheduleSeasonRecording(String token, String season, String series, String paddingStart, String paddingEnd);

	/**
	 * The ids go out as batch ids of a SINGLE Options request whose options are all null.
	 */
	k<Object> updateRecordingOptions(String token, List<String> seriesIds);

	k<Object> cancelSeriesRecording(String token, String series);

	k<Object> scheduleSeriesRecording(String token, String series, String paddingStart, String paddingEnd);

	k<Object> deleteManualRecordings(String token, List<String> batchIds);

	k<Object> deleteSingleRecordings(String token, List<String> batchIds);

	/**
	 * The list is sent as BatchIds, not as series ids, with KeepUntil set to "Forever".
	 */
	k<Object> keepManualRecordingsForever(String token, List<String> series);

	k<Object> keepSingleRecordingForever(String token, List<String> series);

	k<Object> updateManualRecordingOptions(String token, List<String> batchIds);
}
