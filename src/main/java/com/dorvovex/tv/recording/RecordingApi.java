/*
 * Declares the recording calls that RecordingServiceImpl obtains through ApiClient's
 * getRetrofit().a(...). Every method takes the base URL as a parameter tagged with @p "baseUrl",
 * matching the {baseUrl} placeholder at the start of each path, and takes the token as a parameter
 * tagged "Authorization". All of them return k.
 */
package com.dorvovex.tv.recording;

import c.a.k;

import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.d.d.k.c.usage.StorageUsage;

import g.b.a_2;
import g.b.e_2;
import g.b.h;
import g.b.i;
import g.b.l;
import g.b.p;

import java.util.List;

interface RecordingApi {

	/**
	 * getStorage is the only call carrying the "Cache-Control: no-cache" string, and it sends no
	 * body.
	 */
	@i("Cache-Control: no-cache")
	@e_2("{baseUrl}storage")
	k<StorageUsage> getStorage(@p(encoded = true, value = "baseUrl") String baseUrl,
																		 @h("Authorization") String token);

	/**
	 * The FilterRequest holds the mode name, which is either "ALL" or "Latest".
	 */
	@l("{baseUrl}recordingsfiltered")
	k<List<RecordingSchedule>> fetchFilteredRecordings(@p(encoded = true, value = "baseUrl") String baseUrl,
																										 @h("Authorization") String token,
																										 @a_2 FilterRequest filter);

	@l("{baseUrl}recordings")
	k<Object> postSingleRequest(@p(encoded = true, value = "baseUrl") String baseUrl,
															@h("Authorization") String token,
															@a_2 RecordingRequest recordingRequest);

	@l("{baseUrl}recordings")
	k<Object> postSeasonRequest(@p(encoded = true, value = "baseUrl") String baseUrl,
															@h("Authorization") String token,
															@a_2 RecordingRequest recordingRequest);

	@l("{baseUrl}recordings")
	k<Object> postDeleteRequest(@p(encoded = true, value = "baseUrl") String baseUrl,
															@h("Authorization") String token,
															@a_2 RecordingRequest recordingRequest);

	@l("{baseUrl}recordings")
	k<Object> postOptionsRequest(@p(encoded = true, value = "baseUrl") String baseUrl,
															@h("Authorization") String token,
															@a_2 RecordingRequest recordingRequest);

	@l("{baseUrl}recordings")
	k<Object> postSeriesRequest(@p(encoded = true, value = "baseUrl") String baseUrl,
															@h("Authorization") String token,
															@a_2 RecordingRequest recordingRequest);
}
