/*
 * Answers entitlement checks from the current session's services and the user service kept in
 * AppPreferences, and builds a replay time parameter. Each check tests code strings in a fixed
 * order and returns true on the first match.
 */
package com.dorvovex.tv.util;

import com.dorvovex.tv.platform.model.ServiceInfo;
import com.dorvovex.tv.subscription.model.MediaPackage;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.core.ServiceLocator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntitlementUtils {

    /**
     * With key true the map stays empty; otherwise subscription must be non-null and
     * includePastHours is the replay duration divided by 3,600,000, e.g. 7,200,000 gives 2.
     */
    public static Map<String, String> buildTimeParams(Subscription subscription, boolean key) {
        Map<String, String> timeParams = new HashMap<>();
        if (!key) {
            timeParams.put("includePastHours", String.valueOf(subscription.getFeatures().getReplayTvDuration() / (1000 * 3600)));
        }
        return timeParams;
    }

    /**
     * Order: the isOttAccountsEnabled flag must be on and a session present, then any session
     * service with either code as a feature, then the stored user service's package identifiers,
     * then its SVod package id list.
     */
    public static boolean hasSpecialEntitlement() {
        if(!FeatureFlags.isOttAccountsEnabled()){
            return false;
        }
        if(ServiceLocator.authManager.getSession() == null)
            return false;

        if(ServiceLocator.authManager.getSession().getServices() != null) {

            for (ServiceInfo serviceInfo: ServiceLocator.authManager.getSession().getServices()) {

                if (serviceInfo.getFeatures() != null && !serviceInfo.getFeatures().isEmpty() &&
                        (serviceInfo.getFeatures().contains("13014") || serviceInfo.getFeatures().contains("13015"))) {
                    return true;
                }
            }
        }

        if(AppPreferences.getInstance().getUserService() != null) {

            List<MediaPackage> packageList = AppPreferences.getInstance().getUserService().getPackageList();
            // Package identifiers are matched case-insensitively via containsCode; the id list
            // below uses exact contains.
            if (packageList != null && (containsCode(packageList, "13014") || containsCode(packageList, "13015"))) {
                return true;
            }

            if (AppPreferences.getInstance().getUserService().getSVodPackageIdList() != null
                    && !AppPreferences.getInstance().getUserService().getSVodPackageIdList().isEmpty() &&
                    (AppPreferences.getInstance().getUserService().getSVodPackageIdList().contains("13014") ||
                    AppPreferences.getInstance().getUserService().getSVodPackageIdList().contains("13015"))) {
                return true;
            }
        }

        return false;
    }

    /**
     * True if any session service has the 99999 feature or the subscription's packages include
     * that identifier; a null subscription or package list leaves only the session check.
     */
    public static boolean isAccessible(Subscription subscription) {
        return hasWildcardPackage()
                || (subscription != null && subscription.getPackageList() != null
                && containsFreeCode(subscription.getPackageList()));
    }

    public static boolean containsFreeCode(List<MediaPackage> packages) {
        final String freeCode = "99999";
        return containsCode(packages, freeCode);
    }

    /**
     * Case-insensitive scan; a null identifier never matches and a null list throws.
     */
    public static boolean containsCode(List<MediaPackage> packages, String freeCode) {
        for (MediaPackage mediaPackage : packages) {
            if (freeCode.equalsIgnoreCase(mediaPackage.getIdentifier())) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasWildcardPackage() {
        if(ServiceLocator.authManager.getSession() != null) {

            if(ServiceLocator.authManager.getSession().getServices() != null) {

                for (ServiceInfo serviceInfo : ServiceLocator.authManager.getSession().getServices()) {

                    if (serviceInfo.getFeatures() != null && !serviceInfo.getFeatures().isEmpty() &&
                            serviceInfo.getFeatures().contains("99999"))
                        return true;
                }
            }
        }
        return false;
    }
}
