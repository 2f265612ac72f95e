package com.doodlemobile.gamecenter.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;
import com.doodlemobile.gamecenter.fullscreen.Resources;

/**
 * Stand-in for the store's billing: no store is reached and every request is answered unpaid,
 * granting nothing. Only a test's own call to setAnswerPaid makes it answer paid.
 */
public class Store {
    private static final String TAG = "Store";
    private static boolean answerPaid;
    private final Goods[] goods;
    private IabHelper helper;

    public Store(String publicKey, Goods... goods) {
        this.goods = goods;
    }

    /** For tests only: the app and its start never call it. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public void onCreate(Activity activity) {
        helper = new IabHelper();
        Log.i(TAG, "onCreate");
    }

    public void onDestroy() {
        if (helper != null) helper.dispose();
        helper = null;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Message N asks to buy goods N. */
    public Handler getBillingHandler() {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (helper == null || msg.what < 0 || msg.what >= goods.length) {
                    Log.i(TAG, "purchase " + msg.what + " dropped: no billing or no such goods");
                    return;
                }
                Goods item = goods[msg.what];
                if (!answerPaid) {
                    Log.i(TAG, "purchase " + item.sku + " unpaid: nothing granted");
                    return;
                }
                Purchase purchase = new Purchase(item.sku);
                item.onPurchaseSuccess(purchase);
                Resources.InAppBillingStartConsumeListener consume = Platform.getInAppBillingStartConsumeListener();
                if (consume != null) consume.onInAppBillingStartConsume(helper, purchase, new IabHelper.OnConsumeFinishedListener() {
                    @Override
                    public void onConsumeFinished(Purchase consumed) {
                        Log.i(TAG, "purchase " + consumed.getSku() + " consumed");
                    }
                });
            }
        };
    }
}
