package com.tornelor.fast.connection;

import com.tornelor.fast.listener.ResponseListener;

/**
 * One request: its parts alternate key and value, and the listener gets the answer.
 */
public class Request {
    /**
     * HttpClient.send drops a trailing key that has no value.
     */
    public String[] parts;
    public ResponseListener listener;
}
