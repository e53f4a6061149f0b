/*
 * Turns page views into pixel requests, reusing NavigationTracker's stack and buildPath through
 * its own singleton, so its stack is separate from NavigationTracker.getInstance(). init must run
 * first, because it creates the ApiClient that RetrofitPixelService reads and sets pixelService.
 * trackIvwPage pushes an entry when the path is new, rolls back on repeated ignored prefixes, and
 * sends the pixel; repeats and rolled-back entries raise skipCount, which shouldTrack consumes.
 */
package com.dorvovex.tv.network;

import android.content.Context;

import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.tracking2.TrackingEvent;
import com.dorvovex.tv.util.AppPreferences;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class IvwTracker extends NavigationTracker {
    /**
     * Number of upcoming shouldTrack calls that return false; each repeated page and each entry
     * popped by popUntil adds one.
     */
    private int skipCount = 0;
    /**
     * A prefix listed here that starts both the new path and some stack entry rolls the stack back
     * to that entry.
     */
    private List<String> ignoredPrefixes = Arrays.asList("series/");
    private PixelService pixelService;

    private static IvwTracker instance;

    // pops entries until one whose journey starts with the predicate has been removed
    private void popUntil(String predicate) {
        if (predicate == null) {
            return;
        }

        boolean found = false;

        do {
            if (stack.isEmpty()) {
                return;
            }

            TrackingEvent next = stack.peek();
            String journey = next != null ? next.getJourney() : null;

            if (journey != null && journey.startsWith(predicate)) {
                found = true;
            }

            this.skipCount++;
            popEntry();
        } while (!found);
    }

    public static IvwTracker getInstance() {
        if (instance == null) {
            instance = new IvwTracker();
        }

        return instance;
    }

    private boolean hasStackEntryStartingWith(String predicate) {
        if (predicate == null) {
            return false;
        }

        for (TrackingEvent event : stack) {
            if (event.getJourney().startsWith(predicate)) {
                return true;
            }
        }

        return false;
    }

    /**
     * pixelService is only set by init; the TrackingObserver's callbacks are empty, so the
     * request's outcome is not acted on.
     */
    private void sendPixelAsync(String path) {
        if (!AppPreferences.getInstance().isNetmetrixEnabled()) {
            return;
        }

        pixelService.request(path)
            .b(c.a.i.a_2.b())
            .a(c.a.i.a_2.b())
            .a(new TrackingObserver(this));
    }

    public void init(Context context) {
        ApiClient.Holder.getInstance(context);
        this.pixelService = new RetrofitPixelService();
    }

    public void trackIvwPage(String journey, String subsection) {
        trackIvwPage(null, journey, subsection, false);
    }

    public void trackIvwPage(String parentPath, String journey, String subsection, boolean disableTracking) {
        if (!AppPreferences.getInstance().isNetmetrixEnabled()) {
            return;
        }

        StringBuilder fullPath = new StringBuilder();
        StringBuilder pathFragment = new StringBuilder();
        // Argument order differs from the names: fullPath receives parentPath/journey/subsection,
        // and pathFragment receives every stack journey, each followed by a slash.
        buildPath(parentPath, journey, subsection, fullPath, pathFragment);

        String topEntryJourney = getTopEntry().getJourney();
        boolean skipPixel = false;

        for (String prefixWithDate : ignoredPrefixes) {
            if (fullPath.toString().startsWith(prefixWithDate) && hasStackEntryStartingWith(prefixWithDate)) {
                popUntil(prefixWithDate);
                skipPixel = true;
                break;
            }
        }

        // New entry when the stack was empty, a roll-back happened or the path differs from the
        // top; e.g. path "series/b" with an entry starting "series/" pops back through that entry,
        // then pushes "series/b".
        if (topEntryJourney == null || skipPixel || !topEntryJourney.equals(fullPath.toString())) {
            pathFragment.append(fullPath);
            stack.push(new TrackingEvent(journey, fullPath.toString(), new HashMap<String, Object>()));

            if (disableTracking) {
                return;
            }
        } else {
            // Same path as the top entry: nothing is pushed and one later shouldTrack call is
            // skipped.
            skipCount++;

            if (disableTracking) {
                return;
            }
        }

        sendPixelAsync(pathFragment.toString());
    }

    /**
     * Example: with skipCount 2, calls return false, false, then true; a count at or below zero is
     * reset to zero.
     */
    public boolean shouldTrack() {
        if (skipCount <= 0) {
            skipCount = 0;
            return true;
        } else {
            skipCount--;
            return false;
        }
    }
}
