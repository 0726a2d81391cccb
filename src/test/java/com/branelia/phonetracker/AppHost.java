/*
 * Drives the app under Robolectric with a back stack of ActivityControllers, a map of running
 * ServiceControllers by class name, the names of the screens opened, and the intents sent outside.
 * launch and start open an intent and then settle, which keeps advancing the main looper and
 * calling step. step drains the activities and services the app started or stopped, tears down
 * finishing activities, and reports whether anything changed. open and runService divert intents
 * aimed outside the package into outside, and shot writes the PNGs through write.
 */
package com.branelia.phonetracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Robolectric as the app's host: it launches the activities the app asks for, moves the ones
 * below through pause and stop, destroys the finished ones, runs the services the app starts and
 * stops, and lets the app's own handlers,
 * timers and background threads run until nothing moves on: then the top screen waits for the
 * user. It sets no preference and calls no screen's own method. With a folder given, it writes a
 * PNG of each screen that opens. As a test's @Rule, it ends the app's screens and services with the
 * test, as the end of the process would, so none of their timers or threads runs on into the next.
 */
public final class AppHost implements TestRule {
    private final Application app;
    private final File screens;
    /**
     * The back stack: the last element is the top, resumed activity, and every element below it
     * has been paused and stopped.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Grows only when an activity is newly created, never on bring-to-front or on return, and its
     * size numbers the screenshots.
     */
    private final List<String> opened = new ArrayList<>();
    private final List<Intent> outside = new ArrayList<>();
    /**
     * Keyed by class name, so each service class has at most one live controller, which later
     * starts reuse.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Shared by all services and incremented before each start command, so the first command gets
     * 1.
     */
    private int startId;

    public AppHost(Application app, File screens) {
        this.app = app;
        this.screens = screens;
        // A device has its id (Robolectric's has none).
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
                Long.toHexString(new Random().nextLong()));
        // Runs in the constructor, so providers exist before the first activity is built.
        startProviders();
    }

    /** Creates the manifest's content providers, as Android does in the app's process (Robolectric does not). */
    @SuppressWarnings("unchecked")
    private void startProviders() {
        try {
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            // A manifest without providers gives null here, which is treated as an empty array.
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Statement apply(Statement test, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                test.evaluate();
                for (ServiceController<? extends Service> service : services.values()) service.destroy();
                for (int i = stack.size() - 1; i >= 0; i--) {
                    // The top screen is resumed, the ones below it are stopped.
                    if (i == stack.size() - 1) stack.get(i).pause().stop();
                    stack.get(i).destroy();
                }
            }
        };
    }

    /** Starts the manifest's launcher activity, as tapping the app's icon does. */
    public Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts an activity as the system would for this intent, then lets the app move on. */
    public Activity start(Intent intent) {
        open(intent);
        return settle();
    }

    /** Lets handlers, timers and threads run until no screen opens or closes, and no HTTP call runs, for a while. */
    public Activity settle() {
        // quiet counts consecutive rounds in which nothing moved, and any screen change, service
        // change or running HTTP thread resets it to 0. Each round advances the looper clock by
        // 500 ms, so settling takes at least 40 rounds after the last change: 20 s of looper time
        // and about 1 s of real sleep.
        for (int quiet = 0; quiet < 40; ) {
            // Runs every main-thread task due within the next 500 ms of the looper's clock, so
            // delayed posts and timers fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                // A short real sleep gives background threads time to post back before idle runs
                // what they posted.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
            // step runs first, and calling is checked only when step reported no change.
            quiet = step() || calling() ? 0 : quiet + 1;
        }
        return top();
    }

    /** True while one of the app's HTTP calls is under way (OkHttp names its thread after the call's URL). */
    private static boolean calling() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) return true;
        }
        return false;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The simple names of the screens opened so far, in order. */
    public List<String> opened() {
        return opened;
    }

    /** Intents the app sent outside itself (share sheet, settings, maps …). */
    public List<Intent> outside() {
        return outside;
    }

    /**
     * New activities open before finishing ones are reaped, so a screen that starts the next one
     * and then finishes is removed from below the new top without being resumed again.
     */
    private boolean step() {
        boolean moved = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            open(next);
            moved = true;
        }
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            runService(next);
            moved = true;
        }
        while ((next = shadowOf(app).getNextStoppedService()) != null) {
            // An intent without a component, or for a service not running here, destroys nothing
            // but still counts as movement.
            ServiceController<? extends Service> service = next.getComponent() == null ? null
                    : services.remove(next.getComponent().getClassName());
            if (service != null) service.destroy();
            moved = true;
        }
        // Walks from the top down, so removing index i does not shift the indices still to visit.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                // Only the top is still resumed and needs pausing; the activities below were
                // already stopped.
                if (wasTop) c.pause();
                c.stop().destroy();
                stack.remove(i);
                if (wasTop && !stack.isEmpty()) {
                    // The activity now on top comes back in Android's order: restart, resume, then
                    // window focus.
                    stack.get(stack.size() - 1).restart().resume().windowFocusChanged(true);
                    shot(top());
                }
                moved = true;
            }
        }
        return moved;
    }

    /** Creates the service on its first start, then hands it each start command. */
    @SuppressWarnings("unchecked")
    private void runService(Intent intent) {
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
            outside.add(intent);
            return;
        }
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> service = services.get(name);
        if (service == null) {
            try {
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("the app starts a missing service: " + name, e);
            }
            services.put(name, service);
        }
        // withIntent sets the controller's intent before onStartCommand, so each start sees its
        // own intent; flags are 0.
        service.withIntent(intent).startCommand(0, ++startId);
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        // An intent nothing resolves, or one resolving to another package's activity, is only
        // recorded in outside.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        ActivityInfo target = info == null ? null : info.activityInfo;
        if (target == null || !target.packageName.equals(app.getPackageName())) {
            outside.add(intent);
            return;
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(target.name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("manifest names a missing activity: " + target.name, e);
        }
        for (ActivityController<? extends Activity> c : stack) {
            // Any launch mode other than standard is handled alike: the first instance of the
            // class from the bottom is reused, and everything above it is popped and destroyed.
            if (c.get().getClass() == type && target.launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
                // If the reused activity is already on top, it stays resumed and only receives
                // newIntent.
                boolean below = top() != c.get();
                while (top() != c.get()) stack.remove(stack.size() - 1).pause().stop().destroy();
                // Brought to the front: a stopped activity restarts, gets the intent, and resumes.
                if (below) c.restart();
                c.newIntent(intent);
                if (below) c.resume().windowFocusChanged(true);
                shot(c.get());
                return;
            }
        }
        // The old top is paused before the new activity is created and stopped after it resumes,
        // the same order Android uses.
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) below.pause();
        // The window of the new top activity gets the focus, as the window manager gives it.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
        stack.add(controller);
        if (below != null) below.stop();
        // Runs what onCreate and onResume posted, so the screenshot shows their result.
        shadowOf(Looper.getMainLooper()).idle();
        // Added before the screenshot, so the first screen opened is written with the prefix 01-.
        opened.add(type.getSimpleName());
        shot(controller.get());
    }

    private void shot(Activity activity) {
        if (screens == null || activity == null) return;
        // A screen shown again after back or bring-to-front reuses the current count; after three
        // opens, a revealed screen is numbered 03.
        String name = String.format("%02d-%s", opened.size(), activity.getClass().getSimpleName());
        write(activity.getWindow().getDecorView(), name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog gets its own -popup image, and only while it is showing and owned
        // by this activity.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            write(dialog.getWindow().getDecorView(), name + "-popup");
        }
    }

    private void write(View view, String name) {
        // A view not yet laid out has zero size, and Bitmap.createBitmap rejects a zero dimension,
        // so such views are skipped.
        if (view.getWidth() == 0 || view.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        screens.mkdirs();
        File file = new File(screens, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("screen: " + name + " -> " + file.getPath());
    }
}
