/*
 * Stand-in for Kalle's Url: the request's address as the caller wrote it, query included.
 */
package com.yanzhenjie.kalle;

import okhttp3.HttpUrl;

public class Url {

    private final String mUrl;

    public Url(String url) {
        mUrl = url;
    }

    /**
     * The path, e.g. "/prod-api/app/login"; null when the address is not a valid http(s) URL.
     */
    public String getPath() {
        HttpUrl url = HttpUrl.parse(mUrl);
        return url == null ? null : url.encodedPath();
    }

    @Override
    public String toString() {
        return mUrl;
    }
}
