/*
 * Forwards debug and error messages to android.util.Log under one fixed tag; String.valueOf turns
 * a null message into "null".
 */
package com.renvolia.framework.utils;

/**
 * The framework's log, under one tag.
 */
public class Log
{
    private static final String TAG = "AimFramework";

    public static void d(String message)
    {
        android.util.Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message)
    {
        android.util.Log.e(TAG, String.valueOf(message));
    }
}
