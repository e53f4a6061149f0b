/*
 * Immutable carrier for one failed request, built with three strings and read only through
 * getters. The constructor stores each argument unchanged, with no validation, so the error
 * counter must handle null or empty values itself.
 */
package com.dorvovex.tv.app.model;

/**
 * A failed request to an endpoint, reported to the error counter. Posted on the event bus with the
 * response code, the response message and the request URL.
 */
public class NetworkErrorEvent {

    private final String errorCode;
    private final String errorMessage;
    private final String errorDetails;

    public NetworkErrorEvent(String errorCode, String errorMessage, String errorDetails) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetails = errorDetails;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorDetails() {
        return errorDetails;
    }
}
