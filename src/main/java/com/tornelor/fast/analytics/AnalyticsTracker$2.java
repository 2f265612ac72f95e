package com.tornelor.fast.analytics;

import android.content.Context;

import com.tornelor.fast.listener.ResponseListener;

/**
 * Response handler that, like the ping task's listener, logs in debug mode and then forces another
 * ping.
 */
class AnalyticsTracker$2 implements ResponseListener {
    final AnalyticsTracker tracker;
    final Context context;

    AnalyticsTracker$2(AnalyticsTracker tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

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
