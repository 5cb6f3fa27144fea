/*
 * Fans one set of app events out to up to five tracking back ends: Google Analytics, Flurry, an
 * AimAnalytics helper, a NielsenAnalytics helper and Webtrends. configureAnalytics reads the
 * "analytics" section of the ConfigFeed, creates or initialises each enabled back end and sets its
 * use flag, then calls sendAnalyticsStart. Every later send method checks those flags, so nothing
 * is sent before configuration runs. Stream and on-demand listening are timed by storing a start
 * Date and turning it into seconds at the matching stop call. appName should be set before
 * configuration, because the Webtrends start and screen-view calls read it.
 */
package com.renvolia.framework.analytics;

import android.app.Activity;
import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.renvolia.framework.model.okhttp3.ConfigFeed;
import com.renvolia.framework.utils.Installation;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;
import com.webtrends.mobile.analytics.IllegalWebtrendsParameterValueException;
import com.webtrends.mobile.analytics.WebtrendsConfigurator;
import com.webtrends.mobile.analytics.WebtrendsDataCollector;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Analytics {

	protected String appName;
	
	private ConfigFeed appConfig;

	/**
	 * Set only by configureAnalytics when the matching config entry reads "true" in any letter
	 * case; every send method tests these flags before calling its back end.
	 */
	public boolean useGoogleAnalytics = false;
	public boolean useFlurryAnalytics = false;
	public boolean useAimAnalytics = false;
	public boolean useNielsenAnalytics = false;
	public boolean useWebtrendsAnalytics = false;
	
	/**
	 * Static, so all instances share them, and the last instance to configure Google Analytics
	 * replaces the earlier tracker.
	 */
	public static GoogleAnalytics analytics;
	public static Tracker tracker;
	
	public AimAnalytics aimAnalytics = null;
	public NielsenAnalytics nielsenAnalytics = null;
	
	/**
	 * When false, sendAnalyticsStopActivity skips ending the Flurry session.
	 */
	public boolean flurryAutoSessionCreation = true;
	public int flurrySessionCount = 0;
	
	public boolean flurryStreamEventsEnabled = true;
	public boolean flurryPodcastEventsEnabled = true;

	/**
	 * Non-null while a stream is being timed; the stream stop call reads it and then clears it,
	 * and podcastStartTime works the same way for on-demand playback.
	 */
	public Date streamStartTime = null;
	public Date podcastStartTime = null;

	protected Context appContext;
	
	private String flurryAnalyticsId = null;
	
	private String podcastType = "podcast";
	
	private Map<String, String> standardData = new HashMap<String, String>();
	
	private boolean standardEventsEnabled = false;
	
	private String stationName;
	
	/**
	 * Passed along with every AimAnalytics stream and podcast call, and changed only through
	 * setCurrentAudioMode.
	 */
	private AudioMode currentAudioMode = AudioMode.DEFAULT_MODE;
	
    public Analytics(final Context context, final ConfigFeed configFeed) {
    	super();
    	appConfig = configFeed;
    	appContext = context;
	}
    
    public void setAppName(final String appName) {
    	this.appName = appName;
    }
    
    public void setStationName(final String stationName) {
    	this.stationName = stationName;
    }
    
    /**
     * Custom dimensions go out attached to an otherwise empty screen-view hit, so each call sends
     * one hit.
     */
    public void setCustomDimension(final int dimension, String label) {
    	if (useGoogleAnalytics) {
			tracker.send(new HitBuilders.ScreenViewBuilder().setCustomDimension(dimension, label).build());
        }
    }
    
    public Tracker getGATracker() {
    	return tracker;
    }
    
    public void setStandardEvents(boolean value) {
    	standardEventsEnabled = value;
    }
    
    public boolean getStandardEventsEnabled() {
    	return standardEventsEnabled;
    }
    
	/**
	 * Each back end is configured in turn inside one try block, so an exception in one section
	 * skips every later section and sendAnalyticsStart, while flags already set stay true.
	 */
	public void configureAnalytics() {
		
		Log.d("configureAnalytics()");
		
		try {
			
			// //////////////////////////////////////////////////////////////////////////////////
			//
			// GOOGLE ANALYTICS
			//
			
			String googleAnalyticsEnabledKey = "googleAnalyticsEnabled";
			String googleAnalyticsAccountIdKey= "googleAnalyticsAccountId";
			
			String useGa = appConfig.getValue("analytics", googleAnalyticsEnabledKey);
			String gaAccountId = appConfig.getValue("analytics", googleAnalyticsAccountIdKey);
			
			// Key pairs are tried in order: unversioned, then v2, v3 and v4. The first pair whose
			// enabled key exists wins, and its account id is used. For example, if only the v3
			// keys exist, the account id comes from googleAnalyticsv3AccountId.
			if (useGa == null) {
				
				// check to see if the new key exists
				googleAnalyticsEnabledKey = "googleAnalyticsv2Enabled";
				googleAnalyticsAccountIdKey= "googleAnalyticsv2AccountId";
				
				useGa = appConfig.getValue("analytics", googleAnalyticsEnabledKey);
				gaAccountId = appConfig.getValue("analytics", googleAnalyticsAccountIdKey);
				
				if (useGa == null) {
					
					// check to see if the new key exists
					googleAnalyticsEnabledKey = "googleAnalyticsv3Enabled";
					googleAnalyticsAccountIdKey= "googleAnalyticsv3AccountId";
					
					useGa = appConfig.getValue("analytics", googleAnalyticsEnabledKey);
					gaAccountId = appConfig.getValue("analytics", googleAnalyticsAccountIdKey);

					if (useGa == null) {
						
						// check to see if the new key exists
						googleAnalyticsEnabledKey = "googleAnalyticsv4Enabled";
						googleAnalyticsAccountIdKey= "googleAnalyticsv4AccountId";
						
						useGa = appConfig.getValue("analytics", googleAnalyticsEnabledKey);
						gaAccountId = appConfig.getValue("analytics", googleAnalyticsAccountIdKey);
						
					}
					
				}
				
			}
			
			if (useGa != null && useGa.equalsIgnoreCase("true")) {
				
				Log.d("Google Analytics [googleAnalyticsEnabled == " + useGa + "]");
				Log.d("Google Analytics [googleAnalyticsAccountId == " + gaAccountId + "]");
				
				useGoogleAnalytics = true;
				
				// The tracker must be created before the optional settings below, because each of
				// them is applied to it.
				analytics = GoogleAnalytics.getInstance(appContext);
				tracker = analytics.newTracker(gaAccountId);
				
				String gaAdvertisingIdCollectionEnabledKey = "googleAnalyticsEnableAdvertisingIdCollection";
				if (appConfig.hasValue("analytics", gaAdvertisingIdCollectionEnabledKey)) {
					// hasValue is checked first so getValue is never called for a missing key; any
					// value other than "true" disables the setting.
					tracker.enableAdvertisingIdCollection(appConfig.getValue("analytics", gaAdvertisingIdCollectionEnabledKey).equalsIgnoreCase("true"));
				}
				
				String gaEnableAutoActivityTrackingEnabledKey = "googleAnalyticsEnableAutoActivityTracking";
				if (appConfig.hasValue("analytics", gaEnableAutoActivityTrackingEnabledKey)) {
					tracker.enableAutoActivityTracking(appConfig.getValue("analytics", gaEnableAutoActivityTrackingEnabledKey).equalsIgnoreCase("true"));
				}
				
				String gaLocalDispatchPeriod = "googleAnalyticsLocalDispatchPeriod";
				if (appConfig.hasValue("analytics", gaLocalDispatchPeriod)) {
					try {
						// A value that does not parse as an integer, such as "abc", falls back to
						// 5 in the catch below, and a missing key also gets 5.
						analytics.setLocalDispatchPeriod(Integer.parseInt(appConfig.getValue("analytics", gaLocalDispatchPeriod)));
					}
					catch (Exception e) {
						analytics.setLocalDispatchPeriod(5);
					}
				}
				else {
					analytics.setLocalDispatchPeriod(5);
				}
				
			}
			
			// //////////////////////////////////////////////////////////////////////////////////
			//
			// FLURRY ANALYTICS
			//
			
			final String flurryAnalyticsEnabledKey = "flurryAnalyticsEnabled";
			final String flurryAnalyticsAccountIdKey= "flurryAnalyticsAccountId";
			
			final String flurryAnalyticsEnabled = appConfig.getValue("analytics", flurryAnalyticsEnabledKey); // "flurryAnalyticsEnabled"
			flurryAnalyticsId = appConfig.getValue("analytics", flurryAnalyticsAccountIdKey); // "flurryAnalyticsAccountId"
			// Flurry needs both an account id and the enabled flag; an id with the flag missing
			// leaves it off.
			if (flurryAnalyticsId != null && flurryAnalyticsEnabled != null && flurryAnalyticsEnabled.equalsIgnoreCase("true")) {
				
				Log.d("Flurry Analytics [" + flurryAnalyticsEnabledKey + " == " + flurryAnalyticsEnabled + "]");
				Log.d("Flurry Analytics [" + "ID" + " == " + flurryAnalyticsId + "]");
				
				useFlurryAnalytics = true;
				
				// Crash capture and the user id are set ahead of FlurryAgent.init, and crash
				// capture is turned off whenever the flag is not "true".
				final String flurryAnalyticsCrashReportingEnabledKey = "flurryAnalyticsCrashReportingEnabled";
				final String flurryAnalyticsCrashReportingEnabledStr = appConfig.getValue("analytics", flurryAnalyticsCrashReportingEnabledKey);
				
				if (flurryAnalyticsCrashReportingEnabledStr != null && flurryAnalyticsCrashReportingEnabledStr.equalsIgnoreCase("true")) {
					FlurryAgent.setCaptureUncaughtExceptions(true);
				} else {
					FlurryAgent.setCaptureUncaughtExceptions(false);
				}
				
				FlurryAgent.setUserId(Installation.id(appContext));
				FlurryAgent.init(appContext, flurryAnalyticsId);
			}
			
			// //////////////////////////////////////////////////////////////////////////////////
			//
			// AIM ANALYTICS
			//
			
			final String aimAnalyticsEnabledKey = "aimAnalyticsEnabled";
			String aimAnalyticsEnabled = appConfig.getValue("analytics", aimAnalyticsEnabledKey);
			
			Log.d("AIM Analytics [" + aimAnalyticsEnabledKey + " == " + aimAnalyticsEnabled + "]");
			
			if (aimAnalyticsEnabled != null && aimAnalyticsEnabled.equalsIgnoreCase("true")) {
				
				final String aimUrlKey = "aimAnalyticsUrl";
				final String endpointUrl = appConfig.getValue("analytics", aimUrlKey);
				
				// The endpoint URL is passed as read, even when that key is absent and the value
				// is null.
				aimAnalytics = new AimAnalytics(endpointUrl, appContext);
				
				useAimAnalytics = true;
			}

			// //////////////////////////////////////////////////////////////////////////////////
			//
			// NIELSEN ANALYTICS
			//
			
			final String nielsenAnalyticsEnabledKey = "nielsenAnalyticsEnabled";
			String nielsenAnalyticsEnabled = appConfig.getValue("analytics", nielsenAnalyticsEnabledKey);
			if (nielsenAnalyticsEnabled != null && nielsenAnalyticsEnabled.equalsIgnoreCase("true")) {
				
				final String nielsenUrlKey = "nielsenAnalyticsUrl";
				final String nielsenUrl = appConfig.getValue("analytics", nielsenUrlKey);
				final String nielsenId = "example-app";
				
				nielsenAnalytics = new NielsenAnalytics(nielsenUrl, nielsenId, appContext);
				
				useNielsenAnalytics = true;
			}
			
			// //////////////////////////////////////////////////////////////////////////////////
			//
			// WEBTRENDS ANALYTICS
			//
			
			final String webtrendsAnalyticsEnabledKey = "webtrendsAnalyticsEnabled";
			String webtrendsAnalyticsEnabled = appConfig.getValue("analytics", webtrendsAnalyticsEnabledKey);
			// Webtrends needs no account id here; the collector is configured from the context
			// alone.
			if (webtrendsAnalyticsEnabled != null && webtrendsAnalyticsEnabled.equalsIgnoreCase("true")) {
				WebtrendsConfigurator.ConfigureDC(appContext);
				useWebtrendsAnalytics = true;
			}
			
			// Runs only after every section above has finished without throwing.
			sendAnalyticsStart();
			
		}
		catch (Exception e) {
			// Configuration failures are logged rather than thrown, so the app keeps running with
			// whichever back ends were set up before the failure.
			Log.e("Exception: " + e.getMessage());
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Starts AimAnalytics dispatch and sends the Webtrends application start; any exception here
	 * is swallowed.
	 */
	protected void sendAnalyticsStart() {
		
		try {
			
			if (useAimAnalytics) {
				aimAnalytics.appStart(Utils.getVersionName(appContext, getClass()), appContext.getPackageName());
				aimAnalytics.startDispatch();
			}
			
			if (useWebtrendsAnalytics) {
				sendAnalyticsWebtrendsApplicationStart(appName);
			}

		}
		catch (Exception e) { }
		
	}

	/**
	 * Flurry gets a page-view tick plus an event named after the page, with the map as parameters
	 * when one is given. Its inner catch keeps a Flurry failure from skipping the Nielsen and
	 * Webtrends calls.
	 */
	public void sendAnalyticsPageView(final Activity act, final String pageName, final HashMap<String, String> map) {
		
		try {
			
			if (useGoogleAnalytics) {
				tracker.setScreenName(pageName);
				tracker.send(new HitBuilders.ScreenViewBuilder().build());
			}
	
			if (useFlurryAnalytics) {
				try {
					FlurryAgent.onPageView();
					if (map != null) FlurryAgent.logEvent(pageName, map);
					else FlurryAgent.logEvent(pageName);
				} catch (Exception e) {
	
				}
			}
			
			if (useNielsenAnalytics) {
				nielsenAnalytics.viewPage(pageName);
			}
			
			if (useWebtrendsAnalytics) {
				sendAnalyticsWebtrendsScreenView(pageName);
			}
			
		}
		catch (Exception e) { }
		
	}

	/**
	 * Each back end is identified by the activity's simple class name, except Google Analytics,
	 * which takes the activity itself.
	 */
	public void sendAnalyticsStopActivity(final Activity activity) {
		
		try {
			
			if (useGoogleAnalytics) {
				analytics.reportActivityStop(activity);
			}
			
			if (useFlurryAnalytics && flurryAutoSessionCreation) {
				try {
					FlurryAgent.onEndSession(activity);
				}
				catch (Exception e) {
					Log.e("Flurry 'onEndSession': " + e.getMessage());
				}
			}
	
			if (useAimAnalytics) {
				aimAnalytics.pageWillDisappear(activity.getClass().getSimpleName());
			}
			
			if (useWebtrendsAnalytics) {
				sendAnalyticsWebtrendsActivityStop(activity.getClass().getSimpleName());
			}
			
		}
		catch (Exception e) {
			Log.e(e.getMessage());
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Only AimAnalytics receives an app-stop call.
	 */
	public void sendAnalyticsStop() {
		
		try {
			
			if (useAimAnalytics) {
				aimAnalytics.appStop();
			}
			
		}
		catch (Exception e) { }
		
	}

	/**
	 * Flurry has no category/action pair, so all four values go into a parameter map with value as
	 * text, and the event is named after the category.
	 */
	public void sendAnalyticsEvent(final String category, final String action, final String label, final long value) {
		
		try {
			
			if (useGoogleAnalytics) {
				tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build());
			}
			
			if (useFlurryAnalytics) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("category", category);
				map.put("action", action);
				map.put("label", label);
				map.put("value", String.valueOf(value));
				
				FlurryAgent.logEvent(category, map);
			}
			
		}
		catch (Exception e) { }

	}

	/**
	 * Also stores the name as stationName, so later stream error events report this stream. This
	 * method has no outer try, so a Google Analytics or AimAnalytics exception reaches the caller.
	 */
	public void sendAnalyticsStreamStart(String name) {
		
		stationName = name;
		streamStartTime = new Date();
		
		if (useGoogleAnalytics) {
			tracker.send(new HitBuilders.EventBuilder().setCategory("stream").setAction("stream start").setLabel(name).setValue(0).build());
		}
		
		if (useFlurryAnalytics && flurryStreamEventsEnabled) {
			try {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("stream name", name);
				
				FlurryAgent.logEvent("stream start", map);
			} catch (Exception e) {
				// Do nothing
			}
		}
		
		if (useAimAnalytics) {
			aimAnalytics.streamStart(name, currentAudioMode);
		}
		
	}
	
	/**
	 * A stop with no recorded start, including a second stop in a row, sends nothing.
	 */
	public void sendAnalyticsStreamStop(String name) {
		
		if (streamStartTime == null) {
			return;
		}

		Date now = new Date();
		// Whole seconds, truncated: for example, 95,400 ms elapsed gives 95.
		long duration = ((now.getTime() - streamStartTime.getTime()) / 1000);
		
		// Cleared before sending, so the next stop call returns early until a new start sets it
		// again.
		streamStartTime = null;

		if (useGoogleAnalytics) {
			tracker.send(new HitBuilders.EventBuilder().setCategory("stream").setAction("stream duration").setLabel(name).setValue(duration).build());
		}

		if (useFlurryAnalytics && flurryStreamEventsEnabled) {
			try {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("stream name", name);
				map.put("duration", String.valueOf(duration));
				
				FlurryAgent.logEvent("stream listen", map);
			} catch (Exception e) {
				// Do nothing
			}
		}

		if (useAimAnalytics) {
			aimAnalytics.streamStop(String.valueOf(duration), currentAudioMode);
		}
		
	}

	/**
	 * The stream is taken from stationName, set by the last stream start or by setStationName,
	 * rather than from a parameter.
	 */
	public void sendAnalyticsStreamError(String errorMessage) {

		if (useGoogleAnalytics) {
			tracker.send(new HitBuilders.EventBuilder().setCategory("stream").setAction("stream error").setLabel(errorMessage).setValue(0).build());
		}

		if (useFlurryAnalytics) {
			try {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("stream", stationName);
				map.put("type", errorMessage);
				
				FlurryAgent.logEvent("stream error", map);
			} catch (Exception e) { }
		}

		if (useAimAnalytics) {
			aimAnalytics.streamError(errorMessage, stationName, currentAudioMode);
		}

	}

	/**
	 * A second start before a stop overwrites the start time, so the reported duration counts from
	 * the later start. With podcastType at "podcast", the event names become "podcast start",
	 * "podcast duration" and "podcast listen".
	 */
	public void sendAnalyticsOnDemandStart(String name) {

		podcastStartTime = new Date();
		
		if (useGoogleAnalytics) {
			tracker.send(new HitBuilders.EventBuilder().setCategory(podcastType).setAction(podcastType + " start").setLabel(name).setValue(0).build());
		}
		
		if (useFlurryAnalytics && flurryPodcastEventsEnabled) {
			try {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("url", name);
				
				FlurryAgent.logEvent(podcastType + " start", map);
			} catch (Exception e) { }
		}
		
		if (useAimAnalytics) {
			aimAnalytics.podcastStart(name, currentAudioMode);
		}

	}
	
	public void sendAnalyticsOnDemandStop(String name) {
		
		if (podcastStartTime == null) {
			return;
		}

		Date now = new Date();
		// Same whole-second truncation as the stream stop.
		long duration = (now.getTime() - podcastStartTime.getTime()) / 1000;
		
		podcastStartTime = null;
		
		if (useGoogleAnalytics) {
			tracker.send(new HitBuilders.EventBuilder().setCategory(podcastType).setAction(podcastType + " duration").setLabel(name).setValue(duration).build());
		}
		
		if (useFlurryAnalytics && flurryPodcastEventsEnabled) {
			try {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("url", name);
				map.put("duration", String.valueOf(duration));
				
				FlurryAgent.logEvent(podcastType + " listen", map);
			} catch (Exception e) { }
		}
		
		if (useAimAnalytics) {
			aimAnalytics.podcastStop(String.valueOf(duration), currentAudioMode);
		}
		
	}

	/**
	 * Volume changes are reported only to AimAnalytics; other back ends ignore them.
	 */
	public void sendVolumeUp(float volume) {
		
		if (useAimAnalytics) {
			aimAnalytics.volumeUp(volume);
		}
		
	}
	
	public void sendVolumeDown(float volume) {
		
		if (useAimAnalytics) {
			aimAnalytics.volumeDown(volume);
		}
		
	}
	
	// //////////////////////////////////////////////////////////////////////////
	//
	// ADVERTISING RELATED
	//
	
	public void sendAnalyticsAdvertAppear(final String advertId) {
		
		// All three back ends are inside one try, so an exception from AimAnalytics also skips the
		// Flurry and Google Analytics events.
		try {
			
			if (useAimAnalytics) {
				aimAnalytics.advertAppear(advertId);
	        }
			
			if (useFlurryAnalytics) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("id", advertId);
				
				FlurryAgent.logEvent("advert.didAppear", map);
	        }
	        
			if (useGoogleAnalytics) {
				tracker.send(new HitBuilders.EventBuilder().setCategory("advert").setAction("advert.didAppear").setLabel(advertId).setValue(0).build());
	        }
			
		}
		catch (Exception e) { }
		
	}
	
	/**
	 * The destination URL goes only to AimAnalytics; Flurry and Google Analytics record just the
	 * advert id.
	 */
	public void sendAnalyticsAdvertClick(final String advertId, final String destURL) {
		
		try {

			if (useAimAnalytics) {
				aimAnalytics.advertClick(advertId, destURL);
	        }
			
			if (useFlurryAnalytics) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("id", advertId);
				
				FlurryAgent.logEvent("advert.click", map);
	        }
			
			if (useGoogleAnalytics) {
				tracker.send(new HitBuilders.EventBuilder().setCategory("advert").setAction("advert.click").setLabel(advertId).setValue(0).build());
	        }
			
		}
		catch (Exception e) { }
		
	}
	
	
	// //////////////////////////////////////////////////////////////////////////
	//
	// WEBTRENDS ANALYTICS
	//
	
	public synchronized void sendAnalyticsWebtrendsApplicationStart(final String applicationName) {
	    
    	// The Webtrends methods are synchronized and each re-checks the flag, so they can be
    	// called directly and do nothing when Webtrends is off.
    	if (useWebtrendsAnalytics) {
	        
    		HashMap<String, String> params = new HashMap<String, String>();
			
			// Call onApplicationStart with an empty parameter map.
			try {
				// Only IllegalWebtrendsParameterValueException is caught here; other exceptions
				// propagate to the caller.
				WebtrendsDataCollector.getInstance().onApplicationStart(applicationName, params);
			}
			catch (IllegalWebtrendsParameterValueException e) {
				Log.e("IllegalWebtrendsParameterValueException: " + e.getMessage());
			}
    	}
    }
	
    public synchronized void sendAnalyticsWebtrendsActivityStop(final String activityName) {
    	
    	if (useWebtrendsAnalytics) {
	        
    		HashMap<String, String> params = new HashMap<String, String>();
			
    		try {
    			// Call onActivityEnd with an empty parameter map.
    			WebtrendsDataCollector.getInstance().onActivityEnd(activityName, params);
        	}
        	catch (IllegalWebtrendsParameterValueException e) {
    			Log.e("IllegalWebtrendsParameterValueException: " + e.getMessage());
    		}
    	}
    }
    
    /**
     * Builds the content path from appName: for example, appName "Radio" gives
     * "/Radio/screen/view", and an unset appName puts "null" in the path.
     */
    public synchronized void sendAnalyticsWebtrendsScreenView(final String screenName) {
        
    	if (useWebtrendsAnalytics) {
    		
    		HashMap<String, String> params = new HashMap<String, String>();
    		
			try {
				WebtrendsDataCollector.getInstance().onScreenView("/" + appName + "/screen/view", screenName, "view", params, "");
			}
			catch (IllegalWebtrendsParameterValueException e) {
				Log.e("IllegalWebtrendsParameterValueException: " + e.getMessage());
			}
    	}
    }

	/**
	 * Affects only AimAnalytics stream and podcast calls made after this one; calls already made
	 * keep the mode they were sent with.
	 */
	public void setCurrentAudioMode(AudioMode currentAudioMode) {
		this.currentAudioMode = currentAudioMode;
	}
}
