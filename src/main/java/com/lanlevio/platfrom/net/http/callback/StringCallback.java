package com.lanlevio.platfrom.net.http.callback;

/**
 * Hands the response body over as it is.
 */
public abstract class StringCallback extends AbstractCallback<String> {

    @Override
    protected String bindData(String json) {
        return json;
    }
}
