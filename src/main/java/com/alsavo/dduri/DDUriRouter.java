package com.alsavo.dduri;

import android.net.Uri;

import com.alsavo.dduri.callback.DDUriCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens uris such as dduri://im_service/conversation?store_id=1 in the context registered for
 * their host.
 */
public class DDUriRouter {
    private static final Map<String, DDUriContext> sContexts = new HashMap<>();

    public static void register(String host, DDUriContext uriContext) {
        sContexts.put(host, uriContext);
    }

    /**
     * Calls the public method of the host's context that the path names, with the query parameters
     * as its args; openUri where the context has no such method.
     */
    public static Object open(DDContext context, Uri uri, DDUriCallback callback, Object param) {
        DDUriContext uriContext = sContexts.get(uri.getHost());
        Map<String, Object> args = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            args.put(name, uri.getQueryParameter(name));
        }
        Method method;
        try {
            method = uriContext.getClass().getMethod(uri.getLastPathSegment(),
                    DDContext.class, Map.class, DDUriCallback.class, Object.class);
        } catch (NoSuchMethodException e) {
            return uriContext.openUri(context, uri, callback, param);
        }
        try {
            return method.invoke(uriContext, context, args, callback, param);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }
}
