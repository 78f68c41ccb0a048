/*
 * Stand-in for Kalle's connect.ConnectFactory: sends a request and returns the server's response.
 */
package com.yanzhenjie.kalle.connect;

import com.yanzhenjie.kalle.Request;
import com.yanzhenjie.kalle.Response;

import java.io.IOException;

public interface ConnectFactory {

    Response connect(Request request) throws IOException;
}
