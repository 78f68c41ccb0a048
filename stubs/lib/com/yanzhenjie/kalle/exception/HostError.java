/*
 * Stand-in for Kalle's exception.HostError: the server's host name could not be resolved.
 */
package com.yanzhenjie.kalle.exception;

public class HostError extends ConnectException {

    public HostError(String message, Throwable cause) {
        super(message, cause);
    }
}
