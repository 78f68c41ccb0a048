/*
 * Stand-in for Kalle's exception.ParseError: the converter could not turn the response into a result.
 */
package com.yanzhenjie.kalle.exception;

public class ParseError extends Exception {

    public ParseError(String message, Throwable cause) {
        super(message, cause);
    }
}
