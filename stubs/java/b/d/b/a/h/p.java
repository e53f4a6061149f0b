// Stand-in for the player's download service under its shortened name; hands the actions it is started with to its subclass's download manager and shows the subclass's notifications.
package b.d.b.a.h;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.google.android.exoplayer2.scheduler.PlatformScheduler;

import java.io.IOException;

/**
 * Short names: b(Context, Class, i, boolean) start the service with an action; the subclass gives a() the manager,
 * b() the requirements, c() the scheduler, a(c_2[]) the foreground notification and hears a(c_2) each task change.
 * Downloads run whatever the requirements, so the scheduler is never asked to restart the service.
 */
public abstract class p extends Service {
    private static final String EXTRA_ACTION = "download_action";
    private final int notificationId;
    private final long updateIntervalMs;
    private final String channelId;
    private final int channelNameResId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable refresh = this::updateNotification;
    private n manager;
    private final n.a_2 listener = new n.a_2() {
        @Override
        public void a(n manager) {
        }

        @Override
        public void a(n manager, n.c_2 state) {
            p.this.a(state);
            updateNotification();
        }

        @Override
        public void b(n manager) {
            main.removeCallbacks(refresh);
            stopForeground(true);
            stopSelf();
        }
    };

    protected p(int notificationId, long updateIntervalMs, String channelId, int channelNameResId) {
        this.notificationId = notificationId;
        this.updateIntervalMs = updateIntervalMs;
        this.channelId = channelId;
        this.channelNameResId = channelNameResId;
    }

    public static void b(Context context, Class<? extends p> service, i action, boolean foreground) {
        Intent intent = new Intent(context, service);
        try {
            intent.putExtra(EXTRA_ACTION, action.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (foreground && Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(channelId, getString(channelNameResId), NotificationManager.IMPORTANCE_LOW));
        }
        manager = a();
        manager.a(listener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the action extra is read: a null intent, as a sticky restart brings, or any other
        // intent just refreshes the notification, while the player's service also acts on commands
        // such as init and restart.
        byte[] action = intent == null ? null : intent.getByteArrayExtra(EXTRA_ACTION);
        if (action != null) {
            try {
                manager.handle(i.fromByteArray(action, manager.deserializers));
            } catch (IOException e) {
                Log.e("DownloadService", "Cannot read the action", e);
            }
        }
        updateNotification();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        main.removeCallbacks(refresh);
        super.onDestroy();
    }

    private void updateNotification() {
        main.removeCallbacks(refresh);
        n.c_2[] states = manager.a();
        if (states.length > 0) {
            startForeground(notificationId, a(states));
            main.postDelayed(refresh, updateIntervalMs);
        }
    }

    protected abstract n a();

    protected abstract com.google.android.exoplayer2.scheduler.a_2 b();

    protected abstract PlatformScheduler c();

    protected abstract Notification a(n.c_2[] states);

    protected void a(n.c_2 state) {
    }
}
