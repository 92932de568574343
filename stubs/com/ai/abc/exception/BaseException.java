package com.ai.abc.exception;

/**
 * Stand-in for the com.ai.abc framework's BaseException, which no registry serves:
 * a RuntimeException with a message.
 */
public class BaseException extends RuntimeException {

    public BaseException(String message) {
        super(message);
    }
}
