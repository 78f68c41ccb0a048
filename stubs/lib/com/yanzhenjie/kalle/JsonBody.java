/*
 * Stand-in for Kalle's JsonBody: a JSON text sent as the request body with type application/json.
 */
package com.yanzhenjie.kalle;

import java.nio.charset.StandardCharsets;

public class JsonBody {

    private final String mJson;

    public JsonBody(String json) {
        mJson = json;
    }

    public String contentType() {
        return "application/json";
    }

    public byte[] toByteArray() {
        return mJson.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return mJson;
    }
}
