/*
 * Keeps playback bookmarks and last-used entries in step between the local stores and the backend.
 * Reads go through fetchItem, which picks the local bookmark store for domain 100, eventStore for
 * domain 1 and recordingStore for any other domain. reportEvent posts a position to the backend
 * and saves the returned entry through ItemsSubscriber and saveItems. pushItem asks the backend to
 * delete a bookmark and drops the local copy through ItemSaveSubscriber.
 */
package com.dorvovex.tv.api;

import com.dorvovex.tv.account.TokenProvider;
import com.dorvovex.tv.bookmark.model.BookmarkEntry;
import com.dorvovex.tv.cache.ClientConfig;
import com.dorvovex.tv.core.AppComponent;
import com.dorvovex.tv.loaders.TvBookmarkLoader;
import com.dorvovex.tv.loaders.VodBookmarkLoader;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StatsReporter extends BaseService {

    private TvBookmarkLoader recordingStore;
    private VodBookmarkLoader eventStore;

    public StatsReporter(AppComponent context, ClientConfig client, TokenProvider accountProvider) {
        super(context, client, accountProvider);
        recordingStore = new TvBookmarkLoader(context, client, accountProvider);
        eventStore = new VodBookmarkLoader(context, client, accountProvider);
    }

    /**
     * Routing by domain: getDetails passes 100 (local store), fetchPlayable passes 1 (eventStore)
     * and fetchRecording passes 2 (recordingStore, which ignores type).
     */
    private c.a.k<BookmarkEntry> fetchItem(String identifier, int domain, int type) {
        if (domain == 100) {
            return c.a.k.b(client.getBookmarkStore().getBookmarkById(identifier, 100, type));
        } else if (domain == 1) {
            return eventStore.loadBookmark(identifier, type);
        } else {
            return recordingStore.loadBookmark(identifier);
        }
    }

    private void pushItem(int domain, int type, String identifier) {
        // While SessionExpiry is active, nothing is sent and nothing local changes. reportEvent
        // applies the same guard.
        if (SessionExpiry.isActive()) {
            return;
        }

        // The entry is looked up locally by identifier and type. Its own identifier is what gets
        // sent for deletion and, once a response arrives, deleted locally.
        BookmarkEntry item = client.getBookmarkStore().getBookmarkByItem(identifier, type);
        context.backendRepository.deleteBookmark(item.getIdentifier(), domain, getToken())
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new ItemSaveSubscriber(this, item));
    }

    private void pushItems(int domain, int type, String... identifiers) {
        // A null array returns at once; an empty array makes the loop do nothing.
        if (identifiers == null) {
            return;
        }
        for (String identifier : identifiers) {
            pushItem(domain, type, identifier);
        }
    }

    private void reportEvent(int type, String identifier, long position, double duration) {
        if (SessionExpiry.isActive()) {
            return;
        }

        // Example: a duration of 3.14159 is sent as "3.14". Locale.ENGLISH keeps a dot as the
        // decimal mark whatever the device locale.
        context.backendRepository.addBookmark(identifier, type, DateUtils.formatTime(position), String.format(Locale.ENGLISH, "%.2f", duration), getToken())
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .a(new ItemsSubscriber(this));
    }

    /**
     * Invalid entries are dropped without notice, and the valid ones are upserted in one call;
     * when none pass, an empty array is passed.
     */
    void saveItems(BookmarkEntry... items) {
        List<BookmarkEntry> validItems = new ArrayList<>();

        for (BookmarkEntry item : items) {
            if (isValidItem(item)) {
                validItems.add(item);
            }
        }

        client.getBookmarkStore().updateOrInsertBookmark(validItems.toArray(new BookmarkEntry[validItems.size()]));
    }

    /**
     * Accepts only domain 1 or 2, non-empty items, a non-zero type and a percentage from 0 to 100
     * inclusive. For example, domain 2, type 1, items "x" at 100.0 passes, while 100.5 fails.
     */
    private boolean isValidItem(BookmarkEntry item) {
        return (item.getDomain() == 2 || item.getDomain() == 1) &&
                item.getItems() != null &&
                !item.getItems().isEmpty() &&
                item.getType() != 0 &&
                item.getPositionPercentage() <= 100 &&
                item.getPositionPercentage() >= 0;
    }

    /**
     * Type 100 only deletes local bookmarks, with no network call. Any other type goes to
     * pushItems as the domain, with 1 as the bookmark type.
     */
    public void sendEvents(int type, String... identifiers) {
        if(type == 100) {
            for (String identifier : identifiers) {
                client.getBookmarkStore().deleteBookmarkById(identifier);
            }
        } else {
            pushItems(type, 1, identifiers);
        }
    }

    public BookmarkEntry findItem(String identifier, int type) {
        return client.getLastUsedCache().findLastUsed(identifier, type);
    }

    public c.a.k<BookmarkEntry> getDetails(String identifier) {
        return fetchItem(identifier, 100, 1);
    }

    public void addItem(String identifier, int domain, boolean isWatched) {
        BookmarkEntry item = new BookmarkEntry();
        item.setDomain(domain);
        item.setType(1);
        item.setIdentifier(identifier);
        item.setTimestamp(DateUtils.currentTime());
        item.setCompleted(isWatched);
        // Written only to the last-used cache, with type 1, the current time and the completed
        // flag; no items or position are set.
        client.getLastUsedCache().saveLastUsed(item);
    }

    /**
     * Writes a local domain-100 entry straight to the bookmark store, so isValidItem never sees
     * it. The duration argument is stored as the position percentage.
     */
    public void addStatistic(String identifier, long position, double duration) {
        BookmarkEntry stats = new BookmarkEntry();
        stats.setDomain(100);
        stats.setType(1);
        stats.setIdentifier(identifier);
        stats.setTimestamp(DateUtils.currentTime());
        stats.setItems(identifier);
        stats.setPosition(DateUtils.formatTime(position));
        stats.setPositionPercentage(duration);

        client.getBookmarkStore().updateOrInsertBookmark(stats);
    }

    public c.a.k<BookmarkEntry> fetchRecording(String identifier) {
        return fetchItem(identifier, 2, 1);
    }

    public c.a.k<BookmarkEntry> fetchPlayable(String identifier) {
        return fetchItem(identifier, 1, 1);
    }

    /**
     * The three list getters read the last-used cache for domains 100, 2 and 1 respectively.
     */
    public List<BookmarkEntry> getScheduled() {
        return client.getLastUsedCache().loadLastUsedList(100);
    }

    public List<BookmarkEntry> getUpcoming() {
        return client.getLastUsedCache().loadLastUsedList(2);
    }

    public List<BookmarkEntry> getFinished() {
        return client.getLastUsedCache().loadLastUsedList(1);
    }

    public void reportPlayback(String identifier, long position, double duration) {
        // Playback reports use type 2, while reportEnd uses type 1; both pass through
        // reportEvent's expiry guard.
        reportEvent(2, identifier, position, duration);
    }

    public void reportEnd(String identifier, long position, double duration) {
        reportEvent(1, identifier, position, duration);
    }


    @Override
    public void reset() {
        // Invalidates both loaders and empties the last-used cache for each of the three domains.
        // The bookmark store itself is left as it is.
        recordingStore.invalidate();
        eventStore.invalidate();
        client.getLastUsedCache().deleteByDomain(1);
        client.getLastUsedCache().deleteByDomain(2);
        client.getLastUsedCache().deleteByDomain(100);
    }
}
