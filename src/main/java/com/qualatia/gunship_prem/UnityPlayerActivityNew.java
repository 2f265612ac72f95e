/*
 * Full-screen activity hosting a UnityPlayer. onCreate creates and initialises the player and
 * makes its view the content. Every later lifecycle, configuration, focus and key callback is then
 * forwarded to that player, so all of them depend on onCreate having run. The player quits on
 * destroy, or earlier when the activity pauses while finishing.
 */
package com.qualatia.gunship_prem;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tornelor.fast.activities.ReplaceActivity;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivityNew extends ReplaceActivity {
    private UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        this.setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mUnityPlayer = new UnityPlayer(this);

        // Full-screen flags are applied unless the player's settings hold hide_status_bar as
        // false; a missing key counts as true.
        if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
            getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A missing gles_mode defaults to 1 and is passed unchanged to init.
        int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
        mUnityPlayer.init(glesMode, false);

        View playerView = mUnityPlayer.getView();
        setContentView(playerView);
        playerView.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mUnityPlayer.quit();
    }

    // Pause Unity
    @Override
    protected void onPause() {
        super.onPause();

        mUnityPlayer.pause();

        // When finishing, the player quits here already, and onDestroy then calls quit a second
        // time.
        if (isFinishing()) mUnityPlayer.quit();
    }

    // Resume Unity
    @Override
    protected void onResume() {
        super.onResume();

        mUnityPlayer.resume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return mUnityPlayer.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling is delegated entirely; the player's return value replaces the activity's
        // default handling.
        return mUnityPlayer.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.onKeyUp(keyCode, event);
    }

}
