// The start: boots the app from its launcher under Robolectric against the backend stand-in and shows each screen it reaches.
package start;

import android.app.Activity;
import android.content.Intent;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.startup.StartActivity;
import com.dorvovex.tv2.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Run by the README's start command. The app starts as a new install (tutorial, then the welcome
 * screen); with -Dstart.session=true the test account then logs in through the app's own login and
 * the app starts again, so its start sequence opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    @Test
    public void start() throws Exception {
        Activity activity = Host.launch(StartActivity.class, null);
        show(activity, "1-start");
        // The first start shows the tutorial; closing it goes on with the start sequence.
        if (Host.tap(activity, R.id.image_close)) show(activity, "2-welcome");
        if (!Boolean.getBoolean("start.session")) return;
        // The test account logs in through the app's own login, then the app starts again.
        ServiceLocator.authManager.login("anna.muster", "Fernsehen-2024").blockingFirst();
        activity = Host.launch(StartActivity.class, null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        show(next == null ? activity : Host.launch(MainActivity.class, next), "3-next-start");
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("SCREEN " + name + " (" + activity.getClass().getSimpleName() + "): " + Host.screenshot(activity, name));
        for (String text : Host.texts(activity)) System.out.println("  " + text);
    }
}
