// Stand-in for the Cast SDK's remote media client; none exists, as no cast device is ever found.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/** Short names: o() isPlaying, a(Listener) addListener. */
public abstract class RemoteMediaClient {
    public abstract boolean o();

    public abstract void a(Listener listener);

    public abstract PendingResult<MediaChannelResult> load(MediaInfo mediaInfo, MediaLoadOptions options);

    public interface Listener {
    }

    public interface MediaChannelResult {
        Status getStatus();
    }
}
