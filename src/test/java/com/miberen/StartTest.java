/*
 * Checks start-up from the splash. Online, the home page loads with the network screen hidden;
 * offline, that screen shows instead. Start-up also logs push initialisation and ad requests. An
 * offline start is simulated by marking the default network inactive on the shadow
 * ConnectivityManager before the splash starts.
 */
package com.miberen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.fibonacci.retracement.calculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainActivityWithTheHomePage() throws Exception {
        MainActivity main = Launch.fromSplash();
        assertEquals(main.getString(R.string.home_page_url), shadowOf(Launch.webView(main)).getLastLoadedUrl());
        // Online, the network screen stays GONE and the activity keeps running.
        assertEquals(View.GONE, main.findViewById(R.id.Rel_Network).getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void offlineStartShowsTheNetworkScreenWhoseButtonRestartsTheSplash() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Set before fromSplash, so the inactive network holds for the whole of MainActivity's
        // start.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        MainActivity main = Launch.fromSplash();
        assertEquals(View.VISIBLE, main.findViewById(R.id.Rel_Network).getVisibility());
        main.findViewById(R.id.Network_Button).performClick();
        // The retry button restarts from the splash and finishes this activity, so start-up runs
        // again from the beginning.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void startInitialisesPushAndRequestsTheBannerAndAnInterstitial() throws Exception {
        MainActivity main = Launch.fromSplash();
        // The first line under the OneSignal tag must be its init, so push set-up comes before any
        // other call logged there.
        assertTrue(ShadowLog.getLogsForTag("OneSignal").get(0).msg.startsWith("init"));
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.equals("banner loadAd")));
        // Exactly one interstitial load happens at start, and ScreensTest's counts build on this
        // one.
        assertEquals(1, Launch.interstitialCalls());
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
    }
}
