/*
 * Singleton that remembers the current and previous ContentId and answers whether asset ids match
 * them. setCurrent moves current into previous, and for live TV (kind 3) it looks the channel up
 * by its numeric id; ReconnectSubscriber later writes the resulting content item id into current's
 * path. matchesContent compares live TV by that path and other kinds by id, so a live TV entry
 * matches nothing until its path arrives. The Listener is notified on each change made through
 * setCurrent and again when the path is filled.
 */
package com.dorvovex.tv.reconnect;

import com.dorvovex.tv.core.ServiceLocator;

import java.util.List;

public class PlaybackChecker {

    private static PlaybackChecker instance;

    public static PlaybackChecker getInstance() {
        if(instance == null) {
            instance = new PlaybackChecker();
        }

        return instance;
    }

    /**
     * Package-visible so ReconnectSubscriber can capture it and later check that it is still the
     * same object.
     */
    ContentId current;
    private ContentId previous;

    private Listener listener;

    public interface Listener {
        void onChanged();
    }

    // Live TV content is matched by its resolved path, everything else by its id
    private boolean matchesContent(String assetId, ContentId scope) {
        // Example: assetId "42" against a kind-3 scope whose path is "ch-42" gives true; contains
        // is a substring test, so "4" matches as well.
        if(assetId == null || scope == null || scope.getId() == null) {
            return false;
        }

        if(scope.getKind() == 3) {
            if(scope.getPath() == null) {
                return false;
            }
            return scope.getPath().contains(assetId);
        } else {
            return scope.getId().contains(assetId);
        }
    }

    private void loadChannel() {
        // A kind-3 id that is not numeric, such as "abc", makes parseInt throw
        // NumberFormatException, so setCurrent throws after current has been replaced and before
        // the listener runs.
        int id = Integer.parseInt(this.current.getId());
        ServiceLocator.channelManager
                .getChannel(id)
                .a(new ContentMapper(this))
                .a(c.a.a.b.b_2.a())
                .b(c.a.i.a_2.b())
                .a(new ReconnectSubscriber(this));
    }

    final void notifyListener() {
        if(listener != null) {
            listener.onChanged();
        }
    }

    public void setCurrent(ContentId content) {
        this.previous = this.current;
        this.current = content;

        // Only live TV needs the channel lookup, because only its match depends on path.
        if(content != null && content.getKind() == 3) {
            loadChannel();
        }

        // Notification is skipped only when both the old and the new value are null.
        if(content != null || this.previous != null) {
            notifyListener();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean matches(String assetId) {
        return matchesContent(assetId, this.current);
    }

    public boolean matchesAny(List<String> assets) {
        if(assets == null || assets.isEmpty()) {
            return false;
        }

        for(String assetId : assets) {
            if(matches(assetId)) {
                return true;
            }
        }

        return false;
    }

    public boolean matchesCurrentOrPrevious(String assetId) {
        return matchesContent(assetId, current) || matchesContent(assetId, previous);
    }

    /**
     * Unlike matchesAny, a null list throws NullPointerException here; an empty list returns
     * false.
     */
    public boolean matchesAnyWithHistory(List<String> assets) {
        for(String assetId : assets) {
            if(matchesCurrentOrPrevious(assetId)) {
                return true;
            }
        }
        return false;
    }
}
