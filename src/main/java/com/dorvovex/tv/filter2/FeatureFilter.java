/*
 * Supplies the term test for BooleanExpressionRule over one Features object. Each known key
 * selects one feature: flag keys parse the expected value with Boolean.valueOf and compare it with
 * that flag, and duration keys compare parsed durations. FeatureMatcher builds a new FeatureFilter
 * for each Features value, so every evaluation reads only the features it was given.
 */
package com.dorvovex.tv.filter2;

import com.dorvovex.tv.subscription.model.Features;
import com.dorvovex.tv.util.DateUtils;

class FeatureFilter extends BooleanExpressionRule {

    final FeatureMatcher parent;
    final Features features;

    FeatureFilter(FeatureMatcher parent, Features features) {
        this.parent = parent;
        this.features = features;
    }

    // Keys without a value and unknown keys always match.
    @Override
    boolean matches(String value, String key) {
        // A null or empty expected value places no condition on the term, so features are not read
        // for it.
        if (value == null || value.isEmpty()) {
            return true;
        }
        // Keys are matched case-sensitively, so "hasdvr" falls to the default and matches; a null
        // key makes the String switch throw NullPointerException.
        switch (key) {
            case "HasDVR":
                // Boolean.valueOf yields true only for "true" in any letter case, so "TRUE"
                // requires the flag to be set, while "yes" or "1" parse as false and require it to
                // be unset.
                return Boolean.valueOf(value) == features.getHasDvr();
            case "HasReplayTV":
                return Boolean.valueOf(value) == features.getHasReplayTv();
            case "ReplayTVDuration":
                // Durations are converted with DateUtils.parseDuration, as the features were, and
                // must then be exactly equal; no range or tolerance applies.
                return DateUtils.parseDuration(value) == features.getReplayTvDuration();
            case "HasLiveTV_HD":
                return Boolean.valueOf(value) == features.getHasLiveTvHd();
            case "HasLiveTV_SD":
                return Boolean.valueOf(value) == features.getHasLiveTvSd();
            case "ContentAnalytics":
                return Boolean.valueOf(value) == features.getContentAnalytics();
            case "HasHomescreen":
                return Boolean.valueOf(value) == features.getHasHomescreen();
            case "HasTvGuide":
                return Boolean.valueOf(value) == features.getHasTvGuide();
            case "HasSettings":
                return Boolean.valueOf(value) == features.getHasSettings();
            case "HasTimeshift_HD":
                return Boolean.valueOf(value) == features.getHasTimeshiftHd();
            case "HasTimeshift_OTT":
                return Boolean.valueOf(value) == features.getHasTimeshiftOtt();
            case "HasTimeshift_SD":
                return Boolean.valueOf(value) == features.getHasTimeshiftSd();
            case "IgnoreGeoblocking":
                return Boolean.valueOf(value) == features.getIgnoreGeoblocking();
            case "UsageAnalytics":
                return Boolean.valueOf(value) == features.getUsageAnalytics();
            case "HasReplayGuide":
                return Boolean.valueOf(value) == features.getHasReplayGuide();
            case "HasGenreWorlds":
                return Boolean.valueOf(value) == features.getHasGenreWorlds();
            case "HasSVoD_OTT":
                return Boolean.valueOf(value) == features.getHasSvodOtt();
            case "HasOfflineRecording":
                return Boolean.valueOf(value) == features.getHasOfflineRecording();
            case "AllowSecondScreenStreaming":
                return Boolean.valueOf(value) == features.getAllowSecondScreenStreaming();
            // Both remaining durations use the same exact-equality rule as ReplayTVDuration.
            case "DVRDuration":
                return DateUtils.parseDuration(value) == features.getDvrDuration();
            case "TimeshiftDuration":
                return DateUtils.parseDuration(value) == features.getTimeshiftDuration();
            default:
                return true;
        }
    }
}
