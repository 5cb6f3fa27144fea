// Stand-in for the Cast companion library's NoConnectionException (not served on Maven Central):
// a request made without a connected receiver application.
package com.google.android.libraries.cast.companionlibrary.cast.exceptions;

public class NoConnectionException extends Exception {

    public NoConnectionException(String message) {
        super(message);
    }
}
