/*
 * Turns a request URL into a service group name by matching its path against every ServiceName
 * keyword.
 */
package com.dorvovex.tv.core.util.service;

import com.dorvovex.tv.util.Logger;

import java.net.MalformedURLException;
import java.net.URL;

public class ServiceNameParser {

    private String url;


    public ServiceNameParser(String string) {
        this.url = string;
    }

    /**
     * Returns the path of an absolute URL; a string with no protocol, such as a relative path, is
     * logged as malformed and returned unchanged.
     */
    private String extractPath(String stringUrl) {
        String endpointPath;
        try {
            URL url = new URL(stringUrl);
            endpointPath = url.getPath();
        } catch (MalformedURLException e) {
            Logger.warn("ServiceNameParser", "malformed url " + stringUrl);
            endpointPath = stringUrl;
        }
        return endpointPath;
    }

    /**
     * Each keyword the path contains, compared case-insensitively, overwrites the result in
     * declaration order, so the last match wins unless an exact match ends the loop; with no match
     * the result is unknown.
     */
    public String parse() {
        String endpointPath = extractPath(url);
        String serviceName = "unknown";
        for (ServiceName entry : ServiceName.values()) {
            // Relative keywords fail URL parsing here, so each such keyword logs a warning on
            // every parse.
            String serviceKeywords = extractPath(entry.getKeywords());
            if (endpointPath.toUpperCase().contains(serviceKeywords.toUpperCase())) {
                serviceName = entry.getName();
                // an exact match wins over later partial matches
                if (endpointPath.toUpperCase().equalsIgnoreCase(serviceKeywords.toUpperCase()))
                    break;
            }
        }
        return serviceName;
    }
}
