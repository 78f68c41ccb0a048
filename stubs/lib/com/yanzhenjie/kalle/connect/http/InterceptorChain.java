/*
 * Stand-in for Kalle's interceptor chain: hands the request to each interceptor in order; the
 * last one in the list is the one that sends it.
 */
package com.yanzhenjie.kalle.connect.http;

import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.connect.Interceptor;

import java.io.IOException;
import java.util.List;

public class InterceptorChain implements Chain {

    private final List<Interceptor> mInterceptors;
    private final int mIndex;
    private final Request mRequest;

    /**
     * A chain whose proceed calls interceptors.get(index).
     */
    public InterceptorChain(List<Interceptor> interceptors, int index, Request request) {
        mInterceptors = interceptors;
        mIndex = index;
        mRequest = request;
    }

    @Override
    public Request request() {
        return mRequest;
    }

    @Override
    public Response proceed(Request request) throws IOException {
        return mInterceptors.get(mIndex).intercept(new InterceptorChain(mInterceptors, mIndex + 1, request));
    }
}
