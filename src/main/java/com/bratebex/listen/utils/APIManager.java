/*
 * Builds the backend request URLs and POST parameters from static state set through the setters:
 * apiUrl for plain requests, apiSslUrl for login, register and settings, plus the device and app
 * ids that most paths embed as "/deviceId/appId/". The setters must run before any builder,
 * because an unset field is concatenated as the text "null". The init URL is assembled by private
 * helpers appending to one StringBuilder in a fixed order, and one of them also saves the last
 * known location to the app settings.
 */
package com.bratebex.listen.utils;

import android.location.Location;
import android.net.Uri;
import android.os.Build;

import com.bratebex.listen.ListenMainApplication;
import com.renvolia.framework.analytics.AnalyticsUtils;
import com.renvolia.framework.utils.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class APIManager {
	private static String apiUrl, apiSslUrl;
	private static String deviceId, appId;

	public static void setApiUrl(String apiUrl) {
		APIManager.apiUrl = apiUrl;
	}

	public static void setApiSslUrl(String apiSslUrl) {
		APIManager.apiSslUrl = apiSslUrl;
	}

	/**
	 * Stores the id with a platform suffix, so "abc" becomes "abc_and".
	 */
	public static void setAppId(String appId) {
		APIManager.appId = appId + "_and";
	}

	public static String getAppId() {
		return APIManager.appId;
	}

	public static void setDeviceId(String deviceId) {
		APIManager.deviceId = deviceId;
	}

    public static String getInitUrl(final Location location, final int uId) {
        StringBuilder b = new StringBuilder();
        addInitParameters(b, location, uId);
        addCarrierName(b);

        Log.d("Init URL: " + b.toString());

        return b.toString();
    }

    /**
     * Same as the other overload, but inserts the fingerprint and referrer segment before the
     * carrier, giving init/.../advertisingId/fingerprint,referrer/carrier.
     */
    public static String getInitUrl(final Location location, final int uId, String referrer) {
        StringBuilder b = new StringBuilder();
        addInitParameters(b, location, uId);
        addUniversalLinkId(b, referrer);
        addCarrierName(b);

        Log.d("Init URL: " + b.toString());

        return b.toString();
    }

	/**
	 * The verification id is UTF-8 URL-encoded; null is returned only if that encoding throws.
	 */
	public static String getVerifyUrl(final String vId) {
		try {
			return APIManager.apiUrl + "verify/" + APIManager.deviceId + "/" + APIManager.appId + "/" + URLEncoder.encode(vId, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getLogoutUrl(final int uId) {
		Log.d("Logout URL: " + APIManager.apiUrl + "logout/" + APIManager.deviceId + "/" + APIManager.appId + "/" + uId);
		return APIManager.apiUrl + "logout/" + APIManager.deviceId + "/" + APIManager.appId + "/" + uId;
	}

	public static String getResetUrl(final String email) {
			return APIManager.apiUrl + "reset/" + APIManager.deviceId + "/" + APIManager.appId + "/" + email;
	}

	public static String getEventUrl(final String type, final String label) {
        android.util.Log.d("EVENT", "URL: " + APIManager.apiUrl + "event/" + APIManager.deviceId + "/" + APIManager.appId + "/" + type + "/" + label);
		return APIManager.apiUrl + "event/" + APIManager.deviceId + "/" + APIManager.appId + "/" + type + "/" + label;
	}

	/**
	 * A positive triggerCount adds its own path segment, so 3 yields ".../type/3/amsId/..." while
	 * 0 omits it; without a location the last segment is "0,0", otherwise "lat,lon".
	 */
	public static String getInstreamUrl(final String type, final String amsId, final String aimId, final String contentId, final int triggerCount, final String timestamp, final Location location){
		final String _triggerCount = triggerCount > 0 ? triggerCount + "/" : "";

		if (location == null)
			return APIManager.apiUrl + "instream/" + APIManager.deviceId + "/" + APIManager.appId + "/" + type + "/" + _triggerCount + amsId + "/" + aimId + "/" + contentId + "/" + timestamp + "/0,0";
		else
			return APIManager.apiUrl + "instream/" + APIManager.deviceId + "/" + APIManager.appId + "/" + type + "/" + _triggerCount + amsId + "/" + aimId + "/" + contentId + "/" + timestamp + "/" + location.getLatitude() + "," + location.getLongitude();
	}

	public static String getLoginUrl() {
        Log.d("Login URL: " + APIManager.apiSslUrl + "login/");
		return APIManager.apiSslUrl + "login/";
	}
	
	public static String getRegisterUrl() {
		return APIManager.apiSslUrl + "register/";
	}

	public static String getSettingsLoadUrl(final int uId) {
		return APIManager.apiSslUrl +  "settings/get/" + APIManager.deviceId + "/" + APIManager.appId + "/" + uId;
	}

	/**
	 * Each flag becomes a "1" or "0" segment, so true, false, true ends the URL in "/1/0/1".
	 */
	public static String getSettingsSaveUrl(final int uId, final boolean isMusicAlert, final boolean isLiveShowAlert, final boolean isRequestShowAlert) {
		return APIManager.apiSslUrl +  "settings/save/" + APIManager.deviceId + "/" + APIManager.appId + "/" + uId + "/" + (isMusicAlert ? "1" : "0") + "/" + (isLiveShowAlert ? "1" : "0") + "/" + (isRequestShowAlert ? "1" : "0");
	}
	
	public static String getReminderUrl(final String value, final String title, final int uid) {
    	try {
			return APIManager.apiUrl + "reminder/" + APIManager.deviceId + "/" + APIManager.appId + "/" + value + "/" + URLEncoder.encode(title, "UTF-8") + "/" + uid;
		} catch (UnsupportedEncodingException e) {
			return null;
		}
    }
	
	/**
	 * A uId of -1 means no user, and the trailing user segment is dropped.
	 */
	public static String getListenUrl(final String amsId, final boolean isHQ, boolean isWIFI, final int uId) {
		if (uId == -1)
			return APIManager.apiUrl + "listen/" + APIManager.deviceId + "/" + APIManager.appId + "/" + amsId + "/" + (isHQ ? "hq" : "sq") + "/" + (isWIFI ? "wifi" : "cellular");
		else
			return APIManager.apiUrl + "listen/" + APIManager.deviceId + "/" + APIManager.appId + "/" + amsId + "/" + (isHQ ? "hq" : "sq") + "/" + (isWIFI ? "wifi" : "cellular") + "/" + uId;
	}

	/**
	 * One specific package name gets a query-string format and every other package a path format;
	 * in the path format a uid of -1 becomes the segment 0, and the app id is read from the
	 * application instance with "_and" added.
	 */
	public static String getDefaultWebPageUrl(final String url, final String amsId, final int uid) {
		if (ListenMainApplication.getInstance().getPackageName().equalsIgnoreCase("com.android.abr"))
		{
			if(uid == -1) return url + "?station=" + amsId + "&udid=" + deviceId + "&appid=" + APIManager.appId;
			else return url + "?station=" + amsId + "&udid=" + deviceId + "&appid=" + APIManager.appId + "&userid=" + uid;
		}
		else
		{
			if(uid == -1) return url + deviceId + "/" + ListenMainApplication.getInstance().appId + "_and/" + amsId + "/0/";
			else return url + deviceId + "/" + ListenMainApplication.getInstance().appId + "_and/" + amsId + "/" + uid + "/";
		}
	}

	public static String getBoxSetUrl(final String boxSetId) {
        Log.d("Box Set URL: " + APIManager.apiUrl + "boxset/" + APIManager.deviceId + "/" + APIManager.appId + "/" + boxSetId);
		return APIManager.apiUrl + "boxset/" + APIManager.deviceId + "/" + APIManager.appId + "/" + boxSetId;
	}

	public static String getListenAgainUrl(final String amsId) {
        Log.d("Listen Again URL: " + APIManager.apiUrl + "listenagain/" + amsId);
		return APIManager.apiUrl + "listenagain/" + amsId;
	}
	
	/**
	 * The location pair is added only when a location is given, as "lat,lon".
	 */
	public static List<NameValuePair> getDefaultPostValues(final Location location) {
		final List<NameValuePair> values = new ArrayList<NameValuePair>(2);
        values.add(new BasicNameValuePair("udid", APIManager.deviceId));
		values.add(new BasicNameValuePair("appid", APIManager.appId));
        if (location != null)
    		values.add(new BasicNameValuePair("location", location.getLatitude() + "," + location.getLongitude()));
        return values;
    }

	/**
	 * Hashes the OS release and the locale, lowercased with underscores turned into hyphens, so
	 * release 10 with locale en_GB hashes "10,Android,en-gb".
	 */
	private static String fingerPrint() {
		String fingerprint = String.format("%s,%s,%s", Build.VERSION.RELEASE, "Android", Locale.getDefault().toString().replace("_","-").toLowerCase());
		Log.d("LNK fingerprint: [" + fingerprint + "]");
		return md5(fingerprint);
	}

	private static String md5(String input) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(input.getBytes());
			byte byteData[] = md.digest();

			// convert the byte to hex format
			StringBuilder sb = new StringBuilder();
			// Masking with 0xff makes each byte unsigned, and a lone hex digit gets a leading
			// zero, so byte 0x0a becomes "0a" and the 16-byte digest always yields 32 characters.
			for (int i = 0; i < byteData.length; i++) {
				String hex=Integer.toHexString(0xff & byteData[i]);
				if(hex.length()==1) sb.append('0');
				sb.append(hex);
			}
			Log.d("LNK hexString: [" + sb.toString() + "] " + sb.length() + "chars");
			return sb.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached only when MD5 is unavailable, so callers then get an empty hash.
		return "";
	}

    private static void addInitParameters(StringBuilder b, final Location location, final int uId) {
        final ListenMainApplication _app = ListenMainApplication.getInstance();
        b.append(APIManager.apiUrl);
        b.append("init/");
        b.append(APIManager.deviceId);
        b.append("/");
        b.append(APIManager.appId);
        b.append("/");

        // Without a fix the last saved location is reused, or "0,0" if none was ever saved; a new
        // fix is saved first so later calls without one can fall back to it.
        if(location == null)
        {
            String _loc = _app.settings.getString("LastLocation");
            if (_loc == null) b.append("0,0");
            else b.append(_loc);
        }
        else
        {
            final String _loc = location.getLatitude() + "," + location.getLongitude();

            _app.settings.set("LastLocation", _loc);
            _app.settings.save();

            b.append(_loc);
        }
        b.append("/");

        b.append(uId);
        b.append("/");
        b.append(_app.androidAdvertisingID);
    }

    /**
     * The slash is appended before the lookup, so the segment exists even when the carrier name is
     * null or the lookup throws, leaving the URL ending in "/".
     */
    private static void addCarrierName(StringBuilder b) {
        try {
            b.append("/");
            String cName = Uri.encode(AnalyticsUtils.getCarrierName(ListenMainApplication.getInstance().getApplicationContext()));
            if (cName != null) b.append(cName);
        } catch (Exception ex) {
            Log.e("Exception: " + ex.getMessage());
        }
    }

    private static void addUniversalLinkId(StringBuilder b, String referrer) {

        b.append("/");
        b.append(fingerPrint());
        b.append(",");
        // A missing referrer is sent as "0", giving "/hash,0".
        if(referrer==null) b.append("0");
        else b.append(referrer);

    }
}
