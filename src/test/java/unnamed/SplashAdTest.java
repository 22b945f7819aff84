package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvoro.carfriend.SplashActivity;
import com.telvoro.carfriend.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The splash ad of an account older than 15 days: no ad comes, so the splash goes on to the main screen. */
public class SplashAdTest extends AppTestBase {

    @Test
    public void withoutAnAdTheSplashGoesOnToTheMainScreen() {
        agreed();
        setUser("{\"uid\":\"8\",\"token\":\"splash-token\",\"create_time\":\"1600000000\"}");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals("com.telvoro.carfriend.MainActivity", nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
