/*
 * Turns a response body into T with Gson, reading T from the generic superclass of the runtime
 * class. It therefore works only through a subclass that fixes T directly, such as an anonymous
 * new JosnCallback<AuModul>(){}. Otherwise the ParameterizedType cast fails.
 */
package com.lanlevio.platfrom.net.http.callback;

import com.google.gson.Gson;
import com.lanlevio.platfrom.log.YZXSDKLogger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JosnCallback<T> extends AbstractCallback<T> {


    @Override
    protected T bindData(String json) {
        Gson gson = new Gson();
        // The raw body is logged at debug level before parsing.
        YZXSDKLogger.d(json);
        // Resolve T from the concrete subclass's generic superclass
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        return gson.fromJson(json, type);
    }
}
