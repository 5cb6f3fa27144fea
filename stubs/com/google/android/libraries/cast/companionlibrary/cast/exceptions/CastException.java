// Stand-in for the Cast companion library's CastException (not served on Maven Central):
// a Cast request the device could not carry out.
package com.google.android.libraries.cast.companionlibrary.cast.exceptions;

public class CastException extends Exception {
}
