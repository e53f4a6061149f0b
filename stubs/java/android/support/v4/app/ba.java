// Stand-in for the support library's NotificationCompat (shortened name); hands on to the platform android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class ba {
    /**
     * Builder: c(int) small icon, a(int) colour, c(CharSequence) title, b(CharSequence) text,
     * a(boolean) auto-cancel, c(boolean) ongoing, d(boolean) show the time, a(Bitmap) large icon,
     * a(max, progress, indeterminate), a(PendingIntent) content intent, a(icon, title, intent) action,
     * a() build.
     */
    public static class c_2 {
        private final Notification.Builder builder;

        public c_2(Context context, String channelId) { builder = new Notification.Builder(context, channelId); }

        public c_2 c(int icon) { builder.setSmallIcon(icon); return this; }
        public c_2 a(int color) { builder.setColor(color); return this; }
        public c_2 c(CharSequence title) { builder.setContentTitle(title); return this; }
        public c_2 b(CharSequence text) { builder.setContentText(text); return this; }
        public c_2 a(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }
        public c_2 c(boolean ongoing) { builder.setOngoing(ongoing); return this; }
        public c_2 d(boolean showWhen) { builder.setShowWhen(showWhen); return this; }
        public c_2 a(Bitmap icon) { builder.setLargeIcon(icon); return this; }
        public c_2 a(int max, int progress, boolean indeterminate) { builder.setProgress(max, progress, indeterminate); return this; }
        public c_2 a(PendingIntent intent) { builder.setContentIntent(intent); return this; }
        public c_2 a(int icon, CharSequence title, PendingIntent intent) { builder.addAction(icon, title, intent); return this; }
        public Notification a() { return builder.build(); }
    }
}
