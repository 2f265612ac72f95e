package com.doodlemobile.helper;

/**
 * Stand-in for the ad mediation's banner config; the game asks for no banner.
 */
public class BannerConfig {
}
