/*
 * Application subclass that boots the phone client in both its UI process and its service process.
 * onCreate handles the crash-flag, crash-report, fail-to-start and watchdog checks. startApp and
 * initServices subscribe the XmlApi event handlers, build the UI and manager objects and connect
 * XmlApi. Incoming XmlApi documents enter through onXmlEvent or onXmlEventAsync, which route them
 * by the root element's name attribute to navigation, contact iterators, device status, settings,
 * the dialpad and session state. A static instance set in the constructor is shared by the static
 * helpers, so those assume the application object has already been constructed. The keep-alive and
 * GCM services are started, stopped and messaged through ServiceHelper and broadcasts, and service
 * status reports drive a wake lock and the error state.
 */
package com.ralretra;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.facebook.Settings;
import com.ralretra.contacts.ContactsSourceImpl;
import com.ralretra.contacts.CallPatternMatcher;
import com.ralretra.gcm.GCMService;
import com.ralretra.gcm.GcmError;
import com.ralretra.media.AudioController;
import com.ralretra.media.HeadsetButtonReceiver;
import com.ralretra.navigation.Tab;
import com.ralretra.navigation.TabNavigator;
import com.ralretra.receivers.MountMediaReceiver;
import com.ralretra.receivers.TimeTickReceiver;
import com.ralretra.receivers.UpgradeAppReceiver;
import com.ralretra.ui.WebActivityState;
import com.ralretra.util.FileUtils;
import com.ralretra.util.log.DebugChecks;
import com.ralretra.util.log.DebugLogSink;
import com.ralretra.util.log.Log2;
import com.ralretra.util.log.Logger;
import com.ralretra.xmlapi.XmlApi;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Observer;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Crash reports are gathered silently with the listed fields; the logcat arguments request the
 * last 1500 log lines in the time format.
 */
@ReportsCrashes(J = true, K = false, L = false, customReportContent = {ReportField.REPORT_ID, ReportField.APP_VERSION_CODE, ReportField.APP_VERSION_NAME, ReportField.PACKAGE_NAME, ReportField.FILE_PATH, ReportField.PHONE_MODEL, ReportField.BRAND, ReportField.PRODUCT, ReportField.ANDROID_VERSION, ReportField.BUILD, ReportField.TOTAL_MEM_SIZE, ReportField.AVAILABLE_MEM_SIZE, ReportField.CUSTOM_DATA, ReportField.IS_SILENT, ReportField.STACK_TRACE, ReportField.INITIAL_CONFIGURATION, ReportField.CRASH_CONFIGURATION, ReportField.DISPLAY, ReportField.USER_COMMENT, ReportField.USER_EMAIL, ReportField.USER_APP_START_DATE, ReportField.USER_CRASH_DATE, ReportField.DUMPSYS_MEMINFO, ReportField.LOGCAT, ReportField.DEVICE_ID, ReportField.INSTALLATION_ID, ReportField.DEVICE_FEATURES, ReportField.ENVIRONMENT, ReportField.SHARED_PREFERENCES, ReportField.SETTINGS_SYSTEM, ReportField.SETTINGS_SECURE}, g = "", h = "http://", i = "", j = "", k = true, logcatArguments = {"-t", "1500", "-v", "time"}, mode = ReportingInteractionMode.SILENT)
public class SJPhone extends Application {
    // Set at the very start of onCreate and never cleared here, so isCreated reports whether
    // onCreate has begun in this process.
    private static boolean sAppCreated = false;
    // Assigned in the constructor, before onCreate runs; isServiceProcess, sendGcmBroadcast,
    // onRestoreInstance and startGcmWithAction dereference it without a null check.
    private static SJPhone sInstance = null;
    public static final com.ralretra.events.EventBus sEventBus = new com.ralretra.events.DefaultEventBus();
    // Guards initServices so that its receiver registrations and object creation happen once per
    // process, even though startApp, onAppSwitched and onRestoreInstance all call it.
    boolean mInitialized = false;
    private boolean mStarted = false;
    Session mSessionA = null;
    Session mSessionB = null;
    public final XmlEventHub getXmlEventHub() {
        return this.mXmlEventHub;
    }
    // sProcessChecked and sIsServiceProcess cache the result of isServiceProcess, so /proc is read
    // at most once per process.
    static boolean sProcessChecked = false;
    static boolean sIsServiceProcess = false;
    // Holds the last XmlApi availability that ensureXmlApiReady saw; it is compared against the
    // live value to detect the change from unavailable to available.
    static boolean sXmlApiAvailable = false;
    // Both receivers are created and registered only in the UI process, near the end of onCreate.
    static ScreenReceiver sScreenReceiver = null;
    static UserPresentReceiver sUserPresentReceiver = null;
    com.ralretra.device.DeviceHelper mDeviceHelper;
    private com.ralretra.util.StatusHelper mStatusHelper;
    static SessionState sSessionState = null;
    com.ralretra.ui.SettingsUi mSettingsUi = null;
    com.ralretra.ui.DialpadUi mCallUi = null;
    TimeTickReceiver mTimeTickReceiver = null;
    PhoneStateModifier mPhoneStateReceiver = null;
    MountMediaReceiver mMountReceiver = null;
    UpgradeAppReceiver mUpgradeReceiver = null;
    StateObserver mStateObserver = null;
    XmlEventHub mXmlEventHub = null;
    public DeviceStatus mDeviceStatus = null;
    public com.ralretra.ui.MainUi mMainUi = null;
    public com.ralretra.ui.CallListUi mCallListUi = null;
    public DevContacts mDevContacts = null;
    public com.ralretra.texting.TextingManager mTextingManager = null;
    public Observer mContactsObserver = null;
    SettingsManager mSettingsManager = null;
    ContactsSourceImpl mContactsManager = null;
    com.ralretra.calllog.CallLogManager mCallLogManager = null;
    com.ralretra.ui.NotificationUi mNotificationManager = null;
    com.ralretra.texting.TextingStore mTextingStore = null;

    // Copied from the stored keep-alive setting in initServices just before that setting is reset
    // to false.
    private boolean mKeepAliveEnabled = false;

    private com.ralretra.xmlapi.XmlEventHandler mXmlHandlerDefault = new DefaultXmlHandler();
    private com.ralretra.xmlapi.XmlEventHandler mXmlHandler = new AuxXmlHandler();

    // Once startKeepAlive sets this, nothing shown clears it, so MainService and GCM are not
    // started again for the rest of the process.
    private boolean mKeepAliveDisabled = false;


    public static boolean isCreated() {
        return sAppCreated;
    }

    private ContactObserver mContactObserver = null;
    private boolean mExitRequested = false;
    // Maps the instanceid attribute of iterator commands to its DevContactIterator; Reset adds an
    // entry and Destroy removes it.
    Map<String, Object> mDevContactIterators = new HashMap<String, Object>();

    public static SJPhone getInstance() {
        return sInstance;
    }
    public static Context getAppContext() {
        return ContextHolder.get();
    }

    // Publishes this object as the shared instance as soon as the framework constructs it, so
    // static helpers can reach it from onCreate onward.
    public SJPhone()
    {
        logMessage("SJPhone");

        sInstance = this;
    }

    private Object mLock = new Object();

    public static void SignalHandler() {
    }

    public final boolean isStarted() {
        return this.mStarted;
    }
    // Runs the start sequence only while mStarted is false and returns mStarted, so later calls do
    // nothing and return true. Each handler is subscribed before a request that produces a reply
    // for it: soft buttons before the soft-button update request, and GCM options before the
    // options request. initServices then builds the managers and connects XmlApi.
    public final boolean startApp(Bundle o)
    {
        if (!this.mStarted) {

            // The wake lock is taken once, keyed by mWakeLockToken; onServiceStatus later releases
            // or re-takes it with the same token and keeps mWakeLockHeld in step.
            if (!mWakeLockHeld) {
                com.ralretra.util.WakeLockManager.getInstance().setWakeLock(mWakeLockToken, true);
                mWakeLockHeld = true;
            }

            (new com.ralretra.xmlapi.GeneralEventSubscription()).subscribe(mXmlHandlerDefault);
            (new com.ralretra.xmlapi.AuxEventSubscription()).subscribe(mXmlHandler);

            (new com.ralretra.xmlapi.AccountEventSubscription()).subscribe(new AccountEventHandler(this));

            (new com.ralretra.xmlapi.CallEventSubscription()).subscribe(new CallEventHandler(this));

            (new com.ralretra.xmlapi.ContactEventSubscription()).subscribe(new ContactEventHandler(this));

            (new com.ralretra.xmlapi.MessageEventSubscription()).subscribe(new MessageEventHandler(this));

            (new com.ralretra.xmlapi.VoicemailEventSubscription()).subscribe(new VoicemailEventHandler(this));

            (new com.ralretra.xmlapi.SettingsEventSubscription()).subscribe(new SettingsEventHandler(this));

            com.ralretra.xmlapi.NotificationEventSource.getInstance().subscribe(new NotificationEventHandler(this));

            com.ralretra.xmlapi.SoftButtonsEventSource.getInstance().subscribe(new SoftButtonsEventHandler(this));

            // Sent only after the soft-buttons source has a handler, so the update that follows
            // has a listener.
            com.ralretra.xmlapi.XmlApiUtils.sendRequest("SoftbuttonsList.Cmd.SendUpdate");

            com.ralretra.xmlapi.ConnectionEventSource.getInstance().subscribe(new ConnectionEventHandler(this));

            com.ralretra.xmlapi.NetworkEventSource.getInstance().subscribe(new NetworkEventHandler(this));

            (new com.ralretra.xmlapi.AudioEventSubscription()).subscribe(new AudioEventHandler(this));

            (new com.ralretra.xmlapi.DeviceEventSubscription()).subscribe(new DeviceEventHandler(this));

            // cancel pending texting notifications on start
            if(AppConfig.getInstance().shouldCancelNotificationsOnStart()) {
                com.ralretra.texting.TextingNotifications.cancelAll();

            }

            (new com.ralretra.xmlapi.TextingEventSubscription()).subscribe(new TextingEventHandler(this));

            (new com.ralretra.xmlapi.GcmOptionsEventSubscription()).subscribe(new GcmOptionsEventHandler(this));

            // Requested right after the GCM options handler is subscribed and before the GCM state
            // subscription is added.
            com.ralretra.xmlapi.XmlApiUtils.sendRequest("ralreTraVE.GetGCMOptions");

            (new com.ralretra.xmlapi.GcmStateEventSubscription()).subscribe(new GcmStateEventHandler(this));

            this.mStatusHelper = new com.ralretra.util.StatusHelper();

            // initServices is synchronized and skips its body once mInitialized is true, so
            // calling it here and again from onAppSwitched or onRestoreInstance is harmless.
            this.initServices(o);

            // Set only after initServices returns, so isStarted turns true only once the managers
            // and UI objects exist.
            this.mStarted = true;

            // On debuggable builds, logs the screen size class by masking screenLayout with
            // SCREENLAYOUT_SIZE_MASK. For example, size bits equal to SCREENLAYOUT_SIZE_NORMAL log
            // "normal", and bits that match none of the four classes log "undefined".
            if (this.isDebuggable()) {
                Configuration cfg = getResources().getConfiguration();
                if ((cfg.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                        Configuration.SCREENLAYOUT_SIZE_LARGE)
                    Log2.info("SJ_SCREEN_INFO. ScreenSize = large");
                else if ((cfg.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                        Configuration.SCREENLAYOUT_SIZE_NORMAL)
                    Log2.info("SJ_SCREEN_INFO. ScreenSize = normal");
                else if ((cfg.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                        Configuration.SCREENLAYOUT_SIZE_SMALL)
                    Log2.info("SJ_SCREEN_INFO. ScreenSize = small");
                else if ((cfg.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                        Configuration.SCREENLAYOUT_SIZE_XLARGE)
                    Log2.info("SJ_SCREEN_INFO. ScreenSize = xlarge");
                else
                    Log2.info("SJ_SCREEN_INFO. ScreenSize = undefined");
                // Density is matched against four exact buckets; any other densityDpi value logs
                // the raw density scale factor instead of a bucket name.
                DisplayMetrics metrics = new DisplayMetrics();
                ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
                if(metrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
                    Log2.info("SJ_SCREEN_INFO. ScreenDensity = high");
                }
                else if(metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
                    Log2.info("SJ_SCREEN_INFO. ScreenDensity = medium");
                }
                else if(metrics.densityDpi == DisplayMetrics.DENSITY_LOW) {
                    Log2.info("SJ_SCREEN_INFO. ScreenDensity = low");
                }
                else if(metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
                    Log2.info("SJ_SCREEN_INFO. ScreenDensity = xhigh");
                }
                else
                    Log2.info("SJ_SCREEN_INFO. ScreenDensity = " + String.valueOf(metrics.density));
                Log2.info("SJ_SCREEN_INFO. WidthPixels = " + String.valueOf(metrics.widthPixels));
                Log2.info("SJ_SCREEN_INFO. HeightPixels = " + String.valueOf(metrics.heightPixels));
            }
        }

        return this.mStarted;
    }

    // Options bundle attached to GCM intents when no explicit bundle is given; sendGcmBroadcast
    // and startGcmWithAction read it.
    Bundle mExtras = null;

    public final Bundle getExtras() {
        return this.mExtras;
    }

    // Runs in every process of the app, so each step that belongs only to the UI process is gated
    // by isServiceProcess.
    @Override
    public void onCreate() {

        sAppCreated = true;

        org.acra.ErrorReporter.a(SystemClock.elapsedRealtime());
        super.onCreate();
        // Must come before any ContextHolder.get call below, such as the crash-flag path and the
        // disable_sh check.
        ContextHolder.init(getApplicationContext());

        // attach the debug log sink
        Log2.setSink(new DebugLogSink());
        Settings.setApplicationId(AppConfig.getInstance().getFacebookAppId());
        // The first isServiceProcess call does the /proc lookup, which relies on sInstance having
        // been set in the constructor.
        Log2.info("SJPhone, is service = " + isServiceProcess());
        // enable strict mode
        if(AppConfig.getInstance().isStrictModeEnabled()) {
            // Strict-mode violations on this thread and in the VM are detected and only logged,
            // never fatal.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());

            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());
        }

        // In the UI process, when LaunchMonitor reports that the app should exit, the services are
        // stopped, activities are flagged to close and the rest of startup is skipped.
        if(!isServiceProcess() && LaunchMonitor.shouldExit()) {
            Log2.info("[RLM]: should exit");

            // stopGcmService also stops MainService before it handles GCMService.
            stopGcmService();

            BaseActivity1.setExitFlag(true);

            BaseActivity1.exitApp();

        }
        else {

            Log2.info("SJPhone, onCreate(), isRestartOnCrashDisabled = " + AppConfig.getInstance().isRestartOnCrashDisabled());
            // With restart-after-crash disabled, a was_crashed file in the files directory makes
            // this launch delete the flag and terminate. The launch after that finds no flag and
            // continues normally.
            if (AppConfig.getInstance().isRestartOnCrashDisabled()) {

                // terminate when the crash flag file exists
                Log.d(ACRA.LOG_TAG, "[CF]: isCrashFileFlag()");
                String crashFlagPath = ContextHolder.get().getFilesDir() + "/was_crashed";
                boolean crashFlagExists;
                if (new File(crashFlagPath).exists()) {
                    Log.d(ACRA.LOG_TAG, "[CF]:   - yes");
                    crashFlagExists = true;
                } else {
                    Log.d(ACRA.LOG_TAG, "[CF]:   - not exist");
                    crashFlagExists = false;
                }

                // The flag is deleted before terminating, so each crash flag stops exactly one
                // launch.
                if (crashFlagExists) {
                    Log2.info("Terminate on flag!");

                    Log.d(ACRA.LOG_TAG, "[CF]: dropCrashFileFlag()");
                    File crashFlag = new File(ContextHolder.get().getFilesDir() + "/was_crashed");
                    if (crashFlag.exists()) {
                        boolean deleted = crashFlag.delete();
                        Log.d(ACRA.LOG_TAG, "[CF]:   - " + deleted);
                    } else {
                        Log.d(ACRA.LOG_TAG, "[CF]:   - not exist");
                    }

                    stopGcmService();

                    CrashHandler.terminate();
                }
            }

            (new StartupTask()).execute();

            // Crash-report files ending in .crp are pruned all at once when there are 10 or more:
            // with 12 present, all 12 are deleted, and with 9, none are. list returns null when
            // the directory can't be read, and then this step is skipped.
            String[] cpf = (new File(this.getFilesDir().getAbsolutePath())).list();
            if(cpf != null) {
                int cpfc = 0;
                for (String fn : cpf) {
                    if (fn.endsWith(".crp")) {
                        cpfc++;
                    }
                }
                if (cpfc >= 10) {
                    for (String fn : cpf) {
                        if (fn.endsWith(".crp")) {
                            (new File(this.getFilesDir() + "/" + fn)).delete();
                            Log2.info("ACRA: Delete overflow file " + fn);
                        }
                    }
                }
            }

            if(isServiceProcess()) {
                Log2.info("[FSC] skip check for service");
            }
            else {
                // The fail-to-start counter is checked only in the UI process; startKeepAlive
                // later reads its limit.
                com.ralretra.util.FailToStartCounter.check();
            }
            Log2.info("Runtime.getRuntime().maxMemory  () == " + Runtime.getRuntime().maxMemory());
            Log2.info("Runtime.getRuntime().totalMemory() == " + Runtime.getRuntime().totalMemory());
            Log2.info("Runtime.getRuntime().freeMemory () == " + Runtime.getRuntime().freeMemory());
            Log2.info("ActivityManager.getMemoryClass  () == " + ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryClass());

            Log2.info("[MEMORY]: Available internal memory " + org.acra.e.k.a());
            Log2.info("[MEMORY]: Low limit " + AppConfig.getInstance().getMemoryLimit(0));

            // The handler's disabled state and the disable_sh file are logged here only; the
            // disabled state also gates ACRA init below.
            Log2.info("[ACRA]: ACRA " + (CrashReporting.handler.isDisabled() ? "disabled" : "enabled"));
            Log2.info("[ACRA]: SH " + (((new File(ContextHolder.get().getFilesDir().getAbsolutePath() + "/disable_sh")).exists()) ? "disabled" : "enabled"));

            // ACRA init is attempted only on API 9 and above, when crash reporting isn't disabled
            // in AppConfig or by the handler.
            if((Build.VERSION.SDK_INT >= 9) && !AppConfig.getInstance().isCrashReportingDisabled() && !CrashReporting.handler.isDisabled()) {
                SharedPreferences share = getSharedPreferences("acra.init.preferences", 0);
                // Defaults to true, so the first launch goes straight to an init attempt.
                boolean vAcraPrevInitSuccess = share.getBoolean("previous.init.state", true);
                Log2.info("[ACRA]: bAcraPrevInitSuccess = " + vAcraPrevInitSuccess);

                // The state is saved before and after the init call. If the process dies during
                // init, only the value saved by the start writer remains, and the next launch
                // takes the else branch instead of retrying.
                if (vAcraPrevInitSuccess) {
                    (new AcraInitStartWriter(this, share)).save();
                    Log2.info("[ACRA]: bAcraPrevInitSuccess set to false");
                    // Init runs only when the reading meets getMemoryLimit(1); when it is skipped,
                    // the done writer still runs, so the next launch tries again.
                    if (org.acra.e.k.a() >= AppConfig.getInstance().getMemoryLimit(1)) {
                        CrashReporting.handler.init(this);
                    } else {
                        Log2.info("[ACRA]: Too few free memory to run ACRA");
                    }
                    (new AcraInitDoneWriter(this, share)).save();
                    Log2.info("[ACRA]: bAcraPrevInitSuccess set to true");
                }
                else {
                    // Previous init didn't finish: the user is told by a toast, and the stored
                    // state is reset so that the following launch attempts init again.
                    Toast.makeText(this.getApplicationContext(), this.getString(com.ralretra.R.string.AcraInitFailed), Toast.LENGTH_LONG).show();
                    (new AcraInitResetWriter(this, share)).save();
                    Log2.info("[ACRA]: bAcraPrevInitSuccess set to true");
                }
            }

            if(!isServiceProcess()) {

                // The watchdog flag path is the app's data directory plus the configured
                // user-config catalog plus a fixed file name.
                this.mWatchdogFlagPath = this.getApplicationContext().getApplicationInfo().dataDir +
                        ConfigStrings.get("SJPhone.USER_CONFIG_CATALOG") + "/app_restarted_by_watchdog_flag";

                File watchdogRestartedFlag = new File(this.mWatchdogFlagPath);

                // A watchdog flag means the app was restarted by the watchdog; the file holds a
                // restart counter and its modification time gives the age.
                if (watchdogRestartedFlag.exists()) {
                    long fileCreated = watchdogRestartedFlag.lastModified();
                    // Defaults to 1 when the file can't be read or parsed, and any value of zero
                    // or below is raised to 1, so the counter is always at least 1 below.
                    int counter = 1;

                    try {
                        counter = Integer.parseInt(FileUtils.readFile(this.mWatchdogFlagPath).trim());
                    } catch (Exception e) {
                        Log2.warning("Failed to read file or parse its content");
                    }

                    if (counter <= 0) {
                        counter = 1;
                    }

                    Log2.debug(String.format(Locale.ROOT, "watchdog: java's counter == %d", counter));
                    Log2.debug(String.format(Locale.ROOT, "watchdog: lastModified == %d", fileCreated));
                    Log2.debug(String.format(Locale.ROOT, "watchdog: System.currentTimeMillis() - lastModified == %d",
                                    (System.currentTimeMillis() - fileCreated)));

                    boolean deletedWorkedOutFlag = false;
                    // Example: with a counter of 3 and a flag modified 500 ms ago, the flag is
                    // kept and the process is killed. With the same counter at 30 s, the flag is
                    // deleted and the process is killed. At 90 s the flag is deleted and startup
                    // continues.
                    long modifiedMsAgo = System.currentTimeMillis() - fileCreated;

                    // A flag older than a minute is deleted whatever the counter, and startup
                    // continues.
                    if (modifiedMsAgo > 60000L) {    // more than a minute ago
                        deletedWorkedOutFlag = watchdogRestartedFlag.delete();

                    } else if (counter >= 2) {
                        // A flag younger than one second is left in place; in both cases the
                        // services are stopped and the process is killed.
                        if (modifiedMsAgo >= 1000) {
                            deletedWorkedOutFlag = watchdogRestartedFlag.delete();
                        }

                        stopGcmService();

                        Log2.warning(String.format(Locale.ROOT, "Restart occurred within %d seconds after watchdog worked out", 60L));

                        killProcess();
                    }

                    Log2.debug(String.format(Locale.ROOT, "watchdog: flag %s deleted", deletedWorkedOutFlag ? "was" : "wasn't"));
                }

                // Initialize headset button receiver
                AudioManager aumng = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                // Routes media-button events to HeadsetButtonReceiver through AudioManager, only
                // in the UI process.
                aumng.registerMediaButtonEventReceiver(new ComponentName(this, HeadsetButtonReceiver.class));

                // One receiver handles both screen-on and screen-off through a single filter.
                sScreenReceiver = new ScreenReceiver();
                IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                registerReceiver(sScreenReceiver, filter);

                // ACTION_USER_PRESENT is sent only after the screen lock is removed
                sUserPresentReceiver = new UserPresentReceiver();
                registerReceiver(sUserPresentReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));

                // Started last, after the receivers are registered and the watchdog check has
                // passed.
                StartupManager.getInstance().start();

            }
        }
    }

    // Compares the process command line with the package name: the main process is named after the
    // package, and any other name counts as a service process. The result is computed once and
    // cached in static fields.
    static public boolean isServiceProcess() {

        if (!sProcessChecked) {
            String name = FileUtils.readFile("/proc/self/cmdline");

            sIsServiceProcess = !TextUtils.equals(sInstance.getApplicationContext().getPackageName(), name);
            Log2.info("process name: " + name + (sIsServiceProcess ? " (service) " : " (main process) "));
            sProcessChecked = true;
        }

        return sIsServiceProcess;
    }

    // Also invoked from onXmlEvent when the SimulateLowMemory event arrives; it clears the log
    // buffer and asks XmlApi to clean up.
    @Override
    public void onLowMemory () {
        Log2.error("SJPhone, onLowMemory");

        super.onLowMemory();

        Log2.clearBuffer();

        com.ralretra.xmlapi.XmlApiUtils.sendCommand("ralreTraVE.CleanUp");
    }

    // Always stops MainService first, then restarts it unless keep-alive is disabled. Once the
    // fail-to-start counter is over its limit, keep-alive and GCM stay off for this process and
    // the counter is reset, so the next startup tries keep-alive again.
    public final void startKeepAlive() {

        com.ralretra.util.ServiceHelper am = new com.ralretra.util.ServiceHelper(this.getApplicationContext());

        am.stop(MainService.class);

        // disable keep-alive while the fail-to-start counter exceeds its limit
        if(com.ralretra.util.FailToStartCounter.isLimitExceeded()) {
            mKeepAliveDisabled = true;
        }

        // isRunning is checked after the stop, so a start happens only if the stop took effect or
        // the service wasn't running.
        if(!mKeepAliveDisabled && !am.isRunning(MainService.class)) {
            ComponentName cp = am.start(MainService.class, null, null);

            if (cp != null)
                Log2.info("Start keepalive, componentName = " + cp.toString());
        }

        if (!mKeepAliveDisabled) {
            startGcmService();
        }

        // Read again after the start attempt; the reset happens only on the startup that disabled
        // keep-alive.
        if (com.ralretra.util.FailToStartCounter.isLimitExceeded()) {
            Log2.warning("[FSC]: Fail-to-start counter exceed limit, keep alive disengaged at this startup");
            com.ralretra.util.FailToStartCounter.reset();
        }
    }

    // Stops MainService first, then stops GCMService only if it is running, logging whether the
    // stop succeeded.
    public final void stopGcmService() {
        stopMainService();

        com.ralretra.util.ServiceHelper am = new com.ralretra.util.ServiceHelper(this.getApplicationContext());

        if (am.isRunning(GCMService.class)) {
            Log2.info("Trying to stop GCMService");

            if (am.stop(GCMService.class)) {
                Log2.info("GCMService was successfully stopped");
            } else {
                Log2.info("[WARNING]: GCMService is still alive");
            }
        } else {
            Log2.info("GCMService is not started");
        }
    }

    // Tries a stop only when MainService is running and logs the outcome; failure is only logged.
    public final void stopMainService() {

        com.ralretra.util.ServiceHelper am = new com.ralretra.util.ServiceHelper(this.getApplicationContext());

        if (am.isRunning(MainService.class)) {

            if (false == am.stop(MainService.class))
                Log2.error("Failed to stop MainService");
            else
                Log2.info("Stop KeepAliveService succeeded ");
        }
    }

    String mWatchdogFlagPath = null;

    // Body runs once per process: it builds the receivers, UIs and managers, starts keep-alive and
    // connects XmlApi, and sets mInitialized only at the end.
    private synchronized void initServices(Bundle o)
    {
        if (!this.mInitialized) {

            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_FOREGROUND);


            // Logged once per application object, guarded by mGcmChannelChecked.
            if(!mGcmChannelChecked) {
                mGcmChannelChecked = true;

                Log2.info("GCM Service API initialized");
            }

            // Only for the UI process
            if(!isServiceProcess()) {

                // Despite the receiver's name, its filter carries only ACTION_TIME_CHANGED, and it
                // is registered only in the UI process.
                mTimeTickReceiver = new TimeTickReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_TIME_CHANGED);
                registerReceiver(mTimeTickReceiver, filter);

                com.ralretra.monitor.AppMonitor.ME.attach(this);
            }

            this.mDeviceHelper = new com.ralretra.device.DeviceHelper(ContextHolder.get());

            this.mUpgradeReceiver = new UpgradeAppReceiver();
            // Registered in every process, unlike the time-change receiver.
            registerReceiver(mUpgradeReceiver, new IntentFilter(Intent.ACTION_PACKAGE_REPLACED));

            this.mXmlEventHub = XmlEventHub.getInstance();
            this.mDeviceStatus = new DeviceStatus();
            // Created after the hub and DeviceStatus because the UI objects take them in their
            // constructors.
            this.mMainUi = new com.ralretra.ui.MainUi(this.mXmlEventHub, this.mDeviceStatus);
            this.mCallListUi = new com.ralretra.ui.CallListUi(this.mXmlEventHub);
            this.mDevContacts = new DevContacts(CallPatternMatcher.getInstance());
            this.mContactsObserver = new ContactsObserver(this);
            // Registers the contacts observer so that changes in DevContacts reach it.
            this.mDevContacts.addObserver(this.mContactsObserver);
            this.mSettingsManager = SettingsManager.getInstance();
            this.mTextingManager = new com.ralretra.texting.TextingManager();

            this.mContactsManager = ContactsSourceImpl.getInstance();
            this.mCallLogManager = com.ralretra.calllog.CallLogManager.getInstance();
            this.mNotificationManager = com.ralretra.ui.NotificationUi.getInstance();
            this.mTextingStore = com.ralretra.texting.TextingStore.getInstance();

            this.mSettingsUi = new com.ralretra.ui.SettingsUi();
            this.mCallUi = new com.ralretra.ui.DialpadUi(CallPatternMatcher.getInstance());

            // Replaces any earlier SessionState; onXmlEvent uses this static instance without a
            // null check.
            sSessionState = new SessionState();

            // The stored keep-alive flag is consumed: its current value is kept in
            // mKeepAliveEnabled, then the stored value is set to false before keep-alive starts.
            this.mKeepAliveEnabled = AppSettings.instance.keepAliveFlag().get();
            AppSettings.instance.keepAliveFlag().set(false);
            startKeepAlive();

            this.mStateObserver = new StateObserver();

            XmlEventHub.getInstance().addObserver(this.mStateObserver);

            // Observers are attached before XmlApi init and connect, so state changes during
            // connect reach them.
            XmlApi.getInstance().addObserver(this.mXmlApiObserver);

            XmlApi.getInstance().init(o);

            final ContactsEnumerator contactsEnumerator = ContactsEnumerator.getInstance();
            this.mContactObserver = new ContactObserver();
            // The contact observer is attached before the enumerator starts, so its first results
            // have a listener.
            contactsEnumerator.addObserver(this.mContactObserver);
            XmlApi.getInstance().connect();
            contactsEnumerator.start();

            AudioController.init(this);
            this.mInitialized = true;
        }
    }


    public final com.ralretra.ui.DialpadUi getDialpad() {
        return this.mCallUi;
    }

    // Sets the local flag before the exit command is sent, so code that checks isExitRequested
    // sees it while the exit is handled.
    public final void requestExit() {
        this.mExitRequested = true;
        com.ralretra.xmlapi.XmlApiUtils.sendCommand("exit");
    }

    public final boolean isExitRequested() {
        return this.mExitRequested;
    }

    static public void noopHook2() {
    }

    static public void emptyHook() {
        return;
    }

    // Only three event names are forwarded to DevContacts. The null check allows this to be called
    // from onXmlEventAsync before initServices has created DevContacts.
    private void dispatchCallStateXml(Document doc) {
        Element ev = (Element) doc.getFirstChild();
        String name = ev.getAttribute("name");
        if(
                (name.equals("ralreTraVE.CallRaw.StateChanged")) ||
                        (name.equals("ralreTraVE.Rq.Call.Action")) ||
                        (name.equals("ralreTraVE.GCMCall"))
                ) {
            if (this.mDevContacts != null) {
                this.mDevContacts.onCallEvent(ev);
            }
        }
    }

    private Object mHookTarget = null;
    private String mHookMethod = null;

    // Calls the hooked method on the hook target with the whole document through reflection; any
    // exception is logged and swallowed so normal dispatch continues.
    private void notifyXmlHook(Document doc) {
        if(this.mHookTarget != null) {
            try {
                Log2.info("XmlApiHook: Supplying " + this.mHookTarget.toString() + " with XmlApiEvent to " + this.mHookMethod);
                Class[] cargs = new Class[1];
                cargs[0] = Class.forName("org.w3c.dom.Document");
                com.ralretra.util.ReflectionUtils.invoke(this.mHookTarget, this.mHookMethod, cargs, doc);
            } catch (Exception e) {
                Log2.error("XmlApiHook: failed to supply event. " + e.toString());
            }
        }
    }

    // Routes a document by the name attribute of its root element. The navigation and
    // contact-iterator commands are handled here and go no further; all other names go through the
    // general branch. Returns true in every case.
    public final boolean onXmlEvent(Document doc) {
        notifyXmlHook(doc);
        Element ev = (Element)doc.getFirstChild();
        String name = ev.getAttribute("name");

        if(
                (name.equals("ralreTraVE.Ev.SwitchToConnectionTab"))
                ) {
            Log2.info("SJPhone onVeSwitchToConnectionTab 1");
            TabNavigator.getInstance().switchTo(Tab.Connection);
        } else if(
                (name.equals("ralreTraVE.Ev.SwitchToKeypadTab"))
                ){
            Log2.info("SJPhone onVeSwitchToKeypadTab 1");
            if (null != mDevContacts) {
                // Switching to the keypad clears the DevContacts state before the tab changes.
                mDevContacts.clear();
            }
            TabNavigator.getInstance().switchTo(Tab.Dialpad);
        } else if (name.equals("ralreTraVE.IOS.ShowLocalNotification")) {

            // ignore this notification on android
        } else if (name.equals("GWWWindow")) {
            WebActivityState.update(ev);
        } else if (name.equals("ralreTraVE.iCNT.Cmd.Iterator.Reset")) {
            Log2.info("processDevContactEnumeratorReset");
            // Reset creates an iterator only when none exists for the instanceid, so repeating a
            // Reset keeps the existing iterator.
            Element eloc = com.ralretra.xmlapi.XmlApiUtils.getChildElement(ev, "data");
            String instanceid = eloc.getAttribute("instanceid");
            if (mDevContactIterators.get(instanceid) == null)
                mDevContactIterators.put(instanceid, new DevContactIterator(instanceid));
            Log2.info("processDevContactEnumeratorReset instanceId=" + instanceid);
        } else if (name.equals("ralreTraVE.iCNT.Cmd.Iterator.GetNext")) {
            Log2.info("processDevContactEnumeratorGetNext");
            Element eloc = com.ralretra.xmlapi.XmlApiUtils.getChildElement(ev, "data");
            // GetNext expects a prior Reset with the same instanceid and a decimal integer in
            // count.
            String id = eloc.getAttribute("instanceid");
            String count = eloc.getAttribute("count");
            int countint = Integer.parseInt(count);
            Log2.info("devContactEnumeratorGetNext id=" + id + ", count=" + countint);
            ((DevContactIterator)mDevContactIterators.get(id)).next(countint);
        } else if (name.equals("ralreTraVE.iCNT.Cmd.Iterator.Destroy")) {
            Log2.info("processDevContactEnumeratorDestroy");
            Element eloc = com.ralretra.xmlapi.XmlApiUtils.getChildElement(ev, "data");
            String id = eloc.getAttribute("instanceid");
            // Destroy for an unknown id does nothing; a known iterator is destroyed and then
            // removed from the map.
            DevContactIterator iter = (DevContactIterator)mDevContactIterators.get(id);
            if (iter != null) {
                iter.destroy();
                mDevContactIterators.remove(id);
            }
        } else {

            // Runs before the components below, so settings are loaded and receivers are
            // registered by the time they see the first event after XmlApi becomes available.
            // mDeviceStatus, mSettingsUi, mCallUi and sSessionState come from initServices and are
            // used here without null checks.
            this.ensureXmlApiReady();
            this.dispatchCallStateXml(doc);

            this.mDeviceStatus.onXmlEvent(name, ev);
            this.mSettingsUi.onXmlEvent(name, ev);
            this.mCallUi.onXmlEvent(name, ev);

            sSessionState.onXmlEvent(name, ev);

            // The general dispatcher runs after the local components, and the three checks below
            // act on specific names after that.
            com.ralretra.xmlapi.XmlEventDispatcher.dispatch(doc);

            if (name.equals("ralreTraVE.Ev.SimulateLowMemory")) {
                SJPhone.getInstance().onLowMemory();
            }

            if (name.equals("ralreTraVE.Ev.BringAppToTop")) {
                AppController.bringToFront();
            }

            if (name.equals("ralreTraVE.SetWakeLock.Cmd")) {

                // Reads the setwakelock attribute of the first info element: "1" acquires the lock
                // and any other value releases it.
                boolean isSetWakeLock = ((Element)ev.getElementsByTagName("info").item(0)).getAttribute("setwakelock").equals("1");

                if (isSetWakeLock) {
                    AppController.acquireWakeLock();
                }
                else {
                    AppController.releaseWakeLock();
                }
            }
        }

        return true;
    }

    // Lighter path for asynchronous events: it runs the hook, the availability check and
    // call-state forwarding, and passes the event to DeviceStatus only if initServices has created
    // it.
    public final boolean onXmlEventAsync(Document doc) {
        notifyXmlHook(doc);
        Element ev = (Element)doc.getFirstChild();
        String name = ev.getAttribute("name");

        this.ensureXmlApiReady();
        this.dispatchCallStateXml(doc);
        if(this.mDeviceStatus != null)
            this.mDeviceStatus.onXmlEventAsync(name, ev);

        return true;
    }

    // Acts only on the change from unavailable to available: it flushes the debug log, resets
    // DeviceStatus, loads settings and registers the phone-state and media-mount receivers.
    private void ensureXmlApiReady() {
        // act only when XmlApi has just become available
        XmlApi xmlapi = XmlApi.getInstance();
        // The assignment inside the condition updates the cached flag whenever the value differs,
        // but the block runs only when the new value is true. Example: false to true runs it, true
        // to false just records false, and true to true skips both.
        if((SJPhone.sXmlApiAvailable != xmlapi.isAvailable()) && (SJPhone.sXmlApiAvailable = xmlapi.isAvailable())) {
            Log2.info("XmlApiBecomeAvailable");

            ((DebugLogSink)Log2.getSink()).flush();

            DeviceStatus.reset();

            this.mSettingsManager.load();

            try {
                // Expects no phone-state receiver yet; registration sits in a try so a failure is
                // logged and startup continues.
                DebugChecks.check(this.mPhoneStateReceiver == null);
                this.mPhoneStateReceiver = new PhoneStateModifier();
                registerReceiver(this.mPhoneStateReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
            } catch(Exception e) {
                Log2.exception(e);
            }

            // Register media mount/unmount event receiver
            DebugChecks.check(this.mMountReceiver == null);
            this.mMountReceiver = new MountMediaReceiver();
            IntentFilter ifilter = new IntentFilter();
            ifilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
            ifilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
            // Media mount intents carry a data URI, and a filter only matches intents with data
            // when it names the scheme, so "file" is added.
            ifilter.addDataScheme("file");
            registerReceiver(this.mMountReceiver, new IntentFilter(ifilter));
        }
    }

    public final boolean isFeatureCapsSaved() {
        return this.mFeatureCapsSaved;
    }

    /**
     * Stores the last received feature-caps value.
     */
    void saveFeatureCaps(String featureCaps) {
        // Stored in the "sip.featurecaps" preferences through FeatureCapsWriter; the value is also
        // logged.
        SharedPreferences share = getSharedPreferences("sip.featurecaps", 0);
        (new FeatureCapsWriter(this, share, featureCaps)).save();
        Log2.info("[GCM]: Saved last feature-caps value: '" + featureCaps + "'");
    }

    Observer mXmlApiObserver = new XmlApiObserver(this);

    boolean mFeatureCapsSaved = false;

    // Kills the current process at once; no shutdown steps of this class run.
    public static void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    // A null target or method clears the hook and returns true. Otherwise the target must have a
    // method of that name taking one Document; if not, the current hook stays and false is
    // returned.
    public boolean HookOnXmlApi(Object target, String method) {
        if(target != null && method != null) {
            try {
                Class[] cargs = new Class[1];
                cargs[0] = Class.forName("org.w3c.dom.Document");
                if(!com.ralretra.util.ReflectionUtils.hasMethod(target, method, cargs)) {
                    Log2.info(target.toString() + " failed to subscribe for XmlApi events. Callback method " + method + "(org.w3c.dom.Document) doesn't exist ");
                    return false;
                }
            } catch(Exception e) {
                Log2.info(target.toString() + " failed to subscribe for XmlApi events. Problems with org.w3c.dom.Document");
                return false;
            }
            this.mHookTarget = target;
            this.mHookMethod = method;
            Log2.info(target.toString() + " subscribed for XmlApi events. Callback method is " + method);
        } else {
            this.mHookTarget = null;
            this.mHookMethod = null;
        }
        return true;
    }

    public final boolean isDebuggable() {
        // True when the FLAG_DEBUGGABLE bit is set in the application info flags.
        return (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));

    }

    public static void refreshUiJ() {
        com.ralretra.ui.common.UiRefresher.refresh();

    }

    public static void refreshUiK() {
        com.ralretra.ui.common.UiRefresher.refresh();

    }

    // Does nothing until initServices has created the dialpad.
    public final void refreshDialpad() {
        if(this.mCallUi != null)
            this.mCallUi.refresh();
    }

    public final com.ralretra.device.DeviceHelper getCallManager() {
        return this.mDeviceHelper;
    }


    private boolean mGcmChannelChecked = false;


    boolean mWakeLockHeld = false;
    Object mWakeLockToken = new Object();

    /**
     * Handle error/warning status of the service
     */
    public final void onServiceStatus(boolean isError, int wrnCode, int errCode, String err, String details, long generatedAt, int gcmCode) {
        // The wake lock is wanted exactly when no error is reported. It changes only when that
        // differs from mWakeLockHeld: an error while the lock is held releases it, and a later
        // report with no error takes it again.
        boolean enableWakeLock = isError;
        enableWakeLock = !enableWakeLock; // keep the wake lock while no error is reported

        // set/reset wake lock
        if(mWakeLockHeld && !enableWakeLock) {
            com.ralretra.util.WakeLockManager.getInstance().setWakeLock(mWakeLockToken, false);
        }
        else if(!mWakeLockHeld && enableWakeLock) {
            com.ralretra.util.WakeLockManager.getInstance().setWakeLock(mWakeLockToken, true);
        }

        mWakeLockHeld = enableWakeLock;
        mGcmErrorCode = gcmCode;

        // The status view is updated on every report; the GCM error code is stored first so the
        // view can read it.
        com.ralretra.ui.status.ServiceStatusView.update();


        // Sessions are refreshed only when the error state changes, not on each report.
        if(isError != this.mServiceError) {
            this.mServiceError = isError;
            Session.refreshAll();
        }

        (new com.ralretra.xmlapi.ServiceStatusEvent(isError, wrnCode, errCode, "Service error: " + err + ", GCM Error: " + gcmCode, details, generatedAt)).post();
    }

    private boolean mServiceError = false;


    public final boolean isServiceError() {
        return mServiceError;
    }

    private int mGcmErrorCode = 0;

    public final int getGcmErrorCode() {
        return mGcmErrorCode;
    }

    /**
     * Post a service event to XmlApi
     */
    public static void postServiceEvent(String what, long generatedAt) {
        (new com.ralretra.xmlapi.ServiceDebugEvent(what, generatedAt)).post();
    }

    /**
     * Post the extra parameters of the service to XmlApi
     */
    public static void postBundleEvent(Bundle o) {
        (new com.ralretra.xmlapi.ServiceExtrasEvent(o)).send(true);
    }

    // Starts the app if needed, runs initServices (a no-op once initialized), then asks the GCM
    // service for its state by broadcast.
    public final void onAppSwitched(Bundle o) {

        if(!sInstance.mStarted) {
            sInstance.startApp(o);
        }

        initServices(o);

        sendGcmBroadcast("com.ralretra.app2gcm.getstate", null);
    }

    // Static counterpart of onAppSwitched used on restore, without the GCM state request; it
    // relies on getInstance being non-null.
    public static void onRestoreInstance(Bundle o) {
        SJPhone sj = SJPhone.getInstance();

        if(!sj.mStarted) {
            sj.startApp(o);
        }

        sj.initServices(o);
    }

    private void logMessage(final String message) {
        mLog.log(message);
    }

    private Logger mLog = new Logger("SJPhone");

    /**
     * Just communicate with GCM Service
     */
    public static void notifyGcm(String action, Bundle o) {
        sendGcmBroadcast(action, o);
    }

    // Sends the action as a broadcast with the explicit extras, or with mExtras when none are
    // given; with neither, the intent carries no extras.
    private static void sendGcmBroadcast(String action, Bundle o) {
        Intent intent = (new Intent(action));

        if(o != null) {
            intent.putExtras(o);
        }
        else {
            if(sInstance.mExtras != null) {
                intent.putExtras(sInstance.mExtras);
            }
        }

        Log2.info("Notify GCM Service: " + action);

        ContextHolder.get().sendBroadcast(intent);
    }

    // Uses a null action and null extras, so the service gets the channel-check bundle if it
    // starts, or a getstate broadcast if it is already running.
    public final boolean startGcmService() {
        return startGcmWithAction(this.getApplicationContext(), null, null);
    }

    /**
     * Start gcm or send intent to gcm (when it is started).
     *
     * @param context
     * @param o       extras to send, or null to send current state
     * @return true when started, false otherwise
     */
    public static boolean startGcm(Context context, Bundle o) {
        return startGcmWithAction(context, null, o);
    }

    // When the GCM API status isn't NO_ERROR, records NO_GPLAY when that is the cause and NO_ERROR
    // otherwise, then returns false. Returns true only when this call started the service; when
    // the service is already running, it sends a broadcast and returns false.
    public static boolean startGcmWithAction(Context context, String action, Bundle o) {
        int apiRes = GCMService.getApiStatus(context);
        boolean noGcm = false;

        if (GcmError.NO_ERROR.ordinal() != apiRes) {
            if (sInstance != null) {
                if (apiRes == GcmError.NO_GPLAY.ordinal())
                    sInstance.mGcmErrorCode = GcmError.NO_GPLAY.ordinal();
                else
                    sInstance.mGcmErrorCode = GcmError.NO_ERROR.ordinal();
            }
            return false;
        }

        com.ralretra.util.ServiceHelper am = new com.ralretra.util.ServiceHelper(context);
        if (!am.isRunning(GCMService.class)) {
            ComponentName cp;

            // With no extras, the start bundle asks the service to check its channel and nests
            // mExtras under "options" when present.
            if (o == null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("com.ralretra.gcm2app.extra.dochannelcheck", true);

                if (sInstance.mExtras != null) {
                    bundle.putBundle("options", sInstance.mExtras);
                }

                cp = am.start(GCMService.class, action, bundle);
                if (cp != null) {
                    Log2.info("Start GCM, componentName = " + cp.toString());
                }
            }
            else {
                cp = am.start(GCMService.class, action, o);
                if (cp != null) {
                    Log2.info("Start GCM, componentName = " + cp.toString());
                }
            }
            noGcm = true;
        }
        else {
            // Empty action: a getstate broadcast with null extras, so mExtras is attached.
            // Otherwise the given action is sent with the given extras.
            sendGcmBroadcast(
                    TextUtils.isEmpty(action) ? "com.ralretra.app2gcm.getstate" : action,
                    TextUtils.isEmpty(action) ? null : o
            );
        }
        return noGcm;
    }

    // Reflects the keep-alive setting as it was stored before initServices reset it.
    public final boolean isKeepAliveEnabled() {
        return this.mKeepAliveEnabled;
    }

}
