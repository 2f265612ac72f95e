package com.doodlemobile.gamecenter.billing.util;

import android.util.Log;

/**
 * Stand-in for the store's billing connection: consuming a purchase succeeds until it is disposed.
 */
public class IabHelper {
    private boolean disposed;

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        if (disposed) throw new IllegalStateException("IabHelper was disposed");
        listener.onConsumeFinished(purchase);
    }

    public void dispose() {
        disposed = true;
        Log.i("IabHelper", "dispose");
    }
}
