/*
 * Stand-in for Kalle's exception.ReadTimeoutError: waiting for or reading the response timed out.
 */
package com.yanzhenjie.kalle.exception;

import java.io.IOException;

public class ReadTimeoutError extends IOException {

    public ReadTimeoutError(String message, Throwable cause) {
        super(message, cause);
    }
}
