/*
 * Implements the network library's Interceptor interface, whose intercept method is called with
 * the request chain.
 */
package com.caltavan.app.http;

import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.connect.Interceptor;
import com.yanzhenjie.kalle.connect.http.Chain;

import java.io.IOException;

public class OssPathInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        return null;
    }

}
