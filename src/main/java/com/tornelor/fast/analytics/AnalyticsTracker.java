/*
 * Lazily created singleton whose working parts are a per-install UUID kept in preferences and two
 * nested ping classes. The configuration, session, event, payload and version methods have empty
 * bodies or return null or false. PingTask appends a fixed suffix to the payload, splits the
 * result on "|" into request parts and sends them through HttpClient to the Google Analytics
 * collect endpoint. Every response reaching either listener triggers sendPing with force set.
 */
package com.tornelor.fast.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.tornelor.fast.connection.HttpClient;
import com.tornelor.fast.connection.Request;
import com.tornelor.fast.listener.ResponseListener;

import java.util.UUID;

/**
 * Class for tracking analytics on your activities and events.
 */
@Deprecated
public class AnalyticsTracker {

    /**
     * Public and mutable, so callers can read or replace the shared instance directly; getInstance
     * creates a new one only while it is null.
     */
    public static AnalyticsTracker instance;
    /**
     * Static and starts null; getCachedId returns it unchanged.
     */
    private static String cachedId;
    private int counter = 0;
    private boolean initialized = false;
    /**
     * Package-private switch read by both listeners; when true, each response result is printed
     * with a FAST ANALYTICS prefix.
     */
    boolean debug = false;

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
     * Reads "UUID" from the private Spaghetti_Analytics preferences file. On the first call it
     * generates a random UUID and commits it synchronously, so later calls and later app runs
     * return the same string until app data is cleared.
     */
    public String getOrCreateUuid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("Spaghetti_Analytics", 0);
        String uuid = preferences.getString("UUID", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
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

    /**
     * Keeps the tracker and context so run can build the request and the inner listener can send
     * the follow-up ping.
     */
    static class PingTask implements Runnable {
        final AnalyticsTracker tracker;
        final Context context;

        class PingResponseListener implements ResponseListener {
            PingResponseListener() {
            }

            @Override
            public void onData(byte[] bytes) {
            }

            @Override
            public void onResponse(String result, String detail) {
                if (PingTask.this.tracker.debug) {
                    System.out.println("FAST ANALYTICS " + result);
                }
                // Every response, whatever result holds, leads to sendPing with force true.
                PingTask.this.tracker.sendPing(PingTask.this.context, true);
            }
        }

        PingTask(AnalyticsTracker tracker, Context context) {
            this.tracker = tracker;
            this.context = context;
        }

        @Override
        public void run() {
            // If buildPayload returned "v|1|", the string becomes "v|1|t|pageview|dp|/|sc|end" and
            // splits into v, 1, t, pageview, dp, /, sc and end. A null payload is concatenated as
            // the text "null", giving a first part of "nullt".
            String[] urlParts = (this.tracker.buildPayload(this.context) + "t|pageview|dp|/|sc|end").split("\\|");
            Request r = new Request();
            r.parts = urlParts;
            r.listener = new PingResponseListener();
            // The single collect URL is passed as an array, and the request carries
            // PingResponseListener as its listener.
            HttpClient.send(r, new String[]{"https://www.google-analytics.com/collect"});
        }
    }

    /**
     * Same response handling as PingResponseListener, but standalone, so it can be attached to a
     * request built without a PingTask.
     */
    static class FollowUpPingListener implements ResponseListener {
        final AnalyticsTracker tracker;
        final Context context;

        FollowUpPingListener(AnalyticsTracker tracker, Context context) {
            this.tracker = tracker;
            this.context = context;
        }

        /**
         * Raw response bytes are ignored; only onResponse acts.
         */
        @Override
        public void onData(byte[] bytes) {
        }

        @Override
        public void onResponse(String result, String detail) {
            if (this.tracker.debug) {
                System.out.println("FAST ANALYTICS " + result);
            }
            this.tracker.sendPing(this.context, true);
        }
    }
}
