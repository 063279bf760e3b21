/*
 * Hosts a single-tab pager of web content with overlay panels (about, contact, follow, settings
 * and two yes/no dashboards) that slide in over it, plus a drawer, top bar, bottom bar and banner
 * ad. Text resources holding "on" or anything else decide which of these pieces of chrome and
 * which drawer items appear. Firebase Realtime Database listeners fill the panels with text and
 * images and store contact and social IDs in fields that click handlers read later, so onCreate
 * binds each panel's views before attaching its listeners. Settings toggles persist to shared
 * preferences and forward each change to the WebFragment that is first in the fragment manager's
 * list. Several actions first try to show an interstitial ad and then wait before acting.
 */
package com.miberen;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.multidex.MultiDex;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.fibonacci.retracement.calculator.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.hitomi.cmlibrary.CircleMenu;
import com.hitomi.cmlibrary.OnMenuSelectedListener;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;
import com.suke.widget.SwitchButton;
import com.miberen.ViewPager.CustomViewPager;
import com.miberen.adapter.TabPagerAdapter;
import com.miberen.web.WebFragment;

import java.util.List;

/**
 * The drawer's item taps arrive through onNavigationItemSelected, which routes each item id to one
 * of the show or share methods below.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Compared with equality, not "at least", in the menu button's click handler, so only the
     * sixth tap of the activity's life triggers the interstitial attempt.
     */
    private static final int INTERSTITIAL_TAP_THRESHOLD = 6;
    // Taps on the navigation menu button; the interstitial is shown once it reaches
    // INTERSTITIAL_TAP_THRESHOLD
    private int tapCount = 0;

    ImageView dashboardLogo, dashboardLogo2, aboutImage, aboutLogo, contactImage, navBannerBg, navMenuLogo;
    TextView contactPhoneText, contactEmail, contactAddress, aboutTitle, aboutText, dashboardText;
    RelativeLayout followLayout, aboutLayout, contactLayout, settingsLayout, dashboardLayout, dashboardLayout2, networkLayout;
    ImageButton followBackButton, aboutBackButton, contactBackButton, contactPhoneButton, contactEmailButton,
            contactAddressButton, openNavMenuButton, refreshButton, webSettingsBackButton, webHomeButton;
    /**
     * Filled only by Firebase listeners in bindContactData and bindSocialLinks; each stays null
     * until its first onDataChange and is then replaced on every later change at that path.
     */
    String twitterUserId, instagramUserId, facebookUserId, linkedinUserId, facebookPageId, youtubeChannelId,
            contactEmailAddress, phoneNumber, contactAddressText;
    MenuItem aboutMenuItem, contactMenuItem, socialMenuItem, shareMenuItem, rateMenuItem, settingsMenuItem;

    View contentMain;
    CircleMenu followCircleMenu;
    AppBarLayout actionBarLayout;

    BottomNavigationView bottomNavigation;
    Button yesRateButton, noRateButton, yesExitButton, noExitButton,
            networkButton;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    Intent fbIntent, youtubeIntent;
    /**
     * Each reference is set in onCreate before the bind methods that attach listeners to it run;
     * splashRef is read by bindSplashScreen, bindAboutData and bindNavigationBanner.
     */
    DatabaseReference splashRef, aboutRef, contactRef, followRef, navigationMenuRef;
    SwitchButton zoomControlToggle, desktopModeToggle, refreshButtonToggle, refreshLogoToggle, swipeRefreshToggle;
    /**
     * Both prefs and prefsEditor use the "PREF_NAME" file; firstTimePrefs uses a separate
     * "first_time" file that holds only the first-launch flag.
     */
    SharedPreferences prefs, firstTimePrefs;
    SharedPreferences.Editor prefsEditor, firstTimeEditor;
    /**
     * A Boolean rather than a boolean so that null can mean the flag has not been read yet in this
     * activity instance.
     */
    private Boolean firstTime = null;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;
    TabLayout tabLayout;
    CustomViewPager contentPager;
    Resources resources;

    /**
     * Only the exact, case-sensitive text "on" shows the bar; "On", "off" or any other value hides
     * it, for example with a slide-out to the bottom.
     */
    private void updateBottomNavigation() {
        String isBottomNavEnabled = getResources().getString(R.string.bottom_menu);
        if (isBottomNavEnabled.equals("on")) {
            showBottomNavigation();
        } else {
            hideBottomNavigation();
        }
    }

    /**
     * Unlike hideActionBar, which uses INVISIBLE, a disabled top bar is set GONE here, so it frees
     * its layout space instead of leaving an empty strip.
     */
    private void updateTopBarVisibility() {
        AppBarLayout actionBar = (AppBarLayout) findViewById(R.id.MyActionBar);
        String isTopBarEnabled = getResources().getString(R.string.top_bar);
        if (isTopBarEnabled.equals("on")) {
            actionBar.setVisibility(View.VISIBLE);
        } else {
            actionBar.setVisibility(View.GONE);
        }


    }

    /**
     * Each of the six drawer items is matched with its own string flag; an item is visible only
     * when its flag is exactly "on". The items are also kept in fields, though this method alone
     * sets their visibility.
     */
    private void setupNavigationMenu() {
        Resources resources = getResources();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu navMenu = navigationView.getMenu();

        String isAboutShow = resources.getString(R.string.nav_about_us);
        String isContactShow = resources.getString(R.string.nav_contact_us);
        String isSocialShow = resources.getString(R.string.nav_follow_us);
        String isShareShow = resources.getString(R.string.nav_share_app);
        String isRateShow = resources.getString(R.string.nav_rate_app);
        String isSettingsShow = resources.getString(R.string.nav_settings);

        aboutMenuItem = navMenu.findItem(R.id.nav_about);
        contactMenuItem = navMenu.findItem(R.id.nav_contact);
        socialMenuItem = navMenu.findItem(R.id.nav_social);
        shareMenuItem = navMenu.findItem(R.id.nav_share);
        rateMenuItem = navMenu.findItem(R.id.nav_rate);
        settingsMenuItem = navMenu.findItem(R.id.nav_settings);


        // Each block below is the same rule for one item, so adding a new optional item means a
        // new flag string, a findItem call and one more block like these.
        if (isAboutShow.equals("on")) {
            aboutMenuItem.setVisible(true);
        } else {
            aboutMenuItem.setVisible(false);
        }

        if (isContactShow.equals("on")) {
            contactMenuItem.setVisible(true);
        } else {
            contactMenuItem.setVisible(false);
        }

        if (isSocialShow.equals("on")) {
            socialMenuItem.setVisible(true);
        } else {
            socialMenuItem.setVisible(false);
        }

        if (isShareShow.equals("on")) {
            shareMenuItem.setVisible(true);
        } else {
            shareMenuItem.setVisible(false);
        }

        if (isRateShow.equals("on")) {
            rateMenuItem.setVisible(true);
        } else {
            rateMenuItem.setVisible(false);
        }

        if (isSettingsShow.equals("on")) {
            settingsMenuItem.setVisible(true);
        } else {
            settingsMenuItem.setVisible(false);
        }

    }

    /**
     * With the drawer locked closed, an edge swipe cannot open it, and the menu button is both
     * hidden and disabled, so its click listener, which opens the drawer directly, cannot fire
     * either. INVISIBLE keeps the button's space in the layout.
     */
    private void updateDrawerLockMode() {
        String isNavMenuEnabled = getResources().getString(R.string.navigation_menu);
        ImageButton openNavMenuButton = (ImageButton) findViewById(R.id.OpenNavMenu);
        if (isNavMenuEnabled.equals("on")) {
            ((DrawerLayout) findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            openNavMenuButton.setVisibility(View.VISIBLE);
            openNavMenuButton.setEnabled(true);
        } else {
            ((DrawerLayout) findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            openNavMenuButton.setVisibility(View.INVISIBLE);
            openNavMenuButton.setEnabled(false);
        }

    }

    /**
     * Only visibility is decided here; onCreate still loads a banner request into the same view
     * whatever this flag says.
     */
    private void updateAdBannerVisibility() {
        String isBannerAdEnabled = getResources().getString(R.string.admob_banner_ad);

        AdView bannerAd = (AdView) findViewById(R.id.adView);

        if (isBannerAdEnabled.equals("on")) {
            bannerAd.setVisibility(View.VISIBLE);
        } else {
            bannerAd.setVisibility(View.GONE);
        }
    }

    /**
     * The four IfEnabled helpers act only when their flag is "on", so a bar that startup set GONE
     * because its flag was off is never brought back by the animated show and hide calls.
     */
    private void hideBottomNavigationIfEnabled() {
        String isBottomNavEnabled = getResources().getString(R.string.bottom_menu);
        if (isBottomNavEnabled.equals("on")) {
            hideBottomNavigation();
        }
    }

    private void hideActionBarIfEnabled() {
        String isTopBarEnabled = getResources().getString(R.string.top_bar);
        if (isTopBarEnabled.equals("on")) {
            hideActionBar();
        }
    }

    private void showBottomNavigationIfEnabled() {
        String isBottomNavEnabled = getResources().getString(R.string.bottom_menu);
        if (isBottomNavEnabled.equals("on")) {
            showBottomNavigation();
        }
    }

    private void showActionBarIfEnabled() {
        String isTopBarEnabled = getResources().getString(R.string.top_bar);
        if (isTopBarEnabled.equals("on")) {
            showActionBar();
        }
    }

    /**
     * Runs when the first dashboard's "no" button is tapped: the dashboard is dismissed, the
     * bottom bar restored, and an interstitial is shown if one is already loaded, otherwise one is
     * requested.
     */
    private void dismissFirstRateDashboard() {
        hideFirstDashboard();
        showBottomNavigationIfEnabled();
        showInterstitialAd();
        ViewGroup dashboardViewContainer = (ViewGroup) findViewById(R.id.DashBoard_Lin);
        TransitionManager.beginDelayedTransition(dashboardViewContainer, new Slide(Gravity.TOP));
        dashboardViewContainer.setVisibility(View.GONE);

        ViewGroup yesBtnLayoutContainer = (ViewGroup) findViewById(R.id.Rel_YesRateBtn);
        TransitionManager.beginDelayedTransition(yesBtnLayoutContainer, new Slide(Gravity.RIGHT));
        yesBtnLayoutContainer.setVisibility(View.GONE);

        ViewGroup noBtnLayoutContainer = (ViewGroup) findViewById(R.id.Rel_NoRateBtn);
        TransitionManager.beginDelayedTransition(noBtnLayoutContainer, new Slide(Gravity.LEFT));
        noBtnLayoutContainer.setVisibility(View.GONE);

        // The handler is created on the main thread, so the runnable also runs there and may touch
        // views; the 500 ms wait lets the three Slide transitions on the inner containers play
        // before the outer overlay disappears and takes them with it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dashboardLayout.setVisibility(View.GONE);
            }
        }, 500);
    }


    /**
     * The exit dashboard's counterpart of dismissFirstRateDashboard, working on the views with the
     * "2" suffix and on dashboardLayout2.
     */
    private void dismissExitDashboard() {
        hideSecondDashboard();
        showBottomNavigationIfEnabled();
        showInterstitialAd();
        ViewGroup dashboardViewContainer = (ViewGroup) findViewById(R.id.DashBoard_Lin2);
        TransitionManager.beginDelayedTransition(dashboardViewContainer, new Slide(Gravity.TOP));
        dashboardViewContainer.setVisibility(View.GONE);

        ViewGroup yesBtnLayoutContainer = (ViewGroup) findViewById(R.id.Rel_YesRateBtn2);
        TransitionManager.beginDelayedTransition(yesBtnLayoutContainer, new Slide(Gravity.RIGHT));
        yesBtnLayoutContainer.setVisibility(View.GONE);

        ViewGroup noBtnLayoutContainer = (ViewGroup) findViewById(R.id.Rel_NoRateBtn2);
        TransitionManager.beginDelayedTransition(noBtnLayoutContainer, new Slide(Gravity.LEFT));
        noBtnLayoutContainer.setVisibility(View.GONE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dashboardLayout2.setVisibility(View.GONE);

            }
        }, 500);
    }


    /**
     * Called from the first dashboard's "yes" button; the interstitial attempt comes first and the
     * store intent waits one second, so a loaded ad gets a chance to appear before the app leaves
     * the foreground.
     */
    private void openRateAppStore() {
        showInterstitialAd();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                // The store opens as a new document in its own task and is kept out of this
                // activity's history, so returning does not land back on the store page.
                rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // With no activity able to handle the market scheme, startActivity throws
                // ActivityNotFoundException and the same listing opens as an https page in a
                // browser instead.
                try {
                    startActivity(rateAppIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }

                hideFirstDashboard();
                showBottomNavigationIfEnabled();
            }
        }, 1000);

    }

    /**
     * finish runs one second after the interstitial attempt and ends only this activity; the delay
     * gives a loaded ad time to come up first.
     */
    private void exitApp() {
        showInterstitialAd();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);

    }

    /**
     * The string fields set by these listeners are read by the three buttons below, so each tap
     * uses the latest database value, or null before the first delivery (the email button then
     * does nothing).
     */
    private void bindContactData() {
        // The image URL arrives as a string; Picasso downloads it, scales it to 1080 by 400 pixels
        // and places it in the contact header image view.
        contactRef.child("ContactImage").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String contactImage = dataSnapshot.getValue(String.class);
                Picasso.get().load(contactImage).resize(1080, 400).into(MainActivity.this.contactImage);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        contactRef.child("ContactPhone").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Stored as well as shown, because callPhone builds its tel: URI from this field
                // at tap time.
                phoneNumber = dataSnapshot.getValue(String.class);
                contactPhoneText.setText(phoneNumber);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        contactRef.child("ContactEmail").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                contactEmailAddress = dataSnapshot.getValue(String.class);
                contactEmail.setText(contactEmailAddress);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // The child key is spelled "ContactAdress" and has to match the database key exactly, so
        // it must not be corrected on only one side.
        contactRef.child("ContactAdress").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                contactAddressText = dataSnapshot.getValue(String.class);
                contactAddress.setText(contactAddressText);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        contactPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone();
            }
        });

        contactEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to mail to until the database has delivered the address.
                if (MainActivity.this.contactEmailAddress == null) {
                    return;
                }
                // Uri.fromParts with the mailto scheme encodes the address for the URI, and
                // ACTION_SENDTO with mailto limits the chooser to apps that handle email.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", MainActivity.this.contactEmailAddress, null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Enter subject name.");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Enter a message.");
                MainActivity.this.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
            }
        });
        contactAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.encode escapes the address into one query value, so "1 Main St" is appended
                // as "1%20Main%20St" and its spaces or commas cannot break the URL.
                String uri = "https://maps.google.com/maps?saddr=&daddr=" + Uri.encode(MainActivity.this.contactAddressText);
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(uri));
                MainActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Both dashboards show the same splash logo, so the same database path is watched twice, once
     * for each image view, each resized to 250 by 250 pixels.
     */
    private void bindSplashScreen() {
        splashRef.child("Splash_Logo").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String splash_logo = dataSnapshot.getValue(String.class);
                Picasso.get().load(splash_logo).resize(250, 250).into(MainActivity.this.dashboardLogo);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        splashRef.child("Splash_Logo").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String splash_logo = dataSnapshot.getValue(String.class);
                Picasso.get().load(splash_logo).resize(250, 250).into(MainActivity.this.dashboardLogo2);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        // The exit dashboard's message comes from a string resource and is set once here, not from
        // the database.
        String wouldExit = resources.getString(R.string.would_exit);
        dashboardText.setText(wouldExit);

    }

    /**
     * Until each onDataChange has run, the matching ID field is null: openYoutube then opens
     * nothing, and the other open methods build URIs ending in the text "null".
     */
    private void bindSocialLinks() {
        // Only stores the IDs; nothing is opened until a circle-menu item is chosen, so a link
        // always uses the latest value delivered at that moment.
        followRef.child("LinkedinUserID").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                linkedinUserId = dataSnapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        followRef.child("TwitterUserID").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                twitterUserId = dataSnapshot.getValue(String.class);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        followRef.child("InstagramUserID").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                instagramUserId = dataSnapshot.getValue(String.class);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // Facebook has two IDs under one node: FacebookUserID feeds the app deep link in
        // openFacebook and FacebookPageID feeds its web fallback.
        DatabaseReference fBReference = followRef.child("FacebookID");
        fBReference.child("FacebookUserID").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                facebookUserId = dataSnapshot.getValue(String.class);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        fBReference.child("FacebookPageID").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                facebookPageId = dataSnapshot.getValue(String.class);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        followRef.child("YouTubeChannelID").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                youtubeChannelId = dataSnapshot.getValue(String.class);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // getString on a color resource yields the color's text form, which Color.parseColor below
        // turns back into an int for the main menu button.
        final String MAIN_COLOR = resources.getString(R.color.Main_Color);


        followCircleMenu = (CircleMenu) findViewById(R.id.FollowCircleMenu);
        // The order of addSubMenu calls fixes the indexes passed to onMenuSelected: 0 Facebook, 1
        // Instagram, 2 Twitter, 3 LinkedIn, 4 YouTube, so reordering them means reordering the
        // switch cases too.
        followCircleMenu.setMainMenu(Color.parseColor(MAIN_COLOR), R.drawable.ic_social_options, R.drawable.ic_cancel_options)
                .addSubMenu(Color.parseColor("#3b5998"), R.drawable.ic_facebook_logo)
                .addSubMenu(Color.parseColor("#966842"), R.drawable.ic_instagram_logo)
                .addSubMenu(Color.parseColor("#1dcaff"), R.drawable.ic_twitter_social)
                .addSubMenu(Color.parseColor("#4875B4"), R.drawable.ic_linkedin)
                .addSubMenu(Color.parseColor("#FF3333"), R.drawable.ic_youtube_logo)
                .setOnMenuSelectedListener(new OnMenuSelectedListener() {
                    @Override
                    public void onMenuSelected(int index) {
                        // Any index outside 0 to 4 matches no case and does nothing.
                        switch (index) {
                            case 0:
                                // Each target opens after 1.5 seconds on the main thread, which
                                // gives the circle menu time to play its selection animation
                                // before another app takes over.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        openFacebook();
                                    }
                                }, 1500);
                                break;
                            case 1:
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        openInstagram();
                                    }
                                }, 1500);
                                break;
                            case 2:
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        openTwitter();
                                    }
                                }, 1500);
                                break;
                            case 3:
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        openLinkedin();
                                    }
                                }, 1500);
                                break;
                            case 4:
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        openYoutube();
                                    }
                                }, 1500);
                                break;
                        }
                    }
                });
    }

    /**
     * Restores the bars first (only where their flag is on), then slides the about panel up out of
     * view; the transition root is the panel itself, as RelAbout01 is the same view as
     * aboutLayout.
     */
    private void hideAboutSection() {
        showBottomNavigationIfEnabled();
        showActionBarIfEnabled();
        ViewGroup aboutViewContainer = (ViewGroup) findViewById(R.id.RelAbout01);
        TransitionManager.beginDelayedTransition(aboutViewContainer, new Slide(Gravity.TOP));
        aboutLayout.setVisibility(View.GONE);
    }

    /**
     * Same pattern as hideAboutSection, but the contact panel slides out toward the bottom.
     */
    private void hideContactSection() {
        showBottomNavigationIfEnabled();
        showActionBarIfEnabled();
        ViewGroup contactViewContainer = (ViewGroup) findViewById(R.id.RelContact01);
        TransitionManager.beginDelayedTransition(contactViewContainer, new Slide(Gravity.BOTTOM));
        contactLayout.setVisibility(View.GONE);
    }


    /**
     * Slides the title area up, the yes button right and the no button left, then after 500 ms
     * hides the outer overlay so those slides are not cut off.
     */
    private void hideFirstDashboard() {
        showBottomNavigationIfEnabled();
        showActionBarIfEnabled();
        ViewGroup dashboardViewContainer = (ViewGroup) findViewById(R.id.DashBoard_Lin);
        TransitionManager.beginDelayedTransition(dashboardViewContainer, new Slide(Gravity.TOP));
        dashboardViewContainer.setVisibility(View.GONE);

        ViewGroup yesBtnLayoutContainer = (ViewGroup) findViewById(R.id.Rel_YesRateBtn);
        TransitionManager.beginDelayedTransition(yesBtnLayoutContainer, new Slide(Gravity.RIGHT));
        yesBtnLayoutContainer.setVisibility(View.GONE);


        ViewGroup noBtnLayoutContainer = (ViewGroup) findViewById(R.id.Rel_NoRateBtn);
        TransitionManager.beginDelayedTransition(noBtnLayoutContainer, new Slide(Gravity.LEFT));
        noBtnLayoutContainer.setVisibility(View.GONE);

        // Runs even when the dashboard was already hidden, so calling this from home or back
        // handling is harmless for an already closed dashboard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dashboardLayout.setVisibility(View.GONE);
            }
        }, 500);

    }


    /**
     * The exit dashboard's version of hideFirstDashboard, using the "2" views and
     * dashboardLayout2.
     */
    private void hideSecondDashboard() {
        showBottomNavigationIfEnabled();
        showActionBarIfEnabled();
        ViewGroup dashboardViewContainer = (ViewGroup) findViewById(R.id.DashBoard_Lin2);
        TransitionManager.beginDelayedTransition(dashboardViewContainer, new Slide(Gravity.TOP));
        dashboardViewContainer.setVisibility(View.GONE);

        ViewGroup yesBtnLayoutContainer = (ViewGroup) findViewById(R.id.Rel_YesRateBtn2);
        TransitionManager.beginDelayedTransition(yesBtnLayoutContainer, new Slide(Gravity.RIGHT));
        yesBtnLayoutContainer.setVisibility(View.GONE);


        ViewGroup noBtnLayoutContainer = (ViewGroup) findViewById(R.id.Rel_NoRateBtn2);
        TransitionManager.beginDelayedTransition(noBtnLayoutContainer, new Slide(Gravity.LEFT));
        noBtnLayoutContainer.setVisibility(View.GONE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dashboardLayout2.setVisibility(View.GONE);
            }
        }, 500);

    }

    /**
     * Slides the follow panel out to the right after restoring any enabled bars.
     */
    private void hideFollowSection() {
        showBottomNavigationIfEnabled();
        showActionBarIfEnabled();
        ViewGroup followViewContainer = (ViewGroup) findViewById(R.id.RelFollowUs);
        TransitionManager.beginDelayedTransition(followViewContainer, new Slide(Gravity.RIGHT));
        followLayout.setVisibility(View.GONE);
    }

    /**
     * Only the settings screen hides the pager (as GONE), so only this hide method has to make it
     * visible again.
     */
    private void hideSettingsSection() {
        showBottomNavigationIfEnabled();
        showActionBarIfEnabled();
        contentPager.setVisibility(View.VISIBLE);
        ViewGroup settingsViewContainer = (ViewGroup) findViewById(R.id.Rel_Settings);
        TransitionManager.beginDelayedTransition(settingsViewContainer, new Slide(Gravity.LEFT));
        settingsLayout.setVisibility(View.GONE);


    }

    private void openFacebook() {
        try {

            fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + facebookUserId));
            startActivity(fbIntent);
        } catch (ActivityNotFoundException e) {
            fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://facebook.com/" + facebookPageId));
            startActivity(fbIntent);
        }
    }

    /**
     * The _u path form is tried in the Instagram app only, because setPackage limits resolution to
     * that package.
     */
    private void openInstagram() {
        Uri uri = Uri.parse("https://instagram.com/_u/" + instagramUserId);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // When that package is not installed, startActivity throws ActivityNotFoundException and
        // the catch opens the plain profile URL in any app that handles it.
        intent.setPackage("com.instagram.android");

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/" + instagramUserId)));
        }
    }

    /**
     * Checks for a handler up front instead of catching an exception: queryIntentActivities lists
     * activities that accept the linkedin: URI with the default category.
     */
    private void openLinkedin() {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("linkedin://" + linkedinUserId));
        final PackageManager packageManager = getBaseContext().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        // An empty list means no app handles the scheme, so the intent is swapped for the web
        // profile URL before the single startActivity call.
        if (list.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.linkedin.com/profile/view?id=" + linkedinUserId));
        }
        startActivity(intent);

    }

    /**
     * The app deep link is tried first; the catch is for any Exception, so every failure to start
     * it falls back to the web URL.
     */
    private void openTwitter() {
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + twitterUserId));
            startActivity(intent);

        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/" + twitterUserId));
            startActivity(intent);

        }

    }

    /**
     * The stored value is used as a complete URI, not joined to a prefix, so the database must
     * hold a full channel link; it is tried in the YouTube app first, then in any app that can
     * view it.
     */
    private void openYoutube() {
        // No link to open until the database has delivered the channel.
        if (youtubeChannelId == null) {
            return;
        }
        try {
            youtubeIntent = new Intent(Intent.ACTION_VIEW);
            youtubeIntent.setPackage("com.google.android.youtube");
            youtubeIntent.setData(Uri.parse(youtubeChannelId));
            startActivity(youtubeIntent);
        } catch (android.content.ActivityNotFoundException e) {
            youtubeIntent = new Intent(Intent.ACTION_VIEW);
            youtubeIntent.setData(Uri.parse(youtubeChannelId));
            startActivity(youtubeIntent);
        }

    }

    /**
     * Configures the OneSignal SDK: notifications that arrive while the app is in the foreground
     * show as normal notifications, and the device unsubscribes when the user turns notifications
     * off; init() applies the settings.
     */
    private void initOneSignal() {
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();
    }

    /**
     * Fills the drawer header: the banner background at 600 by 300 pixels and the app logo at 250
     * by 250, both loaded from database URLs into the header views found in onCreate.
     */
    private void bindNavigationBanner() {

        navigationMenuRef.child("Nav_MenuBannerBG").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String navBg = dataSnapshot.getValue(String.class);
                Picasso.get().load(navBg).resize(600, 300).into(navBannerBg);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // Points splashRef at the same My_Splash_Screen path that onCreate already uses, then
        // watches its logo for the header.
        splashRef = FirebaseDatabase.getInstance().getReference("My_Splash_Screen");
        splashRef.child("Splash_Logo").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String navIcon = dataSnapshot.getValue(String.class);
                Picasso.get().load(navIcon).resize(250, 250).into(navMenuLogo);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    // Check if there is any connectivity
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true as soon as any network reports the CONNECTED state; a missing
        // ConnectivityManager, a null array or an empty array all give false.
        if (cm != null) {
            NetworkInfo info[] = cm.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }

    /**
     * Closes the drawer and hides every other overlay so only one panel is visible, and makes the
     * pager visible again in case settings had set it GONE.
     */
    private void showAboutScreen() {
        hideBottomNavigationIfEnabled();
        hideActionBarIfEnabled();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // These hides are immediate; only the about panel itself is given a Slide transition
        // below.
        settingsLayout.setVisibility(View.GONE);
        contactLayout.setVisibility(View.GONE);
        followLayout.setVisibility(View.GONE);
        dashboardLayout.setVisibility(View.GONE);
        dashboardLayout2.setVisibility(View.GONE);
        contentPager.setVisibility(View.VISIBLE);

        ViewGroup aboutViewContainer = (ViewGroup) findViewById(R.id.RelAbout01);
        TransitionManager.beginDelayedTransition(aboutViewContainer, new Slide(Gravity.TOP));

        aboutLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Contact panel version of showAboutScreen, sliding up from the bottom.
     */
    private void showContactScreen() {
        hideBottomNavigationIfEnabled();
        hideActionBarIfEnabled();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        followLayout.setVisibility(View.GONE);
        settingsLayout.setVisibility(View.GONE);
        aboutLayout.setVisibility(View.GONE);
        dashboardLayout.setVisibility(View.GONE);
        dashboardLayout2.setVisibility(View.GONE);
        contentPager.setVisibility(View.VISIBLE);
        ViewGroup contactViewContainer = (ViewGroup) findViewById(R.id.RelContact01);
        TransitionManager.beginDelayedTransition(contactViewContainer, new Slide(Gravity.BOTTOM));

        contactLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Follow panel version of showAboutScreen, sliding in from the right.
     */
    private void showFollowScreen() {
        hideBottomNavigationIfEnabled();
        hideActionBarIfEnabled();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        settingsLayout.setVisibility(View.GONE);
        contactLayout.setVisibility(View.GONE);
        aboutLayout.setVisibility(View.GONE);
        dashboardLayout.setVisibility(View.GONE);
        dashboardLayout2.setVisibility(View.GONE);
        contentPager.setVisibility(View.VISIBLE);
        ViewGroup followViewContainer = (ViewGroup) findViewById(R.id.RelFollowUs);
        TransitionManager.beginDelayedTransition(followViewContainer, new Slide(Gravity.RIGHT));

        followLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns to the web page: hides every overlay, including both dashboards with their delayed
     * hides, and rebuilds the pager with a new adapter, which recreates its page.
     */
    private void showHomeScreen() {
        hideBottomNavigationIfEnabled();
        hideActionBarIfEnabled();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        contactLayout.setVisibility(View.GONE);
        followLayout.setVisibility(View.GONE);
        settingsLayout.setVisibility(View.GONE);
        aboutLayout.setVisibility(View.GONE);
        // The two dashboard hides also call the show-if-enabled bar helpers, so with the flags on
        // the bars come back after having just been hidden above.
        hideFirstDashboard();
        hideSecondDashboard();
        contentPager.setVisibility(View.VISIBLE);

        // Looks up the same pager view as contentPager, here through the base ViewPager type.
        final androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) findViewById(R.id.pager);
        final TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        pager.setAdapter(tabPagerAdapter);
        // Clearing first keeps repeated home taps from stacking one more tab-syncing page listener
        // per tap.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Replaces the tab listener set in onCreate with one bound to this pager reference.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());

            }


        });

    }

    /**
     * Shows the ad only when one has finished loading; otherwise it starts a new load, so that
     * call shows nothing and a later call may show it. Requests started here cannot show an ad in
     * the same call.
     */
    private void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Builds a plain-text share through a chooser, titled with the share_via string.
     */
    private void shareApp() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        final String APP_NAME = resources.getString(R.string.app_name);
        final String YOU_CAN_DO = resources.getString(R.string.you_c_d);
        final String SHARE_APP_VIA = resources.getString(R.string.share_via);
        final String PLAY_STORE_LINK = "https://play.google.com/store/apps/details?id=" + getPackageName();

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String shareMessage = APP_NAME + ". " + YOU_CAN_DO + " "
                + PLAY_STORE_LINK;
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getPackageName());
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(shareIntent, SHARE_APP_VIA));
    }

    /**
     * Unlike the other panels, settings removes the pager from the layout, so the settings panel
     * is shown with nothing behind it.
     */
    private void showSettingsScreen() {
        hideBottomNavigationIfEnabled();
        hideActionBarIfEnabled();
        // hideSettingsSection is the matching method that puts the pager back.
        contentPager.setVisibility(View.GONE);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        aboutLayout.setVisibility(View.GONE);
        contactLayout.setVisibility(View.GONE);
        followLayout.setVisibility(View.GONE);
        dashboardLayout.setVisibility(View.GONE);
        dashboardLayout2.setVisibility(View.GONE);

        ViewGroup settingsViewContainer = (ViewGroup) findViewById(R.id.Rel_Settings);
        TransitionManager.beginDelayedTransition(settingsViewContainer, new Slide(Gravity.RIGHT));
        settingsViewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the about header image at 1080 by 400 pixels and the title and body text, each
     * replaced whenever the database value changes.
     */
    private void bindAboutData() {

        aboutRef.child("AboutImage").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String aboutImage = dataSnapshot.getValue(String.class);
                Picasso.get().load(aboutImage).resize(1080, 400).into(MainActivity.this.aboutImage);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        aboutRef.child("AboutTitle").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String aboutTitleText = dataSnapshot.getValue(String.class);
                aboutTitle.setText(aboutTitleText);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        aboutRef.child("AboutText").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String aboutTextData = dataSnapshot.getValue(String.class);
                aboutText.setText(aboutTextData);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


        // The about logo reuses the splash logo URL, at 300 by 300 pixels.
        splashRef.child("Splash_Logo").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String splash_logo = dataSnapshot.getValue(String.class);
                Picasso.get().load(splash_logo).resize(300, 300).into(aboutLogo);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Each known item id calls one screen method; the rate item opens the first dashboard, which
     * is the rate prompt.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_home) {
            showHomeScreen();
        } else if (id == R.id.nav_about) {
            showAboutScreen();

        } else if (id == R.id.nav_contact) {
            showContactScreen();

        } else if (id == R.id.nav_social) {
            showFollowScreen();

        } else if (id == R.id.nav_share) {
            shareApp();

        } else if (id == R.id.nav_rate) {
            showFirstDashboard();

        } else if (id == R.id.nav_settings) {
            showSettingsScreen();
        }
        // Returning true for every id, unknown ones included, marks the tapped item as selected in
        // the drawer.
        return true;
    }

    /**
     * Runs before onCreate; MultiDex.install lets devices without native multidex support load the
     * app's extra dex files before their classes are used.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * INVISIBLE keeps the bar's layout space, so the content does not jump while the bar slides
     * out toward the bottom.
     */
    public void hideBottomNavigation() {
        ViewGroup bottomNavigationContainer = (ViewGroup) findViewById(R.id.BottomNavigation);
        TransitionManager.beginDelayedTransition(bottomNavigationContainer, new Slide(Gravity.BOTTOM));
        bottomNavigationContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Slides the top bar out upward and keeps its space, as hideBottomNavigation does for the
     * bottom bar.
     */
    public void hideActionBar() {
        ViewGroup actionBarContainer = (ViewGroup) findViewById(R.id.MyActionBar);
        TransitionManager.beginDelayedTransition(actionBarContainer, new Slide(Gravity.TOP));
        actionBarContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * The button is set VISIBLE before updateDrawerLockMode runs, so with navigation_menu not "on"
     * it still ends up invisible and disabled.
     */
    public void showMainChrome() {
        openNavMenuButton.setVisibility(View.VISIBLE);
        bannerAd.setVisibility(View.VISIBLE);
        updateDrawerLockMode();
        actionBarLayout.setVisibility(View.VISIBLE);
        bottomNavigation.setVisibility(View.VISIBLE);
    }

    public void hideMainChrome() {
        // updateDrawerLockMode sets the menu button's visibility from navigation_menu, so it runs
        // before the button is set GONE.
        updateDrawerLockMode();
        openNavMenuButton.setVisibility(View.GONE);
        bannerAd.setVisibility(View.GONE);
        actionBarLayout.setVisibility(View.GONE);
        bottomNavigation.setVisibility(View.GONE);
    }
    
    /**
     * Mutates the existing layout params in place; it runs in onCreate before the first layout
     * pass, so the BELOW rule takes effect then. The cast requires Content_Main's parent to be a
     * RelativeLayout.
     */
    public void alignContentBelowAd() {
        ViewGroup.LayoutParams params = contentMain.getLayoutParams();
        ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.BELOW, R.id.adView);
    }


    /**
     * An open drawer takes priority and is just closed; otherwise the web fragment handles the
     * back press and every overlay is hidden. This method itself never calls super, so back does
     * not finish the activity from here.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // Relies on the web fragment being first in the fragment manager's list; the refresh
            // button and every settings toggle use the same lookup.
            WebFragment webFragment = (WebFragment) getSupportFragmentManager().getFragments().get(0);
            webFragment.handleBackPress();
            // The hides run whether or not each panel is open; each one restores the enabled bars
            // and sets its panel GONE.
            hideAboutSection();
            hideContactSection();
            hideFollowSection();
            hideSettingsSection();
            hideFirstDashboard();
            showBottomNavigationIfEnabled();
            showActionBarIfEnabled();
            contentPager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        c.a.c.c_2.a(this);

        // Cached before any bind method runs, because bindSplashScreen, bindSocialLinks, shareApp
        // and the toggle listeners read strings through this field.
        resources = getResources();

        // The flag-driven setup calls that follow find their views by id themselves, so they can
        // run before any view field is assigned.
        initOneSignal();

        setupNavigationMenu();

        updateDrawerLockMode();

        updateBottomNavigation();

        updateTopBarVisibility();

        updateAdBannerVisibility();

        contentMain = findViewById(R.id.Content_Main);
        
        // Only the exact text "off" moves the content below the ad; a value that is neither "on"
        // nor "off" still hides the bar but leaves the content where it is.
        String isTopBarEnabled = resources.getString(R.string.top_bar);
        if (isTopBarEnabled.equals("off")) {
            alignContentBelowAd();
        }
        
        networkLayout = (RelativeLayout) findViewById(R.id.Rel_Network);

        networkButton = (Button) findViewById(R.id.Network_Button);
        // Retry starts SplashActivity again and finishes this activity, so connectivity is checked
        // again from the start.
        networkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SplashActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Connectivity is checked once at creation; the overlay is only ever shown here, never
        // hidden again, until the retry button replaces the activity.
        if (!isNetworkConnected(this)) {
            networkLayout.setVisibility(View.VISIBLE);
        }

        // The interstitial starts loading at startup, so a later showInterstitialAd call may find
        // it already loaded.
        String ADMOB_APP_ID = resources.getString(R.string.GoogleAdmobAppID);
        MobileAds.initialize(this, ADMOB_APP_ID);
        String adUnitId = resources.getString(R.string.GoogleAdmobInterstitialID);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());

        bannerAd = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);

        // All five database references must exist before the bind methods below attach listeners
        // to them.
        navigationMenuRef = FirebaseDatabase.getInstance().getReference("Navigation_Menu");
        splashRef = FirebaseDatabase.getInstance().getReference("My_Splash_Screen");
        aboutRef = FirebaseDatabase.getInstance().getReference("About_Us");
        contactRef = FirebaseDatabase.getInstance().getReference("Contact_Us");
        followRef = FirebaseDatabase.getInstance().getReference("Follow_Us");

        // Each panel's views are bound before its bind method runs, because the listeners and
        // click handlers write to or read these fields.
        followLayout = (RelativeLayout) findViewById(R.id.RelFollowUs);
        followBackButton = (ImageButton) findViewById(R.id.FollowtBackBtn);
        followBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFollowSection();
            }
        });

        bindSocialLinks();

        aboutLayout = (RelativeLayout) findViewById(R.id.RelAbout01);
        aboutImage = (ImageView) findViewById(R.id.AboutImage);
        aboutLogo = (ImageView) findViewById(R.id.AboutLogo);
        aboutTitle = (TextView) findViewById(R.id.AboutTitle);
        aboutText = (TextView) findViewById(R.id.AboutText);
        aboutBackButton = (ImageButton) findViewById(R.id.AboutBackBtn);
        aboutBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAboutSection();
            }
        });

        bindAboutData();

        contactLayout = (RelativeLayout) findViewById(R.id.RelContact01);
        contactBackButton = (ImageButton) findViewById(R.id.ContactBackBtn);
        contactImage = (ImageView) findViewById(R.id.ContactImage);
        contactPhoneText = (TextView) findViewById(R.id.ContactPhone);
        contactEmail = (TextView) findViewById(R.id.ContactEmail);
        contactAddress = (TextView) findViewById(R.id.ContactAdress);
        contactPhoneButton = (ImageButton) findViewById(R.id.ContactPhoneBtn);
        contactEmailButton = (ImageButton) findViewById(R.id.ContactEmailBtn);
        contactAddressButton = (ImageButton) findViewById(R.id.ContactAddressBtn);
        contactBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideContactSection();
            }
        });

        // Must come after the contact view and button lookups above, since it sets text on those
        // views and attaches the three contact button listeners.
        bindContactData();

        webSettingsBackButton = (ImageButton) findViewById(R.id.WebSettingsBackBtn);
        settingsLayout = (RelativeLayout) findViewById(R.id.Rel_Settings);
        zoomControlToggle = (SwitchButton) findViewById(R.id.ZCToggle);
        desktopModeToggle = (SwitchButton) findViewById(R.id.DMToggle);
        refreshLogoToggle = (SwitchButton) findViewById(R.id.RLToggle);
        refreshButtonToggle = (SwitchButton) findViewById(R.id.BRToggle);
        swipeRefreshToggle = (SwitchButton) findViewById(R.id.SRLToggle);


        webSettingsBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSettingsSection();
            }
        });

        webHomeButton = (ImageButton) findViewById(R.id.WebHomePage);
        openNavMenuButton = (ImageButton) findViewById(R.id.OpenNavMenu);
        refreshButton = (ImageButton) findViewById(R.id.RefreshPage);

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the page in the first fragment.
                WebFragment webFragment = (WebFragment) getSupportFragmentManager().getFragments().get(0);
                webFragment.reloadPage();
            }
        });

        // Exactly one tab is added, and its count of 1 is what the adapter receives as its page
        // count.
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab());

        contentPager = (CustomViewPager) findViewById(R.id.pager);
        final TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        contentPager.setAdapter(tabPagerAdapter);
        // The pager's listener moves the tab indicator when the page changes, and the tab listener
        // below moves the page when a tab is chosen, keeping the two in step.
        contentPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        contentPager.setPagingEnabled(false);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                contentPager.setCurrentItem(tab.getPosition());

            }


        });

        dashboardLayout = (RelativeLayout) findViewById(R.id.DashBoard_Rel);
        dashboardLayout2 = (RelativeLayout) findViewById(R.id.DashBoard_Rel2);
        dashboardLogo = (ImageView) findViewById(R.id.DashBoard_Logo);
        dashboardLogo2 = (ImageView) findViewById(R.id.DashBoard_Logo2);
        yesRateButton = (Button) findViewById(R.id.YesRateBtn);
        yesExitButton = (Button) findViewById(R.id.YesRateBtn2);
        noRateButton = (Button) findViewById(R.id.NoRateBtn);
        noExitButton = (Button) findViewById(R.id.NoRateBtn2);
        dashboardText = (TextView) findViewById(R.id.Dasboard2_Text);

        // Placed after the dashboard logos and dashboardText are bound, since its listeners and
        // the text assignment write into them.
        bindSplashScreen();
        // getDrawable on a Context and ripple drawables need API 21, so older devices get plain
        // white backgrounds with green or red text instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            yesRateButton.setBackground(getDrawable(R.drawable.ripple_color01));
            noRateButton.setBackground(getDrawable(R.drawable.ripple_color02));
            yesExitButton.setBackground(getDrawable(R.drawable.ripple_color01));
            noExitButton.setBackground(getDrawable(R.drawable.ripple_color02));
            networkButton.setBackground(getDrawable(R.drawable.ripple_color06));
        } else {
            yesRateButton.setBackgroundColor(getResources().getColor(R.color.white));
            yesRateButton.setTextColor(getResources().getColor(R.color.green));
            noRateButton.setBackgroundColor(getResources().getColor(R.color.white));
            noRateButton.setTextColor(getResources().getColor(R.color.red));
            yesExitButton.setBackgroundColor(getResources().getColor(R.color.white));
            yesExitButton.setTextColor(getResources().getColor(R.color.green));
            noExitButton.setBackgroundColor(getResources().getColor(R.color.white));
            noExitButton.setTextColor(getResources().getColor(R.color.red));
            networkButton.setBackgroundColor(getResources().getColor(R.color.red));
        }

        // Uses the same Main_Color resource that bindSocialLinks reads as text for the circle
        // menu.
        openNavMenuButton.setBackgroundColor(getResources().getColor(R.color.Main_Color));
        webHomeButton.setBackgroundColor(getResources().getColor(R.color.Main_Color));
        refreshButton.setBackgroundColor(getResources().getColor(R.color.Main_Color));

        // A tap on the dashboard overlay's own area dismisses it, the same way as the "no" button
        // but without the interstitial attempt.
        dashboardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFirstDashboard();
            }
        });

        dashboardLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSecondDashboard();
            }
        });

        yesRateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRateAppStore();
            }
        });

        noRateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissFirstRateDashboard();
            }
        });

        yesExitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitApp();
            }
        });

        noExitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissExitDashboard();
            }
        });

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The header is a separate view, so its image views must be found through it rather than
        // through the activity.
        View header = navigationView.getHeaderView(0);
        navBannerBg = (ImageView) header.findViewById(R.id.Nav_MenuBannerBG);
        navMenuLogo = (ImageView) header.findViewById(R.id.Nav_MenuLogo);
        actionBarLayout = (AppBarLayout) findViewById(R.id.MyActionBar);
        bottomNavigation = (BottomNavigationView) findViewById(R.id.BottomNavigation);

        // Called only after navBannerBg and navMenuLogo are assigned, since its listeners load
        // images into them.
        bindNavigationBanner();

        webHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHomeScreen();
            }
        });


        openNavMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer opens on every tap; the counter only decides when the one
                // interstitial attempt happens, for example on the sixth tap but not the fifth or
                // seventh.
                tapCount++;
                ((DrawerLayout) findViewById(R.id.drawer_layout))
                        .openDrawer(Gravity.START);
                if (tapCount == INTERSTITIAL_TAP_THRESHOLD) {
                    showInterstitialAd();
                }

            }
        });

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // prefs reads and prefsEditor writes the same "PREF_NAME" file; firstTimeEditor starts on
        // that file too and is switched to the "first_time" file only on a first launch.
        prefs = getSharedPreferences("PREF_NAME", MODE_PRIVATE);
        prefsEditor = getSharedPreferences("PREF_NAME", MODE_PRIVATE).edit();
        firstTimeEditor = getSharedPreferences("PREF_NAME", MODE_PRIVATE).edit();
        // The field starts null in every new activity instance, so the first-launch flag is read
        // once per instance.
        if (firstTime == null) {
            firstTimePrefs = getSharedPreferences("first_time", MODE_PRIVATE);
            firstTime = firstTimePrefs.getBoolean("firstTime", true);
            // On a first launch the flag is stored as false and three settings are written as
            // false; RefreshLogo and SwipeRefresh are not written, so the true defaults of the
            // reads below apply to them.
            if (firstTime) {
                firstTimeEditor = firstTimePrefs.edit();
                firstTimeEditor.putBoolean("firstTime", false);
                firstTimeEditor.apply();
                prefsEditor.putBoolean("RefreshButton", false);
                prefsEditor.putBoolean("ZoomControl", false);
                prefsEditor.putBoolean("DesktopMode", false);
                prefsEditor.apply();
            }
        }


        // The switches are set before setupSettingsToggles attaches listeners, so restoring saved
        // state shows no snackbars and makes no calls into the web fragment.
        zoomControlToggle.setChecked(prefs.getBoolean("ZoomControl", false));
        desktopModeToggle.setChecked(prefs.getBoolean("DesktopMode", false));
        refreshLogoToggle.setChecked(prefs.getBoolean("RefreshLogo", true));
        swipeRefreshToggle.setChecked(prefs.getBoolean("SwipeRefresh", true));
        refreshButtonToggle.setChecked(prefs.getBoolean("RefreshButton", false));

        setupSettingsToggles();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Slides the bottom bar in from the bottom; used only through updateBottomNavigation and
     * showBottomNavigationIfEnabled in this file.
     */
    public void showBottomNavigation() {
        ViewGroup bottomNavigationContainer = (ViewGroup) findViewById(R.id.BottomNavigation);
        TransitionManager.beginDelayedTransition(bottomNavigationContainer, new Slide(Gravity.BOTTOM));
        bottomNavigationContainer.setVisibility(View.VISIBLE);
    }

    public void showActionBar() {
        ViewGroup actionBarContainer = (ViewGroup) findViewById(R.id.MyActionBar);
        TransitionManager.beginDelayedTransition(actionBarContainer, new Slide(Gravity.TOP));
        actionBarContainer.setVisibility(View.VISIBLE);
    }


    /**
     * Each toggle follows one pattern: show a snackbar on the drawer layout, call the first
     * fragment, then store the new state with apply, which saves in the background.
     */
    public void setupSettingsToggles() {
        zoomControlToggle.setShadowEffect(false);
        desktopModeToggle.setShadowEffect(false);
        refreshLogoToggle.setShadowEffect(false);
        refreshButtonToggle.setShadowEffect(false);
        swipeRefreshToggle.setShadowEffect(false);
        // Zoom control: the checked state both switches the web fragment's zoom controls and is
        // saved as ZoomControl for the next launch.
        zoomControlToggle.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    String EnabledZoom = resources.getString(R.string.e_zoom);
                    Snackbar.make(drawerLayout, EnabledZoom, Snackbar.LENGTH_LONG)
                            .show();
                    WebFragment webFragment = (WebFragment) getSupportFragmentManager().getFragments().get(0);
                    webFragment.enableZoomControls();
                    prefsEditor.putBoolean("ZoomControl", true);
                    prefsEditor.apply();
                } else {
                    String DisabledZoom = resources.getString(R.string.d_zoom);
                    Snackbar.make(drawerLayout, DisabledZoom, Snackbar.LENGTH_LONG)
                            .show();
                    WebFragment webFragment = (WebFragment) getSupportFragmentManager().getFragments().get(0);
                    webFragment.disableZoomControls();
                    prefsEditor.putBoolean("ZoomControl", false);
                    prefsEditor.apply();
                }
            }
        });


        // Desktop mode: checked calls setDesktopMode and unchecked calls setMobileMode, saved as
        // DesktopMode.
        desktopModeToggle.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    final String EnabledDesktop = resources.getString(R.string.e_desktop);
                    Snackbar.make(drawerLayout, EnabledDesktop, Snackbar.LENGTH_LONG)
                            .show();
                    WebFragment webFragment = (WebFragment) getSupportFragmentManager().getFragments().get(0);
                    webFragment.setDesktopMode();
                    prefsEditor.putBoolean("DesktopMode", true);
                    prefsEditor.apply();
                } else {
                    String DisabledDesktop = resources.getString(R.string.d_desktop);
                    Snackbar.make(drawerLayout, DisabledDesktop, Snackbar.LENGTH_LONG)
                            .show();
                    WebFragment webFragment = (WebFragment) getSupportFragmentManager().getFragments().get(0);
                    webFragment.setMobileMode();
                    prefsEditor.putBoolean("DesktopMode", false);
                    prefsEditor.apply();
                }
            }
        });

        // Refresh logo: shows or hides the fragment's refresh logo, saved as RefreshLogo, which
        // defaults to true when never written.
        refreshLogoToggle.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    final String EnabledRLogo = resources.getString(R.string.e_refresh);
                    Snackbar.make(drawerLayout, EnabledRLogo, Snackbar.LENGTH_LONG)
                            .show();
                    WebFragment webFragment = (WebFragment) getSupportFragmentManager().getFragments().get(0);
                    webFragment.showRefreshLogo();
                    prefsEditor.putBoolean("RefreshLogo", true);
                    prefsEditor.apply();

                } else {
                    final String DisabledRLogo = resources.getString(R.string.d_refresh);
                    Snackbar.make(drawerLayout, DisabledRLogo, Snackbar.LENGTH_LONG)
                            .show();
                    WebFragment webFragment = (WebFragment) getSupportFragmentManager().getFragments().get(0);
                    webFragment.hideRefreshLogo();
                    prefsEditor.putBoolean("RefreshLogo", false);
                    prefsEditor.apply();
                }
            }
        });

        // Swipe refresh: enables or disables the fragment's swipe-to-refresh, saved as
        // SwipeRefresh, which also defaults to true.
        swipeRefreshToggle.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    String EnabledSwipe = resources.getString(R.string.e_swipe);
                    Snackbar.make(drawerLayout, EnabledSwipe, Snackbar.LENGTH_LONG)
                            .show();
                    WebFragment webFragment = (WebFragment) getSupportFragmentManager().getFragments().get(0);
                    webFragment.enableSwipeRefresh();
                    prefsEditor.putBoolean("SwipeRefresh", true);
                    prefsEditor.apply();
                } else {
                    String DisableSwipe = resources.getString(R.string.d_swipe);
                    Snackbar.make(drawerLayout, DisableSwipe, Snackbar.LENGTH_LONG)
                            .show();
                    WebFragment webFragment = (WebFragment) getSupportFragmentManager().getFragments().get(0);
                    webFragment.disableSwipeRefresh();
                    prefsEditor.putBoolean("SwipeRefresh", false);
                    prefsEditor.apply();
                }
            }
        });

        // Refresh button: unlike the other toggles this one changes a view in the activity,
        // refreshButton, instead of calling into the fragment.
        refreshButtonToggle.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    // Writes firstTime false through firstTimeEditor, which is the "first_time"
                    // file editor only when this instance ran the first-launch branch, and the
                    // "PREF_NAME" editor otherwise.
                    firstTimeEditor.putBoolean("firstTime", false);
                    firstTimeEditor.apply();
                    String EnableBtn = resources.getString(R.string.e_rbutton);
                    Snackbar.make(drawerLayout, EnableBtn, Snackbar.LENGTH_LONG)
                            .show();
                    refreshButton.setVisibility(View.VISIBLE);
                    prefsEditor.putBoolean("RefreshButton", true);
                    prefsEditor.apply();
                } else {
                    String disableBtn = resources.getString(R.string.d_rbutton);
                    Snackbar.make(drawerLayout, disableBtn, Snackbar.LENGTH_LONG)
                            .show();
                    refreshButton.setVisibility(View.INVISIBLE);
                    prefsEditor.putBoolean("RefreshButton", false);
                    prefsEditor.apply();
                }
            }
        });

        // Sets the refresh button's starting visibility from the stored value; a first launch has
        // already stored false, so the button starts hidden.
        if (prefs.getBoolean("RefreshButton", true)) {
            refreshButton.setVisibility(View.VISIBLE);
        } else {
            refreshButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens the rate prompt: hides every other panel and the exit dashboard, makes the outer
     * overlay visible first, then slides the title in from the top and the yes and no buttons in
     * from the right and left.
     */
    public void showFirstDashboard() {
        hideBottomNavigationIfEnabled();
        hideActionBarIfEnabled();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        contactLayout.setVisibility(View.GONE);
        followLayout.setVisibility(View.GONE);
        settingsLayout.setVisibility(View.GONE);
        aboutLayout.setVisibility(View.GONE);
        dashboardLayout2.setVisibility(View.GONE);
        contentPager.setVisibility(View.VISIBLE);
        // The outer overlay has to be visible before the inner slides start, or the inner
        // containers would animate inside a hidden parent.
        dashboardLayout.setVisibility(View.VISIBLE);
        ViewGroup dashboardViewContainer = (ViewGroup) findViewById(R.id.DashBoard_Lin);
        TransitionManager.beginDelayedTransition(dashboardViewContainer, new Slide(Gravity.TOP));
        dashboardViewContainer.setVisibility(View.VISIBLE);

        ViewGroup yesBtnLayoutContainer = (ViewGroup) findViewById(R.id.Rel_YesRateBtn);
        TransitionManager.beginDelayedTransition(yesBtnLayoutContainer, new Slide(Gravity.RIGHT));
        yesBtnLayoutContainer.setVisibility(View.VISIBLE);


        ViewGroup noBtnLayoutContainer = (ViewGroup) findViewById(R.id.Rel_NoRateBtn);
        TransitionManager.beginDelayedTransition(noBtnLayoutContainer, new Slide(Gravity.LEFT));
        noBtnLayoutContainer.setVisibility(View.VISIBLE);


    }

    /**
     * Unlike showFirstDashboard, this leaves the other panels and the pager as they are and only
     * raises the exit dashboard over them.
     */
    public void showSecondDashboard() {
        hideBottomNavigationIfEnabled();
        hideActionBarIfEnabled();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        dashboardLayout2.setVisibility(View.VISIBLE);

        ViewGroup dashboardViewContainer = (ViewGroup) findViewById(R.id.DashBoard_Lin2);
        TransitionManager.beginDelayedTransition(dashboardViewContainer, new Slide(Gravity.TOP));
        dashboardViewContainer.setVisibility(View.VISIBLE);

        ViewGroup yesBtnLayoutContainer = (ViewGroup) findViewById(R.id.Rel_YesRateBtn2);
        TransitionManager.beginDelayedTransition(yesBtnLayoutContainer, new Slide(Gravity.RIGHT));
        yesBtnLayoutContainer.setVisibility(View.VISIBLE);


        ViewGroup noBtnLayoutContainer = (ViewGroup) findViewById(R.id.Rel_NoRateBtn2);
        TransitionManager.beginDelayedTransition(noBtnLayoutContainer, new Slide(Gravity.LEFT));
        noBtnLayoutContainer.setVisibility(View.VISIBLE);

    }

    /**
     * ACTION_CALL places the call directly rather than opening the dialer, which needs the
     * CALL_PHONE permission; any failure, such as a SecurityException without that permission, is
     * caught and only printed.
     */
    public void callPhone() {
        try {
            Intent callIntent = new Intent(Intent.ACTION_CALL);

            // Before the database delivers a number, phoneNumber is null and the URI becomes
            // "tel:null".
            callIntent.setData(Uri.parse("tel:"+phoneNumber));
            startActivity(callIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
