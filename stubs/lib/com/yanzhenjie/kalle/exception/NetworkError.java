/*
 * Stand-in for Kalle's exception.NetworkError: the network check said no network, so nothing was sent.
 */
package com.yanzhenjie.kalle.exception;

public class NetworkError extends ConnectException {

    public NetworkError(String message, Throwable cause) {
        super(message, cause);
    }
}
