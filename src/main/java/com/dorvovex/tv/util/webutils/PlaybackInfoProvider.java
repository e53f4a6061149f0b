/*
 * Supplies the values for the injected cookie script from one Session captured at construction. A
 * null session yields 0, "" or the current time.
 */
package com.dorvovex.tv.util.webutils;

import com.dorvovex.tv.platform.model.Session;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.LanguageUtils;

public class PlaybackInfoProvider {

    public PlaybackInfoProvider(Session session) {
        this.session = session;
    }

    /**
     * May be null; every getter checks it.
     */
    private Session session;

    public String getDeviceId() {
        // Returns the default language from LanguageUtils.
        return LanguageUtils.getDefaultLanguage();
    }

    public long getPosition() {
        return session != null ? session.getLifetimeMillis() : 0L;
    }

    public String getTitle() {
        return session != null ? session.getSignature() : "";
    }

    public long getTimestamp() {
        return session != null ? session.getTimestamp() : DateUtils.now().getTime();
    }

    public String getCategory() {
        return session != null ? session.getIdentifier() : "";
    }

    public String getUserId() {
        // Read from AppPreferences on each call rather than from the session, so it can change
        // after construction.
        return AppPreferences.getInstance().getUserService() != null ?
                AppPreferences.getInstance().getUserService().getId() : "";
    }
}
