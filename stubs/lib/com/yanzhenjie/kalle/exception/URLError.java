/*
 * Stand-in for Kalle's exception.URLError: the request's URL is malformed.
 */
package com.yanzhenjie.kalle.exception;

public class URLError extends ConnectException {

    public URLError(String message, Throwable cause) {
        super(message, cause);
    }
}
