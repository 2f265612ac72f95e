package com.doodlemobile.gamecenter.fullscreen;

import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;

/**
 * Stand-in for the game-center SDK's listener types.
 */
public class Resources {

    public interface GetServerTimeListener {
        void onServerTimeRecived(long currentTime);
    }

    public interface FullScreenCloseListener {
        void onFullSCreenClosed();
    }

    public interface InAppBillingStartConsumeListener {
        void onInAppBillingStartConsume(IabHelper iapHelper, Purchase purchase,
                IabHelper.OnConsumeFinishedListener listener);
    }
}
