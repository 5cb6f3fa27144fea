/*
 * Static helpers that read device audio and telephony state for analytics payloads and make random
 * event ids. None of them hold state, and the carrier helpers return an empty string instead of
 * null.
 */
package com.renvolia.framework.analytics;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class AnalyticsUtils {

	/**
     * @return value from 0.0 to 1.0
     */
    public static float getCurrentVolume(final Context appContext) {

    	// The music stream is the one read, so the result tracks media volume rather than ringer
    	// volume.
    	AudioManager am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
    	float systemVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
    	
    	float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    	
    	// Float division gives the fraction: for example, level 7 of 15 gives about 0.467, and a
    	// maximum of 0 gives NaN or Infinity.
    	return systemVolume / maxVolume;
    	
    }
    
    public static String getCarrierName(final Context appContext) {
    	String name = ((TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
    	return (name == null) ? "" : name;
    }
    
    public static String getCarrierMobileCountryCode(final Context appContext) {
    	String name = ((TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
    	return (name == null) ? "" : name;
    }

    public static String getCarrierMobileNetworkCode(final Context appContext) {
    	String name = ((TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
    	return (name == null) ? "" : name;
    }
    
    /**
     * A new random UUID each call, so repeated events never share an id.
     */
    public static String getEventId() {
    	return UUID.randomUUID().toString();
    }
}
