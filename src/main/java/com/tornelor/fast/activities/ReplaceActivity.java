package com.tornelor.fast.activities;

import android.view.KeyEvent;

/**
 * The activity base the game's activities extend: CustomActivity's hooks plus the key hook.
 */
public class ReplaceActivity extends CustomActivity {

    /**
     * Empty here; a subclass overrides it to handle keys.
     */
    public void onCustomKeyDown(int keyCode, KeyEvent event) {

    }
}
