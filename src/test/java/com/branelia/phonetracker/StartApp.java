/*
 * Runs the app's start once under Robolectric through AppHost, on a 360 by 640 dp xhdpi screen
 * with native graphics, and prints the class name of the activity left on top.
 */
package com.branelia.phonetracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start in Robolectric, its host here (not a test: Surefire runs it only when asked):
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * It creates MainApplication, launches the launcher activity, follows the app until a screen waits
 * for the user, and writes a PNG of each screen that opened to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() {
        // The screens folder is a relative path, so it resolves against the working directory the
        // build runs from.
        AppHost host = new AppHost(RuntimeEnvironment.getApplication(), new File("target/screens"));
        host.launch();
        System.out.println("waiting for the user on: " + host.top().getClass().getSimpleName());
    }
}
