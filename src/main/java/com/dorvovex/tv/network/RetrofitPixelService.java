/*
 * Implements PixelService with an IvwService created from ApiClient's r, so ApiClient must already
 * exist. request picks phone or tablet values and adds a random whole number.
 */
package com.dorvovex.tv.network;

import c.a.k;

import com.dorvovex.tv.app.DeviceInfo;

import g.p;

public class RetrofitPixelService implements PixelService {
    private final IvwService service;

    RetrofitPixelService() {
        service = ApiClient.getInstance().getRetrofit().a(IvwService.class);
    }

    @Override
    public k<p<Void>> request(String path) {
        String userAgent;
        String platform;

        if (DeviceInfo.isTablet()) {
            platform = "tablet";
            userAgent = "Mozilla/5.0 (Linux; U; Android-tablet)";
        } else {
            platform = "phone";
            userAgent = "Mozilla/5.0 (Linux; U; Android-phone)";
        }

        double random = Math.floor(Math.random() * 10000);

        // The local platform value fills the device placeholder while "android" fills platform;
        // e.g. Math.random() 0.42317 gives d 4231.0.
        return service.requestPixel("YOUR_APP_NAME", "android", platform, path, random, userAgent);
    }
}
