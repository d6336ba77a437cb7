package com.zenvovia.blehelper.module;

/**
 * Thrown when the helper is used without what it needs (e.g. a device without address).
 */
public class GlobalException extends RuntimeException {
    public GlobalException(String message) {
        super(message);
    }
}
