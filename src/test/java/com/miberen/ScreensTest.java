/*
 * Checks each drawer screen of MainActivity end to end against the test database. Each test starts
 * from the splash after useTestDatabase, taps drawer items and buttons, and then reads visibility,
 * text, images and the intents the activity tries to start. The main looper is paused, so the
 * app's delayed steps happen only when the test moves the clock with Launch.waitFor; checks before
 * and after a waitFor show when each step runs. Interstitial counts are cumulative and start at
 * one from start-up.
 */
package com.miberen;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.fibonacci.retracement.calculator.R;
import com.google.android.material.navigation.NavigationView;
import com.hitomi.cmlibrary.CircleMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import static android.view.Gravity.START;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The store page address that the share text and the web fallback for rating both use.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.fibonacci.retracement.calculator";
    private MainActivity main;

    @Before
    public void start() throws Exception {
        Launch.useTestDatabase();
        main = Launch.fromSplash();
    }

    @After
    public void forgetDatabase() {
        // Without this, the temporary database path would carry over into later tests in the same
        // JVM.
        System.clearProperty("firebase.database");
    }

    private int visibility(int id) {
        return main.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Whether Picasso puts an image in the view, given up to 5 s on its background threads. Its
     * dispatcher batches results for 200 ms of the clock, which runs on here.
     */
    private boolean hasImage(ImageView view) throws InterruptedException {
        // Each round moves the clock 20 ms and sleeps 20 ms of real time, so 250 rounds allow 5 s
        // of each; the loop stops at the first drawable.
        for (int i = 0; i < 250 && view.getDrawable() == null; i++) {
            Launch.waitFor(20);
            Thread.sleep(20);
        }
        return view.getDrawable() != null;
    }

    private Intent nextStarted() {
        return shadowOf(main).getNextStartedActivity();
    }

    /** Makes starting an activity fail unless an installed app handles the intent, as on a device. */
    private void installApps(String... packageAndScheme) {
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // the app's fallback paths run.
        shadowOf(main.getApplication()).checkActivities(true);
        ShadowPackageManager packages = shadowOf(main.getPackageManager());
        // Arguments come in pairs of package then scheme, so ("com.example.browser", "https")
        // registers one activity that views https links; an odd count would read past the end of
        // the array.
        for (int i = 0; i < packageAndScheme.length; i += 2) {
            // The activity class name is the package plus ".Main"; resolving the intent only needs
            // the filter.
            ComponentName app = new ComponentName(packageAndScheme[i], packageAndScheme[i] + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme(packageAndScheme[i + 1]);
            packages.addActivityIfNotPresent(app);
            packages.addIntentFilterForActivity(app, filter);
        }
    }

    /** Taps each follow item in turn and returns the addresses opened 1.5 s later. */
    private String[] followLinks() throws Exception {
        Launch.tapDrawerItem(main, R.id.nav_social);
        CircleMenu menu = main.findViewById(R.id.FollowCircleMenu);
        String[] links = new String[5];
        for (int i = 0; i < 5; i++) {
            // Each round taps the menu's last child before item i, opening the menu afresh before
            // each choice.
            menu.getChildAt(menu.getChildCount() - 1).performClick();
            menu.getChildAt(i).performClick();
            // The link must open at 1.5 s and not earlier: nothing has started at 1400 ms, and the
            // intent appears after 100 ms more.
            Launch.waitFor(1400);
            assertNull(nextStarted());
            Launch.waitFor(100);
            // getNextStartedActivity consumes the intent it returns, so each round reads only its
            // own.
            links[i] = nextStarted().getData().toString();
        }
        return links;
    }

    @Test
    public void drawerOpensFromTheMenuButtonAndEachItemOpensItsScreen() throws Exception {
        Menu items = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < items.size(); i++) {
            // Every drawer item must be visible; the app must hide none of them.
            assertTrue(items.getItem(i).isVisible());
        }
        assertEquals(View.VISIBLE, visibility(R.id.OpenNavMenu));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Each pair is a drawer item and the overlay it must show.
        int[][] itemAndScreen = {{R.id.nav_about, R.id.RelAbout01}, {R.id.nav_contact, R.id.RelContact01},
                {R.id.nav_social, R.id.RelFollowUs}, {R.id.nav_settings, R.id.Rel_Settings},
                {R.id.nav_rate, R.id.DashBoard_Rel}};
        for (int[] pair : itemAndScreen) {
            // The drawer is reopened each round because choosing an item closes it.
            main.findViewById(R.id.OpenNavMenu).performClick();
            // Drawing for 500 ms lets the slide animation finish, so isDrawerOpen reports the
            // settled state.
            Launch.animate(main, 500);
            assertTrue(drawer.isDrawerOpen(START));
            Launch.tapDrawerItem(main, pair[0]);
            Launch.animate(main, 500);
            assertFalse(drawer.isDrawerOpen(START));
            assertEquals(View.VISIBLE, visibility(pair[1]));
        }
        Launch.tapDrawerItem(main, R.id.nav_home);
        // Home hides the overlays only after a delay, and 600 ms is past that delay.
        Launch.waitFor(600);
        assertEquals(View.GONE, visibility(R.id.DashBoard_Rel));
        Launch.tapDrawerItem(main, R.id.nav_share);
        // Share goes through a chooser intent rather than straight to an app.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
    }

    @Test
    public void onlyTheSixthMenuTapTriesAnInterstitial() {
        // Taps 1 to 5 add no load, tap 6 adds one and tap 7 adds none, so from the start-up's one
        // the count reads 1, 1, 1, 1, 1, 2, 2.
        for (int tap = 1; tap <= 7; tap++) {
            main.findViewById(R.id.OpenNavMenu).performClick();
            assertEquals(tap < 6 ? 1 : 2, Launch.interstitialCalls());
        }
    }

    @Test
    public void aboutShowsTheDatabaseTextsAndImagesAndItsBackButtonClosesIt() throws Exception {
        Launch.tapDrawerItem(main, R.id.nav_about);
        // The About overlay hides the action bar while it is open; closing it brings back the bar
        // and the bottom navigation.
        assertEquals(View.INVISIBLE, visibility(R.id.MyActionBar));
        // These texts come from the test database JSON.
        assertEquals("About us", text(R.id.AboutTitle));
        assertEquals("What we do", text(R.id.AboutText));
        assertTrue(hasImage(main.aboutImage));
        assertTrue(hasImage(main.aboutLogo));
        main.findViewById(R.id.AboutBackBtn).performClick();
        assertEquals(View.GONE, visibility(R.id.RelAbout01));
        assertEquals(View.VISIBLE, visibility(R.id.MyActionBar));
        assertEquals(View.VISIBLE, visibility(R.id.BottomNavigation));
    }

    @Test
    public void contactShowsTheDatabaseTextsAndCallsMailsAndMaps() throws Exception {
        Launch.tapDrawerItem(main, R.id.nav_contact);
        assertEquals("5550100", text(R.id.ContactPhone));
        assertEquals("team@example.org", text(R.id.ContactEmail));
        assertEquals("1 Main Street", text(R.id.ContactAdress));
        assertTrue(hasImage(main.contactImage));

        // Each contact button builds its intent from the value the database put on screen.
        main.findViewById(R.id.ContactPhoneBtn).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // ACTION_CALL dials the tel: URI directly instead of opening the dialer.
        assertEquals("tel:5550100", call.getDataString());

        main.findViewById(R.id.ContactEmailBtn).performClick();
        // Email goes through a chooser, and the actual SENDTO intent is carried as its
        // EXTRA_INTENT.
        Intent email = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("team@example.org", email.getData().getSchemeSpecificPart());
        assertNotNull(email.getStringExtra(Intent.EXTRA_SUBJECT));

        main.findViewById(R.id.ContactAddressBtn).performClick();
        // The address becomes the URL-encoded destination, with an empty start and spaces written
        // as %20.
        assertEquals("https://maps.google.com/maps?saddr=&daddr=1%20Main%20Street", nextStarted().getDataString());

        main.findViewById(R.id.ContactBackBtn).performClick();
        assertEquals(View.GONE, visibility(R.id.RelContact01));
    }

    @Test
    public void followItemsOpenTheirAppsAndBackClosesTheScreen() throws Exception {
        // Registers one app per follow item by its package and the scheme its link uses, so each
        // item opens its app's own link form.
        installApps("com.facebook.katana", "fb", "com.instagram.android", "https", "com.twitter.android", "twitter",
                "com.linkedin.android", "linkedin", "com.google.android.youtube", "https");
        // With the apps present, each link takes the app's scheme or app path, built from the
        // handles in the test database.
        assertArrayEquals(new String[]{"fb://page/fbuser", "https://instagram.com/_u/insta",
                "twitter://user?screen_name=tweeter", "linkedin://linked", "https://www.youtube.com/channel/yt"},
                followLinks());
        main.findViewById(R.id.FollowtBackBtn).performClick();
        assertEquals(View.GONE, visibility(R.id.RelFollowUs));
    }

    @Test
    public void withoutTheAppsFollowAndRateFallBackToTheWeb() throws Exception {
        // Only a generic https handler exists, so every follow item and the rate prompt fall back
        // to web addresses.
        installApps("com.example.browser", "https");
        assertArrayEquals(new String[]{"https://facebook.com/fbpage", "https://instagram.com/insta",
                "https://twitter.com/#!/tweeter", "https://www.linkedin.com/profile/view?id=linked",
                "https://www.youtube.com/channel/yt"}, followLinks());

        Launch.tapDrawerItem(main, R.id.nav_rate);
        main.findViewById(R.id.YesRateBtn).performClick();
        // The store opens only after a delay, and 1000 ms is past it.
        Launch.waitFor(1000);
        // With no market handler installed, the store link opens as an https address.
        assertEquals(STORE, nextStarted().getDataString());
    }

    @Test
    public void shareOffersTheAppNameTextAndStoreLink() throws Exception {
        Launch.tapDrawerItem(main, R.id.nav_share);
        Intent chooser = nextStarted();
        assertEquals(main.getString(R.string.share_via), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(main.getString(R.string.app_name) + ". " + main.getString(R.string.you_c_d) + " " + STORE,
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ratePromptYesOpensTheStoreNoAndOutsideDismiss() throws Exception {
        installApps("com.example.store", "market");
        Launch.tapDrawerItem(main, R.id.nav_rate);
        for (int id : new int[]{R.id.DashBoard_Rel, R.id.DashBoard_Lin, R.id.Rel_YesRateBtn, R.id.Rel_NoRateBtn}) {
            assertEquals(View.VISIBLE, visibility(id));
        }
        main.findViewById(R.id.YesRateBtn).performClick();
        // Yes starts an interstitial at once, making 2 with the start-up's one, while the store
        // opens only after the clock moves 1000 ms.
        assertEquals(2, Launch.interstitialCalls());
        Launch.waitFor(1000);
        assertEquals("market://details?id=com.fibonacci.retracement.calculator", nextStarted().getDataString());
        Launch.waitFor(600);
        // The prompt hides after a further delay, which ends within these 600 ms.
        assertEquals(View.GONE, visibility(R.id.DashBoard_Rel));

        Launch.tapDrawerItem(main, R.id.nav_rate);
        main.findViewById(R.id.NoRateBtn).performClick();
        // No also starts an interstitial, taking the count to 3.
        assertEquals(3, Launch.interstitialCalls());
        Launch.waitFor(600);
        assertEquals(View.GONE, visibility(R.id.DashBoard_Rel));

        Launch.tapDrawerItem(main, R.id.nav_rate);
        // Tapping the backdrop dismisses the prompt without any ad, so the count stays at 3.
        main.findViewById(R.id.DashBoard_Rel).performClick();
        Launch.waitFor(600);
        assertEquals(View.GONE, visibility(R.id.DashBoard_Rel));
        assertEquals(3, Launch.interstitialCalls());
    }

    @Test
    public void exitPromptYesFinishesNoAndOutsideDismiss() throws Exception {
        // On the home page with no history, Back shows the exit prompt DashBoard_Rel2.
        main.onBackPressed();
        main.findViewById(R.id.NoRateBtn2).performClick();
        assertEquals(2, Launch.interstitialCalls());
        Launch.waitFor(600);
        assertEquals(View.GONE, visibility(R.id.DashBoard_Rel2));

        main.onBackPressed();
        main.findViewById(R.id.DashBoard_Rel2).performClick();
        Launch.waitFor(600);
        assertEquals(View.GONE, visibility(R.id.DashBoard_Rel2));
        assertEquals(2, Launch.interstitialCalls());

        main.onBackPressed();
        assertEquals(View.VISIBLE, visibility(R.id.DashBoard_Rel2));
        main.findViewById(R.id.YesRateBtn2).performClick();
        assertEquals(3, Launch.interstitialCalls());
        // Yes starts an ad at once but finishes the activity only after a delay: it is not
        // finishing straight away, and it is finishing by 1000 ms.
        assertFalse(main.isFinishing());
        Launch.waitFor(1000);
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerHeaderShowsTheBannerAndLogo() throws Exception {
        // The drawer header's banner and logo also load from the database images.
        assertTrue(hasImage(main.navBannerBg));
        assertTrue(hasImage(main.navMenuLogo));
    }

    @Test
    public void aFreshDatabaseLeavesTheViewsEmptyAndTheMailAndYoutubeTapsIdle() throws Exception {
        // Clearing the property before a second start gives a database without the test JSON, so
        // the texts stay empty and the images unset.
        System.clearProperty("firebase.database");
        main = Launch.fromSplash();
        assertEquals("", text(R.id.AboutTitle));
        assertEquals("", text(R.id.ContactPhone));
        assertNull(main.aboutImage.getDrawable());
        assertFalse(main.isFinishing());

        Launch.tapDrawerItem(main, R.id.nav_contact);
        // With no email address the email tap starts nothing, and item 4, the last follow item,
        // starts nothing even after 1.5 s.
        main.findViewById(R.id.ContactEmailBtn).performClick();
        Launch.tapDrawerItem(main, R.id.nav_social);
        CircleMenu menu = main.findViewById(R.id.FollowCircleMenu);
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        menu.getChildAt(4).performClick();
        Launch.waitFor(1500);
        // One null check covers both taps, because getNextStartedActivity returns the oldest
        // intent not yet read.
        assertNull(nextStarted());
    }
}
