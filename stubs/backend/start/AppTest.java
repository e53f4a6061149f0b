// Base of the app's tests: the backend stand-in runs before the app is created, and each test finds its data as the files give it.
package start;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    @Before
    public void freshBackend() {
        Host.awayFromScheduleChange();
        Host.resetBackend();
    }

    /**
     * On a device each start is a new process; Robolectric keeps static fields and threads from test to test, so the
     * old app's screens, services and background work end, and the process-wide singletons that hold the old
     * Application or its clock windows are dropped after each test.
     */
    @After
    public void endProcess() throws ReflectiveOperationException {
        Host.endProcess();
        String[] singletons = {"http.ApiClient$SingletonHolder", "network.ApiClient$Holder", "lifecycle.LifecycleManager",
                "tracking2.NavigationTracker", "network.IvwTracker", "session.SessionState",
                "app.KeepAwakeManager", "feature.startup.MessageManager", "reconnect.PlaybackChecker", "reconnect.PlaybackState",
                "reconnect.ReconnectGuard", "remote3.RemoteManager", "playon.RecordingController", "download.DownloadManager"};
        for (String name : singletons) {
            java.lang.reflect.Field instance = Class.forName("com.dorvovex.tv." + name).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        com.dorvovex.tv.core.util.disaster.SessionExpiry.reset();
    }
}
