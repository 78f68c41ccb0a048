/*
 * Stand-in for Kalle's exception.ConnectException: the connection to the server could not be made.
 */
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class ConnectException extends IOException {

    public ConnectException(String message, Throwable cause) {
        super(message, cause);
    }
}
