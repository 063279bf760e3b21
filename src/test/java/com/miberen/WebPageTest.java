/*
 * Checks the web page's behaviour through MainActivity. It covers the settings switches, the
 * values saved in PREF_NAME and restored on the next start, reload by button and by pull, the home
 * button, Back handling and full-screen video. Robolectric's WebView loads no pages, so the tests
 * call the client callbacks directly and read loads, reloads and history from its shadow.
 */
package com.miberen;

import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fibonacci.retracement.calculator.R;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

import static android.content.Context.MODE_PRIVATE;
import static android.view.Gravity.START;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * The tests expect home_page_url to be this address, since the home button check compares the
     * last loaded URL with it.
     */
    private static final String HOME = "https://example.com/";
    private MainActivity main;
    private SharedPreferences prefs;

    @Before
    public void start() throws Exception {
        main = Launch.fromSplash();
        prefs = main.getSharedPreferences("PREF_NAME", MODE_PRIVATE);
    }

    /**
     * Flips one settings switch after the previous snackbar has gone, and requires the snackbar it
     * raises to show the given text.
     */
    private void flip(int toggleId, String snackbar) {
        // The last snackbar leaves first: Material holds a queued one only weakly, so a garbage
        // collection could drop it.
        Launch.waitFor(3500);
        ((SwitchButton) main.findViewById(toggleId)).toggle(false);
        assertEquals(snackbar, Launch.snackbar(main));
    }

    private int visibility(int id) {
        return main.findViewById(id).getVisibility();
    }

    /** Whether RelWebProgress shows while the page loads, and hides when it finishes. */
    private boolean loadingLogoShows(WebView web) {
        // The client's callbacks are called directly, as a real load would call them, and the end
        // state must always be GONE.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, HOME, null);
        boolean shown = visibility(R.id.RelWebProgress) == View.VISIBLE;
        client.onPageFinished(web, HOME);
        assertEquals(View.GONE, visibility(R.id.RelWebProgress));
        return shown;
    }

    @Test
    public void settingsSwitchesShowASnackbarActAtOnceAndSave() throws Exception {
        Launch.tapDrawerItem(main, R.id.nav_settings);
        assertEquals(View.VISIBLE, visibility(R.id.Rel_Settings));
        WebView web = Launch.webView(main);
        ShadowWebView page = shadowOf(web);
        // Kept to prove that switching back to mobile mode restores exactly the default agent.
        String mobileAgent = web.getSettings().getUserAgentString();

        flip(R.id.ZCToggle, "Zoom controls enabled");
        assertTrue(web.getSettings().getBuiltInZoomControls());
        assertTrue(prefs.getBoolean("ZoomControl", false));
        flip(R.id.ZCToggle, "Zoom controls disabled");
        assertFalse(web.getSettings().getBuiltInZoomControls());
        assertFalse(prefs.getBoolean("ZoomControl", true));

        flip(R.id.DMToggle, "Desktop mode enabled");
        assertTrue(web.getSettings().getUserAgentString().contains("X11"));
        assertTrue(web.getSettings().getUseWideViewPort());
        // Each desktop toggle reloads once, so the count is 1 after switching on and 2 after
        // switching off; the zoom toggles caused no reload.
        assertEquals(1, page.getReloadInvocations());
        assertTrue(prefs.getBoolean("DesktopMode", false));
        flip(R.id.DMToggle, "Desktop mode disabled");
        assertEquals(mobileAgent, web.getSettings().getUserAgentString());
        assertFalse(web.getSettings().getUseWideViewPort());
        assertEquals(2, page.getReloadInvocations());
        assertFalse(prefs.getBoolean("DesktopMode", true));

        flip(R.id.RLToggle, "Loading logo disabled");
        // With the logo off, onPageStarted leaves RelWebProgress hidden.
        assertFalse(loadingLogoShows(web));
        assertFalse(prefs.getBoolean("RefreshLogo", true));
        flip(R.id.RLToggle, "Loading logo enabled");
        assertTrue(loadingLogoShows(web));
        assertTrue(prefs.getBoolean("RefreshLogo", false));

        // Found from the root view, because the layout is the WebView's parent inside the
        // fragment.
        SwipeRefreshLayout swipe = Launch.find(web.getRootView(), SwipeRefreshLayout.class);
        flip(R.id.SRLToggle, "Swipe Refresh Disabled");
        assertFalse(swipe.isEnabled());
        assertFalse(prefs.getBoolean("SwipeRefresh", true));
        flip(R.id.SRLToggle, "Swipe Refresh Enabled");
        assertTrue(swipe.isEnabled());
        assertTrue(prefs.getBoolean("SwipeRefresh", false));

        // The refresh button switches between VISIBLE and INVISIBLE, so it keeps its space in the
        // bar.
        flip(R.id.BRToggle, "Refresh Button Enabled");
        assertEquals(View.VISIBLE, visibility(R.id.RefreshPage));
        assertTrue(prefs.getBoolean("RefreshButton", false));
        flip(R.id.BRToggle, "Refresh Button Disabled");
        assertEquals(View.INVISIBLE, visibility(R.id.RefreshPage));
        assertFalse(prefs.getBoolean("RefreshButton", true));
    }

    @Test
    public void firstLaunchWritesDefaultsAndTheNextLaunchRestoresSavedSettings() throws Exception {
        // The first launch writes every default, so reading with the opposite default proves a
        // stored false rather than a missing key.
        assertFalse(prefs.getBoolean("RefreshButton", true));
        assertFalse(prefs.getBoolean("ZoomControl", true));
        assertFalse(prefs.getBoolean("DesktopMode", true));
        // first_time is a separate preferences file whose flag is false after the first start.
        assertFalse(main.getSharedPreferences("first_time", MODE_PRIVATE).getBoolean("firstTime", true));
        assertEquals(View.INVISIBLE, visibility(R.id.RefreshPage));
        assertTrue(loadingLogoShows(Launch.webView(main)));

        Launch.tapDrawerItem(main, R.id.nav_settings);
        // Flipping all five inverts the defaults: zoom, desktop mode and the refresh button become
        // on, and the logo and swipe refresh become off.
        for (int id : new int[]{R.id.ZCToggle, R.id.DMToggle, R.id.RLToggle, R.id.SRLToggle, R.id.BRToggle}) {
            ((SwitchButton) main.findViewById(id)).toggle(false);
        }

        // A new MainActivity in the same test reads the saved prefs as a restart would, and no
        // splash is needed for that.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Launch.settle();
        // No snackbar after the restart: restoring the switch states raises none.
        assertNull(Launch.snackbar(main));
        for (int id : new int[]{R.id.ZCToggle, R.id.DMToggle, R.id.BRToggle}) {
            assertTrue(((SwitchButton) main.findViewById(id)).isChecked());
        }
        for (int id : new int[]{R.id.RLToggle, R.id.SRLToggle}) {
            assertFalse(((SwitchButton) main.findViewById(id)).isChecked());
        }
        assertEquals(View.VISIBLE, visibility(R.id.RefreshPage));
        WebView web = Launch.webView(main);
        assertTrue(web.getSettings().getBuiltInZoomControls());
        assertTrue(web.getSettings().getUserAgentString().contains("X11"));
        assertFalse(Launch.find(web.getRootView(), SwipeRefreshLayout.class).isEnabled());
        assertFalse(loadingLogoShows(web));
    }

    @Test
    public void refreshHomeAndPullToRefreshReloadThePage() throws Exception {
        WebView web = Launch.webView(main);
        main.findViewById(R.id.RefreshPage).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());

        SwipeRefreshLayout swipe = Launch.find(web.getRootView(), SwipeRefreshLayout.class);
        Launch.pullDown(main, swipe);
        // After the pull the layout reports refreshing, and only onPageFinished clears that state.
        assertTrue(swipe.isRefreshing());
        // The layout calls its listener when its spinner animation ends, which needs a frame clock
        // that Robolectric does not run; the test calls it as the layout would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertEquals(2, shadowOf(web).getReloadInvocations());
        // Finishing the load clears the spinner through WebFragment's onPageFinished.
        shadowOf(web).getWebViewClient().onPageFinished(web, HOME);
        assertFalse(swipe.isRefreshing());

        Launch.tapDrawerItem(main, R.id.nav_about);
        // Loads a different address first, so the home button has a page to return from.
        web.loadUrl("https://example.com/linked");
        // Home closes every overlay after a delay and loads the home page again.
        main.findViewById(R.id.WebHomePage).performClick();
        Launch.waitFor(600);
        for (int id : new int[]{R.id.RelAbout01, R.id.RelContact01, R.id.RelFollowUs, R.id.Rel_Settings,
                R.id.DashBoard_Rel, R.id.DashBoard_Rel2}) {
            assertEquals(View.GONE, visibility(id));
        }
        // The last loaded URL must be HOME again, not the linked page.
        assertEquals(HOME, shadowOf(Launch.webView(main)).getLastLoadedUrl());
    }

    @Test
    public void backClosesTheDrawerGoesBackInHistoryThenAsksToExit() throws Exception {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        ShadowWebView page = shadowOf(Launch.webView(main));
        main.findViewById(R.id.OpenNavMenu).performClick();
        // 1000 ms of drawn frames lets the drawer finish opening.
        Launch.animate(main, 1000);
        assertTrue(drawer.isDrawerOpen(START));
        main.onBackPressed();
        Launch.animate(main, 1000);
        assertFalse(drawer.isDrawerOpen(START));
        // Back with the drawer open only closes the drawer and leaves the web history untouched.
        assertEquals(0, page.getGoBackInvocations());

        // Two history entries make canGoBack true, so the next Back goes back one page instead of
        // asking to exit.
        page.pushEntryToHistory(HOME);
        page.pushEntryToHistory("https://example.com/linked");
        Launch.tapDrawerItem(main, R.id.nav_contact);
        main.onBackPressed();
        Launch.waitFor(600);
        assertEquals(1, page.getGoBackInvocations());
        // That same Back also closes the Contact overlay after the delay, and no exit prompt
        // shows.
        assertEquals(View.GONE, visibility(R.id.RelContact01));
        assertEquals(View.GONE, visibility(R.id.DashBoard_Rel2));

        // After one goBack the shadow history is at its first entry, so this Back reaches the exit
        // prompt.
        main.onBackPressed();
        Launch.waitFor(600);
        assertEquals(View.VISIBLE, visibility(R.id.DashBoard_Rel2));
        // The prompt shows the would_exit text.
        assertEquals(main.getString(R.string.would_exit), main.dashboardText.getText().toString());
    }

    @Test
    public void fullScreenHidesTheChromeAndLeavingItBringsItBack() {
        WebView web = Launch.webView(main);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        View video = new View(main);
        boolean[] hidden = {false};
        // The lambda acts as the CustomViewCallback and records whether WebFragment calls it.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        // isShown proves the video view was added to a visible window tree.
        assertTrue(video.isShown());
        // These are the four views MainActivity hides for full screen and restores afterwards.
        int[] chromeIds = {R.id.OpenNavMenu, R.id.adView, R.id.MyActionBar, R.id.BottomNavigation};
        for (int id : chromeIds) {
            assertEquals(View.GONE, visibility(id));
        }
        chrome.onHideCustomView();
        assertTrue(hidden[0]);
        // Hiding the custom view detaches the video view from the window.
        assertFalse(video.isAttachedToWindow());
        for (int id : chromeIds) {
            assertEquals(View.VISIBLE, visibility(id));
        }
    }
}
