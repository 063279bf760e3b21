/*
 * Plain stand-in for an obfuscated library call made in MainActivity.onCreate that no file
 * identifies. It does nothing.
 */
package c.a.c;

import android.app.Activity;

public class c_2 {

    public static void a(Activity activity) {
    }
}
