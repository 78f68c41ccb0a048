/*
 * Stand-in for Kalle's Request: method, url, headers and optional JSON body of one request.
 * Interceptors may change the headers in place before passing the request on.
 */
package com.yanzhenjie.kalle;

public class Request {

    private final String mMethod;
    private final Url mUrl;
    private final Headers mHeaders;
    private final JsonBody mBody;

    public Request(String method, Url url, Headers headers, JsonBody body) {
        mMethod = method;
        mUrl = url;
        mHeaders = headers;
        mBody = body;
    }

    public String method() {
        return mMethod;
    }

    public Url url() {
        return mUrl;
    }

    public Headers headers() {
        return mHeaders;
    }

    /**
     * Null when the caller set no body.
     */
    public JsonBody body() {
        return mBody;
    }
}
