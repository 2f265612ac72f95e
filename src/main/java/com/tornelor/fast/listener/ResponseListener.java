package com.tornelor.fast.listener;

/**
 * Receives what HttpClient got back: the body, then a result and its detail.
 */
public interface ResponseListener {

    void onData(byte[] bytes);

    /**
     * result is "OK" or "ERROR"; when no URL answers, onData is not called.
     */
    void onResponse(String result, String detail);
}
