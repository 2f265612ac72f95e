package com.tornelor.fast.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Pending intents that every Android version accepts: Android 12 and later refuse one without a
 * mutability flag, so FLAG_IMMUTABLE is added where the platform has it.
 */
public class SdkHelper {

    public static PendingIntent getPendingActivity(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getActivity(context, requestCode, intent, immutable(flags));
    }

    public static PendingIntent getPendingBroadcast(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getBroadcast(context, requestCode, intent, immutable(flags));
    }

    /**
     * FLAG_IMMUTABLE exists from API 23 (M), so older versions get the flags unchanged; no caller
     * gets a mutable intent through here.
     */
    private static int immutable(int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? flags | PendingIntent.FLAG_IMMUTABLE : flags;
    }
}
