package com.obrilor.ibtc;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start command (README): starts the stub server, launches the launcher activity as
 * Android would (the Application from the manifest first), prints what the screen shows and
 * writes a screenshot; then takes the intro's "skip" to the main screen and does the same.
 * Not a test: its name keeps it out of `mvn test`; run it with -Dtest=LaunchApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + server.baseUrl());
        Activity welcome = launch();
        show(welcome, "target/screen-1-welcome.png");
        if (!welcome.isFinishing()) {
            welcome.findViewById(R.id.start_skip).performClick();
        }
        Activity main = startNext(welcome);
        waitFor("the home page's first data", () -> true);
        show(main, "target/screen-2-main.png");
    }

    private static void show(Activity activity, String file) throws Exception {
        idle();
        screenshot(activity, file);
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        for (String text : shownTexts(activity)) {
            System.out.println("   " + text);
        }
        System.out.println("== screenshot: " + file);
    }
}
