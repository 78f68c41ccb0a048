/*
 * Stand-in for Kalle's ResponseBody: the bytes of a response body, fully read, and their charset.
 */
package com.yanzhenjie.kalle;

import java.nio.charset.Charset;

public class ResponseBody {

    private final byte[] mData;
    private final Charset mCharset;

    public ResponseBody(byte[] data, Charset charset) {
        mData = data;
        mCharset = charset;
    }

    public String string() {
        return new String(mData, mCharset);
    }
}
