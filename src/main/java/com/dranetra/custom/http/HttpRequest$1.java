/*
 * Worker thread behind HttpRequest.execute. It connects to the request's url, sends an optional
 * body, reads the whole response as UTF-8 text, and reports back to the request through
 * handleResponse or handleError. The request is held as a field, so url and method are read when
 * the thread runs, not when it is built.
 */
package com.dranetra.custom.http;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class HttpRequest$1 extends Thread {
    final HttpRequest request;

    static {
        fixHelper.fixfunc(new int[]{2740, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    HttpRequest$1(HttpRequest request2) {
        super();
        this.request = request2;
    }

    /**
     * POSTs the JSON body ("method") or, without one, GETs the url. The setting shop.server, when
     * set, takes the place of the url's host; path and query stay. The callback runs on this thread.
     */
    @Override
    public void run() {
        String response;
        try {
            URL url = new URL(HttpRequest.onServer(request.url));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Eight-second limits on connecting and on each read, so a stalled server surfaces as
            // an exception passed to handleError instead of blocking the thread.
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            if (request.method != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(request.method.getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            // Any status outside 200–299, e.g. 404, is reported as "HTTP 404", and the body is not
            // read.
            if (code < 200 || code > 299) {
                connection.disconnect();
                request.handleError("HTTP " + code);
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            try {
                InputStream in = connection.getInputStream();
                try {
                    // Copies in 4 KB chunks until read returns -1; the finally blocks close the
                    // stream and disconnect even if reading fails.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
            response = body.toString("UTF-8");
        } catch (Exception e) {
            request.handleError(e.toString());
            return;
        }
        // Called outside the try, so an exception thrown by handleResponse is not turned into a
        // second callback to handleError.
        request.handleResponse(response);
    }
}
