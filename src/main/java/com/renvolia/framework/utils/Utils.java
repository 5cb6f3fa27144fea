/*
 * Static helpers for an Android app: reading the app's version from the package manager, probing
 * connectivity, turning the API level into a release string, hashing text to upper-case hex MD5,
 * converting dp to pixels, and null-safe equality and emptiness checks. The methods are
 * independent of each other, take everything from their arguments and platform services, and do
 * not read the three static fields.
 */
package com.renvolia.framework.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

    /**
     * Static, so one value is shared by every caller in the process; the strings start as null and
     * the flag as false.
     */
    public static String username;
    public static String password;
    public static boolean sendHandledExceptions;

    /**
     * The ComponentName takes its package from the context, so the result is the version of the
     * context's own package and clazz only helps build the name; null means the package manager
     * could not find that package.
     */
    public static String getVersionName(Context context, final Class<?> clazz) {
        try {
            final ComponentName componentName = new ComponentName(context, clazz);
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(componentName.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Same lookup as getVersionName, with 0 standing for a package the manager cannot find.
     */
    public static int getVersionCode(Context context, final Class<?> clazz) {
        try {
            final ComponentName componentName = new ComponentName(context, clazz);
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(componentName.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Tries Wi-Fi, then mobile, then Bluetooth, and returns true at the first network that is
     * available and connected or still connecting, so a link still being set up counts. Bluetooth
     * is only checked from API 13 on. Any exception, such as a null ConnectivityManager, ends in
     * false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (ni != null && ni.isAvailable() && ni.isConnectedOrConnecting()) {
                return true;
            }
            ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (ni != null && ni.isAvailable() && ni.isConnectedOrConnecting()) {
                return true;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                ni = cm.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH);
                if (ni != null && ni.isAvailable() && ni.isConnectedOrConnecting()) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Wi-Fi-only form of the same test; it has no catch, so a failing service lookup throws to the
     * caller instead of giving false.
     */
    public static boolean isNetworkWiFi(Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (ni != null && ni.isAvailable() && ni.isConnectedOrConnecting());
    }

    /**
     * Fixed table from SDK level to release name: levels 19 and 20 both give 4.4, and any level
     * above 23 falls to the default 6.0+.
     */
    public static String getOsVersion() {
        int version = Build.VERSION.SDK_INT;
        switch (version) {
            case 1:
                return "1.0";
            case 2:
                return "1.1";
            case 3:
                return "1.5";
            case 4:
                return "1.6";
            case 5:
                return "2.0";
            case 6:
                return "2.0.1";
            case 7:
                return "2.1";
            case 8:
                return "2.2";
            case 9:
                return "2.3";
            case 10:
                return "2.3.3";
            case 11:
                return "3.0";
            case 12:
                return "3.1";
            case 13:
                return "3.2";
            case 14:
                return "4.0";
            case 15:
                return "4.0.3";
            case 16:
                return "4.1";
            case 17:
                return "4.2";
            case 18:
                return "4.3";
            case 19:
            case 20:
                return "4.4";
            case 21:
                return "5.0";
            case 22:
                return "5.1.1";
            case 23:
                return "6.0";
            default:
                return "6.0+";
        }
    }

    /**
     * Null text gives null. getBytes uses the platform default charset, so the digest of non-ASCII
     * text depends on that charset.
     */
    public static String Md5(String text) {
        if (text == null) {
            return null;
        }
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        final byte[] bytes = text.getBytes();
        md.update(bytes, 0, bytes.length);
        byte[] m = md.digest();
        String ret = new String();
        // Each of the 16 digest bytes becomes two hex digits: the mask gives 0 to 255, and values
        // up to 15 get a leading zero, so byte 0x0A becomes 0a, later 0A, and the result has 32
        // characters.
        for (int i = 0; i < m.length; i++) {
            final int value = m[i] & 0xFF;
            if (value <= 0xF) {
                ret += "0";
            }
            ret += Integer.toHexString(value);
        }
        return ret.toUpperCase();
    }

    /**
     * Math.round rounds half up, so 1 dp at density 1.5 gives 2 px.
     */
    public static int dpToPx(Context context, int dp) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by the logical density, as the platform does. For example, density 2 (xhdpi)
        // makes 10 dp 20 px.
        return Math.round(dp * displayMetrics.density);
    }

    /**
     * True for the same reference, including both null; otherwise defers to one.equals, so a null
     * first argument with a non-null second gives false.
     */
    public static boolean isEqual(Object one, Object other) {
        return (one == other || (one != null && one.equals(other)));
    }

    /**
     * Only null and the zero-length string count as empty; a string of spaces does not.
     */
    public static boolean isEmpty(String val) {
        return val == null || val.length() == 0;
    }

}
