// Stand-in for the Cast companion library's TransientNetworkDisconnectionException (not served on Maven Central):
// a request made while the connection to the device is briefly lost.
package com.google.android.libraries.cast.companionlibrary.cast.exceptions;

public class TransientNetworkDisconnectionException extends Exception {
}
