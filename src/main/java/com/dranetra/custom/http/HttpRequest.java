package com.dranetra.custom.http;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;

import java.net.MalformedURLException;
import java.net.URL;

public abstract class HttpRequest {
    public String url;
    public String method;

    static {
        fixHelper.fixfunc(new int[]{780, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    public HttpRequest(RequestParams params) {
        this.url = params.getUrl();
        this.method = params.getMethod();
    }

    /** Sends the request on its own thread, which then calls handleResponse or handleError once. */
    public void execute() {
        new HttpRequest$1(this).start();
    }

    /** The url on the server that the setting shop.server names, when set: path and query stay. */
    public static String onServer(String url) throws MalformedURLException {
        String server = System.getProperty("shop.server");
        if (server != null && server.length() > 0) {
            url = server.replaceAll("/+$", "") + new URL(url).getFile();
        }
        return url;
    }

    public abstract void handleResponse(String responese);
    public abstract void handleError(String responese);
}
