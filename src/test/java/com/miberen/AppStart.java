/*
 * Runs the whole start-up once under Robolectric and reports rather than asserts. It prints the
 * home page's last loaded URL, whether each overlay screen is visible and the texts the database
 * filled in, then writes a PNG of the drawn window. NATIVE graphics mode makes drawing the decor
 * view into a bitmap produce real pixels.
 */
package com.miberen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, as a person would: SplashActivity, then MainActivity.
 * Prints what the screen shows and writes target/screenshot.png. Not part of the default test run:
 * mvn -B test -Dtest=AppStart -Dfirebase.database=stubs/sample-database.json
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity main = Launch.fromSplash();
        System.out.println("Page loaded: " + shadowOf(Launch.webView(main)).getLastLoadedUrl());
        String[] overlays = {"RelAbout01", "RelContact01", "RelFollowUs", "Rel_Settings", "DashBoard_Rel",
                "DashBoard_Rel2", "Rel_Network"};
        for (String overlay : overlays) {
            // getIdentifier turns each layout name into its id at run time, so the overlay list
            // can stay as plain strings.
            View view = main.findViewById(main.getResources().getIdentifier(overlay, "id", main.getPackageName()));
            System.out.println(overlay + (view.getVisibility() == View.VISIBLE ? " visible" : " hidden"));
        }
        for (TextView text : new TextView[]{main.aboutTitle, main.aboutText, main.contactPhoneText,
                main.contactEmail, main.contactAddress, main.dashboardText}) {
            System.out.println(main.getResources().getResourceEntryName(text.getId()) + ": " + text.getText());
        }
        View screen = main.getWindow().getDecorView();
        // This needs a laid-out window, because createBitmap rejects a zero width or height.
        // ARGB_8888 keeps full colour for the PNG.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
