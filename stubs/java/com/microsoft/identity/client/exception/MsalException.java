/*
 * Stand-in for MSAL's MsalException (see PublicClientApplication): an error code and a message.
 */
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {
    private final String errorCode;

    public MsalException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + errorCode + ": " + getMessage();
    }
}
