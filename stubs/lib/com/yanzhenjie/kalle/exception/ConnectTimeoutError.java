/*
 * Stand-in for Kalle's exception.ConnectTimeoutError: connecting to the server timed out.
 */
package com.yanzhenjie.kalle.exception;

public class ConnectTimeoutError extends ConnectException {

    public ConnectTimeoutError(String message, Throwable cause) {
        super(message, cause);
    }
}
