// Replacement of the frame library's BaseNetSupportBeta, written for this app from its callers.
package com.telpoo.frame.net;

import android.content.Context;

import com.telpoo.frame.utils.Mlog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Synchronous HTTP for task threads, over plain HttpURLConnection (so the JVM's proxy settings
 * apply). A request gives the response body, or null once every try has failed.
 */
public class BaseNetSupportBeta {

    private static final int TIMEOUT_MS = 15000;
    private static BaseNetSupportBeta instance;

    private NetConfig config = new NetConfig.Builder().build();

    public static synchronized BaseNetSupportBeta getInstance() {
        if (instance == null) {
            instance = new BaseNetSupportBeta();
        }
        return instance;
    }

    public void init(NetConfig config) {
        this.config = config;
    }

    public String method_GET(String url) {
        return request(url, null);
    }

    public String method_POST(String url, String body) {
        return request(url, body);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetUtils.isNetworkAvailable(context);
    }

    private String request(String url, String body) {
        NetConfig current = config;
        for (int i = 0; i < current.numberRetry; i++) {
            if (i > 0 && current.timeDelay > 0) {
                try {
                    Thread.sleep(current.timeDelay);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
            try {
                return tryOnce(url, body);
            } catch (IOException e) {
                Mlog.E("request " + (i + 1) + " failed: " + url + " : " + e);
            }
        }
        return null;
    }

    /** One request; a non-2xx status counts as a failure. body null means GET. */
    private String tryOnce(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body.getBytes("UTF-8"));
                } finally {
                    out.close();
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                return new String(bytes.toByteArray(), "UTF-8");
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
