/*
 * Runs one Request's HTTP call off the main thread and delivers the outcome to the request's
 * callback on the main thread. doInBackground returns either the body String or the exception as a
 * plain Object, and onPostExecute tells them apart with instanceof. An IOException is retried up
 * to the request's max retry count. An AppException ends the loop at once.
 */
package com.lanlevio.platfrom.net.http.core;

import android.os.AsyncTask;

import com.lanlevio.platfrom.net.http.callback.ICallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Runs one Request over HttpURLConnection in the background and hands the body (String) or the
 * error (Exception) to the request's callback on the main thread.
 */
public class RequestTask extends AsyncTask<Void, Void, Object> {

    private static final int TIMEOUT = 15 * 1000;

    private final Request request;

    public RequestTask(Request request) {
        this.request = request;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        int retry = 0;
        while (true) {
            try {
                // Called both before and after the network call, so a cancellation that happens
                // during the call is still noticed before the body is returned.
                request.checkIfCancelled();
                String body = request();
                request.checkIfCancelled();
                return body;
            } catch (AppException e) {
                return e;
            } catch (IOException e) {
                //网络错误，按最大重试次数重试
                if (retry++ >= request.getMaxRetryCount()) {
                    return e;
                }
            }
        }
    }

    private String request() throws IOException, AppException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            // A request with no type set is sent as GET.
            Request.RequestType type = request.getRequestType() == null ? Request.RequestType.GET : request.getRequestType();
            conn.setRequestMethod(type.name());
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Only POST and PUT with non-null params send a body, encoded as UTF-8 with a fixed
            // length. Content-Type is set after the custom headers, so it replaces any
            // Content-Type given there.
            if ((type == Request.RequestType.POST || type == Request.RequestType.PUT) && request.getParams() != null) {
                byte[] data = request.getParams().getBytes(StandardCharsets.UTF_8);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setFixedLengthStreamingMode(data.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
            }
            // Any status outside 200–299 becomes a SERVER AppException with the code and URL. It
            // is not retried, since only IOException loops.
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new AppException(AppException.ErrType.SERVER, "HTTP " + code + " " + request.getUrl());
            }
            return read(conn.getInputStream());
        } finally {
            // Runs on success, on an error status and on any exception alike.
            conn.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decodes as UTF-8 whatever charset the response declares.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        ICallback callback = request.getCallback();
        // A cancelled request or a missing callback gets nothing, even when the body arrived.
        if (callback == null || request.isCancelled) {
            return;
        }
        if (result instanceof Exception) {
            // Both a network IOException and an AppException reach the caller here through
            // onError.
            callback.onError((Exception) result);
        } else {
            callback.onResponse((String) result);
        }
    }
}
