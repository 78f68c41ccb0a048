/*
 * Stand-in for Kalle's simple.SimpleBodyRequest: a request with a JSON body (POST, PUT).
 */
package com.yanzhenjie.kalle.simple;

import com.yanzhenjie.kalle.JsonBody;

public class SimpleBodyRequest {

    public static class Api extends SimpleUrlRequest.Api {
        private JsonBody mBody;

        public Api(String method, String url) {
            super(method, url);
        }

        /**
         * Params join the URL query here, whereas Kalle sends them in the form body.
         */
        @Override
        public Api param(String key, String value) {
            super.param(key, value);
            return this;
        }

        @Override
        public Api tag(Object tag) {
            super.tag(tag);
            return this;
        }

        public Api body(JsonBody body) {
            mBody = body;
            return this;
        }

        @Override
        JsonBody body() {
            return mBody;
        }
    }
}
