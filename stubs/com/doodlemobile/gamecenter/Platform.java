package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.doodlemobile.gamecenter.fullscreen.Resources;

/**
 * Stand-in for the game-center SDK (cross-promotion full screens, feature view, more games) and
 * for its time server, which answers with this machine's clock. What it shows is logged.
 */
public class Platform {
    private static final String TAG = "Platform";
    private static Activity activity;
    private static Resources.GetServerTimeListener timeListener;
    private static Resources.FullScreenCloseListener closeListener;
    private static Resources.InAppBillingStartConsumeListener consumeListener;
    private static boolean fullScreenShowing;
    private static boolean fullScreenSmallShowing;

    /** Message codes: 1 disable the feature screen, 2 more games, 5 show the feature view at the
     *  Rect in obj, 6 hide it, 9 show the small full screen, 16 hide it, 17 full screen on exit. */
    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.i(TAG, "disable feature screen");
                    break;
                case 2:
                    Log.i(TAG, "show more games");
                    break;
                case 5:
                    Log.i(TAG, "show feature view at " + msg.obj);
                    break;
                case 6:
                    Log.i(TAG, "hide feature view");
                    break;
                case 9:
                    fullScreenShowing = fullScreenSmallShowing = true;
                    Log.i(TAG, "show full screen small");
                    break;
                case 16:
                    fullScreenShowing = fullScreenSmallShowing = false;
                    Log.i(TAG, "hide full screen");
                    if (closeListener != null) closeListener.onFullSCreenClosed();
                    break;
                case 17:
                    fullScreenShowing = true;
                    Log.i(TAG, "show full screen on exit");
                    break;
            }
        }
    };

    public static void onCreate(Activity host, boolean showFeatureView, boolean showFullScreen) {
        activity = host;
        fullScreenShowing = fullScreenSmallShowing = false;
        Log.i(TAG, "onCreate");
    }

    public static Activity getActivity() {
        return activity;
    }

    public static Handler getHandler(Activity host) {
        return handler;
    }

    public static void setGetServerTimeListener(Resources.GetServerTimeListener listener) {
        timeListener = listener;
    }

    public static void setFullScreenCloseListener(Resources.FullScreenCloseListener listener) {
        closeListener = listener;
    }

    public static void setInAppBillingStartConsumeListener(Resources.InAppBillingStartConsumeListener listener) {
        consumeListener = listener;
    }

    /** The billing stand-in hands its purchases on to this listener. */
    public static Resources.InAppBillingStartConsumeListener getInAppBillingStartConsumeListener() {
        return consumeListener;
    }

    /** Answers the time listener later, on the main looper, in seconds since the epoch. */
    public static void getServerTime() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (timeListener != null) timeListener.onServerTimeRecived(System.currentTimeMillis() / 1000);
            }
        });
    }

    public static boolean isFullScreenShowing() {
        return fullScreenShowing;
    }

    public static boolean isFullScreenSmallShowing() {
        return fullScreenSmallShowing;
    }

    public static boolean isFullScreenSmallIsReady() {
        return activity != null;
    }

    public static void onStart() {
        Log.i(TAG, "onStart");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onStop() {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy() {
        activity = null;
        Log.i(TAG, "onDestroy");
    }
}
