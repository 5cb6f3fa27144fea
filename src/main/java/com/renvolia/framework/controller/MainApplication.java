/*
 * Application object that installs a crash handler at start-up and, through initFramework, runs a
 * background start-up sequence. That sequence waits for a network, loads shared settings, then the
 * config and stations feeds. From the config it sets up analytics, adverts, cast, push
 * registration and any saved crash report, then passes one InitStatus to a listener. Once started,
 * every live and on-demand playback call is routed either to AimChromecast, when a cast session is
 * connected at that moment, or to the inherited local service binders. Foreground and background
 * changes drive session analytics and, when the new notification behaviour is on, a 500 ms timer
 * that shows or hides playback notifications. A crash is stored in settings while the process dies
 * and is posted on the next launch that loads a config.
 */
package com.renvolia.framework.controller;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.renvolia.framework.R;
import com.renvolia.framework.analytics.Analytics;
import com.renvolia.framework.analytics.AudioMode;
import com.renvolia.framework.chromecast.AimChromecast;
import com.renvolia.framework.chromecast.AimChromecastService;
import com.renvolia.framework.model.DynamicHostManager;
import com.renvolia.framework.model.Settings;
import com.renvolia.framework.model.Station;
import com.renvolia.framework.model.okhttp3.AimAdvertFeed;
import com.renvolia.framework.model.okhttp3.AimAdvertManager;
import com.renvolia.framework.model.okhttp3.ConfigFeed;
import com.renvolia.framework.model.okhttp3.Feed;
import com.renvolia.framework.model.okhttp3.PlayoutFeed;
import com.renvolia.framework.model.okhttp3.SharedSettingsManager;
import com.renvolia.framework.model.okhttp3.StationsFeed;
import com.renvolia.framework.player.OnDemandInfo;
import com.renvolia.framework.player.OnDemandItem;
import com.renvolia.framework.player.OnDemandServiceBinder;
import com.renvolia.framework.player.StreamingApplication;
import com.renvolia.framework.player.StreamingServiceBinder;
import com.renvolia.framework.utils.ActivityHistory;
import com.renvolia.framework.utils.Installation;
import com.renvolia.framework.utils.Log;
import com.renvolia.framework.utils.Utils;
import com.renvolia.framework.utils.Version;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MainApplication.java
 *
 * Main application entry point
 *
 */

public class MainApplication extends StreamingApplication implements Observer
{

    /**
     * Set in onCreate, so getInstance returns null until the platform has created the application
     * object.
     */
    protected static MainApplication theApp;

    /**
     * Callback for the result of initFramework. It may run on the init thread, or on the thread
     * that owns the handler field when the 60-second timeout fires, so implementers that touch
     * views must switch to the UI thread themselves.
     */
    public interface FrameworkInitialisedListener
    {
        void onFrameworkInitialised(InitStatus status, Object data);
    }

    /**
     * Outcomes passed to FrameworkInitialisedListener. Only STATUS_OTA_UPDATE_AVAILABLE carries
     * data (the update JSON); the others pass null.
     */
    public enum InitStatus
    {
        STATUS_NO_NETWORK,
        STATUS_NO_STATIONS,
        STATUS_NO_CONFIG,
        STATUS_OTA_UPDATE_AVAILABLE,
        STATUS_FORCE_UPDATE,
        STATUS_DISABLED,
        STATUS_INITIALISED,
        STATUS_TIMEOUT,
        STATUS_UNEXPECTED_ERROR
    }

    /**
     * Public and not written anywhere in this class; callers read and set it directly.
     */
    public Location currentLocation;

    /**
     * Item last selected by either initOnDemand overload; its urls and title feed both analytics
     * and the cast notification.
     */
    public OnDemandItem currentOnDemand;
    /**
     * Station last passed to initStream; the stop and start paths and their analytics events read
     * its name and id values.
     */
    public Station currentStation;

    /**
     * Sent unchanged as the custom data of every live cast request built in startStreaming;
     * subclasses may fill it.
     */
    protected JSONObject customChromecastData = new JSONObject();
    /**
     * Taken from config in checkChromecast when present; otherwise whatever a subclass stored here
     * is passed to AimChromecast.
     */
    protected String chromecastApplicationId;

    /**
     * How far back on-demand playback restarts when it moves to a newly connected cast device. For
     * example, a local position of 40000 ms resumes at 25000 ms; a position of 10000 ms is not
     * above the interval, so playback resumes at 0.
     */
    public int REWIND_INTERVAL_MSECS = 15000;

    public ActivityHistory activityHistory = new ActivityHistory();

    public Analytics analytics = null;
    public StationsFeed stations = null;
    public ConfigFeed config = null;
    public AimAdvertFeed aimAdverts = null;

    public Settings settings;

    public PlayoutFeed playoutFeed = null;
    public PlayoutFeed epgFeed = null;

    public Handler handler = new Handler();

    protected Class introActivityClass;
    public Class chromecastServiceClass;

    public AudioManager audioManager = null;

    /**
     * True only after an init run reports STATUS_INITIALISED; clean sets it back to false.
     */
    public boolean frameworkInitialised = false;
    /**
     * Set at the start of each init run and cleared by updateStatus whatever the status, including
     * the timeout.
     */
    public boolean frameworkInitialising = false;

    /**
     * Set by exit after clean and never cleared in this class, so it lasts for the rest of the
     * process.
     */
    public boolean exiting = false;

    /**
     * Fallback resource passed with the advert feed url when adverts are preloaded during init.
     */
    protected int aimAdvertsResourceId = R.raw.aim_adverts;

    protected String httpBasicAuthUsername = null;
    protected String httpBasicAuthPassword = null;
    /**
     * Config is only loaded when this is non-null, so setConfigLocation must be called before
     * initFramework.
     */
    private String configUrl = null;
    private int configResourceId = -1;
    /**
     * Null means the stations feed is skipped and stations stays null after init.
     */
    private String stationsUrl = null;
    private int stationsResourceId = -1;
    /**
     * Default location for SharedSettingsManager.load; the resource id below is passed with it to
     * the same call.
     */
    private String sharedSettingsUrl = "http://apps1.settings-host.example/startup/shared/shared_settings_android.json.enc";
    private int sharedSettingsResourceId = R.raw.shared_settings_android_enc;

    /**
     * Never changed in this class, so start-up always waits for a network and fails with
     * STATUS_NO_NETWORK if none appears.
     */
    private boolean networkRequired = true;
    /**
     * Set only when init finishes without a network connection.
     */
    private boolean offlineMode = false;

    private GoogleCloudMessaging gcm;
    private String regid;

    public String onDemandName = null;
    public String stationName = null;
    /**
     * Chooses the on-demand analytics id: the item title when true, otherwise the high- or
     * low-quality url depending on whether WiFi is in use.
     */
    boolean useTitleAsPodcastId = false;

    public static MainApplication getInstance()
    {
        // May return null if read before onCreate has run.
        return theApp;
    }

    /**
     * Held only until the first updateStatus call, which clears it, so each init run informs its
     * listener once.
     */
    private FrameworkInitialisedListener frameworkInitialisedListener;

    /**
     * Posted by setInitTimer with a 60-second delay. If the init thread has not reported by then,
     * the listener receives STATUS_TIMEOUT. The thread keeps running, but because updateStatus has
     * already cleared the listener, its later result reaches nobody.
     */
    private Runnable onInitTimerTask = new Runnable()
    {

        @Override
        public void run()
        {
            updateStatus(InitStatus.STATUS_TIMEOUT, null);
        }
    };

    /**
     * Passed to every initNotification call together with useNewNotificationBehaviour.
     */
    protected boolean showNewNotificationInForeground = false;
    /**
     * Copied into three service classes by initFramework and read when choosing whether to run the
     * notification timer, so set it before initFramework.
     */
    protected boolean useNewNotificationBehaviour;
    public void setUseNewNotificationBehaviour(boolean use) { useNewNotificationBehaviour = use; }
    /**
     * Never changed in this class, so the local playback paths always report
     * AudioMode.DEFAULT_MODE.
     */
    private boolean androidAutoEnabled = false;
    private Timer notificationTimer;
    private TimerTask notificationTimerTask;

    /**
     * Static and false until setForeground(true), so the app counts as background from process
     * start until a caller marks it foreground.
     */
    private static boolean isForeground = false;
    private long sessionStartTime = 0;
    private int sessionDurationSecs = 0;

    /**
     * Acts only on a change of state; repeated calls with the same value do nothing. This keeps
     * the registration and removal of the receiver and memory callbacks paired. They are
     * registered only while the app is foreground, so a screen-off event or hidden UI flips the
     * state back to background.
     */
    public void setForeground(boolean foreground){
        if(foreground && !isForeground){
            android.util.Log.d("MainApplication", "App entering foreground");
            isForeground = foreground;

            registerComponentCallbacks(componentCallbacks);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(screenStatusReciever,intentFilter);

            // Start of the session, used to work out its length when the app goes to the
            // background.
            sessionStartTime = System.currentTimeMillis();

            if(analytics!= null && analytics.aimAnalytics != null){
                analytics.aimAnalytics.sessionStart();
                analytics.aimAnalytics.appEnterForeground();
            }

            // Static flag shared with all feeds, so every Feed sees the app-wide visibility.
            Feed.background = false;

            // Subclass hook, called after analytics and Feed.background have already been updated.
            appComingToForeground();
        }// going to background
        else if(!foreground && isForeground){
            isForeground = foreground;

            // Whole seconds, truncated by integer division: a session of 95400 ms reports 95.
            sessionDurationSecs = (int) ((System.currentTimeMillis() - sessionStartTime) / 1000);
            android.util.Log.d("MainApplication", "App entering background [Session duration = "+ sessionDurationSecs +  "secs)");

            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The exception is caught and logged so that the analytics and background
            // hooks below still run.
            try{
                unregisterReceiver(screenStatusReciever);
                unregisterComponentCallbacks(componentCallbacks);
            }
            catch(Exception e){
                Log.e("Exception: " + e.getMessage());
                e.printStackTrace();
            }



            if(analytics!= null && analytics.aimAnalytics != null){
                analytics.aimAnalytics.sessionStop(String.valueOf(sessionDurationSecs));
                analytics.aimAnalytics.appEnterBackground();
            }

            Feed.background = true;

            // Subclass hook, run after session analytics have been sent and feeds have been told
            // they are in the background.
            appGoingIntoBackground();
        }
    }

    public static boolean isBackground(){
        return !isForeground;
    }

    /**
     * Empty here; subclasses override it to react when the app becomes visible.
     */
    public void appComingToForeground(){

    }

    /**
     * Empty here; subclasses override it to react when the app leaves the foreground.
     */
    public void appGoingIntoBackground(){

    }

    // Marks the app as backgrounded once its UI is hidden
    private ComponentCallbacks2 componentCallbacks = new ComponentCallbacks2() {

        @Override
        public void onLowMemory() {

        }

        @Override
        public void onTrimMemory(int level) {
            // TRIM_MEMORY_UI_HIDDEN is delivered when all of the app's UI has been hidden, which
            // is treated as going to the background.
            if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                setForeground(false);
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
        }
    };

    /**
     * Registered only for ACTION_SCREEN_OFF while in the foreground, so turning the screen off
     * ends the session.
     */
    private BroadcastReceiver screenStatusReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)){
                setForeground(false);
            }
        }
    };



    /**
     * versionCode of this package. A missing package is rethrown unchecked, because the app's own
     * package is expected to exist.
     */
    private static int getAppVersion(Context context)
    {
        try
        {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Builds the task that the notification timer runs every 500 ms on its own thread. The
     * notificationShowing field on the task tracks whether the task itself put notifications up.
     * While the app is visible and unlocked it only hides them, once, if they are showing. When
     * the app is in the background or the phone is locked and nothing is showing, it shows the
     * on-demand and/or live notification for whatever is playing and sets the flag. Later ticks
     * then do nothing until the app is visible and unlocked again.
     */
    private void initializeNotificationTimerTask() {
        notificationTimerTask = new TimerTask() {
            public boolean notificationShowing;

            @Override
            public void run() {

                // inKeyguardRestrictedInputMode is true while the lock screen is shown, which
                // counts like being in the background.
                KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                boolean isPhoneLocked = myKM.inKeyguardRestrictedInputMode();

                // && binds tighter than ||, so this reads (visible and unlocked) or already
                // showing; the else branch runs only when hidden or locked and nothing is shown
                // yet.
                if(!isBackground() && !isPhoneLocked || isNotificationShowing())
                {
                    if(!isBackground() && !isPhoneLocked && isNotificationShowing()) {
                        hideOnDemandNotification();
                        hideStreamingNotification();
                        setNotificationShowing(false);
                    }
                }
                else {

                    if(isOnDemandPlaying()) {
                        // An empty title is used when no item or station is selected.
                        showOnDemandNotification(currentOnDemand == null ? "" : currentOnDemand.title);
                    }

                    if(isPlaying()) {
                        showStreamingNotification(currentStation == null ? "" : currentStation.getValue("name"));
                    }

                    // Set even when nothing is playing, so the task will not try again to show
                    // notifications until the app has been visible and unlocked once more.
                    setNotificationShowing(true);
                }
            }

            private boolean isNotificationShowing() {
                    return notificationShowing;
            }

            public void setNotificationShowing(boolean isShowing) {
                notificationShowing = isShowing;
            }
        };
    }

    /**
     * The handler in place before onCreate replaced it; handleUncaughtException passes each crash
     * on to it after storing the report.
     */
    private static Thread.UncaughtExceptionHandler defaultHandler;

    @Override
	public void onCreate()
    {

        // Set before anything else so code running during the rest of onCreate can already use
        // getInstance.
        theApp = this;

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Settings are loaded before the crash handler is installed, so a crash handled later
        // normally finds them ready.
        loadSettings();

        // Captured before replacement; handleUncaughtException relies on it to let the default
        // crash handling finish.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
        {

            @Override
            public void uncaughtException(Thread thread, Throwable e)
            {
                MainApplication.this.handleUncaughtException(thread, e);
            }
        });

        android.util.Log.d("MainApplication", "Aim Framework v346");

		// The superclass onCreate runs last, after theApp, the audio manager, settings and the
		// crash handler are in place.
		super.onCreate();
	}


    /**
     * Settings are keyed by the app_name string resource; subclasses may override this to load
     * them differently.
     */
    protected void loadSettings()
    {
        settings = new Settings();
        settings.load(getApplicationContext(), getString(R.string.app_name));
    }

    /**
     * Only records the location; the config is read on the next initFramework run.
     */
    public void setConfigLocation(String url, int resId)
    {
        Log.d("setConfigLocation("+url+", "+resId+")");
        configUrl = url;
        configResourceId = resId;

    }

    /**
     * Only records the location; the stations feed is read on the next initFramework run, and only
     * when the url is non-null.
     */
    public void setStationsLocation(String url, int resId)
    {
        Log.d("setStationsLocation("+url+", "+resId+")");
        stationsUrl = url;
        stationsResourceId = resId;

    }

    /**
     * Passed as the target activity to every notification set up by the stream and on-demand
     * methods.
     */
    public void setIntroActivityClass(Class activityClass)
    {
        this.introActivityClass = activityClass;
    }

    /**
     * Uses the network for the start-up loads rather than the cache first.
     */
    public void initFramework(FrameworkInitialisedListener listener){
        initFramework(listener, false);
    }

    /**
     * Replaces any running notification timer with a new one when useNewNotificationBehaviour is
     * set; its first tick runs after 500 ms and then every 500 ms. Standard analytics events are
     * always enabled on this path.
     */
    public void initFramework(FrameworkInitialisedListener listener, boolean prioritiseCache)
    {
        stopTimers();
        if(useNewNotificationBehaviour) {
            initializeNotificationTimerTask();
            notificationTimer = new Timer();
            notificationTimer.schedule(notificationTimerTask, 500, 500);
        }
        // Returns at once; the result arrives later through the listener.
        initFramework(listener, true, prioritiseCache);
    }

    /**
     * A cancelled Timer cannot be scheduled again, so it is dropped and initFramework creates a
     * new one.
     */
    protected void stopTimers(){

        if(notificationTimer != null){
            notificationTimer.cancel();
            notificationTimer = null;
        }
    }

    /**
     * Prepares shared state on the calling thread, then does all network and feed work on a new
     * thread. Playout feeds are recreated on every call, and a 60-second timeout is armed before
     * the thread starts so that a stalled run still reports a status.
     */
    public void initFramework(FrameworkInitialisedListener listener, final boolean useStandardAnalytics, final boolean prioritiseCache)
    {
        // Cleared again by updateStatus on every exit path of the init thread.
        frameworkInitialising = true;

        init();

        frameworkInitialisedListener = listener;

        // These are static fields read by the services, so the notification choice must be set
        // before this call to take effect.
        StreamingServiceBinder.useNewNotificationBehaviour = useNewNotificationBehaviour;
        OnDemandServiceBinder.useNewNotificationBehaviour = useNewNotificationBehaviour;
        AimChromecastService.useNewNotificationBehaviour = useNewNotificationBehaviour;

        playoutFeed = new PlayoutFeed(handler, 0);
        epgFeed = new PlayoutFeed(handler, 0);

        // Replaces any timeout already pending from an earlier run.
        setInitTimer(60);

        DynamicHostManager.getInstance().initHosts(this);

        Thread initThread = new Thread(){
            @Override
            public void run(){
                try {
                    // Wait up to 5 x 2 seconds for a network connection
                    if (networkRequired) {
                        int networkCheckCounter = 0;
                        while (!Utils.isNetworkConnected(getApplicationContext()) && networkCheckCounter < 5) {
                            try {
                                sleep(2000);
                            } catch (InterruptedException e) {
                            }

                            networkCheckCounter++;
                        }
                    }

                    // Checked once more after the wait, because the loop may have ended on its try
                    // limit.
                    boolean networkConnected = Utils.isNetworkConnected(app);

                    if (!networkConnected && networkRequired) {
                        updateStatus(InitStatus.STATUS_NO_NETWORK, null);
                        return;
                    }

                    // All feeds send the platform's default HTTP user agent.
                    Feed.setDefaultUserAgent(System.getProperty("http.agent"));

                    SharedSettingsManager sharedSettingsManager = SharedSettingsManager.getInstance();

                    // With prioritiseCache, false is passed as the network-connected argument, the
                    // same value used when offline. A network reload is done after
                    // STATUS_INITIALISED further down.
                    if(prioritiseCache){
                        Log.d("Prioritise cache : loading shared settings");
                        sharedSettingsManager.load(getApplicationContext(), sharedSettingsUrl, sharedSettingsResourceId, false);
                    }
                    else {
                        sharedSettingsManager.load(getApplicationContext(), sharedSettingsUrl, sharedSettingsResourceId, networkConnected);
                    }

                    // Parse Config
                    if (configUrl != null) {
                        Log.d("configUrl != null");
                        config = new ConfigFeed();
                        // Feed credentials come from the shared settings, which is why those are
                        // loaded first.
                        config.setHTTPAuthorization(sharedSettingsManager.getConfigUsername(), sharedSettingsManager.getConfigPassword());
                        boolean result;

                        if(prioritiseCache){
                            Log.d("Prioritise cache : loading config");
                            result = config.load(getApplicationContext(), configUrl, configResourceId, false);
                        }
                        else {
                            result = config.load(getApplicationContext(), configUrl, configResourceId, networkConnected);
                        }

                        // A failed config load ends the run here with STATUS_NO_CONFIG, before
                        // analytics or stations are set up.
                        if (!result) {
                            updateStatus(InitStatus.STATUS_NO_CONFIG, null);
                            return;
                        }

                        // init aim analytics
                        analytics = getNewAnalytics();
                        analytics.setAppName(appName);
                        analytics.configureAnalytics();
                        analytics.setStandardEvents(useStandardAnalytics);
                        if (analytics.aimAnalytics != null) {
                            // The enabled event types are read from the config's analytics section
                            // before the first session events are sent.
                            analytics.aimAnalytics.initEnabledEventTypes(config.getValue("analytics", "aimAnalyticsEnabledEventTypes"));
                            analytics.aimAnalytics.sessionStart();
                            analytics.aimAnalytics.appEnterForeground();
                        }

                        // Check if a forced update is required
                        if (checkAppUpdated()) {
                            updateStatus(InitStatus.STATUS_FORCE_UPDATE, null);
                            return;
                        }

                        // check if app has been disabled
                        if (checkAppDisabled()) {
                            updateStatus(InitStatus.STATUS_DISABLED, null);
                            return;
                        }

                        // Runs on this background thread; AdvertisingIdClient.getAdvertisingIdInfo
                        // must not be called on the main thread.
                        setAndroidAdvertisingId();

                        //Setup Adverts Feed
                        aimAdverts  = getNewAdvertsFeed();
                        aimAdverts.setHTTPAuthorization(sharedSettingsManager.getConfigUsername(), sharedSettingsManager.getConfigPassword());

                        AimAdvertManager manager = AimAdvertManager.getInstance();
                        manager.setAdvertFeed(aimAdverts);

                        // Adverts are only configured when the config names a feed url; preloading
                        // also needs aimAdvertsPreLoad to equal "true", ignoring case.
                        String url = config.getValue("ads", "aimAdvertsUrl");
                        if (url != null) {
                            manager.setAdvertFeedUrl(url, null);

                            if (config.hasValue("ads", "aimAdvertsPreLoad") && config.getValue("ads", "aimAdvertsPreLoad").equalsIgnoreCase("true")) {
                                aimAdverts.load(getApplicationContext(), manager.getAdvertFeedUrl(), aimAdvertsResourceId);
                            }
                        }

                        //Send any crash report saved by the previous run
                        if (settings.contains("CrashReportStackTrace")) {
                            sendCrashReport(settings.getString("CrashReportStackTrace"), settings.getString("CrashReportTime"));
                            settings.delete("CrashReportStackTrace");
                            settings.save();
                        }
                    }

                    // Parse Stations
                    if (stationsUrl != null) {
                        Log.d("stationsUrl != null");
                        stations = new StationsFeed();
                        stations.setHTTPAuthorization(sharedSettingsManager.getConfigUsername(), sharedSettingsManager.getConfigPassword());
                        if (!stations.load(getApplicationContext(), stationsUrl, stationsResourceId, networkConnected)) {
                            updateStatus(InitStatus.STATUS_NO_STATIONS, null);
                            return;
                        }
                    }

                    checkStrictMode();

                    // Cast setup is posted to the main looper and runs asynchronously, so it may
                    // finish after the listener has already been told STATUS_INITIALISED.
                    new Handler(Looper.getMainLooper()).post(new Runnable(){

                        @Override
                        public void run(){
                            // Chromecast
                            checkChromecast();
                        }
                    });

                    // enable Web View Debugging
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                            && config != null && config.hasValue("misc", "webViewDebugEnable")
                            && config.getValue("misc", "webViewDebugEnable").equalsIgnoreCase("true"))
                    {
                        try {
                            if (frameworkInitialisedListener != null && frameworkInitialisedListener instanceof FragmentActivity) {
                                ((FragmentActivity) frameworkInitialisedListener).runOnUiThread(new Runnable() {
                                    @Override
                                    @SuppressLint("NewApi")
                                    public void run() {
                                        WebView.setWebContentsDebuggingEnabled(true);
                                    }
                                });
                            }
                        }
                        catch(Exception | Error e)
                        {
                        }
                    }

                    // Without a network this run only gets here when networkRequired is false; it
                    // then finishes in offline mode without push registration.
                    if(networkConnected) {
                        // Google Cloud messaging
                        initGoogleCloudMessaging();

                        //Check App for update
                        JSONObject updatedApp = checkAppUpdate();

                        if (updatedApp != null) {
                            updateStatus(InitStatus.STATUS_OTA_UPDATE_AVAILABLE, updatedApp);
                        } else {
                            frameworkInitialised = true;
                            updateStatus(InitStatus.STATUS_INITIALISED, null);

                            // With prioritiseCache, the start-up loads skipped the network, so
                            // fresh copies are fetched now for the next launch. The shared
                            // settings singleton is reloaded in place, while the new ConfigFeed is
                            // local, so the config already in use this run is not replaced.
                            if(prioritiseCache){
                                Log.d("Prioritise cache : loading shared settings for cache in preparation for the next launch");
                                SharedSettingsManager sharedSettings = SharedSettingsManager.getInstance();
                                sharedSettingsManager.load(getApplicationContext(), sharedSettingsUrl, sharedSettingsResourceId, true);

                                Log.d("Prioritise cache : loading config for cache in preparation for the next launch");
                                ConfigFeed configFeed = new ConfigFeed();
                                configFeed.setHTTPAuthorization(sharedSettings.getConfigUsername(), sharedSettings.getConfigPassword());
                                if(configUrl != null) {
                                    configFeed.load(getApplicationContext(), configUrl, configResourceId, true);
                                }
                            }
                        }
                    }
                    else
                    {
                        offlineMode = true;
                        frameworkInitialised = true;
                        updateStatus(InitStatus.STATUS_INITIALISED, null);
                    }
                }
                catch(Exception e)
                {
                    Log.e("Exception: " + e.getMessage());
                    e.printStackTrace();
                    updateStatus(InitStatus.STATUS_UNEXPECTED_ERROR, null);
                }
            }
        };

        initThread.start();
    }

    /**
     * Factory hook so subclasses can supply their own advert feed type.
     */
    protected AimAdvertFeed getNewAdvertsFeed(){
        return new AimAdvertFeed(getApplicationContext());
    }

    /**
     * Factory hook; it reads config, so it is only valid after the config feed has loaded.
     */
    protected Analytics getNewAnalytics(){
        return new Analytics(getApplicationContext(), config);
    }

    public void init()
    {
        super.init();
    }

    private void initGoogleCloudMessaging()
    {
        // Push registration runs only when the config has a gcm sender id.
        if (config != null && config.hasValue("gcm", "gcmSenderId"))
        {
            initGoogleCloudMessaging(config.getValue("gcm", "gcmSenderId"));
        }
    }

    /**
     * When no sender id is stored, or the stored one differs from the given one (ignoring case),
     * the old registration is cleared and the new id saved. Registration then goes ahead only if
     * Play Services is available: an empty stored registration id starts registration on a
     * background thread. Failures are only logged.
     */
    public void initGoogleCloudMessaging(String senderId)
    {
        if(senderId == null)return;

        if(settings.contains("gcmSenderId"))
        {
            // if the stored id differs from the one in config then clear the old registration
            if(!senderId.equalsIgnoreCase(settings.getString("gcmSenderId")))
            {
                clearRegistrationId();
                settings.set("gcmSenderId", senderId);
                settings.save();
            }
        }
        else
        {
            clearRegistrationId();
            settings.set("gcmSenderId", senderId);
            settings.save();
        }

        try {

            // Check device for Play Services APK. If check succeeds, proceed with GCM registration.
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                regid = getGcmRegistrationId();

                // getGcmRegistrationId returns an empty string for a missing, outdated or expired
                // id, so any of these causes a new registration.
                if (regid.length() == 0) {
                    // register an app for use with GCM and store the registration ID in the app's shared preferences
                    registerBackground(senderId);
                }

                // Assigned after registerBackground has started, so the registration thread may
                // create its own instance if it runs first.
                gcm = GoogleCloudMessaging.getInstance(this);
            }
            else {
                Log.e("Google Play Services not available: Add <meta-data android:name=\"com.google.android.gms.version\" android:value=\"@integer/google_play_services_version\" /> to Manifest");
            }
        }
        catch (Exception e)
        {
            Log.e("Exception: " + e.getMessage());
        }
    }

    /**
     * Runs on the main thread. Cast is only set up when chromecastEnabled is "true" (ignoring
     * case); this object is then added as an observer so update receives connection changes.
     */
    private void checkChromecast()
    {
        if(config == null) return;

        if(config.hasValue("app", "chromecastEnabled") && config.getValue("app", "chromecastEnabled").equalsIgnoreCase("true"))
        {
            if(config.hasValue("app", "chromecastApplicationId"))
            {
                chromecastApplicationId = config.getValue("app", "chromecastApplicationId");
            }

            AimChromecast.getInstance().initialise(this, chromecastApplicationId, chromecastServiceClass);
            AimChromecast.getInstance().addObserver(this);
        }
    }

    private JSONObject checkAppUpdate()
    {
        //Check App for update
        if(config == null)return null;

        if(config.hasValue("app", "autoUpdate"))
        {
            if(config.getValue("app", "autoUpdate").equalsIgnoreCase("true"))
            {

            }
        }

        return null;
    }

    @SuppressLint("NewApi")
    private void checkStrictMode()
    {
        int sdkVersion = Build.VERSION.SDK_INT;
    }

    /**
     * Called from the init thread or, on timeout, from the handler thread. Crashlytics is started
     * only on a successful init. The timeout is cancelled and the listener cleared after it is
     * called, so only the first status of a run is delivered.
     */
    protected void updateStatus(InitStatus status, Object data)
    {
        Log.d("updateStatus("+status.toString()+", Object data)");

        if(status == InitStatus.STATUS_INITIALISED)
        {
            // init crashlytics
            Fabric.with(new Fabric.Builder(this).kits(getFabricKits()).debuggable(true).build());
        }

        stopInitTimer();
        frameworkInitialising = false;

        if(frameworkInitialisedListener != null)
        {
            frameworkInitialisedListener.onFrameworkInitialised(status, data);
            frameworkInitialisedListener = null;
        }
    }

    /**
     * Overridable list of Fabric kits started after a successful init.
     */
    protected Kit[] getFabricKits(){
        return new Kit[] { new Crashlytics() };
    }

    /**
     * Any pending timeout is removed first, so only one is ever queued; the delay is given in
     * seconds.
     */
    protected void setInitTimer(long seconds)
    {
        handler.removeCallbacks(onInitTimerTask);
        handler.postDelayed(onInitTimerTask, seconds*1000);
    }

    protected void stopInitTimer()
    {
        // Removes the pending timeout so it cannot fire after a status has been reported.
        handler.removeCallbacks(onInitTimerTask);
    }

    /**
     * Builds a Station from plain values, with its three remaining fields set to empty strings.
     */
    public void initStream(String stationId, String stationName, String stationDescription, String stationImageUrl, boolean playOnStart, boolean parseShoutcastMetaData)
    {
        Station station = new Station(stationId, stationName, stationDescription, stationImageUrl, "", "", "");
        initStream(station, playOnStart, parseShoutcastMetaData);
    }

    /**
     * Selects the station and hands its stream urls to the streaming service. The high url is
     * tried as highQualityStreamUrl, then streamUrl, then lowQualityStreamUrl; the low url tries
     * the same keys in the opposite quality order. A station with only lowQualityStreamUrl
     * therefore streams that url as both qualities. Without a bound streaming service only
     * currentStation changes.
     */
    public void initStream(Station station, boolean playOnStart, boolean parseShoutcastMetaData)
    {
        currentStation = station;

        String highUrl = currentStation.getValue("highQualityStreamUrl");
        if(highUrl == null)
        {
            highUrl = currentStation.getValue("streamUrl");

            if(highUrl == null)
            {
                highUrl = currentStation.getValue("highQualityStreamUrl");

                if (highUrl == null) {
                    highUrl = currentStation.getValue("lowQualityStreamUrl");
                }
            }
        }

        String lowUrl = currentStation.getValue("lowQualityStreamUrl");
        if(lowUrl == null)
        {
            lowUrl = currentStation.getValue("streamUrl");

            if(lowUrl == null)
            {
                lowUrl = currentStation.getValue("lowQualityStreamUrl");

                if (lowUrl == null) {
                    lowUrl = currentStation.getValue("highQualityStreamUrl");
                }
            }
        }

        // The notification goes to the cast session when one is connected, otherwise to the local
        // streaming service.
        if(streamingServiceBinder != null)
        {
            if(AimChromecast.getInstance().isConnected())
            {
                AimChromecast.getInstance().initNotification(introActivityClass, appName, null, useNewNotificationBehaviour, showNewNotificationInForeground);
            }
            else
            {
                streamingServiceBinder.initNotification(introActivityClass, appName, null, useNewNotificationBehaviour, showNewNotificationInForeground);
            }

            // The station name is used as the description when the station has none.
            streamingServiceBinder.setSelectedStream(highUrl, lowUrl, currentStation.getValue("name"), currentStation.hasValue("description") ? currentStation.getValue("description") : currentStation.getValue("name"), playOnStart);
            streamingServiceBinder.parseShoutcastMetaData = parseShoutcastMetaData;

            monitor.startMonitor();
            // Analytics is keyed by the station id, while start events use the name.
            analytics.setStationName(currentStation.getValue("id"));
        }
    }

    /**
     * Starts live playback on whichever output is active. On cast, the media info is built from
     * the streaming service's current url, mime type and notification lines, so initStream must
     * have selected the stream first. It is sent as a live stream at position 0 with the station
     * image when present. Locally, it requires both a bound service and a selected station.
     */
    public void startStreaming()
    {
        playing = true;

        AimChromecast chromecast = AimChromecast.getInstance();
        if (monitor != null) monitor.startMonitor();
        if(chromecast.isConnected())
        {
            analytics.setCurrentAudioMode(AudioMode.CHROMECAST_MODE);

            if (currentStation != null) {
                MediaMetadata metaData = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);
                metaData.putString(MediaMetadata.KEY_TITLE, streamingServiceBinder.getNotificationLine1());
                metaData.putString(MediaMetadata.KEY_SUBTITLE, streamingServiceBinder.getNotificationLine2());
                if (currentStation.hasValue("imageUrl")) {
                    metaData.addImage(new WebImage(Uri.parse(currentStation.getValue("imageUrl"))));
                }

                MediaInfo mediaInfo = new MediaInfo.Builder(streamingServiceBinder.getMediaUrl())
                        .setContentType(generateChromcastMimeType(streamingServiceBinder.getMimeType()))
                        .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                        .setCustomData(customChromecastData)
                        .setMetadata(metaData)
                        .build();

                AimChromecast.getInstance().initNotification(introActivityClass, appName, null, useNewNotificationBehaviour, showNewNotificationInForeground);
                chromecast.cast(mediaInfo, true, 0, null);
            }
        }
        else
        {
            analytics.setCurrentAudioMode(androidAutoEnabled ? AudioMode.ANDROID_AUTO_MODE : AudioMode.DEFAULT_MODE);
            if (streamingServiceBinder != null && currentStation != null) {
                streamingServiceBinder.initNotification(introActivityClass, appName, null, useNewNotificationBehaviour, showNewNotificationInForeground);
                streamingServiceBinder.startStreaming();

                sendAnalyticsStreamStart();
            }
        }
    }

    protected void sendAnalyticsStreamStart(){
        if(analytics != null && analytics.getStandardEventsEnabled()) {
            analytics.sendAnalyticsStreamStart(currentStation.getValue("name"));
        }
    }

    public boolean isPlaying()
    {
        AimChromecast chromecast = AimChromecast.getInstance();
        if(chromecast.isConnected()) return chromecast.isPlaying();

        return super.isPlaying();
    }

    /**
     * Cast receivers are given a normalised HLS type: any type containing "x-mpegurl", such as
     * "audio/x-mpegURL", becomes "application/x-mpegurl"; a null type becomes an empty string, and
     * other types pass through unchanged.
     */
    private String generateChromcastMimeType(String mimeType) {
        if (mimeType == null) return "";

        if (mimeType.toLowerCase().contains("x-mpegurl")) return "application/x-mpegurl";

        return mimeType;
    }

    /**
     * Clears the playing flag first, then stops on whichever output is active at the time of the
     * call.
     */
    public void stopStreaming()
    {
        playing = false;

        if(AimChromecast.getInstance().isConnected())
        {
            stopChromecast();
        }
        else
        {
            stopStreamingInternalPlayer();
        }
    }

    /**
     * Shared by the live and on-demand stop paths, because the cast session plays only one stream
     * at a time.
     */
    private void stopChromecast() {
        AimChromecast.getInstance().stop();
        if (monitor != null) monitor.stopMonitor();
    }

    /**
     * Does nothing, and sends no stop event, unless both a streaming service and a selected
     * station exist.
     */
    protected void stopStreamingInternalPlayer()
    {
        if(streamingServiceBinder != null && currentStation != null)
        {
            android.util.Log.e("STOP_STREAMING", "STOP_STREAMING");
            streamingServiceBinder.stopStreaming();
            if(monitor != null)monitor.stopMonitor();

            sendAnalyticsStreamStop();
        }
    }

    protected void sendAnalyticsStreamStop(){
        if(analytics != null && analytics.getStandardEventsEnabled()) {
            analytics.sendAnalyticsStreamStop(currentStation.getValue("id"));
        }
    }


// ON DEMAND
/**
 * Init on demand playback
 *
 * @param id (optional) id or null
 * @param title item title (required)
 * @param description item description or null
 */
    @Deprecated
    public void initOnDemand(String id, String title, String description)
    {
        // Kept for older callers; wraps the three values in an OnDemandItem and uses the
        // single-item path.
        initOnDemand(new OnDemandItem(id, title, description, "", ""));
    }

    /**
     * Init on demand playback
     *
     * @param item individual item
     */
    public void initOnDemand(final OnDemandItem item)
    {
        // Sets a one-item cast list without auto advance, and selects the high-quality url on WiFi
        // and the low-quality url otherwise. The local notification is only initialised when local
        // playback is idle. Any exception, including one from a null service binder, is printed
        // and the method returns.
        try {
            currentOnDemand = item;

            AimChromecast chromecast = AimChromecast.getInstance();
            chromecast.setSelectedStreamList(new OnDemandItem[]{item}, 0, false);
            if(chromecast.isConnected()) {
                chromecast.initNotificationOnDemand(introActivityClass, appName, null);
            }
            onDemandServiceBinder.setSelectedStream(Utils.isNetworkWiFi(this) ? currentOnDemand.hqUrl : currentOnDemand.lqUrl, currentOnDemand.title, currentOnDemand.description);

            if (!onDemandServiceBinder.isPlaying()) {
                onDemandServiceBinder.initNotification(introActivityClass, appName, null, useNewNotificationBehaviour, showNewNotificationInForeground);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Init on demand playback
     *
     * @param list collection of items (required)
     * @param index index of item within collection (required)
     * @param allowAutoAdvance flag to allow auto advance through collection (required)
     */
    public void initOnDemand(OnDemandItem [] list, final int index, final boolean allowAutoAdvance)
    {
        // An index outside the list throws on the first statement, before any state changes, and
        // is caught and printed. The same list, index and auto-advance flag are given to the cast
        // session and to the local on-demand service.
        try {
            currentOnDemand = list[index];

            AimChromecast chromecast = AimChromecast.getInstance();
            chromecast.setSelectedStreamList(list, index, allowAutoAdvance);
            if(chromecast.isConnected()) {
                chromecast.initNotificationOnDemand(introActivityClass, appName, null, useNewNotificationBehaviour, showNewNotificationInForeground);
            }

            onDemandServiceBinder.setSelectedStreamList(list, index, allowAutoAdvance);

            if (!onDemandServiceBinder.isPlaying()) {
                onDemandServiceBinder.initNotification(introActivityClass, appName, null, useNewNotificationBehaviour, showNewNotificationInForeground);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * On cast, any local on-demand playback that is playing or paused is stopped first so the two
     * do not play together. The item is then cast from position 0 and monitoring restarts. Locally
     * it starts only when the service is bound, an item is selected and the service is not already
     * playing, so repeated calls do not restart playback or resend the start event.
     */
    public void startOnDemand(){
        AimChromecast chromecast = AimChromecast.getInstance();
        if(chromecast.isConnected())
        {
            analytics.setCurrentAudioMode(AudioMode.CHROMECAST_MODE);

            if(currentOnDemand != null)
            {
                if(!isLocalOnDemandStopped()){
                    stopOnDemandInternalPlayer();
                }

                AimChromecast.getInstance().initNotificationOnDemand(introActivityClass, currentOnDemand.title, currentOnDemand.description, useNewNotificationBehaviour, showNewNotificationInForeground);

                chromecast.castOnDemand(true, 0, null);
                AimChromecast.getInstance().updateNotification();

                monitor.startMonitor();
            }
        }
        else
        {
            analytics.setCurrentAudioMode(androidAutoEnabled ? AudioMode.ANDROID_AUTO_MODE : AudioMode.DEFAULT_MODE);
            if (onDemandServiceBinder != null && currentOnDemand != null && !onDemandServiceBinder.isPlaying())
            {
                onDemandServiceBinder.initNotification(introActivityClass, appName, null, useNewNotificationBehaviour, showNewNotificationInForeground);
                onDemandServiceBinder.startStreaming();

                if(analytics != null && analytics.getStandardEventsEnabled()) {
                    if(useTitleAsPodcastId) {
                        analytics.sendAnalyticsOnDemandStart(currentOnDemand.title);
                    }
                    else {
                        analytics.sendAnalyticsOnDemandStart(Utils.isNetworkWiFi(this) ? currentOnDemand.hqUrl : currentOnDemand.lqUrl);
                    }
                }
            }
        }
    }



    /**
     * Same routing as startOnDemand(), but starts at rewindOffset; update uses it to carry
     * playback over to a newly connected cast device.
     */
    public void startOnDemand(int rewindOffset){
        AimChromecast chromecast = AimChromecast.getInstance();
        if(chromecast.isConnected())
        {
            analytics.setCurrentAudioMode(AudioMode.CHROMECAST_MODE);

            if(currentOnDemand != null)
            {
                if(!isLocalOnDemandStopped()){
                    stopOnDemandInternalPlayer();
                }
                AimChromecast.getInstance().initNotificationOnDemand(introActivityClass, currentOnDemand.title, currentOnDemand.description, useNewNotificationBehaviour, showNewNotificationInForeground);

                chromecast.castOnDemand(true, rewindOffset, null);
                AimChromecast.getInstance().updateNotification();

                monitor.startMonitor();
            }
        }
        else
        {
            analytics.setCurrentAudioMode(androidAutoEnabled ? AudioMode.ANDROID_AUTO_MODE : AudioMode.DEFAULT_MODE);
            if (onDemandServiceBinder != null && currentOnDemand != null && !onDemandServiceBinder.isPlaying())
            {
                onDemandServiceBinder.initNotification(introActivityClass, appName, null, useNewNotificationBehaviour, showNewNotificationInForeground);
                onDemandServiceBinder.startStreaming(rewindOffset);

                if(analytics != null && analytics.getStandardEventsEnabled()) {
                    if(useTitleAsPodcastId) {
                        analytics.sendAnalyticsOnDemandStart(currentOnDemand.title);
                    }
                    else {
                        analytics.sendAnalyticsOnDemandStart(Utils.isNetworkWiFi(this) ? currentOnDemand.hqUrl : currentOnDemand.lqUrl);
                    }
                }
            }
        }
    }

    /**
     * Stops on whichever output is active; with cast connected the local player is left as it is.
     */
    public void stopOnDemand()
    {
        if(AimChromecast.getInstance().isConnected())
        {
            stopChromecast();
        }
        else
        {
            stopOnDemandInternalPlayer();
        }


    }

    /**
     * The stop event is sent with the same id rule as the start event, so the two ids match for
     * the same item and network type.
     */
    protected void stopOnDemandInternalPlayer(){
        if(onDemandServiceBinder != null)
        {
            onDemandServiceBinder.stopStreaming();

            if(analytics != null && analytics.getStandardEventsEnabled() && currentOnDemand != null) {
                if(useTitleAsPodcastId) {
                    analytics.sendAnalyticsOnDemandStop(currentOnDemand.title);
                }
                else {
                    analytics.sendAnalyticsOnDemandStop(Utils.isNetworkWiFi(this) ? currentOnDemand.hqUrl : currentOnDemand.lqUrl);
                }
            }
        }
    }

    public void pauseResumeOnDemand()
    {
        // Only the cast notification is refreshed before toggling, using the app name as its
        // title.
        if(AimChromecast.getInstance().isConnected())
        {
            // the notification only: initOnDemand would replace the cast playlist with one item
            AimChromecast.getInstance().initNotificationOnDemand(introActivityClass, appName, null);

            AimChromecast.getInstance().pauseResumeOnDemand();
        }
        else
        {
            if(onDemandServiceBinder != null)
            {
                onDemandServiceBinder.pauseResumeStreaming();
            }
        }
    }

    /**
     * The id is looked up on the cast session while connected, otherwise on the local service.
     */
    public OnDemandInfo getOnDemandInfo(String serviceBinderSelectedStreamId)
    {
        if(AimChromecast.getInstance().isConnected())
        {
            return AimChromecast.getInstance().getOnDemandInfo(serviceBinderSelectedStreamId);
        }

        return super.getOnDemandInfo(serviceBinderSelectedStreamId);
    }

    /**
     * Reports the cast player's state while a session is connected, otherwise the local player's.
     */
    public PlayerState getOnDemandState()
    {
        if(AimChromecast.getInstance().isConnected())
        {
            return AimChromecast.getInstance().getOnDemandState();
        }

        return super.getOnDemandState();
    }

    /**
     * Duration comes from the cast session while connected, otherwise from the local player.
     */
    public int getOnDemandDuration()
    {
        if(AimChromecast.getInstance().isConnected())
        {
            return AimChromecast.getInstance().getOnDemandDuration();
        }

        return super.getOnDemandDuration();
    }

    /**
     * Position comes from the cast session while connected, otherwise from the local player.
     */
    public int getOnDemandPosition()
    {
        if(AimChromecast.getInstance().isConnected())
        {
            return AimChromecast.getInstance().getOnDemandPosition();
        }

        return super.getOnDemandPosition();
    }

    /**
     * Seeks on the cast session while connected, otherwise on the local player.
     */
    public void seekOnDemand(int position)
    {
        if(AimChromecast.getInstance().isConnected())
        {
            AimChromecast.getInstance().seekTo(position);
        }
        else
        {
            super.seekOnDemand(position);
        }
    }

    /**
     * Reads the cast session while connected, otherwise the local player.
     */
    public boolean isOnDemandPlaying()
    {
        if(AimChromecast.getInstance().isConnected())
        {
            return AimChromecast.getInstance().isOnDemandPlaying();
        }

        return super.isOnDemandPlaying();
    }

    /**
     * While connected, the cast session's general paused state is reported.
     */
    public boolean isOnDemandPaused()
    {
        if(AimChromecast.getInstance().isConnected())
        {
            return AimChromecast.getInstance().isPaused();
        }

        return super.isOnDemandPaused();
    }

    /**
     * Uses the superclass methods directly, skipping the cast routing, so it describes the local
     * player even while a cast session is connected.
     */
    public boolean isLocalOnDemandStopped()
    {
        return !isLocalOnDemandPaused() && !isLocalOnDemandPlaying();
    }

    public boolean isLocalOnDemandPaused()
    {
        return super.isOnDemandPaused();
    }

    public boolean isLocalOnDemandPlaying()
    {
        return super.isOnDemandPlaying();
    }

// END ON DEMAND

    @Override
    public void updateStreamingNotification(int iconId, Bitmap artwork, String line1, String line2)
    {
        // Notification updates follow the active output, so the cast notification is the one that
        // changes while connected.
        if(AimChromecast.getInstance().isConnected())
        {
            AimChromecast.getInstance().updateNotification(iconId, artwork, line1, line2);
        }
        else
        {
            super.updateStreamingNotification(iconId, artwork, line1, line2);
        }
    }

    @Override
    public void updateStreamingNotification(int iconId, Bitmap artwork)
    {
        // Icon and artwork only; same routing as the four-argument form.
        if(AimChromecast.getInstance().isConnected())
        {
            AimChromecast.getInstance().updateNotification(iconId, artwork);
        }
        else
        {
            super.updateStreamingNotification(iconId, artwork);
        }
    }

    @Override
    public void updateStreamingNotification(int iconId, Bitmap artwork, String contentTitle, String contentText, String summaryText)
    {
        // Five-field form with summary text, routed like the other overloads.
        if(AimChromecast.getInstance().isConnected())
        {
            AimChromecast.getInstance().updateNotification(iconId, artwork, contentTitle, contentText, summaryText);
        }
        else
        {
            super.updateStreamingNotification(iconId, artwork, contentTitle, contentText, summaryText);
        }
    }


    /**
     * Called by the notification timer task; the title goes to the cast notification while
     * connected.
     */
    public void showStreamingNotification(String title)
    {
        if(AimChromecast.getInstance().isConnected())
        {
            AimChromecast.getInstance().showNotification(title);
        }
        else
        {
            app.streamingServiceBinder.showNotification(title);
        }
    }

    /**
     * The on-demand notification shares the single cast notification while a cast session is
     * connected.
     */
    public void showOnDemandNotification(String title)
    {
        if(AimChromecast.getInstance().isConnected())
        {
            AimChromecast.getInstance().showNotification(title);
        }
        else
        {
            app.onDemandServiceBinder.showNotification(title);
        }
    }

    /**
     * Locally, only acts when the streaming service is bound.
     */
    public void hideStreamingNotification()
    {
        if(AimChromecast.getInstance().isConnected())
        {
            AimChromecast.getInstance().hideNotification();
        }
        else
        {
            if(app.streamingServiceBinder != null) {
                app.streamingServiceBinder.hideNotification();
            }
        }
    }

    /**
     * Locally, only acts when the on-demand service is bound.
     */
    public void hideOnDemandNotification()
    {
        if(AimChromecast.getInstance().isConnected())
        {
            AimChromecast.getInstance().hideNotification();
        }
        else
        {
            if(app.onDemandServiceBinder != null) {
                app.onDemandServiceBinder.hideNotification();
            }
        }
    }

    /**
     * Tears down in order: superclass state, the notification timer, a final analytics stop event,
     * the monitor observer, both playout feeds, the cast session, and the on-demand service, which
     * is cleaned, nulled and unbound. frameworkInitialised is then cleared, so initFramework must
     * run again before playback is used.
     */
    public void clean()
    {
        super.clean();

        stopTimers();

        if(analytics != null && analytics.getStandardEventsEnabled()) {
            analytics.sendAnalyticsStop();
        }

        if(monitor != null)
        {
            monitor.deleteObserver(this);
            monitor.stopMonitor();
        }

        if(playoutFeed != null)
        {
            playoutFeed.deleteObservers();
            playoutFeed.stopFeed();
        }

        if(epgFeed != null)
        {
            epgFeed.deleteObservers();
            epgFeed.stopFeed();
        }

        AimChromecast.getInstance().cleanUp();

        if(onDemandServiceBinder != null)
        {
            onDemandServiceBinder.clean();
            onDemandServiceBinder = null;

            unbindService(onDemandServiceConnection);
        }

        frameworkInitialised = false;
    }

    /**
     * Runs on the crashing thread. Only the first unsent crash is kept: while one is stored, later
     * crashes are not saved. The report is written to settings before the analytics call, so a
     * failure there does not lose it. The crash is always passed on to the previous handler
     * afterwards so normal crash handling still finishes.
     */
    public void handleUncaughtException(Thread thread, Throwable e)
    {
        Log.e("handleUncaughtException (" + e.getMessage() + ")");

        try {
            // Covers a crash that happens before onCreate has loaded settings.
            if (settings == null) {
                settings = new Settings();
                settings.load(getApplicationContext(), appName);
            }

            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            String stackTrace = stringWriter.toString();

            if (stackTrace != null) {
                // Only save the report if another crash has not already been saved
                if (!settings.contains("CrashReportStackTrace")) {
                    // Truncate the report to 10k
                    String report = stackTrace;
                    // 1024 * 10 is 10240 characters; a 15000-character trace keeps only its first
                    // 10240.
                    if (report.length() > 1024 * 10) {
                        report = report.substring(0, 1024 * 10);
                    }

                    settings.set("CrashReportStackTrace", report);
                    // Seconds since the epoch, cast to int, sent later as the TIME field of the
                    // report.
                    settings.set("CrashReportTime", String.valueOf((int) (new Date().getTime() / 1000)));
                    settings.save();

                    if (analytics.aimAnalytics != null) {
                        analytics.aimAnalytics.appCrash(e.getMessage());
                    }
                }
            }
        }
        catch(Exception f)
        {
            Log.e("Exception (" + f.getMessage() + ")");
        }



        //Hand over to the previous uncaught exception handler
        defaultHandler.uncaughtException(thread, e);
    }

    /**
     * Posts a stored report as a form to the config's acraHttpPostUrl, with device, OS, app
     * version and installation id fields, and applies the same 10240-character cut. The request is
     * synchronous, so this must run off the main thread, as it does on the init thread. It needs
     * config to be loaded, and every failure is only logged.
     */
    public void sendCrashReport(String stackTrace, String time)
    {
        try {
            Log.e("sendCrashReport ()");

            // Truncate the report to 10k
            String report = stackTrace;
            if (report.length() > 1024 * 10) {
                report = report.substring(0, 1024 * 10);
            }

            Log.e(report);

            String acraHttpPostUrl = config.getValue("misc", "acraHttpPostUrl");

            if (acraHttpPostUrl != null) {
                // Build Crash Report and send to Server

                try {
                    // Build the crash report
                    RequestBody formBody = new FormBody.Builder()
                            .add("PACKAGE_NAME", getPackageName())
                            .add("PHONE_MODEL", Build.MODEL)
                            .add("MANUFACTURER", Build.MANUFACTURER)
                            .add("TIME", time)
                            .add("BUILD", "")
                            .add("STACK_TRACE", report)
                            .add("ANDROID_VERSION", Utils.getOsVersion())
                            .add("APP_VERSION_NAME", Utils.getVersionName(getApplicationContext(), getClass()))
                            .add("APP_VERSION_CODE", String.valueOf(Utils.getVersionCode(getApplicationContext(), getClass())))
                            .add("INSTALLATION_ID", Installation.id(this))
                            .build();
                    Request request = new Request.Builder()
                            .url(acraHttpPostUrl)
                            .post(formBody)
                            .build();

                    OkHttpClient client = buildClient();
                    Response response = client.newCall(request).execute();
                    // The response body is closed so the connection can be released; the status is
                    // not checked.
                    response.body().close();
                } catch (Exception e) {
                    Log.e("Exception: " + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                Log.e("acraHttpPostUrl not defined");
            }
        } catch (Exception e) {
            Log.e("Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Utility method for exiting the app
     *
     * Stops and cleans up any internal processes (analytics etc) then sets exiting flag to true in order to prevent any
     * other initilisation calls being called by lower priority Activities within the call stack
     *
     * Your app should store a similar flag that can be queried at resume to restart the app process properly
     */
    public void exit() {
        Log.e("exit ()");

        // clean runs before the flag is set, so anything that checks exiting sees the teardown
        // already done.
        clean();
        exiting = true;
    }

    /**
     * True only when config has forceUpdate set to "true" and a minimum version, and
     * Version.compareTo ranks this app's version name below that minimum.
     */
    private boolean checkAppUpdated(){
        if(config == null) return false;

        if(config.hasValue("app", "forceUpdate")
                && config.getValue("app", "forceUpdate").equalsIgnoreCase("true")){

            if(config.hasValue("app", "forceUpdateMinSupportedAppVersion")){
                String releaseAppVersion = config.getValue("app", "forceUpdateMinSupportedAppVersion");

                Version version = new Version(Utils.getVersionName(getApplicationContext(), getClass()));
                Version minSupportedAppVersion = new Version(releaseAppVersion);

                if(version.compareTo(minSupportedAppVersion) < 0){
                    return true;
                }
            }
        }

        return false;
    }

    // ***************************** HTTP Gcm Registration
    // Gets the current registration id for application on GCM service, if there is one.
    protected String getGcmRegistrationId()
    {
        // Registration data lives in its own private preferences file, separate from the Settings
        // store.
        final SharedPreferences prefs = getGcmPreferences(getApplicationContext());
        String registrationId = prefs.getString("registration_id", "");

        // An empty result tells initGoogleCloudMessaging that registration is needed.
        if (registrationId.length() == 0)
        {
            return "";
        }
        // Check if app was updated, if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        // A stored id from another versionCode, or one past its expiry, is treated as missing, so
        // the app registers again.
        int currentVersion = getAppVersion(getApplicationContext());
        if (registeredVersion != currentVersion || isRegistrationExpired()) {
            return "";
        }
        return registrationId;
    }

    private SharedPreferences getGcmPreferences(Context context)
    {
        // Always the same private preferences file, named "IntroActivity".
        return getSharedPreferences("IntroActivity", Context.MODE_PRIVATE);
    }

    private boolean isRegistrationExpired() {
        final SharedPreferences prefs = getGcmPreferences(getApplicationContext());
        // checks if the information is not stale
        long expirationTime = prefs.getLong("onServerExpirationTimeMs", -1);
        return System.currentTimeMillis() > expirationTime;
    }

    /**
     * gcm.register blocks on the network, so it runs on its own thread. On an IOException nothing
     * is stored, and the next init run tries again.
     */
    private void registerBackground(final String senderId)
    {
        new Thread(){
            @Override
            public void run(){
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
                    }

                    regid = gcm.register(senderId);

                    // Store the registration ID and register it with the alert server
                    setRegistrationId(regid);


                    // Runs on this registration thread, after the id is stored, so the alert
                    // server gets the same id.
                    sendAlertRegistrationHttpPost(regid);
                } catch (IOException ex) {
                }
            }
        }.start();
    }

    /**
     * Stores the id with the current versionCode and an expiry, which getGcmRegistrationId checks
     * later; commit writes synchronously.
     */
    private void setRegistrationId(String registrationId)
    {
        final SharedPreferences prefs = getGcmPreferences(getApplicationContext());
        int appVersion = getAppVersion(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("registration_id", registrationId);
        editor.putInt("appVersion", appVersion);
        // Registration expires after 7 days
        long expirationTime = System.currentTimeMillis() + 604800000L;

        editor.putLong("onServerExpirationTimeMs", expirationTime);
        editor.commit();
    }

    /**
     * Removes both the stored registration and the Settings flags recording alert-server
     * registration, so the next registration is sent to the server again.
     */
    private void clearRegistrationId()
    {
        final SharedPreferences prefs = getGcmPreferences(getApplicationContext());
        int appVersion = getAppVersion(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("registration_id");
        editor.remove("appVersion");
        editor.remove("onServerExpirationTimeMs");
        editor.commit();

        settings.delete("AlertsRegisteredWithAIM");
        settings.delete("AlertsRegistrationID");
        settings.save();
    }

    /**
     * Alert registration
     */
    protected void sendAlertRegistrationHttpPost(String registrationId){
        String registrationUrl = config.getValue("gcm", "pushNotificationRegistrationUrl");
        if (registrationUrl == null)
        {
            Log.e("AIM Alert Registration URL not defined");
            return;
        }
        registrationUrl = registrationUrl.replace("#PACKAGE#", getApplicationContext().getPackageName());

        if (registrationId != null && registrationId.length() > 0)
        {
            JSONObject obj = new JSONObject();
            String jsonString = null;
            try
            {
                obj.put("token", registrationId);
                obj.put("uid", Installation.id(this));
                jsonString = obj.toString();
            }
            catch (JSONException e)
            {
                return;
            }

            try {

                Request request = new Request.Builder()
                        .url(registrationUrl)
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Accept", "application/json")
                        .post(RequestBody.create(MediaType.parse("application/json"), jsonString))
                        .build();

                OkHttpClient client = buildClient();
                Response response = client.newCall(request).execute();
                if(response.isSuccessful())
                {
                    settings.set("AlertsRegisteredWithAIM", true);
                    settings.set("AlertsRegistrationID", registrationId);
                    settings.save();
                }

                response.body().close();
            } catch (Exception e) {
                Log.e("Exception: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Only called once config has loaded; true when disableApp is "true", ignoring case.
     */
    private boolean checkAppDisabled(){
        return config.hasValue("app", "disableApp") && config.getValue("app", "disableApp").equalsIgnoreCase("true");
    }

    private AdvertisingIdClient.Info advertisingIdClientInfo;
    /**
     * Blocking call, run from the init thread. Any failure leaves the field null, so
     * getAndroidAdvertisingId returns null until a call succeeds.
     */
    private void setAndroidAdvertisingId()
    {
        Log.d("setAndroidAdvertisingId()");

        try {
            advertisingIdClientInfo = AdvertisingIdClient.getAdvertisingIdInfo(app);

            Log.d("AndroidAdvertisingId: " + advertisingIdClientInfo.getId());
            Log.d("LimitAdTrackingEnabled: " + advertisingIdClientInfo.isLimitAdTrackingEnabled());
        }
        catch(Exception e){

        }
    }

    public AdvertisingIdClient.Info getAndroidAdvertisingId(){
        return advertisingIdClientInfo;
    }

    /**
     * Built from the shared Feed client, so the new client shares its connection pool, with
     * 5-second connect, read and write timeouts. Basic auth is only added when both shared
     * credentials exist at build time. The authenticator reads them again from
     * SharedSettingsManager when a challenge arrives.
     */
    public OkHttpClient buildClient()
    {
        SharedSettingsManager sharedSettings = SharedSettingsManager.getInstance();
        OkHttpClient.Builder builder = Feed.getOkHttpClient().newBuilder();

        builder.readTimeout(5, TimeUnit.SECONDS);
        builder.writeTimeout(5, TimeUnit.SECONDS);
        builder.connectTimeout(5, TimeUnit.SECONDS);

        if(sharedSettings.getConfigUsername() != null && sharedSettings.getConfigPassword() != null)
        {
            builder.authenticator(new Authenticator() {
                @Override
                public Request authenticate(Route route, Response response)
                        throws IOException
                {
                    SharedSettingsManager settings = SharedSettingsManager.getInstance();
                    String credential = Credentials.basic(settings.getConfigUsername(), settings.getConfigPassword());
                    return response.request().newBuilder()
                            .header("Authorization", credential)
                            .build();
                }
            });
        }

        return builder.build();
    }

    /**
     * Reacts only to cast connection-state changes. On connect, local live playback is stopped and
     * restarted on the cast device; otherwise local on-demand playback that is playing and not
     * paused moves over, rewound by REWIND_INTERVAL_MSECS. On disconnect the player state is
     * marked stopped.
     */
    @Override
    public void update(Observable observable, Object data)
    {
        if(observable != null && data != null)
        {
            if(observable == AimChromecast.getInstance())
            {
                if(data.getClass() == AimChromecast.ConnectionState.class)
                {
                    if(data == AimChromecast.ConnectionState.CONNECTED)
                    {

                        if(analytics != null){
                            analytics.sendAnalyticsEvent("Device", "Chromecast", "Chromecast Connect", 0);
                        }

                        // The superclass check reads local playback, because the overridden
                        // isPlaying would now ask the connected cast session.
                        if(super.isPlaying())
                        {
                            stopStreamingInternalPlayer();
                            stopOnDemandInternalPlayer();

                            startStreaming();
                        }
                        else if (isLocalOnDemandPlaying() && !isLocalOnDemandPaused()) {
                            stopOnDemandInternalPlayer();
                            if (currentOnDemand != null) {
                                int resumePoint = 0;
                                // The item id is used as the key, or its high-quality url when the
                                // id is null. The session is already connected here, so
                                // getOnDemandInfo takes the cast branch.
                                OnDemandInfo currentInfo = getOnDemandInfo(currentOnDemand.id == null ? currentOnDemand.hqUrl : currentOnDemand.id);
                                if (currentInfo != null && currentInfo.position > REWIND_INTERVAL_MSECS) {
                                    resumePoint = currentInfo.position - REWIND_INTERVAL_MSECS;
                                }
                                startOnDemand(resumePoint);
                            }
                        }
                    }

                    if(data == AimChromecast.ConnectionState.DISCONNECTED)
                    {
                        // Only the state field changes; no local playback is resumed when the cast
                        // session ends.
                        playerState = PlayerState.STOPPED;
                    }
                }
            }
        }
    }

}
