/*
 * Shared helpers drive the app under Robolectric as a device would. They start SplashActivity, let
 * its delayed step run, follow the intent to MainActivity, and then advance the main looper's
 * clock so posted and delayed work runs. Tests that need data call useTestDatabase before
 * fromSplash; later view lookups go through the fragment the pager attached. settle runs what is
 * due now and gives background threads a moment, while waitFor moves the clock forward.
 */
package com.miberen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fibonacci.retracement.calculator.R;
import com.google.android.material.navigation.NavigationView;
import com.miberen.web.WebFragment;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part in tests: installs Picasso's provider, starts SplashActivity and follows
 * the intent it starts to MainActivity.
 */
final class Launch {

    private Launch() {
    }

    /** Points the database stand-in at the test's own database, its images a local file. */
    static void useTestDatabase() throws IOException {
        // The local file URI replaces every IMAGE in the test JSON, so each image address points
        // to a file Picasso can load without a network.
        String image = new File("src/main/res/drawable/ic_linkedin.png").getAbsoluteFile().toURI().toString();
        // A temporary copy leaves the checked-in JSON unchanged, and deleteOnExit removes the copy
        // when the JVM ends.
        File database = File.createTempFile("database", ".json");
        database.deleteOnExit();
        Files.writeString(database.toPath(),
                Files.readString(Paths.get("src/test/resources/test-database.json")).replace("IMAGE", image));
        // ScreensTest clears this property in its @After method, so later tests do not inherit the
        // path.
        System.setProperty("firebase.database", database.getPath());
    }

    /** Counts the interstitial loads and shows the ads stand-in logged. */
    static long interstitialCalls() {
        // Counts every Ads log line that starts with "interstitial" over the whole test, so the
        // count is cumulative and is already one after start-up.
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith("interstitial")).count();
    }

    static MainActivity fromSplash() throws InterruptedException {
        // SplashActivity calls Picasso.get() at once, which relies on this provider having been
        // created under this authority.
        Robolectric.setupContentProvider(PicassoProvider.class,
                "com.fibonacci.retracement.calculator.com.squareup.picasso");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Two seconds is past SplashActivity's 1500 ms delay, so by now its runnable has started
        // MainActivity and finished the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Fails the test at once if the splash opened any screen other than MainActivity.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Builds MainActivity from the very intent the splash sent, so its extras arrive as they
        // would on a device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        return main;
    }

    /** Runs the main looper, with a moment for what background threads post to it. */
    static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // The 20 ms sleep gives other threads, such as Picasso's or the database's, real time to
        // post back, and the second idle runs whatever they posted.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a drawer item as NavigationView does. */
    static void tapDrawerItem(MainActivity main, int id) throws InterruptedException {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        // performIdentifierAction runs the item's selection handling synchronously, and settle
        // then runs whatever that handling posted.
        settle();
    }

    /** Lets the main looper's clock run on, for the app's delayed steps and animations. */
    static void waitFor(int millis) {
        // idleFor moves the paused main looper's clock forward and runs every task that becomes
        // due, in time order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets time run on while the screen is drawn, as animations and drawer slides need. */
    static void animate(MainActivity main, int millis) {
        View screen = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Steps of 16 ms approximate 60 frames per second, and drawing at each step lets
        // draw-driven animations such as drawer slides progress; 500 ms gives 32 draws, at times 0
        // through 496.
        for (int time = 0; time < millis; time += 16) {
            waitFor(16);
            screen.draw(canvas);
        }
    }

    /** The text of the snackbar on screen, or null. */
    static String snackbar(MainActivity main) {
        // Moves the clock 300 ms first, so a snackbar shown just before is attached to the window
        // by the time it is read.
        waitFor(300);
        TextView text = main.getWindow().getDecorView().findViewById(
                com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Drags down from the top of the view and lets go, as pull-to-refresh is done. */
    static void pullDown(MainActivity main, View view) {
        // The events go down at y 10, move to 60, 200 and 400, then lift at 400, all at x 100.
        float[] ys = {10, 60, 200, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // The arguments are downTime, eventTime, action, x, y and metaState. Each event comes
            // 20 ms after the last, and they share downTime 0, so together they form one gesture.
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, actions[i], 100, ys[i], 0));
        }
        // Lets the layout animate its spinner after the release.
        animate(main, 500);
    }

    static WebFragment webFragment(MainActivity main) {
        // Takes the first fragment the activity's manager holds as the web page, which holds while
        // the pager's single WebFragment is the only fragment added.
        return (WebFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    static WebView webView(MainActivity main) {
        // Searches the fragment's view tree instead of reaching into the fragment's private field.
        return find(webFragment(main).getView(), WebView.class);
    }

    /** The first view of the given type in the tree under root. */
    static <T extends View> T find(View root, Class<T> type) {
        // The search is depth-first, taking children in order, so the first match in that order
        // wins.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
