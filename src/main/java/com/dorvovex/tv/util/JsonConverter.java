/*
 * Parses the data payload of a NotificationMessage into one of three notification model types.
 * Each call builds a new Gson from the gson of a fresh b.d.c.p.
 */
package com.dorvovex.tv.util;

import com.google.gson.GsonBuilder;
import com.dorvovex.tv.notifications.model.Notification2;
import com.dorvovex.tv.notifications.model.NotificationMessage;
import com.dorvovex.tv.notifications.model.SubjectEvent;
import com.dorvovex.tv.notifications.model.SubjectScope;

public class JsonConverter {

    public static Notification2 toNotification(NotificationMessage tag){
        GsonBuilder gson = new b.d.c.p().gson.newBuilder();
        // Only toNotification sets a date format. Its quoted 'z' is a literal, so timestamps must
        // end with three millisecond digits followed by a lowercase z.
        gson.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'z'");
        return gson.create().fromJson(tag.getData(), Notification2.class);
    }

    public static SubjectScope toSubjectScope(NotificationMessage tag){
        GsonBuilder gson = new b.d.c.p().gson.newBuilder();
        return gson.create().fromJson(tag.getData(), SubjectScope.class);
    }

    public static SubjectEvent toSubjectEvent(NotificationMessage tag){
        GsonBuilder gson = new b.d.c.p().gson.newBuilder();
        return gson.create().fromJson(tag.getData(), SubjectEvent.class);
    }

}
