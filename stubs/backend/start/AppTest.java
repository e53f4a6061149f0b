// Base of the app's tests: the backend stand-in runs before the app is created, and each test finds its data as the files give it.
package start;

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
        Host.resetBackend();
    }
}
