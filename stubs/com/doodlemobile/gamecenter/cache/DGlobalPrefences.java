package com.doodlemobile.gamecenter.cache;

import java.util.TimeZone;

/**
 * Stand-in for the game-center SDK's cached settings: the time zone offset.
 */
public class DGlobalPrefences {

    /** The default time zone's offset from UTC now, in seconds. */
    public static long GetTimeZoneOffsetSecond() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
    }
}
