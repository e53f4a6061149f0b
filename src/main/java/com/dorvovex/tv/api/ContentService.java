/*
 * Forwards stream and ad-markup requests to context.streamService. Each method is a single
 * conditional expression: an error value when bootstrap is missing, otherwise the streamService
 * call with the caller's arguments passed on in the same order. The service keeps no state of its
 * own, so calls may be made in any order.
 */
package com.dorvovex.tv.api;

import c.a.k;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.stream.api.model.ContentRole;
import com.dorvovex.tv.stream.api.model.StreamInfo;
import com.dorvovex.tv.stream.api.model.StreamProtocol;
import com.dorvovex.tv.cache.ClientConfig;

/**
 * Thin wrapper over context.streamService. Every call except fetchDetails and fetchItemForUser appends
 * getToken() as the last argument.
 */
public class ContentService extends BaseService {

    public ContentService(AppComponent appComponent, ClientConfig clientConfig, TokenProvider accountProvider) {
        super(appComponent, clientConfig, accountProvider);
    }

    /**
     * Each fetch checks ServiceLocator.isBootstrapMissing() first. When it is missing, an
     * Exception "bootstrap null" goes to k.b and context.streamService is never touched.
     */
    public k<StreamInfo> fetchPage(int pageNumber, StreamProtocol type, int pageLimit) {
        return ServiceLocator.isBootstrapMissing() ? k.b(new Exception("bootstrap null")) : context.streamService.requestLiveStream(pageNumber, type, pageLimit, getToken());
    }

    /**
     * Takes the same guard and argument order as fetchPageCached and fetchPageRemote. The three
     * differ only in which stream request is made; here it is requestReplayStream.
     */
    public k<StreamInfo> fetchPageInRange(int pageNumber, StreamProtocol type, long from, long to, int quota) {
        return ServiceLocator.isBootstrapMissing() ? k.b(new Exception("bootstrap null")) : context.streamService.requestReplayStream(pageNumber, type, from, to, quota, getToken());
    }

    public k<StreamInfo> fetchItem(String id, ContentRole role, StreamProtocol type) {
        return ServiceLocator.isBootstrapMissing() ? k.b(new Exception("bootstrap null")) : context.streamService.requestVodStream(id, role, type, getToken());
    }

    /**
     * userId sits where fetchItem places the token, so the request is made for the given user and
     * not for the current account.
     */
    public k<StreamInfo> fetchItemForUser(String id, ContentRole role, StreamProtocol type, String userId) {
        return ServiceLocator.isBootstrapMissing() ? k.b(new Exception("bootstrap null")) : context.streamService.requestVodStream(id, role, type, userId);
    }

    public k<String> fetchDetails(String id, String category, String empty, String page, String tsid, String region, String language, String orderBy, String direction) {
        // All nine strings reach fetchAdMarkup untouched and in order, so a null or empty value
        // arrives at the service exactly as given.
        return ServiceLocator.isBootstrapMissing() ? k.b(new Exception("bootstrap null")) : context.streamService.fetchAdMarkup(id, category, empty, page, tsid, region, language, orderBy, direction);
    }

    public k<StreamInfo> fetchPageCached(int pageNumber, StreamProtocol type, long from, long to, int quota) {
        // Issues requestNpvrStream; no caching happens in this class.
        return ServiceLocator.isBootstrapMissing() ? k.b(new Exception("bootstrap null")) : context.streamService.requestNpvrStream(pageNumber, type, from, to, quota, getToken());
    }

    public k<StreamInfo> fetchPageRemote(int pageNumber, StreamProtocol type, long from, long to, int quota) {
        // Issues requestTimeshiftStream with the same page, window and quota arguments as the
        // other range methods.
        return ServiceLocator.isBootstrapMissing() ? k.b(new Exception("bootstrap null")) : context.streamService.requestTimeshiftStream(pageNumber, type, from, to, quota, getToken());
    }

    @Override
    public void reset() {

    }
}
