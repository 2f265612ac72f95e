package com.tornelor.fast.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Class for tracking analytics on your activities and events.
 */
@Deprecated
public class AnalyticsTracker {

    /**
     * Shared instance created on first use; creation is not synchronized, so only one thread
     * should call getInstance first.
     */
    public static AnalyticsTracker instance;
    private static String cachedId;
    private int counter = 0;
    private boolean initialized = false;
    boolean debug = false;

    /**
     * Lazily creates the single tracker; later calls return the same object.
     */
    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
            instance.initialized = false;
        }
        return instance;
    }

    private String decodeParam(String txt) {
        return null;
    }

    private String loadUserAgent(Context context) {
        return null;
    }

    private void initTracker(Context context) {

    }

    void sendPing(Context context, boolean force) {

    }

    public static boolean isTestMode() {
        return false;
    }


    public void startTracking(Context context) {

    }


    public void configure(Context context, int analyticsId, boolean loadTimeAnalyticEnabled, boolean testMode) {

    }


    public void startSession(Context context, String version) {

    }


    public void logEvent(Context context, String event) {

    }


    public void trackEvent(Context context, String name, String event) {

    }

    public void flush(Context context) {

    }

    public void onStop(Context context) {

    }

    /**
     * Gives a stable per-install id. The first call stores a random UUID in the
     * "Spaghetti_Analytics" preferences, and later calls return that stored value.
     */
    public String getOrCreateUuid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Spaghetti_Analytics", 0);
        String uuid = preferences.getString("UUID", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // commit writes synchronously, so the id is on disk before it is returned and a
            // restart cannot produce a second id.
            preferences.edit().putString("UUID", uuid).commit();
        }
        return uuid;
    }

    public String buildPayload(Context context) {
        return null;
    }

    public String getCachedId() {
        return cachedId;
    }

    public String getAppVersion(Context context) {
        return null;
    }

    private void storeValue(Context context, String data) {

    }
}
