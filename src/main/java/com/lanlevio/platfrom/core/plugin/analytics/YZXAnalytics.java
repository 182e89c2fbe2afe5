/*
 * Lazily created singleton in which every public event method only builds one log line through
 * record and writes it with YZXSDKLogger.i. Events are neither sent anywhere nor kept.
 */
package com.lanlevio.platfrom.core.plugin.analytics;

import android.app.Activity;

import com.lanlevio.platfrom.log.YZXSDKLogger;

/**
 * 统计服务的替身：没有打包统计服务，每个事件连同它的名称和数值通过 YZXSDKLogger 记录下来。
 */
public class YZXAnalytics {
    private static YZXAnalytics instance;

    public static YZXAnalytics getInstance() {
        if (instance == null) {
            instance = new YZXAnalytics();
        }
        return instance;
    }

    /**
     * Joins the event name and each value with single spaces after the prefix, so buy("gem", 2,
     * 1.5) logs "统计事件:buy gem 2 1.5". A null value prints as "null".
     */
    private void record(String event, Object... values) {
        StringBuilder builder = new StringBuilder("统计事件:").append(event);
        for (Object value : values) {
            builder.append(' ').append(value);
        }
        YZXSDKLogger.i(builder.toString());
    }

    /**
     * The activity is not used; only the event name is logged.
     */
    public void init(Activity activity) {
        record("init");
    }

    public void startTask(String task, String path) {
        record("startTask", task, path);
    }

    public void finishTask(String task) {
        record("finishTask", task);
    }

    public void failTask(String task) {
        record("failTask", task);
    }

    public void startLevel(String level) {
        record("startLevel", level);
    }

    public void finishLevel(String level) {
        record("finishLevel", level);
    }

    public void failLevel(String level) {
        record("failLevel", level);
    }

    /**
     * The int level is appended as its decimal text, e.g. levelup(5) logs "统计事件:levelup 5".
     */
    public void levelup(int level) {
        record("levelup", level);
    }

    public void buy(String item, int amount, double price) {
        record("buy", item, amount, price);
    }

    public void use(String item, int amount, double price) {
        record("use", item, amount, price);
    }

    public void pay(String orderID, double price, int quantity) {
        record("pay", orderID, price, quantity);
    }

    public void payRequest(String orderID, String itemID, double itemPrice, String tradeNo) {
        record("payRequest", orderID, itemID, itemPrice, tradeNo);
    }
}
