// Stand-in for the device that hosts the app: launches its activities under Robolectric, lets the main thread and the app's
// background work run, taps views, and renders every window into a screenshot with its visible texts.
package start;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.app.IntentService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.notification.NotificationService;
import com.dorvovex.tv.feature.startup.StartActivity;
import com.dorvovex.tv2.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

public final class Host {
    private Host() {}

    /** Starts the backend stand-in once; its start sets the setting that points the app at it. */
    public static synchronized void startBackend() {
        // A port below the range the system hands to outgoing connections, so that no client socket takes it while
        // resetBackend starts the server again; each test JVM tries ports until one is free.
        java.util.Random random = new java.util.Random();
        while (System.getProperty(backend.BackendServer.PROPERTY) == null) {
            try {
                backend.BackendServer.start(20000 + random.nextInt(12000));
            } catch (java.io.UncheckedIOException portTaken) {
                // another port
            }
        }
    }

    /**
     * The stand-in's schedules change broadcasts on the hour and half hour (UTC). A test reads what is on now and then acts
     * on it, so it begins no less than three minutes (a slow machine's longest test) before such a change: until then it waits.
     */
    public static void awayFromScheduleChange() {
        long untilChange = 30 * 60_000L - System.currentTimeMillis() % (30 * 60_000L);
        if (untilChange >= 3 * 60_000L) return;
        try {
            Thread.sleep(untilChange + 1_000L);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the backend stand-in again on its port, with its data as the files give it, so that each test starts alike. */
    public static synchronized void resetBackend() {
        String origin = System.getProperty(backend.BackendServer.PROPERTY);
        backend.BackendServer.stop();
        // The stopped server lets its port go only once its dispatcher thread has closed it.
        for (int attempt = 1; ; attempt++) {
            try {
                backend.BackendServer.start(Integer.parseInt(origin.substring(origin.lastIndexOf(':') + 1)));
                return;
            } catch (java.io.UncheckedIOException e) {
                if (attempt == 100) throw e;
                try {
                    Thread.sleep(20);
                } catch (InterruptedException interrupted) {
                    throw new IllegalStateException(interrupted);
                }
            }
        }
    }

    /**
     * The backend's services fail (503) while the app runs: nine hours on, when the subscription the app keeps is due again,
     * the user opens the recordings, which ask the failing backend for it; once the app tells of the failure its clock is now again.
     */
    public static void backendFails(Activity activity) {
        backend.BackendServer.setDown(true);
        com.dorvovex.tv.util.DateUtils.setClockOffset(System.currentTimeMillis() + 9 * 3600_000L);
        try {
            tapText(activity, "Recordings");
            settleUntil(() -> texts(activity).contains(activity.getString(R.string.service_unavailable)));
        } finally {
            com.dorvovex.tv.util.DateUtils.setClockOffset(System.currentTimeMillis());
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        bindServices();
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        T activity = controller.get();
        createBoundServices();
        settle();
        return activity;
    }

    private static org.robolectric.android.controller.ServiceController<NotificationService> notifications;
    private static boolean notificationsCreated;

    /** Robolectric gives a bound connection no binder; as on a device, the app's bound service hands its own, one for the process. */
    private static void bindServices() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        if (notifications == null) {
            notifications = Robolectric.buildService(NotificationService.class);
        }
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NotificationService.class), notifications.get().onBind(null));
    }

    /** As on a device, the bound service is created when the first activity binds it. */
    private static void createBoundServices() {
        if (!notificationsCreated && !shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty()) {
            notificationsCreated = true;
            notifications.create();
        }
    }

    private static final List<org.robolectric.android.controller.ActivityController<?>> launched = new ArrayList<>();

    /**
     * The process ends: its screens close and its bound service goes, and with them the app's players, timers and
     * notification stream; nor does the background work of its schedulers run on. Else they would act on the next
     * test's backend and hand their results to its app.
     */
    static void endProcess() {
        for (org.robolectric.android.controller.ActivityController<?> controller : launched) {
            controller.close();
        }
        launched.clear();
        if (notificationsCreated) {
            notifications.destroy();
        }
        notifications = null;
        notificationsCreated = false;
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
    }

    /**
     * Lets the app run for about a second of its clock (less in real time): the main looper's clock moves on, so its
     * delayed posts and animations run while the app's background work (network, Rx schedulers)
     * answers.
     */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The user leaves the app and comes back to it: the screen is paused and resumed, keeping its views. */
    public static void leaveAndComeBack(Activity activity) {
        Instrumentation host = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        host.callActivityOnPause(activity);
        host.callActivityOnResume(activity);
    }

    /** Settles until the condition holds, for at most about 30 s (a slow machine); returns whether it holds. */
    public static boolean settleUntil(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 30; i++) {
            if (condition.getAsBoolean()) return true;
            settle();
        }
        return condition.getAsBoolean();
    }

    /** The main screen of a signed-in user: a first start (tutorial closed), the app's own login with the test account, then a new start. */
    public static MainActivity signedIn() {
        StartActivity first = launch(StartActivity.class, null);
        settleUntil(() -> first.getFragmentManager().findFragmentByTag("tutorial") != null);
        tap(first, R.id.image_close);
        ServiceLocator.authManager.login("anna.muster", "Fernsehen-2024").blockingFirst();
        return startAgain();
    }

    /** The app opened again from its launcher by a signed-in user: its start sequence opens the main screen. */
    public static MainActivity startAgain() {
        StartActivity start = launch(StartActivity.class, null);
        settleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            throw new AssertionError("the start did not open the main screen");
        }
        return launch(MainActivity.class, next);
    }

    private static final java.util.Map<Class<?>, android.app.Service> running = new java.util.HashMap<>();

    /**
     * Robolectric records the services the app starts without running them; as the device does, runs each started
     * IntentService, and creates any other started service once (again after it stopped itself) and hands it the start command.
     */
    public static void runStartedServices() {
        startServices();
        settle();
    }

    /** Starts the services as runStartedServices does, without letting the app run on: what they show at once. */
    @SuppressWarnings("unchecked")
    public static void startServices() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            Class<?> type;
            try {
                type = Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildService((Class<IntentService>) type, intent).create().startCommand(0, 1);
                continue;
            }
            android.app.Service service = running.get(type);
            if (service == null || service.getApplication() != app || shadowOf(service).isStoppedBySelf()) {
                running.put(type, service = Robolectric.buildService((Class<android.app.Service>) type, intent).create().get());
            }
            service.onStartCommand(intent, 0, 1);
        }
    }

    /** Robolectric keeps the jobs the app schedules without running them; as the device does, starts each pending job of this service once. */
    public static <T extends JobService> List<T> runJobs(Class<T> type) {
        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<T> started = new ArrayList<>();
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            if (!job.getService().getClassName().equals(type.getName())) continue;
            scheduler.cancel(job.getId());
            T service = Robolectric.buildService(type).create().get();
            service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null));
            started.add(service);
        }
        settle();
        return started;
    }

    /**
     * Switches the device's network on or off and tells each receiver of the change as the platform does: a receiver that
     * the activity registered gets the activity as its context (Robolectric would hand its own ContextImpl).
     */
    public static void setOnline(Activity activity, boolean online) throws IllegalAccessException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
        List<Object> own = new ArrayList<>();
        for (Class<?> type = activity.getClass(); type != Activity.class; type = type.getSuperclass()) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                field.setAccessible(true);
                if (!field.getType().isPrimitive()) own.add(field.get(activity));
            }
        }
        Intent change = new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        for (org.robolectric.shadows.ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction(change.getAction())) receiver.broadcastReceiver.onReceive(own.contains(receiver.broadcastReceiver) ? activity : app, change);
        }
        settle();
    }

    /** A finger on the middle of the view, held still for holdMillis (long enough, a long press), then moved by (dx, dy) and lifted. */
    public static void drag(View view, float dx, float dy, long holdMillis) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle();
    }

    /** The activity's visible windows, bottom to top: its own, then its dialogs. */
    public static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context context = window.getContext();
            while (context instanceof ContextWrapper && context != activity) context = ((ContextWrapper) context).getBaseContext();
            if (window == activity.getWindow().getDecorView()) windows.add(0, window);
            else if (context == activity && window.getVisibility() == View.VISIBLE) windows.add(window);
        }
        return windows;
    }

    /** Taps the topmost visible view with this id once a window shows one, as a user waits for it; false when none does. */
    public static boolean tap(Activity activity, int id) {
        return tapWhenShown(() -> topmost(activity, window -> {
            View view = window.findViewById(id);
            return view != null && view.isShown() ? view : null;
        }));
    }

    /** Taps the topmost visible view showing this text (or its nearest clickable parent); false when none does. */
    public static boolean tapText(Activity activity, String text) {
        return tapFound(activity, window -> withText(window, text));
    }

    /** Taps the topmost visible view with this content description (an icon button's), or its nearest clickable parent; false when none. */
    public static boolean tapDescription(Activity activity, String description) {
        return tapFound(activity, window -> described(window, description));
    }

    /** Taps the view inside this one that shows this text, or its nearest clickable parent; false when none. */
    public static boolean tapTextIn(View root, String text) {
        return tapWhenShown(() -> clickable(withText(root, text)));
    }

    /** Taps the text in the list row that shows rowText (looked up again while it waits, as a list rebinds its rows); false when none. */
    public static boolean tapTextInRow(Activity activity, String rowText, String text) {
        return tapWhenShown(() -> {
            View row = rowWith(activity, rowText);
            return row == null ? null : clickable(withText(row, text));
        });
    }

    private static boolean tapFound(Activity activity, UnaryOperator<View> find) {
        return tapWhenShown(() -> topmost(activity, window -> clickable(find.apply(window))));
    }

    /** What find gives for the topmost window, of the activity's windows, where it gives anything; null when none. */
    private static View topmost(Activity activity, UnaryOperator<View> find) {
        List<View> windows = windows(activity);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = find.apply(windows.get(i));
            if (view != null) return view;
        }
        return null;
    }

    /** Waits until the view is there (on a loaded machine the app's answer may take a while), then taps it. */
    private static boolean tapWhenShown(java.util.function.Supplier<View> find) {
        View[] view = new View[1];
        if (!settleUntil(() -> (view[0] = find.get()) != null)) return false;
        view[0].performClick();
        settle();
        return true;
    }

    private static View clickable(View view) {
        while (view != null && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        return view == null || !view.isClickable() ? null : view;
    }

    /** Closes the welcome message, opens Search from the bottom bar and submits this query. */
    public static void search(Activity activity, String query) {
        tapText(activity, "OK");
        tapText(activity, "Search");
        EditText field = activity.findViewById(R.id.search);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static View described(View v, String description) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getContentDescription() != null && description.contentEquals(v.getContentDescription())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = described(((ViewGroup) v).getChildAt(i), description);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row (an item view of a RecyclerView) of the topmost window that shows this text; null when none does. */
    public static View rowWith(Activity activity, String text) {
        return topmost(activity, window -> {
            View view = withText(window, text);
            while (view != null && !(view.getParent() instanceof android.support.v7.widget.RecyclerView)) view = view.getParent() instanceof View ? (View) view.getParent() : null;
            return view;
        });
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of every visible text view, window by window. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View window : windows(activity)) collect(window, texts);
        return texts;
    }

    /** The texts of every visible text view inside this one. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    /** Draws the windows as the screen shows them (smaller windows centred, as dialogs are) into a PNG file. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows(activity)) {
            canvas.save();
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/start/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
