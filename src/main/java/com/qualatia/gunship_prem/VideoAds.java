/*
 * Base for rewarded video ads: subclasses get the constructor's activity in _activity and
 * implement readiness and playback.
 */
package com.qualatia.gunship_prem;

import android.app.Activity;

public abstract class VideoAds {
    // General methods.
    public VideoAds(Activity activity) { _activity = activity;  }

    // Rewarded video methods.
    public abstract boolean isAdReadyToDisplay();
    public abstract void playRewarded();

    // Members.
    protected Activity _activity = null;
}
