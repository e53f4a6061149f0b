/*
 * Maps settings to true only when RecordingRerunDisplay equals the string "true"; a null or any
 * other value gives false.
 */
package com.dorvovex.tv.api;

import com.dorvovex.tv.model.settings.Settings;

class RerunFilter implements c.a.d.j<Settings, Boolean> {

    final ContentManager owner;

    RerunFilter(ContentManager owner) {
        this.owner = owner;
    }

    @Override
    public Boolean apply(Settings settings) throws Exception {
        return "true".equals(settings.getSetting("RecordingRerunDisplay"));
    }
}
