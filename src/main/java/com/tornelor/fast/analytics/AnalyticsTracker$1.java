package com.tornelor.fast.analytics;

import android.content.Context;

import com.tornelor.fast.connection.HttpClient;
import com.tornelor.fast.connection.Request;
import com.tornelor.fast.listener.ResponseListener;

/**
 * Background task that sends one pageview ping built from the tracker's payload.
 */
class AnalyticsTracker$1 implements Runnable {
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
            // Response logging is shown only when the tracker's debug flag is set.
            if (AnalyticsTracker$1.this.tracker.debug) {
                System.out.println("FAST ANALYTICS " + result);
            }
            // Every response, whatever its result, leads to a forced follow-up ping.
            AnalyticsTracker$1.this.tracker.sendPing(AnalyticsTracker$1.this.context, true);
        }
    }

    AnalyticsTracker$1(AnalyticsTracker tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public void run() {
        // The payload and suffix form a '|'-separated list, alternating key and value; split takes
        // a regex, so the pipe is escaped.
        String[] urlParts = (this.tracker.buildPayload(this.context) + "t|pageview|dp|/|sc|end").split("\\|");
        Request r = new Request();
        r.parts = urlParts;
        r.listener = new PingResponseListener();
        HttpClient.send(r, new String[]{"https://www.google-analytics.com/collect"});
    }
}
