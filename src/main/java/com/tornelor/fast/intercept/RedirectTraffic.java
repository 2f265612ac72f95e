package com.tornelor.fast.intercept;

/**
 * The place where links leaving the app pass; no link is redirected, so each is handed back as
 * given.
 */
public class RedirectTraffic {

    public static String checkConnectionUri(String uri) {
        // Returns its argument unchanged, null included.
        return uri;
    }
}
