package com.telvoro.carfriend;

import android.app.Activity;
import android.content.Intent;

import com.telvoro.carfriend.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): starts the app from its launcher against the stub server, follows the screens
 * that it opens and writes a PNG of the screen reached to target/screens/start.png. Not part of the suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + server().baseUrl());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (Intent next; (next = nextStarted()) != null; ) {
            screen = (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        File png = screenshot(screen, "start");
        System.out.println(screen.getClass().getSimpleName() + " reached; screen written to " + png.getAbsolutePath());
    }
}
