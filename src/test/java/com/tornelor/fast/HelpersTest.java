/*
 * Checks two helpers. First, AnalyticsTracker's UUID must survive dropping its singleton. Second,
 * HttpClient must form-encode a request's parts, fall through an unreachable URL to a working one,
 * and report a total failure only through onResponse. A local JDK HttpServer echoes each body back
 * with a "got " prefix.
 */
package com.tornelor.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.tornelor.fast.analytics.AnalyticsTracker;
import com.tornelor.fast.connection.HttpClient;
import com.tornelor.fast.connection.Request;
import com.tornelor.fast.listener.ResponseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void uuidKeptAcrossRestart() {
        Context context = RuntimeEnvironment.getApplication();
        String id = AnalyticsTracker.getInstance().getOrCreateUuid(context);
        // Clearing the singleton makes the next getInstance build a new tracker, so the equal id
        // cannot come from the old instance.
        AnalyticsTracker.instance = null;
        assertEquals(id, AnalyticsTracker.getInstance().getOrCreateUuid(context));
    }

    @Test
    public void httpClientPostsPartsAndReportsFailure() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/collect", exchange -> {
            byte[] body = ("got " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8")).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/collect";
        List<String> answers = new ArrayList<>();
        Request request = new Request();
        request.parts = new String[]{"t", "pageview", "dp", "/a b&c"};
        request.listener = new ResponseListener() {
            public void onData(byte[] bytes) { answers.add(new String(bytes)); }
            public void onResponse(String result, String detail) { answers.add(result + " " + detail); }
        };
        try {
            // Nothing listens on port 1, so the first URL fails with an exception and send moves
            // on to the server; the listener is called only for that second URL.
            HttpClient.send(request, new String[]{"http://127.0.0.1:1/collect", url});
        } finally {
            server.stop(0);
        }
        // URLEncoder turns / into %2F, space into + and & into %26, so the value cannot split into
        // another pair.
        assertEquals("got t=pageview&dp=%2Fa+b%26c", answers.get(0));
        assertEquals("OK 200 OK", answers.get(1));

        answers.clear();
        // The server is stopped now, so the only URL fails and the listener gets just the ERROR
        // line holding the exception's text, with no onData call.
        HttpClient.send(request, new String[]{url});
        assertEquals(1, answers.size());
        assertTrue(answers.get(0), answers.get(0).startsWith("ERROR java.net.ConnectException"));
    }
}
