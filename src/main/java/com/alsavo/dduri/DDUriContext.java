package com.alsavo.dduri;

import android.net.Uri;

import com.alsavo.dduri.callback.DDUriCallback;

/**
 * A module's uri entry points: DDUriRouter calls its public method named by the uri's path, with
 * the signature (DDContext, Map&lt;String, Object&gt;, DDUriCallback, Object), or openUri where it has
 * none.
 */
public interface DDUriContext {
    Object openUri(DDContext context, Uri uri, DDUriCallback callback, Object param);
}
