/*
 * Builds one instance of each cache and store when it is constructed and hands those instances out
 * through getters. Every caller sharing a ClientConfig therefore shares the same stores and the
 * database helpers inside them. The same Context goes to every store and is also kept for
 * getContext.
 */
package com.dorvovex.tv.cache;

import android.content.Context;

import com.dorvovex.tv.cache.storage.ChannelDatabase;
import com.dorvovex.tv.cache.storage.ChannelStore;
import com.dorvovex.tv.cache.storage.RecordingDao;

public class ClientConfig {

    private final BroadcastStore broadcastStore;
    private final Context context;
    private final HomeScreenCache homeScreenCache;
    private final StoreStore storeStore;
    private final TvGenreStore tvGenreStore;
    private final VodGenreStore vodGenreStore;
    private final WorldDao worldDao;
    private final ChannelStore channelStore;
    private final LineupCache lineupCache;
    private final LastUsedCache lastUsedCache;
    private final BookmarkStore bookmarkStore;
    private final PurchaseStore purchaseStore;
    private final DownloadStore downloadStore;
    private final ChannelDatabase channelDatabase;
    private final LastSearchCache lastSearchCache;
    private final RecordingDao recordingDao;
    private final ErrorCounterStore errorCounterStore;
    private final ChannelTimeSlotStore channelTimeSlotStore;

    /**
     * The constructors of BookmarkStore, DownloadStore, ErrorCounterStore and ChannelTimeSlotStore
     * are package-private, so code outside this package reaches those stores through this class.
     * Their SQLiteOpenHelper instances open database files lazily, on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public ClientConfig(Context context) {
        this.context = context;

        lineupCache = new LineupCache(context);
        broadcastStore = new BroadcastStore(context);
        bookmarkStore = new BookmarkStore(context);
        lastUsedCache = new LastUsedCache(context);
        channelDatabase = new ChannelDatabase(context);
        tvGenreStore = new TvGenreStore(context);
        homeScreenCache = new HomeScreenCache(context);
        recordingDao = new RecordingDao(context);
        purchaseStore = new PurchaseStore(context);
        lastSearchCache = new LastSearchCache(context);
        vodGenreStore = new VodGenreStore(context);
        storeStore = new StoreStore(context);
        downloadStore = new DownloadStore(context);
        channelStore = new ChannelStore(context);
        errorCounterStore = new ErrorCounterStore(context);
        worldDao = new WorldDao(context);
        channelTimeSlotStore = new ChannelTimeSlotStore(context);
    }

    /**
     * This getter and those below return the single instance created in the constructor, never a
     * new one.
     */
    public BookmarkStore getBookmarkStore() {
        return bookmarkStore;
    }

    public ChannelDatabase getChannelDatabase() {
        return channelDatabase;
    }

    /**
     * Returns the same Context that was given to every store at construction.
     */
    public Context getContext() {
        return context;
    }

    public DownloadStore getDownloadStore() {
        return downloadStore;
    }

    public ChannelTimeSlotStore getChannelTimeSlotStore() {
        return channelTimeSlotStore;
    }

    public HomeScreenCache getHomeScreenCache() {
        return homeScreenCache;
    }

    public LastSearchCache getLastSearchCache() {
        return lastSearchCache;
    }

    public LastUsedCache getLastUsedCache() {
        return lastUsedCache;
    }

    public LineupCache getLineupCache() {
        return lineupCache;
    }

    public PurchaseStore getPurchaseStore() {
        return purchaseStore;
    }

    public ChannelStore getChannelStore() {
        return channelStore;
    }

    public RecordingDao getRecordingDao() {
        return recordingDao;
    }

    public TvGenreStore getTvGenreStore() {
        return tvGenreStore;
    }

    public BroadcastStore getBroadcastStore() {
        return broadcastStore;
    }

    public VodGenreStore getVodGenreStore() {
        return vodGenreStore;
    }

    public StoreStore getStoreStore() {
        return storeStore;
    }

    public WorldDao getWorldDao() {
        return worldDao;
    }
}
