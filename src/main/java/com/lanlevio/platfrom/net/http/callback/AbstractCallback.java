package com.lanlevio.platfrom.net.http.callback;

/**
 * Turns the response body into T with bindData and delivers it through onSuccess. A body that
 * does not parse, or parses to null, goes to onFailure. After cancel() nothing is delivered.
 */
public abstract class AbstractCallback<T> implements ICallback {

    private volatile boolean isCancelled;

    protected abstract T bindData(String json);

    public abstract void onSuccess(T t);

    public abstract void onFailure(Exception e);

    @Override
    public void onResponse(String body) {
        if (isCancelled) {
            return;
        }
        T t;
        try {
            t = bindData(body);
        } catch (Exception e) {
            onFailure(e);
            return;
        }
        if (t == null) {
            onFailure(new IllegalStateException("响应内容为空"));
            return;
        }
        onSuccess(t);
    }

    @Override
    public void onError(Exception e) {
        if (isCancelled) {
            return;
        }
        onFailure(e);
    }

    @Override
    public void cancel() {
        isCancelled = true;
    }
}
