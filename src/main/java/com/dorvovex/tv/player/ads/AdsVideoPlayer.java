/*
 * Plays a content stream on a media player built in create() and drives it from ad events.
 * setStreamUrl does not open the stream itself. It wraps the URL in an ad request, together with a
 * display container on adContainer and an AdsStreamProvider, and submits that request to
 * adsLoader. Ad callbacks come back through the two a(...) overloads: a content-pause request sets
 * contentPaused and stops the player, a resume request clears it and plays, and an ad error also
 * plays. startPlayback reads contentPaused so content opened during an ad stays paused, and play,
 * pause and error outcomes are reported to engine.
 */
package com.dorvovex.tv.player.ads;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;

import a.b.h.i.Pair;
import b.d.a.a.a.a.p;
import b.d.b.a.J;
import b.d.b.a.i.r;
import b.d.b.a.j.l;
import b.d.b.a.j_2;
import b.d.b.a.l.s;
import b.d.b.a.z;

import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.playback.PlaybackState;
import com.dorvovex.tv.playback.controls.PlayerBase;
import com.dorvovex.tv.playback.controls.PlayerEventListener;
import com.dorvovex.tv.playback.controls.StreamInfo;
import com.dorvovex.tv.endofstream.ServerTimeOffset;

import java.util.ArrayList;
import java.util.List;

public class AdsVideoPlayer extends PlayerBase implements b.d.a.a.a.a.e_2.a_2, b.d.a.a.a.a.d_2.a_2 {

    private static final String LOG_TAG = AdsVideoPlayer.class.getName();

    private final J player;
    private final b.d.b.a.k.e_2 trackSelector;

    private final p adsFactory;
    private final b.d.a.a.a.a.g_2 adsLoader;
    private final ViewGroup adContainer;

    private s bandwidthMeter;
    private final Context context;
    private List<TrackInfo> trackInfos;
    private StreamInfo playerInfo;
    private PlaybackStateHolder adsState = new PlaybackStateHolder();
    private int pendingCount = 0;
    /**
     * Started on LOADED, then destroyed and set to null on ALL_ADS_COMPLETED; both ad-event uses
     * check it for null first.
     */
    b.d.a.a.a.a.h streamManager;
    /**
     * True between CONTENT_PAUSE_REQUESTED and CONTENT_RESUME_REQUESTED; while it is set,
     * startPlayback passes false to player.b and reports onPause, and isSeekable returns this
     * value.
     */
    boolean contentPaused;

    AdsVideoPlayer(Context context,
                   J player,
                   ViewGroup adContainer, b.d.b.a.k.e_2 trackSelector, PlayerEventListener videoListener,
                   s bandwidthMeter) {
        super(videoListener);
        Logger.log(LOG_TAG, "create instance");
        this.context = context;
        this.bandwidthMeter = bandwidthMeter;
        this.player = player;
        // Both listeners report to the same videoListener that PlayerBase receives, and they are
        // registered before any media source is set in startPlayback.
        player.a(new VideoSizeListener(player, videoListener));
        player.a(new ExoEventListener(videoListener, context));
        adsFactory = p.d();
        adsLoader = adsFactory.a(context);
        this.adContainer = adContainer;
        playerInfo = new StreamInfo();
        this.trackSelector = trackSelector;
        // Passes this object, which implements the two a_2 interfaces whose a(...) overloads below
        // take the d_2 and e_2 objects, to the loader; a second listener is added for loaded
        // managers.
        adsLoader.a(this);
        adsLoader.a(new AdsManagerLoadedListener(this));
    }

    public static AdsVideoPlayer create(Context context,
                                        SurfaceView surfaceView,
                                        ViewGroup adContainer,
                                        PlayerEventListener videoListener,
                                        l additionalListener,
                                        b.d.b.a.k.e_2.c_2 parameters) {
        // The track selector gets the caller's parameters only when they are non-null, and
        // additionalListener is likewise added only when non-null; the player gets its DRM manager
        // from ExoDrmHelper and is attached to surfaceView before the wrapper is built.
        s bandwidthMeter = new s();
        b.d.b.a.k.e_2 trackSelector = new b.d.b.a.k.e_2(new b.d.b.a.k.a_2.a_3());
        if (parameters != null) {
            trackSelector.a(parameters);
        }
        J player = j_2.a(context,
                new b.d.b.a.g_2(context),
                trackSelector,
                ExoDrmHelper.createDrmManager(context));
        player.a(surfaceView);
        if (additionalListener != null) {
            player.a(additionalListener);
        }
        return new AdsVideoPlayer(context, player, adContainer, trackSelector,
                videoListener, bandwidthMeter);
    }

    protected r createMediaSource(Context context, String adsUrl) {
        return ExoDrmHelper.createMediaSource(context, adsUrl, bandwidthMeter);
    }

    public s getBandwidthMeter() {
        return bandwidthMeter;
    }

    public void setVolume(float volume) {
        if (player == null) {
            return;
        }
        z command = new z(volume);
        player.a(command);
    }

    @Override
    public void seekTo(long drift) {
        Logger.log(LOG_TAG, "seek(" + drift + ", " + player.l() + ")");
        // The position is converted with ServerTimeOffset.removeOffset before it reaches the
        // player, which is the same conversion startPlayback applies when drift is not -1.
        player.a(ServerTimeOffset.getInstance().removeOffset(drift));
    }

    @Override
    public void a(b.d.a.a.a.a.d_2 adErrorEvent) {
        Log.e(LOG_TAG, "Ad Error: " + adErrorEvent.a().getMessage());
        // An ad error falls back to playing the content through play(), which also reports onPlay
        // to engine.
        play();
    }

    @Override
    public void a(b.d.a.a.a.a.e_2 adEvent) {
        Log.i(LOG_TAG, "Event: " + adEvent.getType());
        switch (adEvent.getType()) {
            case LOADED:
                // Ads are ready to be played.
                if (streamManager != null) {
                    streamManager.start();
                }
                break;
            case CONTENT_PAUSE_REQUESTED:
                // Fired right before a video ad is played.
                contentPaused = true;
                stop();
                break;
            case CONTENT_RESUME_REQUESTED:
                // Fired when the ad is finished and the content should resume.
                contentPaused = false;
                play();
                break;
            case ALL_ADS_COMPLETED:
                // Once streamManager is cleared here, a later LOADED event does nothing until a
                // new manager is assigned.
                if (streamManager != null) {
                    streamManager.destroy();
                    streamManager = null;
                }
                break;
            case SKIPPED:
                // Skips and clicks are only tracked and leave playback unchanged.
                NavigationTracker.getInstance().trackState("skip-ad", "player", null);
                break;
            case CLICKED:
                NavigationTracker.getInstance().trackState("click-ad", "player", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void setStreamUrl(String streamUrl) {
        Logger.log(LOG_TAG, "loadAdv");
        // A fresh display container and request are made on each call, and the URL travels inside
        // the request rather than going to the player.
        b.d.a.a.a.a.b_2 adDisplayContainer = adsFactory.a();
        adDisplayContainer.a(adContainer);
        b.d.a.a.a.a.k request = adsFactory.b();
        request.b(streamUrl);
        request.a(adDisplayContainer);
        request.a(new AdsStreamProvider(this));
        adsLoader.a(request);
    }

    @Override
    public void startPlayback(String streamUrl, String assetId, long drift, int mediaType, boolean isPaused) {
        Logger.log(LOG_TAG, "open(" + streamUrl + ", " + assetId + ", (" + drift + " , " + player.l() + ", ) ," + mediaType + ", " + isPaused + ")");
        try {
            // A drift of -1 sets the source with player.a(mediaSource) and no seek. Any other
            // drift sets it with the extra false, true arguments and then seeks to drift with the
            // server offset removed. Both branches pass the same flag to player.b, because !a &&
            // !b equals !(a || b). A null media source or any exception reports engine.onError(0)
            // and skips the play or pause report.
            if (drift != -1) {
                player.b(!isPaused && !contentPaused);
                r mediaSource = createMediaSource(context, streamUrl);
                if (mediaSource == null) {
                    engine.onError(0);
                    return;
                }
                player.a(mediaSource, false, true);
                player.a(ServerTimeOffset.getInstance().removeOffset(drift));
            } else {
                player.b(!(isPaused || contentPaused));
                r mediaSource = createMediaSource(context, streamUrl);
                if (mediaSource == null) {
                    engine.onError(0);
                    return;
                }
                player.a(mediaSource);
            }
            if (isPaused || contentPaused) {
                engine.onPause();
            } else {
                engine.onPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
            engine.onError(0);
        }
    }

    @Override
    public void release() {
        Logger.log(LOG_TAG, "release()");
        player.p();
    }

    @Override
    public long getDuration() {
        return player.l();
    }

    @Override
    public long getPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public PlaybackState getState() {
        // Codes 1 and 4, and any unknown code, map to STOPPED. Only 3 is split, by player.m() (the
        // value isPlaying returns), into PLAYING or PAUSED.
        switch (player.n()) {
            case 1: // idle
                return PlaybackState.STOPPED;
            case 2: // buffering
                return PlaybackState.LOADING;
            case 4: // ended
                return PlaybackState.STOPPED;
            case 3: // ready
                return player.m() ? PlaybackState.PLAYING : PlaybackState.PAUSED;
            default:
                return PlaybackState.STOPPED;
        }
    }

    @Override
    public StreamInfo getStats() {
        // Stats are rebuilt only when player.o() and player.k() are both non-null; otherwise the
        // previous StreamInfo is returned, which starts as the empty one made in the constructor.
        // bandwidthMeter.b() and o().c are divided by 1024F, so 2,048,000 becomes 2000.0.
        if (player != null && player.o() != null && player.k() != null) {
            final List streams = new ArrayList<>();
            // With trackInfos null the list stays empty; otherwise each TrackInfo adds one Pair of
            // its format's z and d fields.
            if (trackInfos != null) {
                for (TrackInfo info : trackInfos) {
                    streams.add(new Pair<>(info.getFormat().z, info.getFormat().d));
                }
            }
            playerInfo = new StreamInfo( bandwidthMeter.b() / 1024F,
                    player.o().c / 1024F, player.o().d, streams);
        }
        return playerInfo;
    }

    @Override
    public boolean isSeekable() {
        return contentPaused;
    }

    @Override
    public boolean isLoaded() {
        // && binds tighter than ||, so this is true when player.h() holds and the duration from
        // getDuration is under 20000, or when the duration equals the constant, whatever h()
        // returns.
        return (player.h() && player.l() < 20000 || player.l() == -9223372036854775807L);
    }

    @Override
    public boolean isPlaying() {
        return player.m();
    }

    @Override
    public void stop() {
        Logger.log(LOG_TAG, "pause()");
        // stop and play set the same flag that startPlayback passes to player.b, false or true,
        // and report onPause or onPlay to engine; the ad handlers go through them.
        player.b(false);
        engine.onPause();
    }

    @Override
    public void play() {
        Logger.log(LOG_TAG, "resume()");
        player.b(true);
        engine.onPlay();
    }

    @Override
    public void pause() {
        streamManager.g();
    }

    @Override
    public void reset() {
        Logger.log(LOG_TAG, "stop()");
        player.i();
    }

    public PlaybackStateHolder getAdsState() {
        return adsState;
    }

    public J getPlayer() {
        return player;
    }

    public b.d.b.a.k.e_2 getTrackSelector() {
        return trackSelector;
    }
}
