/*
 * Stand-in for Kalle's simple.SimpleUrlRequest: a request without a body (GET); params go into
 * the query.
 */
package com.yanzhenjie.kalle.simple;

import com.yanzhenjie.kalle.Headers;
import com.yanzhenjie.kalle.JsonBody;
import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.Url;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class SimpleUrlRequest {

    public static class Api {
        private final String mMethod;
        private final String mUrl;
        private final Map<String, String> mParams = new LinkedHashMap<>();
        /** Kept as the callers set it; nothing here cancels by tag. */
        private Object mTag;

        public Api(String method, String url) {
            mMethod = method;
            mUrl = url;
        }

        public Api param(String key, String value) {
            mParams.put(key, value);
            return this;
        }

        public Api tag(Object tag) {
            mTag = tag;
            return this;
        }

        /**
         * Sends the request off the main thread and reports to the callback on the main thread.
         */
        public <S, F> void perform(Callback<S, F> callback) {
            // This perform returns nothing, unlike Kalle's, which gives back a Canceller; no call
            // here can cancel a request or reach onCancel.
            Work.perform(new Request(mMethod, url(), new Headers(), body()), callback);
        }

        JsonBody body() {
            return null;
        }

        private Url url() {
            if (mParams.isEmpty()) {
                return new Url(mUrl);
            }
            StringBuilder url = new StringBuilder(mUrl);
            char separator = mUrl.contains("?") ? '&' : '?';
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                url.append(separator)
                        .append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8))
                        .append('=')
                        .append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
                separator = '&';
            }
            return new Url(url.toString());
        }
    }
}
