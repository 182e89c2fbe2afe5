/*
 * Keeps one shared manager that hands each Request its cached thread pool. Concurrent requests
 * each get a thread, and idle threads are reused. getInstance creates the manager lazily with
 * double-checked locking on the class.
 */
package com.lanlevio.platfrom.net.http.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts requests. Request.execute runs each one as an AsyncTask on this manager's executor.
 */
public class RequestManager {
    private static RequestManager instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    public void executeRequest(Request request) {
        // The manager keeps no record of running requests; cancelling and callbacks go through the
        // Request itself.
        request.execute(executor);
    }
}
