/*
 * Holds one castable video, set once in the constructor, and converts it into a Cast MediaInfo
 * with metadata. The live flag drives the stream type, content type, URL suffix, metadata type and
 * whether a duration is sent. autoplay plays no part in building MediaInfo and is only exposed
 * through isAutoplay.
 */
package com.dorvovex.tv.chromecast;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.dorvovex.tv.image.ImageUrls;

/**
 * Represents a single video.
 */
public class CastMediaItem {

    private String baseUrl;
    private String title;
    private String imageUrl;
    private String url;
    private boolean autoplay;
    private String subtitle;
    private long duration;
    private boolean live;

    /**
     * The parameter order differs from the field order: baseUrl comes after imageUrl and is used
     * only to resolve it.
     */
    public CastMediaItem(String title, String subtitle, String imageUrl,
                         String baseUrl, String url, long duration, boolean live,
                         boolean autoplay) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.url = url;
        this.duration = duration;
        this.baseUrl = baseUrl;
        this.live = live;
        this.autoplay = autoplay;
    }


    private MediaMetadata buildMetadata() {
        MediaMetadata movieMetadata = new MediaMetadata(live ? MediaMetadata.MEDIA_TYPE_TV_SHOW : MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, subtitle);
        // No image is attached when imageUrl is null; otherwise ImageUrls combines imageUrl with
        // baseUrl to form the image URI.
        if (imageUrl != null) {
            movieMetadata.addImage(new b.d.b.b.b.a.a_2(Uri.parse(ImageUrls.imageUrl(imageUrl, baseUrl))));
        }
        return movieMetadata;
    }

    public MediaInfo toMediaInfo() {

        String builtUrl = url;

        Log.d("manifest: ", builtUrl);

        // For example, url movies/42 with live false becomes movies/42.mpd, sent as
        // application/dash+xml and buffered, with the stored duration. With live true it stays
        // movies/42, sent as video/mp4 with an unknown duration.
        MediaInfo.Builder builder = new MediaInfo.Builder(live ? builtUrl : builtUrl + ".mpd");
        builder.setStreamType(live ? MediaInfo.STREAM_TYPE_LIVE : MediaInfo.STREAM_TYPE_BUFFERED);
        builder.setContentType(live ? "video/mp4" : "application/dash+xml");
        builder.setMetadata(buildMetadata());
        // The Cast SDK reads the stream duration in milliseconds.
        builder.setStreamDuration(live ? MediaInfo.UNKNOWN_DURATION : duration);
        return builder.build();
    }

    public boolean isAutoplay() {
        return autoplay;
    }

    public boolean isLive() {
        return live;
    }
}
