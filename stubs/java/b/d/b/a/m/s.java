// Stand-in for the player's notification utility under its shortened name; hands on to the platform's NotificationManager.
package b.d.b.a.m;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/** Short name: a(Context, int, Notification) shows the notification, or cancels it when null. */
public final class s {
    private s() {
    }

    public static void a(Context context, int id, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notification != null) {
            manager.notify(id, notification);
        } else {
            manager.cancel(id);
        }
    }
}
