/*
 * Records app navigation as tracking states and events through two stacks: stack holds one
 * TrackingEvent per page with its section, journey and parameters, and pathStack holds page
 * journeys plus "a:" state keys. trackPage builds the journey with buildPath, pushes it onto both
 * stacks, fills parameters with buildParams and sends them through sendState. trackState pushes a
 * state key onto pathStack only and sends the top page's parameters, merged with the action's,
 * through sendEvent. currentPathKey joins pathStack into the customer journey; getFullPath joins
 * stack.
 */
package com.dorvovex.tv.tracking2;

import android.content.Context;

import b.a.a.eb;
import b.a.a.f_2;
import b.a.a.fb;
import b.a.a.y;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.constants.FeatureFlags;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.EntitlementUtils;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv2.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class NavigationTracker {

    private final static String LOG_TAG = "com.dorvovex.tv.e.k.e";

    // maximum length of the customer journey value
    private final int maxPathLength = 255;
    /**
     * Sections that replace rather than repeat: buildPath pops a top entry of the same section
     * before it is tracked again.
     */
    private final List<String> stateScreens = Arrays.asList("recordings", "recording-series", "series", "tv-guide", "channel-detail", "downloads", "my-video", "world");
    /**
     * Candidates for tvapp.section; "more" is listed but getSection never picks it.
     */
    private final List<String> topLevelScreens = Arrays.asList("search", "home", "tv-guide", "recordings", "my-video", "remote", "teleclub", "sport", "more", "my-account", "settings", "downloads");

    /**
     * Only holds what getInstance here creates; IvwTracker keeps its own subclass instance, so the
     * two do not share stacks.
     */
    private static NavigationTracker instance;

    /**
     * One TrackingEvent per tracked page, oldest at index 0; journeys are joined in that order.
     */
    protected Stack<TrackingEvent> stack = new Stack<>();
    /**
     * Page journeys and "a:" state keys in push order; feeds currentPathKey and lastNonStatePath.
     */
    private Stack<String> pathStack = new Stack<>();
    /**
     * Filled once by the constructor; resolveSection skips path segments found here.
     */
    private final List<String> knownScreenNames;
    private boolean suppressNext = false;
    /**
     * Set by buildParams to the last navigation path it was given.
     */
    private String currentPath;
    private boolean disabled = false;

    protected NavigationTracker() {
        this.knownScreenNames = loadScreenNames();
    }

    /**
     * Resolves the subsection for a given path. Given path is the full navigation path.
     *
     * @param path    a given path (entire path)
     * @param section the current subsection
     * @return the given subsection, or if it is blank the last path segment that is not a known screen name
     */
    private Object resolveSection(String path, String section) {
        if (StringUtils.isNullOrBlank(section)) {
            // Blank section: segments are scanned from the end, e.g. "home/series/My Show" yields
            // "My Show" unless that is a known screen name; if every segment is known, the blank
            // section itself is returned.
            String[] sections = path.split("/");
            for (int index = sections.length - 1; index >= 0; index--) {
                if (!knownScreenNames.contains(sections[index])) {
                    return sections[index];
                }
            }
        }

        return section;
    }

    /**
     * Retrieves the section name for a given value.
     * The section name is retrieved from the TrackedPage annotation.
     *
     * @param value the section to find the name for
     * @return the section name
     */
    public static String getTrackingName(Class<? extends Object> value) {
        if (value != null && value.isAnnotationPresent(TrackedPage.class)) {
            TrackedPage trackedPage = value.getAnnotation(TrackedPage.class);
            return trackedPage.value();
        }

        return "";
    }

    private String toStateKey(String section) {
        // Example: "My_Show Page" becomes "a:my-show-page"; lastNonStatePath relies on the "a:"
        // marker to skip state keys.
        return "a:" + section.toLowerCase().replace("_", "-").replace(" ", "-");
    }

    private HashMap<String, Object> buildParams(Context context, String navigationPath, String section, String previousSection) {
        HashMap<String, Object> params = new HashMap<>();
        // Any exception stops filling and is logged, so the caller gets only the keys set before
        // it.
        try {
            params.put("tvapp.app_name", context.getString(R.string.app_name) + " 3.0 TV App");
            params.put("tvapp.platform", "Android " + DeviceInfo.getOsVersion());
            params.put("tvapp.deployment_path", FeatureFlags.TRUE_FLAG ? "PRODUCTION" : "DEVELOPMENT");
            params.put("tvapp.device_language", LanguageUtils.getCurrentLanguage());
            params.put("tvapp.app_version", context.getString(R.string.app_name) + " " + DeviceInfo.getVersionName(context) + " " + DeviceInfo.getVersionCode(context));
            params.put("tvapp.tracking_code_version", "20180323");
            currentPath = navigationPath;
            params.put("tvapp.navigation_path", currentPath); //page specific path
            // Counted before trackPage pushes the new event, so "Landing state" is set when
            // exactly one page was already on the stack.
            if (!stack.isEmpty() && stack.size() == 1)
                params.put("tvapp.state_type", "Landing state");

            // trackPage pushes the current journey onto pathStack first, so the customer journey
            // ends with this page.
            params.put("tvapp.customer_journey", currentPathKey()); //complete navigation path
            params.put("tvapp.path", navigationPath.replaceAll(" ", "-").replaceAll("_", "-")); //sets the path to the current position in navigation
            params.put("tvapp.section", getSection(navigationPath));
            params.put("tvapp.subsection", resolveSection(navigationPath, section));
            if (AppPreferences.getInstance().getUserService() != null) {
                params.put("tvapp.unique_user_id", AppPreferences.getInstance().getUserService().getId());
                params.put("tvapp.subscription", AppPreferences.getInstance().getUserService().getSubscriptionType());
            }
            params.put("tvapp.previous_state", previousSection);
            params.put("tvapp.device", DeviceInfo.isLargeScreen() ? "Tablet" : "Phone");
            params.put("tvapp.lineup_type", AppPreferences.getInstance().getSelectedLineupId() == null ? "Default lineup" : "Custom lineup");
            params.put("tvapp.login_status", AppPreferences.getInstance().getSession() != null ? "Logged in" : "Logged out");
        } catch (Exception e) {
            Logger.error(LOG_TAG, "Error in set parameter for Tracking : " + e.getMessage(), e.fillInStackTrace());
        }

        return params;
    }

    private void sendEvent(String action, HashMap<String, Object> params) {
        f_2.a(action, params);
    }

    private String getSection(String path) {
        String[] sections = path.split("/");

        //falls back to the first path segment if the path contains no top level screen
        String resolvedSection = sections[0];

        // The last listed top-level segment wins, e.g. "home/tv-guide/more" gives "tv-guide",
        // while "foo/bar" falls back to "foo".
        for (String section : sections) {
            if (!section.equals("more") && topLevelScreens.contains(section)) //exclude more from the section
                resolvedSection = section;
        }
        return resolvedSection;
    }

    private void sendState(String action, HashMap<String, Object> params) {
        f_2.b(action, params);
    }

    public static NavigationTracker getInstance() {
        if (instance == null) {
            instance = new NavigationTracker();
        }

        return instance;
    }

    private List<String> loadScreenNames() {
        List<String> screenNames = new ArrayList<>();
        // getFields returns public fields only, inherited ones included; only fields whose
        // declared type accepts a String are read, and an inaccessible one is printed and skipped.
        Field[] allScreenNames = ScreenNames.class.getFields();
        for (Field ff : allScreenNames) {
            ScreenNames screenNamesObject = new ScreenNames();
            try {
                if (ff.getType().isAssignableFrom(java.lang.String.class))
                    screenNames.add((String) ff.get(screenNamesObject));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return screenNames;
    }

    private String lastNonStatePath() {
        if (pathStack.isEmpty() || pathStack.size() < 1) {
            return null;
        }

        // Newest first: returns the latest entry without "a:", or null when every entry is a state
        // key.
        for (int i = pathStack.size() - 1; i >= 0; i--) {
            if (!pathStack.get(i).contains("a:"))
                return pathStack.get(i);
        }

        return null;
    }

    public TrackingEvent getStackEntry(int index) {
        // Index 0 is the oldest page; an out-of-range index gives null instead of an exception.
        if (!stack.isEmpty() && stack.size() > index && index >= 0)
            return stack.get(index);
        return null;
    }

    public void clearStack() {
        // Only stack is cleared; pathStack, and with it the customer journey, keeps its entries.
        if (!stack.isEmpty())
            stack.clear();
    }

    /**
     * journey gets navigationPath (only when the stack is non-empty), section and the lower-cased,
     * hyphenated subsection; fullPath gets every stack journey plus a slash. Example: stack
     * journey "home", navigationPath null, section "series", subsection "My Show" gives journey
     * "series/my-show" and fullPath "home/".
     */
    protected void buildPath(String navigationPath, String section, String subsection, StringBuilder journey, StringBuilder fullPath) {

        // drops a top entry of the same state screen before it is added again
        if (getTopEntry() != null && getTopEntry().getJourney() != null && getTopEntry().getJourney().contains("/") && !stack.isEmpty() && getTopEntry().getName().contains(section) && stateScreens.contains(section))
            popEntry();

        if (stack != null && !stack.isEmpty()) {
            if (!StringUtils.isNullOrBlank(navigationPath)) {
                journey.append(navigationPath).append("/");
            }

            for (TrackingEvent event : stack) {
                fullPath.append(event.getJourney()).append("/");
            }
        }

        journey.append(section);

        if (subsection != null && !subsection.isEmpty()) {
            journey.append("/").append(subsection.toLowerCase().replace(" ", "-")).append("-");
            journey.deleteCharAt(journey.length() - 1);
        }
    }

    /**
     * This method is used to track a screen/page as a state.
     *
     * @param navigationPath the parent tracking path/section (use null if not set)
     * @param section        the section to track
     * @param params         parameters of the page (the map can be empty)
     */
    public void trackPage(String navigationPath, String section, String subsection, HashMap<String, Object> params, Context context) {

        StringBuilder journey = new StringBuilder();
        StringBuilder fullPath = new StringBuilder();
        buildPath(navigationPath, section, subsection, journey, fullPath);

        // Taken before the push, so it is the joined path of the pages already on the stack.
        String previousSection = getFullPath();
        // Precedence groups this as (entitlement and teleclub) or home, so home always clears
        // pathStack and teleclub only with the entitlement.
        if (EntitlementUtils.hasSpecialEntitlement() && section.equals("teleclub") || section.equals("home"))
            pathStack.clear();

        pathStack.push(journey.toString());
        // Example: fullPath "home/" plus journey "series" gives "home/series", the value passed to
        // sendState.
        fullPath.append(journey);
        if (SessionExpiry.isActive())
            fullPath.append("/").append("disastermode");
        // putAll runs after the caller's entries, so buildParams values replace caller values with
        // the same key; params must not be null.
        params.putAll(buildParams(context, fullPath.toString(), subsection, previousSection));
        TrackingEvent event = new TrackingEvent(section, journey.toString(), params);
        stack.push(event);

        if (AppPreferences.getInstance().getUserService() != null) {
            String uid = AppPreferences.getInstance().getUserService().getId();
            Map<String, String> uidMap = new HashMap<>();
            uidMap.put("uid", uid);
            eb.a(uidMap, fb.a_2.VISITOR_ID_AUTHENTICATION_STATE_AUTHENTICATED);
            y.a(uid);
        }
        sendState(fullPath.toString(), params);
    }

    /**
     * This method is used to send an action event.
     *
     * @param parent  parent value
     * @param action  action to perform/track
     * @param extras  all the extras used in the action
     */
    public void trackState(String parent, String action, HashMap<String, Object> extras) {
        // The state key goes onto pathStack only, so the customer journey grows while stack and
        // getTopEntry stay unchanged.
        String stateKey = toStateKey(parent);
        pathStack.push(stateKey);
        if (extras == null)
            extras = new HashMap<>();
        if (getTopEntry().getParameters().isEmpty())
            Logger.warn(LOG_TAG, "Error get parameters last element is empty");
        // With an empty stack getTopEntry yields an empty placeholder, so only the warning is
        // logged and the event is still sent.
        extras.putAll(getTopEntry().getParameters());
        // Page parameters are copied first and previous_state is dropped, then TrackingParams
        // entries override same keys; the caller's extras map is changed in place.
        if (extras.containsKey("tvapp.previous_state")) {
            extras.remove("tvapp.previous_state");
        }
        extras.putAll(TrackingParams.forAction(parent, stateKey, action));
        sendEvent(parent, extras);
    }

    public void trackScreen(String section, String subsection, HashMap<String, Object> params, Context context) {
        trackPage(null, section, subsection, params, context);
    }

    public void setSuppressNext(boolean suppressNext) {
        this.suppressNext = suppressNext;
    }

    public String getCurrentPath() {
        return currentPath;
    }

    /*
     * Joins the path stack into the customer journey, keeping at most the last maxPathLength characters
     */
    protected String currentPathKey() {
        StringBuilder sb = new StringBuilder();
        for (String s : pathStack) {
            sb.append(s).append("/");
        }

        if (sb.length() > 0) {
            // Example: a 300-character joined path keeps its last 255 characters, cutting from the
            // oldest end; an empty pathStack gives null.
            String pathKey = sb.substring(0, sb.length() - 1); // remove last "/"

            if (pathKey.length() > maxPathLength) {
                return pathKey.substring(pathKey.length() - maxPathLength, pathKey.length());
            }

            return pathKey;
        }

        return null;
    }

    public TrackingEvent getTopEntry() {
        // With an empty stack a fresh placeholder with null name, null journey and empty
        // parameters is returned; it is not stored, so callers can read its fields without
        // checking the entry for null.
        if (!stack.isEmpty())
            return stack.lastElement();

        return new TrackingEvent(null, null, new HashMap<String, Object>());
    }

    protected String getFullPath() {
        // Example: journeys "home" and "series/my-show" give "home/series/my-show"; an empty stack
        // falls back to lastNonStatePath.
        if (stack.size() > 0) {
            String path = "";
            for (int i = 0; i < stack.size(); i++) {
                path += getStackEntry(i).getJourney() + "/";
            }

            if (!path.isEmpty())
                return path.substring(0, path.length() - 1);
        }
        return lastNonStatePath();
    }

    public boolean consumeSuppressNext() {
        // Read-and-reset: true comes back at most once per setSuppressNext(true).
        final boolean suppressNext = this.suppressNext;
        this.suppressNext = false;
        return suppressNext;
    }

    public void popEntry() {
        if (!stack.isEmpty())
            stack.pop();
    }

    public void removeCurrent() {
        TrackingEvent entryToRemove = getTopEntry();

        // remove(Object) deletes the first element from the bottom equal to the top entry; on an
        // empty stack nothing is removed.
        stack.remove(entryToRemove);
    }

    /**
     * This method removes the first Player specific entry in 'stack' list.
     */
    public void removePlayerEntry() {
        TrackingEvent current = null;
        for (TrackingEvent entry : stack) {
            if (entry.getJourney().contains("player")) {
                current = entry;
                break;
            }
        }
        // The search starts at the oldest entry; when no journey contains "player", remove(null)
        // leaves the stack unchanged.
        stack.remove(current);
    }
}
