package com.telvoro.carfriend.ui.home;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Paths;

public class SmokeTest extends SocialTestBase {
    @Test
    public void open() throws Exception {
        signIn(member("Alice", "2"));
        StringBuilder out = new StringBuilder();
        for (String name : Files.readAllLines(Paths.get("/tmp/sb/acts.txt"))) {
            try {
                Class<? extends Activity> c = Class.forName("com.telvoro.carfriend." + name).asSubclass(Activity.class);
                Robolectric.buildActivity(c, new Intent()).setup();
                out.append("OK   ").append(name).append('\n');
            } catch (Throwable t) {
                Throwable r = t;
                while (r.getCause() != null && r.getCause() != r) r = r.getCause();
                StackTraceElement at = null;
                for (StackTraceElement e : r.getStackTrace()) if (e.getClassName().startsWith("com.telvoro") || e.getClassName().contains("_ViewBinding")) { at = e; break; }
                out.append("FAIL ").append(name).append(" : ").append(r).append(" @ ").append(at).append('\n');
            }
        }
        Files.write(Paths.get("/tmp/sb/smoke.txt"), out.toString().getBytes());
    }
}
