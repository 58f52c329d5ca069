/*
 * Represents an ad failure as a numeric kind plus a message, with four shared constants as
 * templates. withMessage and withException build a new instance with the same kind and leave the
 * constant unchanged. Equality and hash code look at the kind alone, so a derived error still
 * equals its constant.
 */
package com.cmcm.adsdk;

/**
 * A kind of failure with its message. Errors of one kind are equal whatever their message.
 */
public class InternalAdError {

    public static final InternalAdError EXCEPTION_ERROR = new InternalAdError(1, "exception");
    public static final InternalAdError UNKNOWN_ERROR = new InternalAdError(2, "unknown error");
    public static final InternalAdError NOT_WIFI_ERROR = new InternalAdError(3, "not on wifi");
    public static final InternalAdError NETWORK_MAX_SIZE_ERROR = new InternalAdError(4, "file over the size limit");

    private final int kind;
    private final String errorMessage;

    private InternalAdError(int kind, String errorMessage) {
        this.kind = kind;
        this.errorMessage = errorMessage;
    }

    public InternalAdError withException(Exception e) {
        // String.valueOf gives "null" for a null exception, otherwise the exception's toString.
        return withMessage(String.valueOf(e));
    }

    public InternalAdError withMessage(String message) {
        return new InternalAdError(kind, message);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof InternalAdError && ((InternalAdError) o).kind == kind;
    }

    @Override
    public int hashCode() {
        return kind;
    }

    @Override
    public String toString() {
        return errorMessage;
    }
}
