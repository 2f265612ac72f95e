package com.doodlemobile.helper;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad mediation SDK: no ad network is reached. An interstitial or video counts as
 * loaded when the listener's configs name one, and showing it closes it at once.
 */
public class DoodleAds {
    private static final String TAG = "DoodleAds";
    private static DoodleAdsListener listener;
    private static DAdsConfig interstitial;
    private static DAdsConfig video;

    public static void onCreate(Activity activity, DoodleAdsListener adsListener) {
        listener = adsListener;
        interstitial = first(adsListener.getInterstitialConfigs());
        video = first(adsListener.getVideoAdsConfigs());
        Log.i(TAG, "onCreate interstitial " + (interstitial != null) + " video " + (video != null));
        if (interstitial != null) listener.onInterstitialAdLoaded();
        if (video != null) listener.onVideoAdsReady(video.type);
    }

    private static DAdsConfig first(DAdsConfig[] configs) {
        return configs == null || configs.length == 0 ? null : configs[0];
    }

    public static boolean hasInterstitialAdsReady() {
        return interstitial != null;
    }

    public static boolean isVideoAdsReady() {
        return video != null;
    }

    public static void showInterstitial() {
        Log.i(TAG, "showInterstitial " + (interstitial != null));
        if (interstitial != null) listener.onInterstitialAdClosed();
    }

    public static void showVideoAds() {
        Log.i(TAG, "showVideoAds " + (video != null));
        if (video == null) return;
        listener.onVideoShowStart(video.type);
        listener.onVideoAdsClosed(video.type);
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}
