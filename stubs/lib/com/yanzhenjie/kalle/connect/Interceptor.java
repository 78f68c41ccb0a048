/*
 * Stand-in for Kalle's connect.Interceptor: sees a request on its way out and its response back.
 */
package com.yanzhenjie.kalle.connect;

import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.connect.http.Chain;

import java.io.IOException;

public interface Interceptor {

    Response intercept(Chain chain) throws IOException;
}
