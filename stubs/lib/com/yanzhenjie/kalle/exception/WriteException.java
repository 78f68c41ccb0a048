/*
 * Stand-in for Kalle's exception.WriteException: sending the request (headers or body) failed.
 */
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class WriteException extends IOException {

    public WriteException(String message, Throwable cause) {
        super(message, cause);
    }
}
