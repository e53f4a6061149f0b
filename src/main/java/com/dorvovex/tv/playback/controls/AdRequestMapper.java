/*
 * Turns an ad id into the advertising content request, built from the captured ad properties,
 * size, title and user agent.
 */
package com.dorvovex.tv.playback.controls;

import c.a.d.j;
import c.a.n;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.platform.model.ExtraProperties;

class AdRequestMapper implements j<String, n<String>> {
    final AdController controller;
    final ExtraProperties adContext;
    final String adTitle;
    final String adSize;
    final String userAgent;

    /**
     * Captures values computed once in AdController.attach, so apply needs nothing else.
     */
    AdRequestMapper(AdController adController, ExtraProperties extraProperties, String welcomeText, String appSize, String userAgentString) {
        controller = adController;
        adContext = extraProperties;
        adTitle = welcomeText;
        adSize = appSize;
        userAgent = userAgentString;
    }

    /**
     * Each missing property is sent as the literal string "null", and so are all three when
     * adContext itself is null. The remaining arguments are fixed strings, plus the ad id and user
     * agent passed in unchanged.
     */
    @Override
    public n<String> apply(String adID) throws Exception {
        if (adContext != null) {
            return ServiceLocator.contentService.fetchDetails(adTitle, adSize,
                    adContext.getP1() != null ? adContext.getP1() : "null",
                    adContext.getP2() != null ? adContext.getP2() : "null",
                    adContext.getP4() != null ? adContext.getP4() : "null",
                    "Demo%20Stream%Box",
                    "YOUR_APP_ID",
                    adID, userAgent);
        } else {
            return ServiceLocator.contentService.fetchDetails(adTitle, adSize,
                    "null",
                    "null",
                    "null",
                    "Demo%20Stream%Box",
                    "YOUR_APP_ID",
                    adID, userAgent);
        }
    }
}
