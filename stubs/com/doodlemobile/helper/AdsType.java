package com.doodlemobile.helper;

/**
 * Stand-in for the ad mediation's ad networks.
 */
public enum AdsType {
    Admob
}
