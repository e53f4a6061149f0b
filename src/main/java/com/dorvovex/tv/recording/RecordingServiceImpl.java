/*
 * Implements each recording call the same way. It reads the recording URL from AppConfig's
 * endpoint config, builds a request body and hands it to the RecordingApi obtained once in the
 * constructor. Single and season calls use postSingleRequest and postSeasonRequest, and series
 * calls use postSeriesRequest. Deletions use postDeleteRequest and option changes use
 * postOptionsRequest, so the chosen method follows the operation while all five share one path.
 * Each method that takes a list returns k.b() without building a request when that list is empty.
 */
package com.dorvovex.tv.recording;

import c.a.k;

import com.dorvovex.tv.core.AppConfig;
import com.dorvovex.tv.recording.model.RecordingSchedule;
import com.dorvovex.tv.d.d.k.c.usage.StorageUsage;
import com.dorvovex.tv.http.ApiClient;

import java.util.List;

public class RecordingServiceImpl implements RecordingService {

	private final AppConfig config;
	private final RecordingApi recordingApi;

	public RecordingServiceImpl(AppConfig config) {
		this.config = config;
		// Obtained once here and reused by every method.
		recordingApi = ApiClient.getInstance().getRetrofit().a(RecordingApi.class);
	}

	@Override
	public k<StorageUsage> getStorage(String token) {
		// The URL is read from config on every call, so each request uses the endpoint config's
		// current recording URL.
		return recordingApi.getStorage(config.getEndpointConfig().getRecordingUrl(), token);
	}

	@Override
	public k<List<RecordingSchedule>> getFilteredRecordings(String token, RecordingFilterMode mode) {
		// A null mode throws NullPointerException at getName(). Otherwise LATEST sends "Latest"
		// and ALL sends "ALL".
		return recordingApi.fetchFilteredRecordings(config.getEndpointConfig().getRecordingUrl(), token, new FilterRequest(mode.getName()));
	}

	@Override
	public k<Object> cancelSingleRecording(String token, String broadcast) {
		// Because the type is SINGLE, the constructor stores the id as Broadcast. Options stays
		// null.
		RecordingRequest request = new RecordingRequest(broadcast, RecordingType.SINGLE, RecordingAction.Cancel);
		return recordingApi.postSingleRequest(config.getEndpointConfig().getRecordingUrl(), token, request);
	}

	@Override
	public k<Object> cancelSeasonRecording(String token, String season, String series) {
		// Both season and series are sent, and Options stays null.
		RecordingRequest request = new RecordingRequest(season, series, RecordingType.SEASON, RecordingAction.Cancel);
		return recordingApi.postSeasonRequest(config.getEndpointConfig().getRecordingUrl(), token, request);
	}

	@Override
	public k<Object> scheduleSingleRecording(String token, String broadcast, String paddingStart, String paddingEnd) {
		// The padding strings become PaddingStart and PaddingEnd, and KeepUntil stays null.
		RecordingRequest request = new RecordingRequest(broadcast, RecordingType.SINGLE, RecordingAction.Schedule, new RecordingOptions(paddingStart, paddingEnd));
		return recordingApi.postSingleRequest(config.getEndpointConfig().getRecordingUrl(), token, request);
	}

	@Override
	public k<Object> scheduleSeasonRecording(String token, String season, String series, String paddingStart, String paddingEnd) {
		RecordingRequest request = new RecordingRequest(season, series, RecordingType.SEASON, RecordingAction.Schedule, new RecordingOptions(paddingStart, paddingEnd));
		return recordingApi.postSeasonRequest(config.getEndpointConfig().getRecordingUrl(), token, request);
	}

	@Override
	public k<Object> updateRecordingOptions(final String token, final List<String> seriesIds) {
		// With nothing to update, this returns k.b() and makes no request. A null list throws
		// NullPointerException here.
		if (seriesIds.isEmpty()) return k.b();
		// Despite the seriesIds name, the ids are sent as BatchIds with type SINGLE and an options
		// object whose three fields are all null.
		RecordingRequest request = new RecordingRequest(seriesIds, RecordingType.SINGLE, RecordingAction.Options, new RecordingOptions());
		return recordingApi.postOptionsRequest(config.getEndpointConfig().getRecordingUrl(), token, request);
	}

	@Override
	public k<Object> cancelSeriesRecording(String token, String series) {
		// With type SERIES the id goes into Series, and Broadcast stays null.
		RecordingRequest request = new RecordingRequest(series, RecordingType.SERIES, RecordingAction.Cancel);
		return recordingApi.postSeriesRequest(config.getEndpointConfig().getRecordingUrl(), token, request);
	}

	@Override
	public k<Object> scheduleSeriesRecording(String token, String series, String paddingStart, String paddingEnd) {
		RecordingRequest request = new RecordingRequest(series, RecordingType.SERIES, RecordingAction.Schedule, new RecordingOptions(paddingStart, paddingEnd));
		return recordingApi.postSeriesRequest(config.getEndpointConfig().getRecordingUrl(), token, request);
	}

	@Override
	public k<Object> deleteManualRecordings(String token, List<String> batchIds) {
		if (batchIds.isEmpty()) return k.b();
		// MANUAL uses the batch-id constructor, so the type-based id routing of the single-id
		// constructor does not apply.
		RecordingRequest request = new RecordingRequest(batchIds, RecordingType.MANUAL, RecordingAction.Delete);
		return recordingApi.postDeleteRequest(config.getEndpointConfig().getRecordingUrl(), token, request);
	}

	@Override
	public k<Object> deleteSingleRecordings(String token, List<String> batchIds) {
		if (batchIds.isEmpty()) return k.b();
		// Same body as deleteManualRecordings, except the type is SINGLE.
		RecordingRequest request = new RecordingRequest(batchIds, RecordingType.SINGLE, RecordingAction.Delete);
		return recordingApi.postDeleteRequest(config.getEndpointConfig().getRecordingUrl(), token, request);
	}

	@Override
	public k<Object> keepManualRecordingsForever(String token, List<String> batchIds) {
		if (batchIds.isEmpty()) return k.b();
		// KeepUntil is "Forever", and both padding fields stay null.
		RecordingRequest request = new RecordingRequest(batchIds, RecordingType.MANUAL, RecordingAction.Options, new RecordingOptions("Forever"));
		return recordingApi.postOptionsRequest(config.getEndpointConfig().getRecordingUrl(), token, request);
	}

	@Override
	public k<Object> keepSingleRecordingForever(String token, List<String> batchIds) {
		if (batchIds.isEmpty()) return k.b();
		// Same as keepManualRecordingsForever, except the type is SINGLE.
		RecordingRequest request = new RecordingRequest(batchIds, RecordingType.SINGLE, RecordingAction.Options, new RecordingOptions("Forever"));
		return recordingApi.postOptionsRequest(config.getEndpointConfig().getRecordingUrl(), token, request);
	}

	@Override
	public k<Object> updateManualRecordingOptions(final String token, final List<String> batchIds) {
		if (batchIds.isEmpty()) return k.b();
		// Same as updateRecordingOptions, except the type is MANUAL.
		RecordingRequest request = new RecordingRequest(batchIds, RecordingType.MANUAL, RecordingAction.Options, new RecordingOptions());
		return recordingApi.postOptionsRequest(config.getEndpointConfig().getRecordingUrl(), token, request);
	}

}
