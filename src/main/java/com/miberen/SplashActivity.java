/*
 * Builds a plain splash screen in code, a centred image view on the Main_Color background, and
 * fills that view through Picasso from the Splash_Logo value under My_Splash_Screen in the
 * Firebase Realtime Database. Whether or not the logo arrives, a main-thread handler opens
 * MainActivity after SPLASH_DELAY and then finishes the splash, so Back does not return to it.
 */
package com.miberen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.fibonacci.retracement.calculator.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

/**
 * The launcher: shows the splash logo from the database on a plain screen, then opens
 * MainActivity and finishes.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Milliseconds before MainActivity opens. Launch.fromSplash idles the main looper for 2 s, so
     * this value must stay below 2000 for the tests to find the next activity.
     */
    private static final int SPLASH_DELAY = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout screen = new FrameLayout(this);
        screen.setBackgroundColor(getResources().getColor(R.color.Main_Color));
        final ImageView splashLogo = new ImageView(this);
        // WRAP_CONTENT with CENTER gravity places the logo in the middle, and Picasso's resize
        // fixes its size at 250 by 250 pixels.
        screen.addView(splashLogo, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(screen);

        // The listener stays registered, so a change to the stored value while the splash is up
        // loads the logo again.
        FirebaseDatabase.getInstance().getReference("My_Splash_Screen").child("Splash_Logo")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // The stored value is read as a String and used directly as the image
                        // address.
                        Picasso.get().load(dataSnapshot.getValue(String.class)).resize(250, 250).into(splashLogo);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });

        // Handler() binds to the looper of the calling thread, which is the main one in onCreate,
        // so the runnable runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not show it again.
                finish();
            }
        }, SPLASH_DELAY);
    }
}
