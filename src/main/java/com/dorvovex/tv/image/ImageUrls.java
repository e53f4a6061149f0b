/*
 * Builds image URLs from ServiceLocator.getImageBaseUrl, a path or id, an optional size tag and
 * the webp format. Each builder returns null for a null or blank path or id rather than a partial
 * URL.
 */
package com.dorvovex.tv.image;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.StringUtils;

public class ImageUrls {

    public enum ImageFormat {
        png, jpg, webp
    }

    public static String radioChannelImageUrl(final String channelId) {
        if (StringUtils.isNullOrBlank(channelId)) {
            return null;
        }

        // Radio id "r1" gives base + "/radio/channel/r1_image_6_W116.webp".
        return ServiceLocator.getImageBaseUrl() + "/radio/channel/" + channelId + "_image_6_W116." + ImageFormat.webp;
    }

    public static String tvChannelImageUrl(final String channelId, final String tvChannelImageSize) {
        if (StringUtils.isNullOrBlank(channelId)) {
            return null;
        }

        return ServiceLocator.getImageBaseUrl() + "/tv/channel/" + channelId + "_" + tvChannelImageSize + "."
                + ImageFormat.webp;
    }

    public static String imageUrl(final String imagePath, final String imageSize) {
        if (StringUtils.isNullOrBlank(imagePath)) {
            return null;
        }

        // No slash is inserted after the base, so path "/a/b" with tag S gives base +
        // "/a/b_S.webp".
        return ServiceLocator.getImageBaseUrl() + imagePath + "_" + imageSize + "." + ImageFormat.webp;
    }

    public static String participantPosterUrl(final String id, final String resolution) {
        if (StringUtils.isNullOrBlank(id)) {
            return null;
        }

        return (ServiceLocator.getImageBaseUrl() + "/universal/participant/{id}__poster_{resolution}.{format}")
                .replace("{id}", id)
                .replace("{resolution}", resolution)
                .replace("{format}", ImageFormat.webp.toString());
    }

    public static String removePathSegment(final String url, final String segment) {
        String substring = "/" + segment + "/";

        if (StringUtils.isNullOrBlank(url)) {
            return null;
        }
        // String.replace removes every occurrence: "x/img/y/img/z" with segment "img" becomes
        // "x/y/z".
        return url.contains(substring) ? url.replace(substring, "/") : url;
    }
}
