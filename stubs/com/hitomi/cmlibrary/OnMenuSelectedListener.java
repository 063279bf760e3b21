/*
 * Stand-in for the CircleMenu library (not served by any registry here). See CircleMenu.
 */
package com.hitomi.cmlibrary;

public interface OnMenuSelectedListener {

    void onMenuSelected(int index);
}
