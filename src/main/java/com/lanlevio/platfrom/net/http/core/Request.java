/*
 * Holds one HTTP call's settings and runs it on a caller-supplied executor. A Builder collects the
 * URL, headers, params, type, callback, cache path, retry count, tag and context, and builder()
 * copies them into a new Request. execute wraps the request in a RequestTask. cancel sets a
 * volatile flag that worker code polls through checkIfCancelled, and also cancels the callback and
 * the latest task.
 */
package com.lanlevio.platfrom.net.http.core;

import android.content.Context;

import com.lanlevio.platfrom.net.http.callback.ICallback;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public class Request {

    private String url;
    private Map<String, String> headers;
    private String params;
    private RequestType requestType;


    private RequestTask requestTask;
    private String cachePath;

    private Context mContext;

    private ICallback iCallback;

    /**
     * Volatile so a cancel made on one thread is seen by the worker thread polling
     * checkIfCancelled.
     */
    public volatile boolean isCancelled;


    /**
     * Stays 0 when the builder never sets it.
     */
    private int maxRetryCount;

    private String tag;

    /**
     * The fields are copied by reference, so the headers map and callback are shared with the
     * Builder and with any other Request built from it.
     */
    public Request(Builder builder) {
        this.url = builder.url;
        this.headers = builder.headers;
        this.params = builder.params;
        this.requestType = builder.requestType;
        this.iCallback = builder.iCallback;
        this.cachePath = builder.path;
        this.maxRetryCount = builder.maxRetryCount;
        this.tag = builder.tag;
        this.mContext = builder.mContext;

    }


    /**
     * Sets the flag before cancelling the callback and the task, so a worker that checks
     * afterwards stops. cancel(true) may interrupt a running task; before execute there is none.
     */
    public void cancel() {
        this.isCancelled = true;
        // With a null callback only the flag is set, and a running task is not cancelled here.
        if (iCallback != null) {
            this.iCallback.cancel();
            if (requestTask != null) requestTask.cancel(true);

        }

    }

    /**
     * Throws an IO-type AppException with message "cancelled" once cancel has run. The flag is
     * never cleared, so every later check also throws.
     */
    public void checkIfCancelled() throws AppException {

        if (isCancelled) {
            throw new AppException(AppException.ErrType.IO, "cancelled");
        }

    }

    /**
     * Each call replaces requestTask with a new task, so cancel reaches only the most recent task.
     */
    public void execute(ExecutorService executor) {
        this.requestTask = new RequestTask(this);

        requestTask.executeOnExecutor(executor);

    }


    public String getCachePath() {
        return cachePath;
    }

    public ICallback getCallback() {
        return iCallback;
    }

    public Context getContext() {
        return mContext;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }


    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public String getParams() {
        return params;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public void showLoading() {
        if (url.equals("")) {

        }

    }

    public void stopLoading() {
        if (url.equals("")) {

        }
    }

    //请求类型 POST\GET\PUT\DELETE
    public enum RequestType {
        POST, GET, PUT, DELETE;
    }

    /**
     * Every setter is optional and returns this for chaining. Unset fields stay null or 0 in the
     * built Request.
     */
    public static class Builder {

        private String url;
        private Map<String, String> headers;
        private String params;
        private RequestType requestType;

        private ICallback iCallback;
        private String path;

        private int maxRetryCount;

        private String tag;

        private Context mContext;

        /**
         * Can be called repeatedly. Each Request then shares the same headers map and callback
         * object.
         */
        public Request builder() {
            return new Request(this);

        }

        public Builder setCachePath(String path) {
            this.path = path;

            return this;
        }

        public Builder setCallback(ICallback iCallback) {
            this.iCallback = iCallback;

            return this;
        }

        public Builder setContext(Context context) {

            this.mContext = context;
            return this;
        }


        public Builder setHeaders(Map<String, String> headers) {

            this.headers = headers;
            return this;
        }


        public Builder setMaxRetryCount(int retryCount) {
            this.maxRetryCount = retryCount;
            return this;
        }

        public Builder setParams(String params) {

            this.params = params;
            return this;
        }

        public Builder setRequestType(RequestType requestType) {

            this.requestType = requestType;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
