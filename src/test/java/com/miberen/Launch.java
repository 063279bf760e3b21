package com.miberen;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.miberen.web.WebFragment;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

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

    static MainActivity fromSplash() throws InterruptedException {
        Robolectric.setupContentProvider(PicassoProvider.class,
                "com.fibonacci.retracement.calculator.com.squareup.picasso");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        return main;
    }

    /** Runs the main looper, giving Picasso's background thread time to deliver its images. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static WebFragment webFragment(MainActivity main) {
        return (WebFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    static WebView webView(MainActivity main) {
        return find(webFragment(main).getView(), WebView.class);
    }

    /** The first view of the given type in the tree under root. */
    static <T extends View> T find(View root, Class<T> type) {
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
