/*
 * Posts one crash report per call as a URL-encoded form of appId and stacktrace to the address
 * given at construction, on its own connection. A failure to connect, write or read the status is
 * thrown to the caller, not returned as false.
 */
package com.obnotix.store;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends one stack trace as a form POST (appId, stacktrace) to the report address.
 */
public class ErrorReporter {
    final String url;
    final String appId;

    public ErrorReporter(String url, String appId) {
        this.url = url;
        this.appId = appId;
    }

    /** True when the server took the report (status below 300). */
    public boolean send(String stacktrace) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds each for connecting and for waiting on data, so a dead server makes send
        // throw instead of blocking.
        connection.setConnectTimeout(10 * 1000);
        connection.setReadTimeout(10 * 1000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try {
            OutputStream out = connection.getOutputStream();
            try {
                out.write(("appId=" + URLEncoder.encode(appId, "UTF-8") + "&stacktrace="
                        + URLEncoder.encode(stacktrace, "UTF-8")).getBytes("UTF-8"));
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            // Any status under 300 counts as taken: 200 gives true, 404 or 500 gives false.
            return status < 300;
        } finally {
            // Runs even when writing throws, so the connection is released on every path.
            connection.disconnect();
        }
    }
}
