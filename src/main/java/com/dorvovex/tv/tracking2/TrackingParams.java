/*
 * Builds the key/value maps that describe an item or an action for tracking, with one static
 * factory per source type and keys prefixed "tvapp.". Each call returns a new HashMap. forProgram,
 * forFilm, forRecording and forAppLaunch catch any exception, log it and return the map as filled
 * up to the failure, while forAsset, forBroadcast and the other factories let exceptions reach the
 * caller. The only state is a single pending path: setPendingPath stores it and consumePendingPath
 * hands it out once.
 */
package com.dorvovex.tv.tracking2;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.content.model.LocalizedTitle;
import com.dorvovex.tv.content.model.Person;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv.download.list.DownloadItem;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.ui.player.trailer.TrailerAsset;
import com.dorvovex.tv2.R;

import java.util.HashMap;

public class TrackingParams {

    /**
     * Uses NavigationTracker's class name, so errors logged here appear under that tag.
     */
    private static final String TAG = NavigationTracker.class.getName();
    /**
     * Static and shared by all callers; it holds at most one path between a setPendingPath call
     * and the next consumePendingPath.
     */
    private static String pendingPath;

    /**
     * Holds only the timeline, set to "live"; each call makes a new map, so callers can add keys
     * without affecting other calls.
     */
    public static HashMap<String, Object> defaultParams() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("tvapp.tv_timeline", "live");

        return params;
    }

    /**
     * download object details
     */
    public static HashMap<String, Object> forAsset(DownloadItem item) {

        HashMap<String, Object> params = new HashMap<>();
        // The episode title wins when it is non-null and non-empty; otherwise the item title is
        // used, e.g. an empty episode title with title "News" gives "News".
        params.put("tvapp.asset_title", ((item.getEpisodeTitle() != null && !item.getEpisodeTitle().isEmpty()) ? item.getEpisodeTitle() : item.getTitle()));
        StringBuilder genre = new StringBuilder();

        if (item.getGenres() != null) {
            for (LocalizedTitle title : item.getGenres()) {
                // Keeps only genres whose language lowercases to "en", each followed by a comma,
                // so "Drama" and "Comedy" give "Drama,Comedy,". A genre with a null language
                // throws here and, with no try block, the exception reaches the caller.
                if (title.getLanguage().toLowerCase().equals("en")) {
                    genre.append(title.getTitle());
                    genre.append(",");
                }
            }
        }
        params.put("tvapp.asset_genre", genre);
        // Domain type 1 gives "VOD-download"; every other value, 0 included, gives "TV-download".
        params.put("tvapp.playback_type", (item.getDomainType() == 1 ? "VOD" : "TV") + "-download");

        return params;
    }

    /**
     * trailer object details
     */
    public static HashMap<String, Object> forTrailer(TrailerAsset item) {

        HashMap<String, Object> params = new HashMap<>();
        // Sets only the teaser title and a fixed playback type; trailers get no timeline, genre or
        // cast keys.
        params.put("tvapp.teaser_title", item.getTitle());
        params.put("tvapp.playback_type", "VOD-trailer");

        return params;
    }

    /**
     * program object details
     */
    public static HashMap<String, Object> forProgram(ProgramInfo item) {

        HashMap<String, Object> params = new HashMap<>();

        // An exception from any getter stops filling at that point, and the catch below still
        // returns the partial map, e.g. a failing getGenre leaves only the channel and title.
        try {
            params.put("tvapp.tv_channel", item.getChannelTitle());
            params.put("tvapp.asset_title", item.getTitle());
            params.put("tvapp.asset_genre", item.getGenre());

            StringBuilder castName = new StringBuilder();
            // Each actor adds "First_Last|", so two actors give "A_B|C_D|". The key is put only
            // for a non-null, non-empty list and is absent otherwise.
            if (item.getActors() != null && !item.getActors().isEmpty()) {
                for (Person actor : item.getActors()) {
                    castName.append(actor.getFirstName());
                    castName.append("_");
                    castName.append(actor.getLastName());
                    castName.append("|");
                }
                params.put("tvapp.cast_name", castName.toString());
            }

            StringBuilder directorName = new StringBuilder();
            // Uses the same First_Last| format as the cast, under the director key, and is left
            // out when there are no directors.
            if (item.getDirectors() != null && !item.getDirectors().isEmpty()) {
                for (Person director : item.getDirectors()) {
                    directorName.append(director.getFirstName());
                    directorName.append("_");
                    directorName.append(director.getLastName());
                    directorName.append("|");
                }
                params.put("tvapp.director_name", directorName);
            }
            int playbackStatus = PlaybackUtils.getStatus(item);
            String tvTimeline = "";
            // A PlaybackUtils status of 1 maps to "live", 2 to "future" and 0 to "Past". Any other
            // value leaves an empty string, which is still put.
            switch (playbackStatus) {
                case 1:
                    tvTimeline = "live";
                    break;
                case 2:
                    tvTimeline = "future";
                    break;
                case 0:
                    tvTimeline = "Past";
                    break;
            }
            params.put("tvapp.tv_timeline", tvTimeline);


        } catch (Exception e) {

            // Keys put before the failing step stay in the returned map.
            Logger.log(TAG, "Error in set parameter for Tracking : " + e.getMessage(), e.fillInStackTrace());
        }

        return params;
    }

    /**
     * broadCast object details
     */
    public static HashMap<String, Object> forBroadcast(ChannelEntry item) {

        // A ProgramInfo goes whole to forProgram and gets its channel, genre, cast and director
        // keys and its error handling; other entries get only a title and a timeline.
        if (item instanceof ProgramInfo) {
            return forProgram((ProgramInfo) item);
        }

        HashMap<String, Object> params = new HashMap<>();

        // A null item fails the instanceof test above and throws here, since this path has no try
        // block.
        params.put("tvapp.asset_title", item.getTitle());
        // Uses the same status-to-timeline mapping as forProgram, including the empty string for
        // unknown statuses.
        int playbackStatus = PlaybackUtils.getStatus(item);
        String tvTimeline = "";
        switch (playbackStatus) {
            case 1:
                tvTimeline = "live";
                break;
            case 2:
                tvTimeline = "future";
                break;
            case 0:
                tvTimeline = "Past";
                break;
        }
        params.put("tvapp.tv_timeline", tvTimeline);

        return params;
    }

    /**
     * Film object details
     */
    public static HashMap<String, Object> forFilm(Asset item) {

        HashMap<String, Object> params = new HashMap<>();

        try {
            params.put("tvapp.asset_title", item.getTitle());


            StringBuilder genre = new StringBuilder();
            // getGenres is not null-checked, so a null list throws inside the try and the map
            // comes back with only the title. Unlike forAsset, genres of every language are
            // joined, e.g. "Drama,Drame,".
            for (LocalizedTitle str : item.getGenres()) {
                genre.append(str.getTitle());
                genre.append(",");
            }
            params.put("tvapp.asset_genre", genre);

            StringBuilder castName = new StringBuilder();
            if (item.getActors() != null && !item.getActors().isEmpty()) {
                for (Person actor : item.getActors()) {
                    castName.append(actor.getFirstName());
                    castName.append("_");
                    castName.append(actor.getLastName());
                    castName.append("|");
                }
                params.put("tvapp.cast_name", castName.toString());
            }

            StringBuilder directorName = new StringBuilder();
            if (item.getDirectors() != null && !item.getDirectors().isEmpty()) {
                for (Person director : item.getDirectors()) {
                    directorName.append(director.getFirstName());
                    directorName.append("_");
                    directorName.append(director.getLastName());
                    directorName.append("|");
                }
                params.put("tvapp.director_name", directorName);
            }


        } catch (Exception e) {

            Logger.log(TAG, "Error in set parameter for Tracking : " + e.getMessage(), e.fillInStackTrace());
        }

        return params;
    }

    /**
     * recording object details
     */
    public static HashMap<String, Object> forRecording(RecordingListItem item) {

        HashMap<String, Object> params = new HashMap<>();
        try {
            params.put("tvapp.tv_channel", item.getChannelName());
            // Applies the same episode-over-title rule as forAsset.
            params.put("tvapp.asset_title", ((item.getEpisodeTitle() != null && !item.getEpisodeTitle().isEmpty()) ? item.getEpisodeTitle() : item.getTitle()));
            // The genre key is put only when a genre object exists, and it holds that genre's
            // title.
            if (item.getGenre() != null) {
                params.put("tvapp.asset_genre", item.getGenre().getTitle());
            }
            // Recordings are always reported as "Past", without asking PlaybackUtils.
            params.put("tvapp.tv_timeline", "Past");

        } catch (Exception e) {
            Logger.log(TAG, "Error in set parameter for Tracking : " + e.getMessage(), e.fillInStackTrace());
        }

        return params;
    }


    /**
     * Launch item details
     */
    public static HashMap<String, Object> forAppLaunch(String path, Application context, Boolean isReorder) {

        HashMap<String, Object> params = new HashMap<>();

        try {

            // The name and version values both start with the localized app_name resource; the
            // version adds version name and version code, separated by spaces.
            params.put("tvapp.app_name", context.getString(R.string.app_name) + " 3.0 TV App");
            params.put("tvapp.platform", "Android " + DeviceInfo.getOsVersion());
            params.put("tvapp.device_language", LanguageUtils.getCurrentLanguage());
            params.put("tvapp.app_version", context.getString(R.string.app_name) + " " + DeviceInfo.getVersionName(context) + " " + DeviceInfo.getVersionCode(context));
            params.put("tvapp.tracking_code_version", "20180323");
            params.put("tvapp.path", path);
            // true gives "stand-by launch" and false "cold launch"; a null Boolean fails unboxing,
            // and the catch then leaves out this key and every later one.
            params.put("tvapp.type_of_launch", (isReorder?"stand-by launch":"cold launch"));
            // Read from NavigationTracker when this method runs, just as forAction reads it.
            params.put("tvapp.customer_journey",NavigationTracker.getInstance().currentPathKey());

            // previous_state is put only when getTopEntry returns non-null; otherwise the key is
            // absent rather than null.
            if (NavigationTracker.getInstance().getTopEntry() != null) {
                params.put("tvapp.previous_state", NavigationTracker.getInstance().getFullPath());
            }
            params.put("tvapp.device", DeviceInfo.isTablet()?"Tablet":"Phone");
            // A null selected lineup id means the default lineup; any non-null id counts as
            // custom.
            params.put("tvapp.lineup_type", (AppPreferences.getInstance().getSelectedLineupId() == null?"Default lineup":"Custom lineup"));
            // Depends only on whether a session object is stored, not on its contents.
            params.put("tvapp.login_status", AppPreferences.getInstance().getSession() != null?"Logged in":"Logged out");

            // User id and subscription are added together, and only when a user service is stored.
            if(AppPreferences.getInstance().getUserService() != null)
            {
                params.put("tvapp.unique_user_id", AppPreferences.getInstance().getUserService().getId());
                params.put("tvapp.subscription", AppPreferences.getInstance().getUserService().getSubscriptionType());
            }

        } catch (Exception e) {

            // Every key put before the failing step stays in the returned map.
            Logger.log(TAG, "Error in set parameter for Tracking : " + e.getMessage(), e.fillInStackTrace());
        }

        return params;
    }

    /**
     * Package-private, so only classes in this package build action maps. All four keys are always
     * put, even when an argument is null, since HashMap accepts null values.
     */
    static HashMap<String, Object> forAction(String action, String path, String eventType) {

        HashMap<String, Object> params = new HashMap<>();

        params.put("tvapp.action_name", action);
        params.put("tvapp.event_type", eventType);
        params.put("tvapp.customer_journey",NavigationTracker.getInstance().currentPathKey());
        params.put("tvapp.path", path);

        return params;
    }

    public static void setPendingPath(String str) {
        pendingPath = str;
    }

    /**
     * Returns the stored path and clears it, so a second call without a new setPendingPath returns
     * null.
     */
    public static String consumePendingPath() {
        String result = pendingPath;
        pendingPath = null;

        return result;
    }
}
