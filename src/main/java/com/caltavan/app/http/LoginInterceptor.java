/*
 * Sits in the network library's interceptor chain, passes each request on unchanged and returns
 * the response the rest of the chain produces, so adding it to a client leaves results as they
 * were.
 */
package com.caltavan.app.http;

import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.connect.Interceptor;
import com.yanzhenjie.kalle.connect.http.Chain;

import java.io.IOException;

/**
 * Interceptor that forwards the request and returns the chain's response.
 */
public class LoginInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);

        request.url().getPath();

        return response;
    }
}
