package com.doodlemobile.helper;

/**
 * Stand-in for the ad mediation's config of one ad unit.
 */
public class DAdsConfig {
    public final AdsType type;

    public DAdsConfig(AdsType type, String id) {
        this.type = type;
    }
}
