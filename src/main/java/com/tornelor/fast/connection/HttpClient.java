package com.tornelor.fast.connection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Blocking HTTP client: call it from a background thread.
 */
public class HttpClient {

    /**
     * Posts the request's parts (key, value, key, value...) as URL-encoded pairs to the first of
     * the URLs that answers. The listener gets the body, then "OK" or "ERROR" with the status;
     * when no URL answers it gets "ERROR" with the last failure.
     */
    public static void send(Request request, String[] urls) {
        // Reported when urls is empty.
        String detail = "no url";
        for (String url : urls) {
            try {
                StringBuilder form = new StringBuilder();
                // Pairs only: with an odd count the last key is dropped, and no parts give an
                // empty body.
                for (int i = 0; i + 1 < request.parts.length; i += 2) {
                    if (form.length() > 0) form.append('&');
                    form.append(URLEncoder.encode(request.parts[i], "UTF-8")).append('=')
                            .append(URLEncoder.encode(request.parts[i + 1], "UTF-8"));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
                int code = connection.getResponseCode();
                // From 400 up the body is in the error stream, which can be null, hence the check
                // below.
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                    in.close();
                }
                request.listener.onData(body.toByteArray());
                // Any status under 400 counts as OK.
                request.listener.onResponse(code < 400 ? "OK" : "ERROR", code + " " + connection.getResponseMessage());
                // Stops at the first URL that answers, even with an error status; only an
                // IOException moves on to the next URL.
                return;
            } catch (IOException e) {
                detail = e.toString();
            }
        }
        request.listener.onResponse("ERROR", detail);
    }
}
