/*
 * Keeps a push-notification channel registered for a softphone app by running a state machine
 * inside an Android service. It checks Google Play Services, gets a GCM registration, and
 * registers the user's enumber with a CCS server through an upstream GCM message. It then waits
 * for SIP registration and finally holds READY, with keep-alive and periodic channel checks.
 * Events raised internally, by start intents with an "options" bundle and by callbacks such as
 * onRegistrationRevision and onChannelCheckResult go to handleEvent, which picks a target State
 * for setState. setState checks the move against a fixed table, cleans up the old state in
 * exitState, persists parameters, broadcasts the new state to the app's own package, then starts
 * that state's task and backoff timer. Notifications arriving while no instance exists are cached
 * in static fields and replayed on reaching READY.
 */
package com.ralretra;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.ralretra.enumlookup.ENum;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.UUID;

public class GCMService extends Service {
	private static final String TAG = "GCMService";

	// application API actions
	private static final String ACTION_GET_STATE            = "com.ralretra.app2gcm.getstate";
	/**
	 * Actions the dynamic receiver is registered for in initialize; all of them share one
	 * IntentFilter.
	 */
	private static final String ACTION_GET_ERROR            = "com.ralretra.app2gcm.getlasterror";
	private static final String ACTION_SET_OPTIONS          = "com.ralretra.app2gcm.setoptions";
	private static final String ACTION_SIP_REGISTERED       = "com.ralretra.app2gcm.sipregistered";
	private static final String ACTION_GET_LOG              = "com.ralretra.app2gcm.getlog";
	private static final String ACTION_DO_REGISTRATION      = "com.ralretra.app2gcm.dogcmreg";
	private static final String ACTION_GSERVICE_CHANGED     = "com.ralretra.app2gcm.gservicechanged";
	private static final String ACTION_EMIT_EVENT           = "com.ralretra.gcm.internal.emitevent";
	private static final String ACTION_CONNECTIVITY_CHANGED = "android.net.conn.CONNECTIVITY_CHANGE";

	// preference keys
	private static final String PREF_VERSION            = "appVersion";
	/**
	 * SharedPreferences keys in the file named after this class; setState rewrites most of them on
	 * every accepted transition, and clearPreferences wipes all of them except TEST_GCM_REG.
	 */
	private static final String PREF_ENABLED            = "enabled";
	private static final String PREF_SENDER             = "projectIS";
	private static final String PREF_ENUMBER            = "enumber";
	private static final String PREF_REG_ID             = "regID";
	private static final String PREF_REG_REV            = "regRev";
	private static final String PREF_STATE              = "lastState";
	private static final String PREF_BACKOFF_INITIAL    = "backoffTimerInitial";
	private static final String PREF_BACKOFF_MAXIMUM    = "backoffTimerMaximum";
	private static final String PREF_KEEP_ALIVE_METHOD  = "keepaliveMethod";
	private static final String PREF_KEEP_ALIVE_PROJECT = "keepaliveProjectID";
	private static final String PREF_KEEP_ALIVE_PERIOD  = "keepalivePeriod";
	private static final String TEST_GCM_REG            = "testGCMReg";

	/**
	 * Current engine state, static so getState and the static notify entry points can read it from
	 * anywhere in the process; changed only by setState.
	 */
	private static State mState = State.INITIAL_STATE;    
	/**
	 * Last error shown to the app; setState resets it on every accepted move except into
	 * ERROR_DUMPER and FATAL_ERROR, so the error text survives only in those two states.
	 */
	static String mErrorText = "";
	static Error mError = Error.NO_ERROR;

	/**
	 * Notifications received while mInstance is null are parked here under mLock; setState replays
	 * and clears them when READY is reached.
	 */
	private static CallInfo2 mCallInfo2;
	private static CallInfo2 mMissedInfo2;
	private static String    mVoiceMail;
	private static String    mProvisioning;
	private static final Object mLock = new Object();

	static Context mContext = null;

	/**
	 * Set in onCreate and cleared in onDestroy; the static notify methods use its presence to
	 * choose between caching and broadcasting.
	 */
	static GCMService mInstance = null;

	static final Object LOG_MUTEX = new Object();
	/**
	 * Ring buffer of timestamped log lines, capped at 200 entries by log; all access goes through
	 * LOG_MUTEX.
	 */
	static LinkedList<String> sLogStorage = new LinkedList<String>();
	/**
	 * SimpleDateFormat is not thread-safe, so log only formats with it while holding LOG_MUTEX.
	 */
	static DateFormat sDateFormat = new SimpleDateFormat("[yyyy/MM/dd HH:mm:ss]: ");

	// registration parameters
	String mSenderId    = "";
	/**
	 * Set to true only when the app sends an options bundle with enabled=true; set false again
	 * when the DISABLED state is entered.
	 */
	private boolean  mIsEnabled   = false;
	/**
	 * Channel check requested while SIP registration was still running; setState consumes it once
	 * READY is reached.
	 */
	private boolean  mIsCheckChannel = false;
	String mENumber     = "";
	String mRegID       = "";	
	/**
	 * Token revision sent in the CCS registration and expected back in onRegistrationRevision; any
	 * other revision is ignored.
	 */
	long   mRegRev      = 0;

	// internal engine state
	private int  mLastState       = 0;
	/**
	 * Current backoff in seconds; startTimer multiplies it by 1000 before posting the timeout
	 * runnable.
	 */
	private int  mTimerTimeout    = 30;
	/**
	 * Initial and maximum backoff in seconds, overwritten from preferences in initialize and from
	 * options in applyOptions.
	 */
	private int  mBackoffInitial  = 30;
	private int  mBackoffMaximum  = 7200;
	/**
	 * Keep-alive settings are stored here and forwarded to GCMKeepAlive.applyParameters; this
	 * class never reads the period itself.
	 */
	private int  mKeepAlivePeriod = 270;
	private String mKeepAliveMethod = "";
	private String mKeepAliveProjectId = "";

	boolean        mGCMAvailable = false;
	GoogleCloudMessaging mGCM    = null;
	/**
	 * Compared with the connId of an incoming channel-check reply; while it is null every reply is
	 * ignored.
	 */
	UUID           mConnectionId = null;

	/**
	 * Per-instance copies read by broadcast when building the call and missed-call intents.
	 */
	private CallInfo2 mCachedInfo = new CallInfo2();
	private CallInfo2 mMissedInfo = new CallInfo2();

	// test enumbers of the client
	private String mTestENumber = "";	
	/**
	 * mTestENumber is also accepted as a notification target, and mAltENumber is also accepted as
	 * a channel-check connection id; both are ignored when empty.
	 */
	private String mAltENumber  = "";

	// handler for uncaught exceptions
	private CrashHandler mDumper = null;

	// internal timer
	TimerType mTimerType = TimerType.NO_TIMER;
	/**
	 * Handler bound to the thread that created the service; only one timeout runnable is posted at
	 * a time because startTimer cancels the previous one first.
	 */
	private final Handler mTimerHandler = new Handler();
	private final Runnable mTimeoutFinished = new TimeoutRunnable(this);
	/**
	 * Type of the previously started timer; backoff grows only when the same type is started
	 * again.
	 */
	private TimerType mLastTimerType  = TimerType.NO_TIMER;

	// last known Google Play Services availability
	private boolean mHasGMS = false;

	// application API receiver
	private BroadcastReceiver mReceiver = null;
	/**
	 * Prevents registering the receiver twice when initialize runs from both onCreate and
	 * onStartCommand.
	 */
	private boolean mApiInitialized = false;

	public GCMService() {
	}

	private static Object getLock() {
		return mLock;
	}    

	public static Context getContext() {
		return mContext;
	}

	public static GCMService getInstance() {
		if (mInstance == null) {
			mInstance = new GCMService();
		}
		return mInstance;
	}

	/**
	 * Runs once per process start: installs the crash handler before any other work, publishes the
	 * instance and application context, then runs initialize with no intent. Because of that, the
	 * channel-check extra is never seen on this path.
	 */
	@Override
	public void onCreate() {
		GCMService.log(TAG, "Service, onCreate( )");

		SJPhone.initialize();
		// install crash handler for uncaught exceptions
		if (mDumper == null) {
			mDumper = new CrashHandler(this);
			// Process-wide default handler, so uncaught exceptions on any thread reach mDumper.
			Thread.setDefaultUncaughtExceptionHandler(mDumper);
		}

		mInstance = this;
		mContext  = getApplicationContext();

		mGCMAvailable = isNetworkAvailable();    	    

		super.onCreate();	     

		// Must run after mContext is set, because initialize passes mContext to GCMKeepAlive and
		// later to state handlers.
		initialize((Intent) null);

		// init ENUM
		ENum.ME.init(this);
	}

	/**
	 * Registers the receiver, then reloads cached parameters and decides the first state out of
	 * INITIAL_STATE. The intent is non-null only when called from onStartCommand while the state
	 * is still INITIAL_STATE. If the receiver cannot be registered or GCM is unusable, the service
	 * stops itself.
	 */
	private void initialize(Intent intent) {
		boolean isInitialized = true;
		if (!mApiInitialized) {
			Context context = getApplicationContext();            
			if (context != null) {                
				mReceiver = new ApiReceiver(this);
				// receiver initialization
				IntentFilter intentFilter = new IntentFilter(ACTION_GET_STATE);
				intentFilter.addAction(ACTION_GET_ERROR);
				intentFilter.addAction(ACTION_SET_OPTIONS);
				intentFilter.addAction(ACTION_SIP_REGISTERED);
				intentFilter.addAction(ACTION_GET_LOG);
				intentFilter.addAction(ACTION_DO_REGISTRATION);
				intentFilter.addAction(ACTION_GSERVICE_CHANGED);
				// internal messages
				intentFilter.addAction(ACTION_EMIT_EVENT);
				// network connectivity changes
				intentFilter.addAction(ACTION_CONNECTIVITY_CHANGED);
                            
				// guarded by the app's own signature permission: only the app itself (and the system) reach it
				context.registerReceiver(mReceiver, intentFilter,
						context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
				mApiInitialized = true;
				GCMService.log(TAG, "API initialized");
			}
		}

		// Reached when getApplicationContext returned null, so nothing could be registered.
		if (!mApiInitialized) {
			log(TAG, "[ERROR]: fail to initialize application API");
			stopSelf();
		} else {			
			// store test enumbers for application
			mTestENumber = AppConfig.INSTANCE.getTestEnumber();
			mAltENumber  = AppConfig.INSTANCE.getTestAlternate();

			String version = getPrefs().getString(PREF_VERSION, "");
			log(TAG,"Check versions: " + version + " : " + getResources().getString(R.string.app_version));
			// A version mismatch, which includes the empty default on first run, wipes the cache
			// so old registration ids are not reused.
			if (!version.equals( getResources().getString(R.string.app_version) )) {
				log(TAG, "[WARNING]: app version changed, cache cleared");

				clearPreferences();
			}

			SharedPreferences prefs = getPrefs();        
			mIsEnabled   = prefs.getBoolean(PREF_ENABLED, false);
			mSenderId    =  prefs.getString(PREF_SENDER, "");
			mENumber     =  prefs.getString(PREF_ENUMBER, "");
			mRegID       =  prefs.getString(PREF_REG_ID, "");
			mRegRev      =    prefs.getLong(PREF_REG_REV, 0);
			// Ordinal of the state saved by the last setState; the log below uses it as an index
			// into State.values().
			mLastState   =     prefs.getInt(PREF_STATE, 0);

			mBackoffInitial  = prefs.getInt(PREF_BACKOFF_INITIAL, 30);
			mBackoffMaximum  = prefs.getInt(PREF_BACKOFF_MAXIMUM, 7200);
			mKeepAliveMethod = prefs.getString(PREF_KEEP_ALIVE_METHOD, "");
			mKeepAliveProjectId = prefs.getString(PREF_KEEP_ALIVE_PROJECT, "");
			mKeepAlivePeriod = prefs.getInt(PREF_KEEP_ALIVE_PERIOD, 270);

			log(TAG, "Cached parameters: enabled = " + mIsEnabled
					+ ", projectID = " + mSenderId + ", enumber = "
					+ mENumber + ", regID = " + mRegID + ", regrev = "
					+ mRegRev + ", backoffTimer.initial = "
					+ String.valueOf(mBackoffInitial) + ", backoffTimer.maximum = "
					+ String.valueOf(mBackoffMaximum) + ", lastState = "
					+ State.values()[mLastState].name());

			GCMKeepAlive.getInstance().applyParameters(mContext, mKeepAliveMethod, 
					mKeepAliveProjectId, mKeepAlivePeriod);
                                                
			// first check google-play-services on the device
			if (!checkPlayServices()) {
				// there are no usable GP services on the device
				handleEvent(Event.GCM_ERROR_FATAL);
	                
				isInitialized = false;
			} else {
				mGCM = GoogleCloudMessaging.getInstance(this);
				if (mGCM == null) {
					handleEvent(Event.GCM_ERROR_FATAL);

					log(TAG, "[ERROR]: Can't get GCM instance");

					isInitialized = false;
				}
			}

			// validate the initialization procedure and restore previous state
			if (isInitialized == false) {
				log(TAG, "[ERROR]: fail to initialize GCM library");
				stopSelf();
			} else {
				// Registration is resumed only when the app enabled the feature and supplied both
				// a sender id and an enumber; otherwise the service waits in DISABLED for options.
				if (mIsEnabled
						&& !(mSenderId.isEmpty())
						&& !(mENumber.isEmpty())) {
					// restore previous internal state after GCM initialization                        
					if (mLastState != State.READY.ordinal()
							&& mLastState != State.REGISTERING_SIP.ordinal()) {                            
						if (isNetworkAvailable())
							setState(State.REGISTERING_GCM);
						else 
							setState(State.REGISTERING_GCM_WAIT);                                
					} else {
						// check for disabled network and restore pending state
						if (intent != null 
								&& intent.getBooleanExtra("com.ralretra.gcm2app.extra.dochannelcheck", false)) {                                                            
							if (isNetworkAvailable())
								setState(State.CHANNEL_CHECK);
							else 
								setState(State.CHANNEL_CHECK_WAIT);
						} else {
							// go to READY directly if the last SIP feature caps contain 'notify'
							boolean hasFeatures = hasNotifyFeatureCaps();
							if (hasFeatures) {
								setState(State.READY);
							} else {
								setState(State.REGISTERING_SIP);
							}
						}
					}
				} else {
					setState(State.DISABLED);
				}
			}
		}
	}

	/**
	 * Reads the SIP feature capabilities stored under "sip.featurecaps"; only the exact value
	 * "notify" counts, so an empty or missing value sends the engine to SIP registration instead
	 * of READY.
	 */
	private boolean hasNotifyFeatureCaps() {                    
		SharedPreferences pref = getSharedPreferences("sip.featurecaps", 0);        
		String value = pref.getString("featurecaps", "");
		log(TAG, "Check last feature-caps value: '" + value + "'");
		return value.equals("notify");
	}

	// checking for connected networks
	public final boolean isNetworkAvailable() {
		// Scans every network and returns true if at least one WIFI or MOBILE network is both
		// connected and available; other types such as Ethernet are ignored. Each matching network
		// is logged, so the loop does not stop at the first match. Returns false when the
		// connectivity service is missing.
		boolean result = false;   
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();        
                
			if (networkInfo != null) {
				for (NetworkInfo info : networkInfo) {
					boolean isWiFi = info.getTypeName().equalsIgnoreCase("WIFI");
					boolean isMobile = info.getTypeName().equalsIgnoreCase("MOBILE");
                    
					if ((isWiFi || isMobile)
							&& (info.isConnected() && info.isAvailable())) {
						log(TAG, "Current network type: " + info.getTypeName());
						result = true;
					}
				}
			}
		}
		return result;                        
	}

	/**
	 * Tears down in a fixed order: ENUM, error fields, receiver, instance, keep-alive and channel
	 * check. It then kills its own process, so every static field starts fresh when the service is
	 * started again.
	 */
	@Override
	public void onDestroy() {
		log(TAG, "onDestroy( ), api = " + mApiInitialized
				+ ", mAPIReceiver = " + (mReceiver != null ? mReceiver.toString() : "<null>"));

		// deinit ENUM
		ENum.ME.deinit();

		// set error and process application destruction
		mErrorText = "Service destroyed";
		mError     = Error.DESTROYED;

		if (mReceiver != null) {
			Context context = getApplicationContext();			
			if (context != null) {
				context.unregisterReceiver(mReceiver);
				mReceiver = null;
			}
		}                
		// After a successful unregister this sets the flag to true; the process is killed a few
		// lines later, so the value is never read.
		mApiInitialized = (mReceiver == null);
		mInstance = null;
		super.onDestroy();                

		GCMKeepAlive.getInstance().resetKeepAlive();
		// Falls back to the application context when onCreate never set mContext.
		GCMKeepAlive.getInstance().stopChannelCheck(mContext == null ? getApplicationContext() : mContext);

		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Cancels any pending timeout runnable; mTimerType keeps its old value and is only used for
	 * logging here.
	 */
	private void stopTimer() {
		mTimerHandler.removeCallbacks(mTimeoutFinished);
		if (mTimerType != TimerType.NO_TIMER)
			log(TAG, "[TIMER] stop " + mTimerType.toString());
	}

	/**
	 * Backoff grows only for a repeated timer of the same type, and channel checks always use the
	 * initial value. Example with timeout 30 and maximum 7200: the jitter is (int)(random*30/5),
	 * so 0 to 5, and the new timeout is 60 to 65 seconds. It roughly doubles on each repeat until
	 * capped at 7200.
	 */
	private void startTimer(TimerType type) {
		// exponential backoff with random jitter for repeated timers of the same type
		boolean doIncrement = (mLastTimerType == type && type != TimerType.CHANNEL_CHECK);        
		if (doIncrement) {
			int increment = (int) (Math.random() * mTimerTimeout / 5d);
			mTimerTimeout = Math.min(mTimerTimeout * 2 + increment, mBackoffMaximum);
			log(TAG, "[TIMER]: timeout increased to " + String.valueOf(mTimerTimeout));
		} else {
			mTimerTimeout = mBackoffInitial;
		}

		stopTimer();
		// start new timer
		mLastTimerType = mTimerType = type;
		log(TAG, "[TIMER]: start " + mTimerType.name());

		mTimerHandler.postDelayed(mTimeoutFinished, mTimerTimeout * 1000L);        
	}    

	/**
	 * Applies a transition only if the table below allows it for the current state. Several moves
	 * are also conditioned on network availability, for example READY to CHANNEL_CHECK only when
	 * online and to CHANNEL_CHECK_WAIT only when offline. An accepted move runs exitState,
	 * broadcasts, persists parameters and starts the new state's work. A rejected move forces the
	 * engine into REGISTERING_GCM.
	 */
	private void setState(State state) {
		// verify target state for conversion
		boolean   acceptable = false;
		// From INITIAL_STATE every target used by initialize is allowed; ERROR_DUMPER and the CCS
		// states are not.
		if (State.INITIAL_STATE == mState) {            
			acceptable = (state == State.DISABLED 
					|| state == State.FATAL_ERROR
                    || state == State.CHANNEL_CHECK
                    || state == State.CHANNEL_CHECK_WAIT                    
					|| state == State.REGISTERING_GCM
					|| state == State.REGISTERING_GCM_WAIT
					|| state == State.REGISTERING_SIP
					|| state == State.READY);                 
		} else if (State.DISABLED == mState) {            
			// From DISABLED the only exits are the two GCM registration states, and each must
			// match the current network state.
			acceptable = ((state == State.REGISTERING_GCM
					|| state == State.REGISTERING_GCM_WAIT)
                    && (state != State.REGISTERING_GCM || isNetworkAvailable()) 
                    && (state != State.REGISTERING_GCM_WAIT || !isNetworkAvailable()));
        } else if (State.CHANNEL_CHECK == mState) {
            acceptable = (state == State.DISABLED
                    || state == State.CHANNEL_CHECK
                    || state == State.CHANNEL_CHECK_WAIT                                        
                    || state == State.REGISTERING_GCM
                    || state == State.REGISTERING_SIP
                    || state == State.ERROR_DUMPER
                    || state == State.READY
                    || state == State.FATAL_ERROR);
        } else if (State.CHANNEL_CHECK_WAIT == mState) {
            acceptable = (state == State.DISABLED
                    || state == State.CHANNEL_CHECK
                    || state == State.REGISTERING_GCM_WAIT                    
                    || state == State.REGISTERING_SIP
                    || state == State.READY
                    || state == State.FATAL_ERROR);
		} else if (State.REGISTERING_GCM == mState) {
			acceptable = (state == State.DISABLED
					|| state == State.REGISTERING_GCM
					|| state == State.REGISTERING_GCM_WAIT
					|| state == State.ERROR_DUMPER
					|| state == State.REGISTERING_CCS
                    || state == State.FATAL_ERROR);
		} else if (State.REGISTERING_GCM_WAIT == mState) {
			acceptable = (state == State.DISABLED
					|| state == State.REGISTERING_GCM
					|| state == State.REGISTERING_CCS_WAIT
                    || state == State.FATAL_ERROR);
		} else if (State.REGISTERING_CCS == mState) {
			acceptable = (state == State.DISABLED
					|| state == State.REGISTERING_CCS
					|| state == State.REGISTERING_GCM    
					|| state == State.REGISTERING_CCS_WAIT
					|| state == State.ERROR_DUMPER            
					|| state == State.REGISTERING_SIP
                    || state == State.FATAL_ERROR);
		} else if (State.REGISTERING_CCS_WAIT == mState) {
			acceptable = (state == State.DISABLED
					|| state == State.REGISTERING_CCS
					|| state == State.REGISTERING_GCM_WAIT
					|| state == State.REGISTERING_SIP
                    || state == State.FATAL_ERROR);
		} else if (State.REGISTERING_SIP == mState) {
			acceptable = (state == State.DISABLED
					|| state == State.REGISTERING_GCM
					|| state == State.REGISTERING_GCM_WAIT
					|| state == State.REGISTERING_SIP
					|| state == State.ERROR_DUMPER
					|| state == State.READY
                    || state == State.FATAL_ERROR);
		} else if (State.ERROR_DUMPER == mState) {
			acceptable = ((state == State.DISABLED
					|| state == State.REGISTERING_GCM
					|| state == State.REGISTERING_GCM_WAIT
                    || state == State.FATAL_ERROR))
                    && (state != State.REGISTERING_GCM || isNetworkAvailable())
                    && (state != State.REGISTERING_GCM_WAIT || !isNetworkAvailable());
		} else if (State.READY == mState) {
			acceptable = ((state == State.DISABLED
					|| state == State.REGISTERING_GCM
					|| state == State.REGISTERING_GCM_WAIT
                    || state == State.ERROR_DUMPER
                    || state == State.CHANNEL_CHECK
                    || state == State.CHANNEL_CHECK_WAIT
                    || state == State.FATAL_ERROR))
                    && (state != State.CHANNEL_CHECK || isNetworkAvailable())
                    && (state != State.CHANNEL_CHECK_WAIT || !isNetworkAvailable())                    
                    && (state != State.REGISTERING_GCM || isNetworkAvailable())
                    && (state != State.REGISTERING_GCM_WAIT || !isNetworkAvailable());
		} else if (State.FATAL_ERROR == mState) {
			// FATAL_ERROR can only be left by starting GCM registration again, for example through
			// GCM_GSERVICE_CHANGED when Play Services return.
			acceptable = ((state == State.REGISTERING_GCM
					|| state == State.REGISTERING_GCM_WAIT));
		}

		if (acceptable) {          
			// exit important states explicitly
			exitState(state);

			// apply state
			mState = state;

			// print current state in log
			log(TAG, "state was changed to " + mState.name() + "(" + mState.ordinal() + ")");

			// broadcast state change for application
			broadcast(BroadcastType.STATE_CHANGED, false, null);
			// Error fields are cleared only after the state broadcast, so the broadcast still
			// carries the error that caused the transition.
			if (mState != State.ERROR_DUMPER && mState != State.FATAL_ERROR)
				resetError();

			// Every accepted transition rewrites the registration and keep-alive parameters, so a
			// restart can resume from PREF_STATE.
			SharedPreferences prefs = getPrefs();
			SharedPreferences.Editor edit = prefs.edit();

			edit.putBoolean(PREF_ENABLED, mIsEnabled);
			edit.putString(PREF_SENDER, mSenderId);
			edit.putString(PREF_ENUMBER, mENumber);
			edit.putString(PREF_REG_ID, mRegID);
			edit.putLong(PREF_REG_REV, mRegRev);
			edit.putString(PREF_KEEP_ALIVE_METHOD, mKeepAliveMethod);
			edit.putString(PREF_KEEP_ALIVE_PROJECT, mKeepAliveProjectId);
			edit.putInt(PREF_KEEP_ALIVE_PERIOD, mKeepAlivePeriod);
			edit.putString(PREF_VERSION, getResources().getString(R.string.app_version));
			edit.putInt(PREF_STATE, mState.ordinal());
			edit.commit();

			// process state change
			if (mState == State.DISABLED) {
				// Clears the flag in memory only; the value committed above is the one that was
				// current before this line.
				mIsEnabled = false;
				// try to wake up application at this state
				startSoftphone();
			} else if (mState == State.CHANNEL_CHECK) {
                new ChannelCheckTask(this).execute(null, null, null);
                // setup timer
                startTimer(TimerType.CHANNEL_CHECK);
            } else if (mState == State.CHANNEL_CHECK_WAIT) {
                // doing nothing, waiting for Wifi or Mobile
            } else if (mState == State.REGISTERING_GCM) {
				// clear cached registration id
				clearPreferences();

				startSoftphone();

				// The task runs asynchronously; the backoff timer started next handles the case
				// where it never reports back.
				new RegisterGcmTask(this).execute(null, null, null);
				// setup timer
				startTimer(TimerType.REGISTERING_GCM);
			} else if (mState == State.REGISTERING_GCM_WAIT) {
				startSoftphone();
				// do nothing, wait for restart after network is enabled
			} else if (mState == State.REGISTERING_CCS) {
				// register user's enumber on the CCS server                
				new RegisterCcsTask(this).execute(null, null, null);
				// setup timer
				startTimer(TimerType.REGISTERING_CCS);
			} else if (mState == State.REGISTERING_SIP) {
				startSoftphone();

				// setup timer
				startTimer(TimerType.REGISTERING_SIP);
			} else if (mState != State.REGISTERING_CCS_WAIT) {
				if (mState == State.ERROR_DUMPER) {
					// process error dumper
					log(TAG, "[ERROR]: GCM recoverable error - '" + mErrorText + "'");

					// try to wake up application at this state
					startSoftphone();

					// setup timer
					startTimer(TimerType.ERROR_DUMPER);
				} else if (mState == State.FATAL_ERROR) {                    
					startSoftphone();
				} else if (mState == State.READY) {
					// start keepAlive timer on the device
					GCMKeepAlive.getInstance().startChannelCheck(mContext);
					// Keep-alive and channel checks run only while READY; exitState stops them on
					// leaving, unless the move is into a channel-check state.
					GCMKeepAlive.getInstance().startKeepAlive();
                    
					// deliver notifications cached while the service was not running
					synchronized (getLock()) {
						if (mCallInfo2 != null &&
								!(mCallInfo2.entice.isEmpty())) {

							notifyCall(mContext, 
									mCallInfo2.entice, mCallInfo2.number,
									mCallInfo2.text, mCallInfo2.sound,
									mCallInfo2.target);
						}
						if (mMissedInfo2 != null &&
								!(mMissedInfo2.entice.isEmpty())) {

							notifyMissedCall(mContext, 
									mMissedInfo2.entice, mMissedInfo2.number,
									mMissedInfo2.text, mMissedInfo2.sound,
									mMissedInfo2.target);
						}
						if (mVoiceMail != null) {
							notifyVoicemail(mContext, mVoiceMail);
						}
						if (mProvisioning != null) {
							notifyProvisioning(mContext, mProvisioning);
						}
						mVoiceMail = null;
						mProvisioning = null;

						mCallInfo2 = null;
						mMissedInfo2 = null;
					}                        
                    
                    // A channel check requested during SIP registration is run now that READY is
                    // reached; the flag is cleared after handleEvent returns.
                    if (mIsCheckChannel) {
                        handleEvent(Event.GCM_CHECK_CHANNEL);
                        mIsCheckChannel = false;
                    }
				}
			}
		} else {
			// restore state to the REGISTERING_GCM state
			log(TAG,"[ERROR]: wrong state commutation " + mState.name() + " -> " + state.name() 
						+ "(net: " + isNetworkAvailable() + "), try to restore state to the STATE_REGISTERING_GCM");           
			// Recovery path: the old state is exited as if going to REGISTERING_GCM, then mState
			// is forced so the recursive call sees REGISTERING_GCM to REGISTERING_GCM, which is
			// always allowed. Example: READY with network up asked for CHANNEL_CHECK_WAIT is
			// rejected and ends in REGISTERING_GCM with a fresh registration task.
			resetError();

			exitState(State.REGISTERING_GCM);
			mState = State.REGISTERING_GCM;
            
			setState(State.REGISTERING_GCM);
		}                
        
		// update sticky mode after changing state
		if (mState == State.READY)
			GCMKeepAlive.getInstance().startStickyWorkaround();
		else
			GCMKeepAlive.getInstance().stopStickyWorkaround(mContext);        
	}

	/**
	 * Cleans up the state being left. Timed states cancel their timer, WAIT states, DISABLED and
	 * FATAL_ERROR need nothing, and READY stops keep-alive and channel checking unless the target
	 * is a channel-check state. Leaving INITIAL_STATE for a channel-check state resets any check
	 * already scheduled.
	 */
	private void exitState(State target) {
		// stop keep alive processing
		if (State.INITIAL_STATE == mState && (target == State.CHANNEL_CHECK || target == State.CHANNEL_CHECK_WAIT))
			GCMKeepAlive.getInstance().stopChannelCheck(mContext);
		if (State.DISABLED != mState) {
	        if (State.CHANNEL_CHECK == mState) {
                stopTimer();
            } else if (State.CHANNEL_CHECK_WAIT != mState) {
                if (State.REGISTERING_GCM == mState) {
                    stopTimer();
                } else if (State.REGISTERING_GCM_WAIT != mState) {
                    if (State.REGISTERING_CCS == mState) {
                        stopTimer();
                    } else if (State.REGISTERING_CCS_WAIT != mState) {
                        if (State.REGISTERING_SIP == mState) {
                            stopTimer();
                            
                            // A deferred channel-check request is kept only if SIP registration is
                            // retried or succeeds.
                            if (target != State.READY && target != State.REGISTERING_SIP)
                                mIsCheckChannel = false;
                        } else if (State.ERROR_DUMPER == mState) {
                            stopTimer();
                        } else if (State.FATAL_ERROR == mState) {
                            // nothing to clean up
                        } else if (State.READY == mState) {
                            if (target != State.CHANNEL_CHECK && target != State.CHANNEL_CHECK_WAIT) {
                                GCMKeepAlive.getInstance().stopChannelCheck(mContext);
		                        GCMKeepAlive.getInstance().stopKeepAlive();
                            }
                        }
                    }
                }
            }
        }
	}    

	/**
	 * Maps an event to a target state according to the current state. Events not valid in the
	 * current state are logged as unexpected and change nothing. Where both are possible, the
	 * online or WAIT variant of a state is chosen from isNetworkAvailable, so setState's network
	 * conditions are met.
	 */
	private void handleEvent(Event event) {
		// log event before processing
		log(TAG,"[EVENT]: " + event.name());
		boolean processed = false;

		if (event == Event.GCM_ERROR_RECOVERABLE) {
			if (State.CHANNEL_CHECK == mState || State.REGISTERING_GCM == mState
					|| State.REGISTERING_CCS == mState
					|| State.REGISTERING_SIP == mState
					|| State.READY == mState) {
				setState(State.ERROR_DUMPER);
				processed = true;
			}
		} else if (event == Event.GCM_ERROR_FATAL) {
			if (State.INITIAL_STATE == mState || State.CHANNEL_CHECK == mState
                    || State.CHANNEL_CHECK_WAIT == mState
                    || State.REGISTERING_GCM == mState
					|| State.REGISTERING_GCM_WAIT == mState
					|| State.REGISTERING_CCS == mState
					|| State.REGISTERING_CCS_WAIT == mState
					|| State.REGISTERING_SIP == mState
					|| State.ERROR_DUMPER == mState || State.READY == mState) {
				setState(State.FATAL_ERROR);
				processed = true;
			}
		} else if (event == Event.GCM_DISABLED) {
			if (State.CHANNEL_CHECK == mState || State.CHANNEL_CHECK_WAIT == mState
                || State.REGISTERING_GCM == mState
					|| State.REGISTERING_GCM_WAIT == mState
					|| State.REGISTERING_CCS == mState
					|| State.REGISTERING_CCS_WAIT == mState
					|| State.REGISTERING_SIP == mState
					|| State.ERROR_DUMPER == mState || State.READY == mState) {
				setState(State.DISABLED);
				processed = true;
			}
		} else if (event == Event.GCM_ENABLED) {
			// this event is valid only in the DISABLED state
			if (State.DISABLED == mState) {
				if (isNetworkAvailable()) {
					setState(State.REGISTERING_GCM);
					processed = true;
				} else {
					setState(State.REGISTERING_GCM_WAIT);
					processed = true;
				}
			}
		} else if (event == Event.GCM_GSERVICE_CHANGED) {
			if (isNetworkAvailable()) {
				setState(State.REGISTERING_GCM);
				processed = true;
			} else {
				setState(State.REGISTERING_GCM_WAIT);
				processed = true;
			}
		} else if (event == Event.GCM_PROJECT_ID_CHANGED) {
            if (State.CHANNEL_CHECK == mState || State.CHANNEL_CHECK_WAIT == mState
                    || State.DISABLED == mState || State.REGISTERING_GCM == mState
					|| State.REGISTERING_CCS == mState
					|| State.REGISTERING_CCS_WAIT == mState
					|| State.REGISTERING_SIP == mState
					|| State.READY == mState) {
				if (isNetworkAvailable()) {
					setState(State.REGISTERING_GCM);
					processed = true;
				} else {
					setState(State.REGISTERING_GCM_WAIT);
					processed = true;
				}
			}
		} else if (event == Event.NETWORK_UP) {
			if (State.CHANNEL_CHECK_WAIT == mState || State.REGISTERING_GCM_WAIT == mState
					|| State.REGISTERING_CCS_WAIT == mState) {
				if (State.CHANNEL_CHECK_WAIT == mState) {
					setState(State.CHANNEL_CHECK);
					processed = true;
				} else if (State.REGISTERING_GCM_WAIT == mState) {
					setState(State.REGISTERING_GCM);
					processed = true;
				} else if (State.REGISTERING_CCS_WAIT == mState) {
					setState(State.REGISTERING_CCS);
					processed = true;
				}
			}
		} else if (event == Event.NETWORK_DOWN) {
			if (State.CHANNEL_CHECK == mState 
                    || State.REGISTERING_GCM == mState
					|| State.REGISTERING_CCS == mState) {
				if (State.CHANNEL_CHECK == mState) {
                    setState(State.CHANNEL_CHECK_WAIT);
					processed = true;
				} else if (State.REGISTERING_GCM == mState) {
					setState(State.REGISTERING_GCM_WAIT);
					processed = true;
				} else if (State.REGISTERING_CCS == mState) {
					setState(State.REGISTERING_CCS_WAIT);
					processed = true;
				}
			}
        } else if (event == Event.GCM_CHANNEL_OK) {
            // channel checked        
            if (State.CHANNEL_CHECK == mState
            		|| State.CHANNEL_CHECK_WAIT == mState) {
                if (hasNotifyFeatureCaps()) {
                    setState(State.READY);
                } else {
                    setState(State.REGISTERING_SIP);
                }
                processed = true;
            }
        } else if (event == Event.GCM_CHANNEL_FAILED) {
            if (State.CHANNEL_CHECK == mState
            		|| State.CHANNEL_CHECK_WAIT == mState) {
                // return back to GCM registration
                if (isNetworkAvailable()) {
                    setState(State.REGISTERING_GCM);
                } else {
                    setState(State.REGISTERING_GCM_WAIT);
                }
                processed = true;           
            }
        } else if (event == Event.GCM_CHANNEL_TIMEOUT) {
        	// Unlike GCM_CHANNEL_FAILED, this always targets REGISTERING_GCM; when offline,
        	// setState's table rejects that move from CHANNEL_CHECK and the recovery path is
        	// taken.
        	if (State.CHANNEL_CHECK == mState) {
                // channel check timed out, register again
                setState(State.REGISTERING_GCM);
                processed = true;
            }
        } else if (event == Event.GCM_REG_OK) {
			if (State.REGISTERING_GCM == mState || State.REGISTERING_GCM_WAIT == mState) {
				if (isNetworkAvailable()) {
					setState(State.REGISTERING_CCS);
					processed = true;
				} else {
					setState(State.REGISTERING_CCS_WAIT);
					processed = true;
				}
			}
		} else if (event == Event.GCM_REG_TIMEOUT) {
			// A registration timeout re-enters the same state, which restarts the task and,
			// through startTimer, doubles the backoff.
			if (State.REGISTERING_GCM == mState) {
				setState(State.REGISTERING_GCM);
				processed = true;
			}
		} else if (event == Event.CCS_REG_OK) {
			if (State.REGISTERING_CCS == mState || State.REGISTERING_CCS_WAIT == mState) {
				setState(State.REGISTERING_SIP);
				processed = true;
			}
		} else if (event == Event.CCS_REG_TIMEOUT) {
			if (State.REGISTERING_CCS == mState) {
				setState(State.REGISTERING_CCS);
				processed = true;
			}
		} else if (event == Event.SIP_TIMEOUT) {
			if (State.REGISTERING_SIP == mState) {
				setState(State.REGISTERING_SIP);
				processed = true;
			}
		} else if (event == Event.SIP_REGISTERED) {
			if (State.REGISTERING_SIP == mState) {
				setState(State.READY);
				processed = true;
			}
		} else if (event == Event.GCM_ERROR_DUMPER_TIMEOUT) {
			// return back to GCM_REGISTRATION
			if (State.ERROR_DUMPER == mState) {
				if (isNetworkAvailable()) {
					setState(State.REGISTERING_GCM);
					processed = true;
				} else {
					setState(State.REGISTERING_GCM_WAIT);
					processed = true;
				}
			}
		} else if (event == Event.ENUMBER_CHANGED) {
			if (State.READY == mState || State.CHANNEL_CHECK == mState 
                || State.CHANNEL_CHECK_WAIT == mState || State.REGISTERING_GCM == mState
					|| State.REGISTERING_GCM_WAIT == mState
					|| State.REGISTERING_CCS == mState
					|| State.REGISTERING_CCS_WAIT == mState
					|| State.REGISTERING_SIP == mState) {
				// register again with the new enumber
				if (isNetworkAvailable()) {
					setState(State.REGISTERING_GCM);
					processed = true;
				} else {
					setState(State.REGISTERING_GCM_WAIT);
					processed = true;
				}
			}
		} else if (event == Event.GCM_INVALID_SENDER) {
			// sender id is invalid
			if (State.READY == mState || State.CHANNEL_CHECK == mState
                || State.CHANNEL_CHECK_WAIT == mState 
                || State.REGISTERING_GCM == mState
					|| State.REGISTERING_GCM_WAIT == mState
					|| State.REGISTERING_CCS == mState
					|| State.REGISTERING_CCS_WAIT == mState
					|| State.REGISTERING_SIP == mState) {
				setState(State.DISABLED);
				processed = true;
			}
        } else if (event == Event.GCM_CHECK_CHANNEL) {
            if (State.READY == mState) {
                if (isNetworkAvailable()) {
                    setState(State.CHANNEL_CHECK);
                    processed = true;
                } else {
                    setState(State.CHANNEL_CHECK_WAIT);
                    processed = true;
                }
            }
		} else {
			// all other events are treated as processed
			processed = true;
		}

		// tell about unprocessed event
		if (processed == false) {
			log(TAG,"[WARNING]: unexpected event '" + event.name()
					+ "' ignored in state " + mState.name() + " + net:"
					+ isNetworkAvailable());
		}
	}    

	// implementation of the registration procedure on CCS server    
	public final void sendRegistration() {
		// Builds the upstream registration message with the enumber and the current revision; the
		// server's reply is checked in onRegistrationRevision against the same mRegRev.
		Bundle data = new Bundle();
		data.putString("action", "register");
		data.putString("enumber", mENumber);
		data.putString("gcmTokenRev",  String.valueOf(mRegRev));

		log(TAG, "Registering on CCS through GCM");
		// Send registration message to CCS server
		UUID  uid = UUID.randomUUID();
		try {
			mGCM.send(mSenderId + "@gcm.googleapis.com", uid.toString(),
					3600, data);
		} catch (IOException e) {
			e.printStackTrace();
		}
		log(TAG, "msg with id " + uid.toString() + " was sent");
	}

	// static entry points for incoming notifications
	public static void notifyCall(Context context,
			String entice, String number, String text, String sound, String target) {
		// Without a running instance, only the latest call is kept, since each call overwrites the
		// same static CallInfo2. The app is launched, and setState replays the call once READY is
		// reached. With an instance, the call is copied into mCachedInfo and broadcast only if the
		// target passes isTargetValid.
		if (mInstance == null) {
			log(TAG,"[WARNING]: no GCM service instance");

			synchronized (getLock()) {
				if (mCallInfo2 == null) {
					mCallInfo2 = new CallInfo2();
				}

				// fill callInfo to notify in future
				mCallInfo2.entice = entice;
				mCallInfo2.number = number;
				mCallInfo2.text   = text;
				mCallInfo2.sound  = sound;
				mCallInfo2.target = target;            

				// launch application with force, 
				// incoming call event will be handled after registration
				SJPhone.launch(context, new Bundle());                                
			}
		} else {                        
			log(TAG,"processing call '" + entice + "'");            

			if (mInstance.isTargetValid(target)) {                
				mInstance.mCachedInfo.entice = entice;
				mInstance.mCachedInfo.number = number;
				mInstance.mCachedInfo.text   = text;
				mInstance.mCachedInfo.sound  = sound;
				mInstance.mCachedInfo.target = target;

				// broadcast incoming call intent
				mInstance.broadcast(BroadcastType.WAKEUP_CALL, false, null);         
			}
		}
	}

	/**
	 * Same flow as notifyCall, using the missed-call cache and the WAKEUP_MISS broadcast.
	 */
	public static void notifyMissedCall(Context context, 
			String entice, String number, String text, String sound, String target) {
		if (mInstance == null) {
			log(TAG,"[WARNING]: no GCM service instance");

			synchronized (getLock()) {
				if (mMissedInfo2 == null) {
					mMissedInfo2 = new CallInfo2();
				}

				// fill callInfo to notify in future
				mMissedInfo2.entice = entice;
				mMissedInfo2.number = number;
				mMissedInfo2.text   = text;
				mMissedInfo2.sound  = sound;
				mMissedInfo2.target= target;

				// launch application with force, 
				// missed call event will be handled after registration
				SJPhone.launch(context, new Bundle());
			}
		} else {                        
			log(TAG,"processing call '" + entice + "'");            

			if (mInstance.isTargetValid(target)) {
				mInstance.mMissedInfo.entice = entice;
				mInstance.mMissedInfo.number = number;
				mInstance.mMissedInfo.text   = text;
				mInstance.mMissedInfo.sound  = sound;
				mInstance.mMissedInfo.target = target;

				// broadcast missed call intent
				mInstance.broadcast(BroadcastType.WAKEUP_MISS, false, null);
			}             
		}
	}

	/**
	 * Without an instance, only the target is cached, so a later voicemail overwrites an earlier
	 * one before replay.
	 */
	public static void notifyVoicemail(Context context, String target) {
		if (mInstance == null) {
			log(TAG, "[ERROR]: no GCM service instance");

			synchronized (getLock()) {
				mVoiceMail = target;

				// launch application with force,
				// vmail event will be handled after registration
				SJPhone.launch(context, new Bundle());
			}
		} else if (mInstance.isTargetValid(target)) {
			// broadcast voicemail intent
			mInstance.broadcast(BroadcastType.WAKEUP_VMAIL, false, null);
		}                                
	}

	/**
	 * Same caching and broadcast pattern as notifyVoicemail, for provisioning.
	 */
	public static void notifyProvisioning(Context context, String target) {
		if (mInstance == null) {
			log(TAG, "[ERROR]: no GCM service instance");

			synchronized (getLock()) {
				mProvisioning = target;

				// launch application with force,
				// provisioning event will be handled after registration
				SJPhone.launch(context, new Bundle());
			}
		} else if (mInstance.isTargetValid(target)) {
			// broadcast provisioning intent
			mInstance.broadcast(BroadcastType.WAKEUP_PROVISIONING, false, null);
		}                                
	}

	private boolean isTargetValid(String target) {
		// A null target is always accepted. Otherwise the target must equal mENumber, or equal
		// mTestENumber when that is not empty. Example: mENumber "100", test number empty, target
		// "200" gives false and a warning.
		boolean isValid = (target != null ? target.equals(mENumber) : true) || (!mTestENumber.isEmpty() && mTestENumber.equals(target));

		if (!isValid) {
			if (!mTestENumber.isEmpty())
				log(TAG, "[WARNING]: target(" + target + ") "
					+ "!= client enumber(" + mENumber + "), " + "test = " + mTestENumber);
			else
				log(TAG, "[WARNING]: target(" + target + ") "
					+ "!= client enumber(" + mENumber + ")");
		}

		return isValid;
	}    

	/**
	 * Confirms CCS registration only when the reply is for this client and carries the exact
	 * revision sent; a stale revision is logged and ignored, so the CCS timer keeps running.
	 */
	public final void onRegistrationRevision(String target, long receivedRev) {
		if (isTargetValid(target)) {
			if (receivedRev != mRegRev) {
				log(TAG, "[WARNING]: unexpected revision number = "
						+ receivedRev + ", expected = " + mRegRev);
			} else {
				handleEvent(Event.CCS_REG_OK);
			}
		}
	}

	// checks Google Play Services availability and stores the error state
	final boolean checkPlayServices() {
		// Updates mHasGMS and the shared error fields as a side effect; a user-recoverable result
		// is reported as NO_GPLAY and any other failure as DEVICE_NOT_SUPPORTED.
		final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);            
		if (resultCode != ConnectionResult.SUCCESS) {
			mHasGMS = false;

			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				mErrorText = "No valid Google Play Services found";
				mError     = Error.NO_GPLAY;

				log(TAG, "[ERROR]: " + mErrorText);
			} else {
				mErrorText = "Device is not supported by Google Play Services";
				mError     = Error.DEVICE_NOT_SUPPORTED;

				log(TAG, "[ERROR]: " + mErrorText);
			}           
			return false;
		}

		mHasGMS = true;

		mErrorText = "No error";
		mError     = Error.NO_ERROR;
		return true;      
	}    

	/**
	 * Static variant for callers without an instance; it returns the Error ordinal and changes no
	 * fields.
	 */
	public static int getPlayServicesError(Context ctx) {
		int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(ctx);
		if (result != ConnectionResult.SUCCESS) {
			boolean serviceProblem = GooglePlayServicesUtil.isUserRecoverableError(result);
			return (serviceProblem ? Error.NO_GPLAY.ordinal() : Error.DEVICE_NOT_SUPPORTED.ordinal()); 
		}                    
		return Error.NO_ERROR.ordinal();
	}

	// true, if application is already registered for device testing
	final boolean isGcmTestRegistered() {
		SharedPreferences prefs = getPrefs();
		return prefs.getBoolean(TEST_GCM_REG, false);
	}    

	/**
	 * Clears the whole preference file, then writes TEST_GCM_REG back only if it existed before,
	 * so an absent flag stays absent rather than becoming false.
	 */
	private void clearPreferences() {    	
		// store test flag set by application
		boolean isTestReg = isGcmTestRegistered();

		// apply parameters
		SharedPreferences prefs = getPrefs();
		boolean isTest = prefs.contains(TEST_GCM_REG);        
		SharedPreferences.Editor edit = prefs.edit();        
		edit.clear();                                   
		// restore important value
		if (isTest) {
			edit.putBoolean(TEST_GCM_REG, isTestReg);
		}            
		edit.commit();
	}        
    
    /**
     * Accepts a reply only for a valid target, while a check id exists, and when connId equals
     * that id or the non-empty mAltENumber. A status other than "ok" raises nothing, so a failed
     * check ends through its timer.
     */
    public final void onChannelCheckResult(String target, String status, String connId) {
        if (isTargetValid(target)) {
            if (mConnectionId == null) {
                // skip check
                log(TAG, "[WARNING]: unexpected channel check message received. Ignore.");
            } else if ( !(connId.equals(mConnectionId.toString()) || (!mAltENumber.isEmpty() && connId.equals(mAltENumber))) ) {
                // connection id does not match, ignore
            } else {
                if (status.equals("ok"))
                    handleEvent(Event.GCM_CHANNEL_OK);
            }
        } 
    }
    
	// script interactions
	private void startSoftphone() {
		log(TAG,"starting softphone");        
		broadcast(BroadcastType.WAKEUP_RUN, false, null);
	}

	public final void onGmsChanged() {
		// re-check Google Play Services availability
		handleGmsChange((Bundle) null);
	}

	/**
	 * Acts only when availability flipped. Losing Play Services means FATAL_ERROR, unless the
	 * engine is already there. Regaining them applies any options without raising events, then
	 * restarts GCM registration. The bundle is always null from onGmsChanged.
	 */
	private void handleGmsChange(Bundle bundle) {
		// resave old GMS state and get new
		boolean wasGMS = mHasGMS;
		mHasGMS = checkPlayServices();

		if (wasGMS == mHasGMS) {
			log(TAG, "GMS state does not changed, GSERVICE_CHANGED skipped...");
		} else if (!mHasGMS) {
			if (mState != State.FATAL_ERROR) {
				handleEvent(Event.GCM_ERROR_FATAL);
			} else {
				log(TAG, "Service is already in FATAL_ERROR state... GSERVICE_CHANGED skipped.");
			}
		} else {
			if (bundle != null) applyOptions(bundle, false);
			handleEvent(Event.GCM_GSERVICE_CHANGED);
		}
	}

	/**
	 * Applies backoff, channel-check period and keep-alive settings at once and persists them. The
	 * enabled flag, sender id and enumber turn into at most one event, and only when wakeupApp is
	 * true. With wakeupApp false the new values are stored and used by the next transition or
	 * restart.
	 */
	protected final void applyOptions(Bundle options, boolean wakeupApp) {
		// sender id and parameters
		boolean newState = options.getBoolean("enabled", false);
		String  newId    = options.getString("pid");
		String  newCCS   = options.getString("enumber");        
        
		// register backoff parameters        
		int newInitialBackoff = options.getInt("regBackOffInitial", 30);
		int newMaximumBackoff = options.getInt("regBackOffMaximum", 7200);
        // register channel check period
        int newCheckPeriod    = options.getInt("chchperiod", 86400);

        // apply new channel check period
        GCMKeepAlive.getInstance().setChannelCheckPeriod(mContext, newCheckPeriod);
        
		// apply new registration backoff parameters
		mBackoffInitial = newInitialBackoff;
		mBackoffMaximum = newMaximumBackoff;

		// now restore parameters in preferences
		SharedPreferences prefs = getPrefs();
		SharedPreferences.Editor edit = prefs.edit();        
		edit.putInt(PREF_BACKOFF_INITIAL, mBackoffInitial);
		edit.putInt(PREF_BACKOFF_MAXIMUM, mBackoffMaximum);
		edit.commit();        

		// get keep alive parameters
		String newKeepAliveMethod =    options.getString("keepAliveMethod");
			   newKeepAliveMethod = (newKeepAliveMethod != null ? newKeepAliveMethod : String.valueOf(""));
		String newKeepAlivePing   =    options.getString("pingPID");
			   newKeepAlivePing   = (newKeepAlivePing != null ? newKeepAlivePing   : String.valueOf(""));
		int    newKeepAlivePeriod =    options.getInt("keepAlivePeriod", 270);

		// enable keep alive parameters
		mKeepAliveMethod    = newKeepAliveMethod;
		mKeepAliveProjectId = newKeepAlivePing;
		mKeepAlivePeriod    = newKeepAlivePeriod;
        
		// now restore parameters in preferences		
		SharedPreferences.Editor edit2 = getPrefs().edit();        
		edit2.putString(PREF_KEEP_ALIVE_METHOD, mKeepAliveMethod);
		edit2.putString(PREF_KEEP_ALIVE_PROJECT, mKeepAliveProjectId);
		edit2.putInt(PREF_KEEP_ALIVE_PERIOD, mKeepAlivePeriod);
		edit2.commit();        

		GCMKeepAlive.getInstance().applyParameters(mContext, mKeepAliveMethod, 
				mKeepAliveProjectId, mKeepAlivePeriod);

		// apply related information to the log
        GCMService.log(TAG,
                "[APP] com.ralretra.app2gcm.setoptions, enabled = " + newState                
                + ", projectID = " + newId + ", backoffTimer.initial = "
                + String.valueOf(newInitialBackoff) + ", backoffTimer.maximum = "
                + String.valueOf(newMaximumBackoff) 
                + ", kaPeriod = " + String.valueOf(newKeepAlivePeriod)
                + (newKeepAliveMethod.isEmpty() ? "" : ", kaMethod = " + newKeepAliveMethod)
                + (newKeepAlivePing.isEmpty() ? "" : ", kaProjectID = " + newKeepAlivePing));        
                
		// now process registration parameters
		boolean isServiceParamChanged = (mIsEnabled != newState);
		// A null pid counts as changed, because equals(null) is false on the current non-null
		// sender id.
		boolean isSenderParamChanged  = (!mSenderId.equals(newId));
		boolean isENumberParamChanged = (!mENumber.equals(newCCS));

		mIsEnabled  = newState;
		mSenderId   = (newId != null ? newId : String.valueOf(""));
		mENumber    = (newCCS != null ? newCCS : String.valueOf(""));

		log(TAG, "received from lua: enabled = " + mIsEnabled + ", projectID = " + mSenderId
                + ", enumber   = " + mENumber);

		// after updating input values process internal changes
		if (wakeupApp) {
			// Priority order: a removed sender id or a switch to disabled wins, then enabling,
			// then a new sender id, then a new enumber. Example: enabled already true, pid
			// unchanged, enumber changed gives ENUMBER_CHANGED.
			if (isSenderParamChanged && (newId == null || newId.isEmpty())) {
				// sender id was removed
				handleEvent(Event.GCM_DISABLED);
			} else if (isServiceParamChanged && !newState) {
				handleEvent(Event.GCM_DISABLED);
			} else if (newState) {
				if (isServiceParamChanged) {
					// switch on enabled state
					handleEvent(Event.GCM_ENABLED);
				} else if (isSenderParamChanged) {
					handleEvent(Event.GCM_PROJECT_ID_CHANGED);
				} else if (isENumberParamChanged) {
					handleEvent(Event.ENUMBER_CHANGED);
				}
			}
		}
	}

	private Intent addRegIdExtras(Intent intent) {    	
		intent.putExtra("com.ralretra.gcm2app.extra.regid", mRegID);
		intent.putExtra("com.ralretra.gcm2app.extra.regidrev", String.valueOf(mRegRev));        
		return intent;
	}

	/**
	 * Builds one intent per type and limits delivery to this app's own package with setPackage.
	 * Nothing is sent when the application context is null, but the "is sent" line is logged
	 * anyway. The isRequested and action arguments are used only by the types that read them.
	 */
	private void broadcast(BroadcastType type, boolean isRequested, String action) {        
		// resolving broadcast type
		Intent msg;
		if (BroadcastType.REGID == type) {            
			msg = new Intent("com.ralretra.gcm2app.regid");
			addRegIdExtras(msg);
			if (getApplicationContext() != null)
				getApplicationContext().sendBroadcast(msg.setPackage(getPackageName()));

			log(TAG,"intent com.ralretra.gcm2app.regid is sent");
		} else if (BroadcastType.LOG == type) {
			// A caller-supplied action lets the log be returned under a different intent name.
			msg = new Intent((action == null ? "com.ralretra.gcm2app.log" : action));

			String text = "";
			synchronized (sLogStorage) {
				text += getLogText();
			}
			msg.putExtra("com.ralretra.gcm2app.extra.log", "" + text);            

			if (getApplicationContext() != null)
				getApplicationContext().sendBroadcast(msg.setPackage(getPackageName()));

			log(TAG, "Bugreport, intent com.ralretra.gcm2app.log is sent, log length = "
					+ text.length());
		} else if (BroadcastType.STATE_CHANGED == type || BroadcastType.WAKEUP_RUN == type) { 
			msg = new Intent("com.ralretra.gcm2app.state");
			msg.putExtra("com.ralretra.gcm2app.extra.state", mState.ordinal());
			msg = addRegIdExtras(msg);

			if (isRequested)
				msg.putExtra("com.ralretra.gcm2app.extra.onrequest", true);

			// In FATAL_ERROR, the raw Play Services code is attached only when the failure is
			// user-recoverable, so the app can offer a fix.
			if (mState == State.FATAL_ERROR) {
				int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
				boolean putError = (errorCode != ConnectionResult.SUCCESS);
				if (putError)
					putError = GooglePlayServicesUtil.isUserRecoverableError(errorCode);
				if (putError)
					msg.putExtra("com.ralretra.gcm2app.extra.gcmerror", errorCode);
			}

			if (mError.ordinal() != Error.NO_ERROR.ordinal()) {
				msg.putExtra("com.ralretra.gcm2app.extra.error", mError.ordinal());
				msg.putExtra("com.ralretra.gcm2app.extra.etext", mErrorText);
			}

			if (BroadcastType.WAKEUP_RUN == type) {
				// activate application by intent
				msg.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				msg.putExtra("com.ralretra.gcm2app.extra.initialize", "true");
			}            
			if (getApplicationContext() != null)
				getApplicationContext().sendBroadcast(msg.setPackage(getPackageName()));

			log(TAG, "intent com.ralretra.gcm2app.state is sent"
					+ (BroadcastType.WAKEUP_RUN == type ? ", wake up application" : ""));
		} else if (BroadcastType.ERROR == type) {
			msg = new Intent("com.ralretra.gcm2app.error");
			// The error broadcast sends every value as a string, unlike the state broadcast, which
			// uses integer extras.
			msg.putExtra("error", "" + mError.ordinal());
			msg.putExtra("text", "" + mErrorText);
			msg.putExtra("onrequest", "" + isRequested);
			if (getApplicationContext() != null)
				getApplicationContext().sendBroadcast(msg.setPackage(getPackageName()));

			log(TAG, "intent com.ralretra.gcm2app.error is sent");
		} else if (BroadcastType.WAKEUP_CALL == type) {
			msg = new Intent("com.ralretra.gcm2app.call");
			msg.putExtra("com.ralretra.gcm2app.extra.state", mState.ordinal());
			msg = addRegIdExtras(msg);

			msg.putExtra("entice", mCachedInfo.entice);
			msg.putExtra("number", mCachedInfo.number);
			msg.putExtra("text", mCachedInfo.text);
			msg.putExtra("sound", mCachedInfo.sound);

			// activate application by intent
			msg.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			// send broadcast
			if (getApplicationContext() != null)
				getApplicationContext().sendBroadcast(msg.setPackage(getPackageName()));

			log(TAG, "intent com.ralretra.gcm2app.call is sent, wake up application");
		} else if (BroadcastType.WAKEUP_MISS == type) {            
			msg = new Intent("com.ralretra.gcm2app.miss");
			msg.putExtra("entice", mMissedInfo.entice);
			msg.putExtra("number", mMissedInfo.number);
			msg.putExtra("text", mMissedInfo.text);
			msg.putExtra("sound", mMissedInfo.sound);

			// activate application by intent
			msg.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			// send broadcast
			if (getApplicationContext() != null)
				getApplicationContext().sendBroadcast(msg.setPackage(getPackageName()));

			log(TAG, "intent com.ralretra.gcm2app.miss is sent, wake up application");
		} else if (BroadcastType.WAKEUP_VMAIL == type) {
			msg = new Intent("com.ralretra.gcm2app.vmail");
			msg.putExtra("action", "vmail");
			msg.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

			if (getApplicationContext() != null)
				getApplicationContext().sendBroadcast(msg.setPackage(getPackageName()));

			log(TAG, "intent com.ralretra.gcm2app.vmail is sent, wake up application");
		} else if (BroadcastType.WAKEUP_PROVISIONING == type) {
			msg = new Intent("com.ralretra.gcm2app.provisioning");
			msg.putExtra("action", "provisioning");
			msg.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

			if (getApplicationContext() != null)
				getApplicationContext().sendBroadcast(msg.setPackage(getPackageName()));

			log(TAG, "intent com.ralretra.gcm2app.provisioning is sent, wake up application");
		}
	}

	// writes to logcat when enabled and to the in-memory log buffer
	public static void log(String tag, String message) {
		if (AppConfig.INSTANCE.isDebugEnabled()) {
			Log.println(Log.DEBUG, tag, message);
		}

		try {
			synchronized (LOG_MUTEX) {
				Date currentTime = new Date();
				message = sDateFormat.format(currentTime) + (message.length() > 1024 ? message.substring(0, 1024) : message);
				sLogStorage.addLast(message);
				if (sLogStorage.size() > 200) {
					sLogStorage.removeFirst();
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}    

	/**
	 * Returns all buffered lines joined with newlines, oldest first; an empty buffer gives an
	 * empty string.
	 */
	public static String getLogText() {
		// synchronizing log processing 
		StringBuilder text = new StringBuilder();
		synchronized (LOG_MUTEX) {            
			for (String msg : sLogStorage) {
				text.append(msg);
				text.append("\n");
			}
		}        
		return text.toString();
	}

	// debugging methods for state of the engine
	public static State getState() {
		return mState;
	}

	private static void resetError() {
		mErrorText = "";
		mError = Error.NO_ERROR;
	}

	/**
	 * Every preference read and write in this class goes through this private file, named after
	 * the class.
	 */
	private SharedPreferences getPrefs() {
		return getSharedPreferences(GCMService.class.getSimpleName(), Context.MODE_PRIVATE);
	}    


	/**
	 * Not used.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		GCMService.log(TAG, "onBind( )");
		return null;
	}
    
    @Override
    public void onStart(Intent intent, int startId) {
    		GCMService.log(TAG, "Service, onStart( )");

        super.onStart(intent, startId);
    }

    /**
     * The first start after onCreate finds INITIAL_STATE only if initialization did not move the
     * engine, and then retries initialize with this intent. Later starts can request a channel
     * check: it runs at once in READY, or is deferred while SIP registration runs. They also wake
     * the softphone outside READY and channel-check states. START_STICKY asks the system to
     * restart the service, with a null intent, after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    		GCMService.log(TAG, "Service, onStartCommand( ), current state = " + mState.name());

    		if (State.INITIAL_STATE == mState) {
    			initialize(intent);
    		} else if (intent != null) {
            	boolean isChannelCheck = intent.getBooleanExtra("com.ralretra.gcm2app.extra.dochannelcheck", false);
            	if (isChannelCheck)
            		if (State.READY == mState)
            			handleEvent(Event.GCM_CHECK_CHANNEL);
            		else if (State.REGISTERING_SIP == mState)
	            		mIsCheckChannel = true;
            	// Makes sure the softphone is running while registration is incomplete or failed;
            	// READY and channel checking are treated as already running.
            	if (State.READY != mState && State.CHANNEL_CHECK != mState && State.CHANNEL_CHECK_WAIT != mState) {
                	// make sure the softphone is running
                	log(TAG, "starting softphone if necessary: state = " + mState.name());
                	startSoftphone();
            	}
    		}

    		if (intent != null) {
			// now process registration parameters
			Bundle options = intent.getBundleExtra("options");

			if (options != null) {
				log(TAG, "options bundle " + options.toString());	    			
	
				// events are processed here only in the disabled state
				boolean disableStarter = (mState == State.DISABLED);
	    			applyOptions(options, disableStarter);
			} else {
				log(TAG, "GCM options bundle is null");
			}
    		}

        return START_STICKY;        
    }    
}
