/*
 * Runs a registration state machine for push messaging and relays its results to the app by
 * package-restricted ordered broadcasts. onCreate registers a receiver for app-to-service actions,
 * and initialize restores cached options from preferences and picks a starting state. Every
 * transition goes through changeState, which validates it, runs leaveState for the old state, sets
 * and announces the new state, then lets applyState start tasks and backoff timers. handleEvent
 * maps events to target states from the current state and the network. Calls, missed calls and
 * events that arrive while no instance exists are queued under pendingLock and delivered when
 * READY is reached.
 */
package com.ralretra.gcm;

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
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.ralretra.AppConfig;
import com.ralretra.R;
import com.ralretra.SJPhone;
import com.ralretra.receivers.TimeChangeReceiver;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.UUID;

/**
 * Extends InstanceIDListenerService so that the token refresh callback arrives at onTokenRefresh.
 * The static fields below are shared by every caller in the process, and the instance fields hold
 * the options restored in initialize or changed in applyOptions.
 */
public class GCMService extends InstanceIDListenerService
{
	private static final String TAG = "GCMService";
	private static final String DO_CHANNEL_CHECK = "com.ralretra.gcm2app.extra.dochannelcheck";
	private static final String FEATURE_CAPS_NOTIFY = "notify";
	private static final String GCM_SENDER_ID_SUFFIX = "@gcm.googleapis.com";
	/**
	 * Time to live, in seconds, passed with each upstream message sent by sendRegistrationMessage.
	 */
	private static final long GCM_MESSAGE_TTL = 3600L;
	/**
	 * A log message longer than this is cut to its first 1024 characters before it is stored.
	 */
	private static final int MAX_LOG_LINE = 1024;
	/**
	 * Capacity of the in-memory log ring: the 201st line evicts the oldest one.
	 */
	private static final int MAX_LOG_LINES = 200;

	private static String pendingChannelId = null;
	

	/**
	 * Static, so every caller sees one state. onStartCommand runs initialize only while the state
	 * is still INITIAL_STATE.
	 */
	private static GcmState state = GcmState.INITIAL_STATE;			
	/**
	 * Set by checkPlayServices and onDestroy, and cleared by resetError. The state broadcast
	 * carries it only while errorCode is not NO_ERROR.
	 */
	static String errorMessage = "";
	static GcmError errorCode   = GcmError.NO_ERROR;
	
	/**
	 * Set by requestRegistration when no instance exists. It makes initialize skip resuming a
	 * READY or REGISTERING_SIP state and register again, and initialize clears it there.
	 */
	private static boolean registerOnStart = false;
	
	/**
	 * Holds only the latest call received with no instance, because deliverCall overwrites its
	 * fields. applyState replays it on READY and then clears it.
	 */
	private static CallInfo pendingCall = null;
	private static CallInfo pendingMissed = null;
	/**
	 * Events that arrive with no instance, kept in arrival order until applyState replays them on
	 * READY.
	 */
	private static LinkedList<PendingEvent> pendingEvents = new LinkedList<PendingEvent>();
	/**
	 * Guards pendingCall, pendingMissed and pendingEvents, which the static delivery methods fill
	 * and applyState drains.
	 */
	private static final Object pendingLock = new Object();

	/**
	 * Set in onCreate before initialize runs, because getGcmInstance, changeState and the
	 * notifications all use it.
	 */
	static Context appContext = null;
	static GCMService instance = null;
	/**
	 * onRegIdReceived applies a received id only when this equals 1.
	 */
	static int registrationMode = 0;
 
	/**
	 * Serialises the log ring and its SimpleDateFormat, which are touched only inside this lock in
	 * log and getLogText.
	 */
	final static Object logLock = new Object();
	final static LinkedList<String> logLines = new LinkedList<String>();
	static DateFormat logDateFormat = new SimpleDateFormat( "[yyyy/MM/dd HH:mm:ss]: " );
    
    String projectId = "";
    /**
     * The project id last rejected with INVALID_SENDER. applyOptions raises GCM_ENABLED only when
     * re-enabling with a different id.
     */
    private String lastProjectId = "";
    boolean enabled = false;
    private boolean channelCheckPending = false;
    
    String enumber = "";
    /**
     * The current registration id. Null after a token refresh or a registration error, until
     * applyRegId stores a new one.
     */
    String regId = "";
    /**
     * Compared against each new id in applyRegId, so the revision rises only when the id really
     * changes.
     */
    private String lastRegId = "";
    /**
     * Revision of regId. It is sent in the registration message, and onRegistrationAck accepts
     * only an ack carrying this same value.
     */
    long regRevision = 0;
    
    private int     lastState = 0;
    /**
     * Current backoff delay in seconds. startTimer doubles it for repeated timers of one type and
     * resets it to backoffInitial otherwise.
     */
    private int timerDelay = 30;
    int backoffInitial = 30;
    /**
     * Upper bound for timerDelay in seconds. 7200 is two hours.
     */
    int backoffMaximum = 7200;
    
    /**
     * Keep-alive period in seconds. 270 is 4 * 60 + 30.
     */
    int keepAlivePeriod = 270;
    String keepAliveMethod = "";
    String keepAliveProjectId = "";

    private String pendingPid = null;
    
    boolean networkUp = false;

    com.google.android.gms.gcm.GoogleCloudMessaging gcmInstance = null;
    
    private TimeChangeReceiver timeChangeReceiver = null;
    
    /**
     * Identifier of the channel check that is outstanding. While it is null, onChannelCheckReply
     * ignores every reply.
     */
    UUID channelCheckUuid = null;
    private CallInfo callInfo = new CallInfo();
    private CallInfo missInfo = new CallInfo();
    private String testNumber = "";
    private String channelCheckToken = "";    
    
    
    private ExceptionHandler exceptionHandler = null;
    
    /**
     * The timer type of the last start, used in log lines. stopTimer does not reset it.
     */
    TimerType timerType     = TimerType.NO_TIMER;
    private final Handler timerHandler = new Handler();
    private final Runnable timerRunnable = new TimerRunnable(this);
    /**
     * Kept across stops and across states that run no timer. So REGISTERING_GCM, then
     * REGISTERING_GCM_WAIT, then REGISTERING_GCM again still counts as a repeat and doubles the
     * delay.
     */
    private TimerType lastTimerType = TimerType.NO_TIMER;

	/**
	 * Result of the previous checkPlayServices call. handleGServicesChanged compares against it to
	 * act only on a flip.
	 */
	private boolean playServicesAvailable = false;

	private BroadcastReceiver apiReceiver = null;
	
	/**
	 * True once apiReceiver is registered, so that a second initialize call does not register it
	 * again.
	 */
	private boolean apiReady = false;
    
    public static Context getAppContext()
    {
        return appContext;
    }
    
    /**
     * Constructs an instance when none is registered. onCreate then replaces instance with the
     * service the system created.
     */
    public static GCMService getInstance() 
    {
    	if( instance == null ) 
    	{
    		instance = new GCMService();
    	}
    	return instance;
    }
    
	private static Object getPendingLock()
	{
		return pendingLock;
	}    
    
    @Override
    public void onCreate()
    {
        // The steps below run in order: preferences and SJPhone are set up first, then instance
        // and appContext, and only then initialize, which needs both.
        log( TAG, "Service, onCreate( )" );
        
   		com.ralretra.account.AccountPreferences.initialize( getApplicationContext() );
        
        SJPhone.init();
		
        // The default uncaught-exception handler is installed only outside debug mode, and only
        // once per service object.
        if( !AppConfig.getInstance().isDebugMode() && ( exceptionHandler == null ) )
		{
			exceptionHandler = new ExceptionHandler( this );
			Thread.setDefaultUncaughtExceptionHandler( exceptionHandler );
		}
        
       	instance = this;
       	appContext = getApplicationContext();

        // Records the network state at creation, tested with the same WIFI-or-MOBILE rule used
        // everywhere else.
        networkUp = isNetworkAvailable();
        
        super.onCreate();
        /*
         * initialize application parameters and lauch 
         * register process
         */ 
        initialize( null );
        
        // Attached last, after initialize has chosen a state or called stopSelf.
        com.ralretra.services.GcmServiceHolder.ME.attach( this );
    }
    
	

		/**
		 * Receives null from onCreate, or the start intent from onStartCommand while still in
		 * INITIAL_STATE. Only that intent can ask for a channel check through the DO_CHANNEL_CHECK
		 * extra.
		 */
		private void initialize( Intent intent )
		{
			boolean failed = false;
		
			// One receiver handles every app-to-service action, the internal emitevent broadcast
			// and connectivity changes. broadcastEvent relies on this filter to feed events back
			// into the service.
			if( !apiReady )
			{
				Context appContext = getApplicationContext();
				if( null != appContext )
				{
					apiReceiver = new ApiReceiver( this );
					final IntentFilter filter = new IntentFilter();
					filter.addAction( "com.ralretra.app2gcm.getstate" );
					filter.addAction( "com.ralretra.app2gcm.getlasterror" );
					filter.addAction( "com.ralretra.app2gcm.setoptions" );
					filter.addAction( "com.ralretra.app2gcm.sipregistered" );
					filter.addAction( "com.ralretra.app2gcm.getlog" );
					filter.addAction( "com.ralretra.app2gcm.dogcmreg" );
					filter.addAction( "com.ralretra.app2gcm.gservicechanged" );
					filter.addAction( "com.ralretra.gcm.internal.emitevent" );
					filter.addAction( "com.ralretra.rcv2gcm.receive" );
					filter.addAction( "com.ralretra.rcv2gcm.error" );
					filter.addAction( android.net.ConnectivityManager.CONNECTIVITY_ACTION );
					// guarded by the app's own signature permission: only the app itself (and the system) reach it
					appContext.registerReceiver( apiReceiver, filter,
							appContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null );
					apiReady = true;

					log( TAG, "API initialized" );
				}
			}
			
			// If the receiver could not be registered, the app has no way to talk to the service,
			// so the service stops itself.
			if( !apiReady )
			{
				log( TAG, "[ERROR]: fail to initialize application API" );
				stopSelf();
			}
			else
			{
				testNumber = AppConfig.getInstance().getTestNumber();
				channelCheckToken = AppConfig.getInstance().getChannelCheckToken();

				// All cached values come from the private "GCMService" preferences file.
				final SharedPreferences prefs = getPreferences();

				String appVersion = prefs.getString( "appVersion", "" );
				
				log( TAG, "Check versions: " + appVersion + " : " + getResources().getString( R.string.app_version ) );
				
				// A changed app version clears the cached registration before the values below are
				// read, so those reads see whatever the cleaner left behind.
				if( !appVersion.equals( getResources().getString( R.string.app_version ) ) )
				{
					log( TAG, "[WARNING]: app version changed, cache cleared" );
					clearCachedRegistration();
				}

				enabled       = prefs.getBoolean( "enabled", false );
				// The key string "projectIS" is the one used for the project id in these
				// preferences.
				projectId     = prefs.getString ( "projectIS", "" );
				enumber       = prefs.getString ( "enumber", "" );
				regId         = prefs.getString ( "regID", "" );
				regRevision   = prefs.getLong   ( "regRev", 0 );
				// lastState is stored as an ordinal and is turned back into a name with
				// GcmState.values() in the log line below.
				lastState     = prefs.getInt    ( "lastState", GcmState.INITIAL_STATE.ordinal() );
				// Seeding lastRegId with the cached id means a first applyRegId with the same id
				// does not bump the revision.
				lastRegId     = regId;

	            backoffInitial = prefs.getInt( "backoffTimerInitial", 30 );
	            // 2 * 3600 gives the 7200 second default, the same as the field initializer.
	            backoffMaximum = prefs.getInt( "backoffTimerMaximum", 2 * 3600 );

	            keepAliveMethod = prefs.getString( "keepaliveMethod", "" );
	            keepAliveProjectId = prefs.getString( "keepaliveProjectID", "" );
	            // 4 * 60 + 30 gives 270 seconds, the same default as GCMKeepAlive.
	            keepAlivePeriod = prefs.getInt( "keepalivePeriod", 4 * 60 + 30 );
				
	            log( TAG, "Cached parameters: " + 
	                    "enabled = " + enabled + ", " +
	            		"projectID = " + projectId + ", " + 
	                    "enumber = " + enumber + ", " + 
	                    "regID = " + regId + ", " + 
	                    "regrev = " + regRevision + ", " + 
	                    "backoffTimer.initial = " + Integer.toString( backoffInitial ) + ", " + 
	                    "backoffTimer.maximum = " + Integer.toString( backoffMaximum ) + ", " + 
	                    "lastState = " + GcmState.values()[lastState].name() );

	            // Keep-alive parameters are pushed before any state is chosen. applyParameters
	            // restarts alarms only if keep-alives were already running.
	            GCMKeepAlive.getInstance().applyParameters( appContext, keepAliveMethod, keepAliveProjectId, keepAlivePeriod );
	            
				// From INITIAL_STATE, GCM_ERROR_FATAL leads to FATAL_ERROR, which only starts the
				// softphone.
				if( !checkPlayServices() )
				{
					handleEvent( GcmEvent.GCM_ERROR_FATAL );
					failed = true;
				}
				else
				{
			        boolean instFailed = false;
			        boolean gcmFailed  = false;
			        
			        // Each missing instance raises GCM_ERROR_FATAL, but initialization counts as
			        // failed only when both the InstanceID and the messaging instance are missing.
			        if( com.google.android.gms.iid.InstanceID.getInstance( appContext ) == null )
					{
						handleEvent( GcmEvent.GCM_ERROR_FATAL );
						log( TAG, "[WARNING]: Can't get InstanceID instance" );
						instFailed = true;
					}
			        
					if( getGcmInstance() == null )
			        {
						handleEvent( GcmEvent.GCM_ERROR_FATAL );
			        	log( TAG, "[WARNING]: Can't get GCM instance" );
			        	gcmFailed = true;
			        }
					
					if( instFailed && gcmFailed )
					{
						failed = true;
					}
				}

				if( failed )
				{
					log( TAG, "[ERROR]: fail to initialize GCM library" );
					stopSelf();
				}
				else
				{
		            // Time and date change broadcasts are watched only after the library check has
		            // passed.
		            timeChangeReceiver = new TimeChangeReceiver();

		            final IntentFilter intentFilter = new IntentFilter();
		            intentFilter.addAction( Intent.ACTION_TIME_CHANGED );
		            intentFilter.addAction( Intent.ACTION_DATE_CHANGED );
		            SJPhone.getAppContext().registerReceiver( timeChangeReceiver, intentFilter );
					
		            // Picks the start state. With enabled true and a non-empty project id and
		            // enumber, a last state of READY resumes as READY if the last feature-caps
		            // value is "notify", and otherwise as REGISTERING_SIP. Any other last state
		            // starts a fresh registration, or its WAIT form when the network is down.
		            if( !enabled || projectId.isEmpty() || enumber.isEmpty() )
		            {
		            	changeState( GcmState.DISABLED );
		            }
		            else if( ( ( lastState == GcmState.READY.ordinal() ) || ( lastState == GcmState.REGISTERING_SIP.ordinal() ) ) && !registerOnStart )
		            {
		            	// A channel check requested by the start intent overrides the resume. It
		            	// becomes CHANNEL_CHECK_WAIT when the network is down.
		            	if( ( intent != null ) && ( intent.getBooleanExtra( DO_CHANNEL_CHECK, false ) ) )
		            	{
		            		if( isNetworkAvailable() )
		            		{
		            			changeState( GcmState.CHANNEL_CHECK );
		            		}
		            		else
		            		{
		            			changeState( GcmState.CHANNEL_CHECK_WAIT );
		            		}		            		
		            	}
		            	else if( hasNotifyFeatureCaps() )
		            	{
		            		changeState( GcmState.READY );
		            	}
		            	else
		            	{
		                    changeState( GcmState.REGISTERING_SIP );
		            	}
		            }
		            else 
		            {
		                // The flag is consumed here, so only one start is forced into a fresh
		                // registration.
		                registerOnStart = false;
		                if( isNetworkAvailable() )
		                {
		                	changeState( GcmState.REGISTERING_GCM );
		                }
		                else
		                {
		                	changeState( GcmState.REGISTERING_GCM_WAIT );
		                }
		            }
				}
			}
		}
    
    
    /**
     * True only when the stored value in the "sip.featurecaps" preferences is exactly "notify". An
     * absent value reads as "" and gives false.
     */
    private boolean hasNotifyFeatureCaps()
    {
        final SharedPreferences prefs = getSharedPreferences( "sip.featurecaps", 0 );
        
        final String featureCaps = prefs.getString( "featurecaps", "" );

        log( TAG, "Check last feature-caps value: '" + featureCaps + "'" );
        			
        return featureCaps.equals( FEATURE_CAPS_NOTIFY );
    }

     
    /**
     * True when any network whose type name is WIFI or MOBILE, ignoring case, is both connected
     * and available. The loop does not stop at the first match, so every qualifying network is
     * logged.
     */
    public final boolean isNetworkAvailable()
    {
        boolean result = false;
        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService( Context.CONNECTIVITY_SERVICE );
        if( null != connectivityManager )
        {
        	final NetworkInfo[] networks = connectivityManager.getAllNetworkInfo();
	        if( null != networks )
	        {
	        	for( final NetworkInfo network : networks )
	        	{
	        		if( ( ( network.getTypeName().equalsIgnoreCase( "WIFI" ) ) || ( network.getTypeName().equalsIgnoreCase( "MOBILE" ) ) ) && 
	        				network.isConnected() && network.isAvailable() )
	        		{
	        			log( TAG, "Current network type: " + network.getTypeName() );
	        			result = true;
	        		}
	        	}
	        }
        }
        return result;
    }
    
    @Override
    public void onDestroy()
    {
        // Teardown order: detach from the holder, record the DESTROYED error, unregister both
        // receivers, drop the instance, then stop the alarms and kill the process.
        log( TAG, "onDestroy( ), api = " + apiReady + ", mAPIReceiver = " + ( apiReceiver != null ? apiReceiver.toString() : "<null>" ) );
        
        com.ralretra.services.GcmServiceHolder.ME.detach();
        
        // Sets the error fields that a later state broadcast would carry.
        errorMessage = "Service destroyed";
        errorCode = GcmError.DESTROYED;
        
		if( apiReceiver != null )
        {
			final Context context = getApplicationContext();
			if( context != null )
			{
				context.unregisterReceiver( apiReceiver );
				apiReceiver = null;
			}
        }
        
		if( timeChangeReceiver != null ) 
		{
			final Context context = getApplicationContext();
			if( context != null ) 
			{
	            context.unregisterReceiver( timeChangeReceiver );
				timeChangeReceiver = null;
			}
		}
		
		apiReady = ( apiReceiver == null );
		
		// After this, the static delivery methods queue calls and events and launch the app
		// instead of delivering them.
		instance = null;
		
        super.onDestroy();

        
        // shutdown stops keep-alive and sticky alarms but not the channel check, so the channel
        // check is cancelled separately. appContext is preferred, with the application context as
        // a fallback.
        GCMKeepAlive.getInstance().shutdown();
        GCMKeepAlive.getInstance().stopChannelCheck( ( appContext == null ) ? getApplicationContext() : appContext );        
        
        // Kills the whole process, so the static state, the pending queues and the log ring are
        // lost.
        android.os.Process.killProcess( android.os.Process.myPid() );
    }
    
    
    /**
     * Removes any pending timeout callback. It logs only when a timer type has been set, and it
     * leaves timerType unchanged.
     */
    private void stopTimer()
    {        
        timerHandler.removeCallbacks( timerRunnable );
        
        if( timerType != TimerType.NO_TIMER )
        {           
            log( TAG, "[TIMER] stop " + timerType.toString() );
        }        
    }

     
    /**
     * Sets the delay in seconds for the timeout runnable. A repeat of the same type, other than
     * CHANNEL_CHECK, gives twice the delay plus a random extra of up to a fifth of it, capped at
     * backoffMaximum. With backoffInitial 30 the first timer waits 30 s, a repeat waits 60 to 65 s
     * (30 / 5 gives an extra of 0 to 5), and the next waits 120 to 143 s.
     */
    private void startTimer( TimerType type )
    {
        if( lastTimerType == type &&
                type != TimerType.CHANNEL_CHECK )
        {
            // double time-out value
            timerDelay = timerDelay * 2 + (int)( Math.random() * timerDelay / 5 );
            // The cap applies only on repeats. A reset takes backoffInitial as it is, even when
            // that is above backoffMaximum.
            if( timerDelay > backoffMaximum )
            {
                timerDelay = backoffMaximum;
            }
            log( TAG, "[TIMER]: timeout increased to " + String.valueOf( timerDelay ) );
        }
        else
        {
            // reset to initial value
            timerDelay = backoffInitial;
        }            

        // Clears any earlier callback, so only one timeout is ever pending on timerHandler.
        stopTimer();
        
        timerType = type;
        lastTimerType = type;
        
        log( TAG, "[TIMER]: start " + timerType.name() );
        
        // Seconds are turned into milliseconds as a long: 30 becomes 30,000 ms.
        timerHandler.postDelayed( timerRunnable, timerDelay * 1000L );
    }
 
    
    /**
     * Validates a transition and then runs it. States in the first group rely only on
     * GcmState.isValidTransition. DISABLED, ERROR_DUMPER and READY also require that the choice
     * between a WAIT target and an active target match the current network. From READY with the
     * network up, CHANNEL_CHECK_WAIT is refused, and with it down, CHANNEL_CHECK is refused.
     */
    private void changeState( final GcmState newState )
    {
        boolean valid = false;
        
        switch( state )
        {
            case INITIAL_STATE :
            case CHANNEL_CHECK :
            case CHANNEL_CHECK_WAIT :
            case REGISTERING_GCM :
            case REGISTERING_GCM_WAIT :
            case REGISTERING_CCS :
            case REGISTERING_CCS_WAIT :
            case REGISTERING_SIP :
            case FATAL_ERROR :
                valid = GcmState.isValidTransition( state, newState );
                break;
                                
            case ERROR_DUMPER   :
            case DISABLED       :
                if( GcmState.isValidTransition( state, newState ) )
                {
                    final boolean networkAvailable = isNetworkAvailable();
                    if( ( networkAvailable && ( newState == GcmState.REGISTERING_GCM_WAIT ) ) || 
                            ( !networkAvailable && ( newState == GcmState.REGISTERING_GCM ) ) )
                    {
                        // invalid transition
                    }
                    else
                    {
                        valid = true;
                    }
                }
                break;
                
            case READY          :
                if( GcmState.isValidTransition( state, newState ) )
                {
                    final boolean networkAvailable = isNetworkAvailable();
                    if( ( networkAvailable && ( ( newState == GcmState.CHANNEL_CHECK_WAIT ) || ( newState == GcmState.REGISTERING_GCM_WAIT ) ) ) || 
                            ( !networkAvailable && ( ( newState == GcmState.CHANNEL_CHECK ) || ( newState == GcmState.REGISTERING_GCM ) ) ) )
                    {
                        // invalid transition
                    }
                    else
                    {
                        valid = true;
                    }
                }
                break;
        };
        
        
        // leaveState runs while state still holds the old value, because its switch keys on that
        // value. The app is told about the new state before applyState runs.
        if( valid )
        {
            leaveState( newState );
         
            state = newState;
            log( TAG, "state was changed to " + state.name() + "(" + state.ordinal() + ")" );            
            
            notifyApp( appContext, NotifyTarget.STATE, false );
        
            applyState();
        }
        else
        {
            // leave currect state and go to the begining
            log( TAG, "[ERROR]: wrong state commutation " + state.name() + " -> " + newState.name() + "(net: "+ isNetworkAvailable() + "), try to restore state to the STATE_REGISTERING_GCM" );
            
            resetError();
            
            leaveState( GcmState.REGISTERING_GCM );
            state = GcmState.REGISTERING_GCM;
            changeState( GcmState.REGISTERING_GCM );
        }
   
        // Only READY stops the sticky workaround. Every other resulting state arms it, and
        // startSticky sets an alarm only on the affected releases.
        if( state == GcmState.READY )
        {
        	GCMKeepAlive.getInstance().stopSticky();
        }
        else
        {
        	GCMKeepAlive.getInstance().startSticky( appContext );
        }
        
    }
    
    
    /**
     * Runs the exit actions of the state being left. The new state is passed only to decide which
     * parts apply.
     */
    private void leaveState( final GcmState newState )
    {
        // Actions during leave the control state
        
        switch( state )
        {
            case INITIAL_STATE :
            	// The channel-check alarm is cancelled when the service starts straight into a
            	// channel check.
            	if( ( newState == GcmState.CHANNEL_CHECK ) || ( newState == GcmState.CHANNEL_CHECK_WAIT ) )
            	{
            		GCMKeepAlive.getInstance().stopChannelCheck( appContext );            		 
            	}
            	break;
            // These states each started a timeout in applyState, so leaving them cancels it.
            case CHANNEL_CHECK  :
            case REGISTERING_GCM :
            case REGISTERING_CCS :
            case ERROR_DUMPER   :
                stopTimer();
                break;
                
            case REGISTERING_SIP :
                stopTimer();
                // A deferred channel check survives only into READY, where applyState consumes it,
                // or into REGISTERING_SIP again. Any other target drops it.
                if( ( newState != GcmState.READY ) && ( newState != GcmState.REGISTERING_SIP ) )
                {
                	channelCheckPending = false;
                }
                break;
            
            case READY          :
            	// A channel check leaves the channel-check alarm and the keep-alives running. Any
            	// other exit from READY stops both.
            	if( ( newState != GcmState.CHANNEL_CHECK ) && ( newState != GcmState.CHANNEL_CHECK_WAIT ) )
            	{
            		GCMKeepAlive.getInstance().stopChannelCheck( appContext );
                    GCMKeepAlive.getInstance().stopKeepAlive();
            	}
                break;
                
            default :
                break;
        }
    }
    
     
    /**
     * Runs the entry work of the new state. Error details are cleared except in ERROR_DUMPER and
     * FATAL_ERROR. This runs after the STATE broadcast, so that broadcast still carries the error
     * set before the transition.
     */
    private void applyState()
    {        
        if( ( state != GcmState.ERROR_DUMPER ) && ( state != GcmState.FATAL_ERROR ) )
        {
            resetError();
        }

        final SharedPreferences prefs = getPreferences();
        
        // The state is saved before the entry work, so a crash during it still leaves the new
        // state cached.
        new StateSaver( this, prefs ).save();
        
        if( state == GcmState.DISABLED )
        {
        	// Only the in-memory flag is cleared here, and it persists only if a later save writes
        	// it.
        	enabled = false; 

            startSoftphone( appContext );
        }
        else if( state == GcmState.CHANNEL_CHECK )
        {
        	// The check task and its timeout run in parallel. A missing "ok" reply leaves the
        	// timer to fire.
        	new ChannelCheckTask( this ).execute( null, null, null );        	
            startTimer( TimerType.CHANNEL_CHECK );
        }
        else if( ( state == GcmState.CHANNEL_CHECK_WAIT ) )
        {
        	// just wait network
        }
        else if( state == GcmState.REGISTERING_GCM )
        {
            // A fresh registration drops the cached id first, so a later reply is not mixed with
            // the old id.
            clearCachedRegistration();
            
            startSoftphone( appContext );
            
            new RegisterTask( this ).execute( null, null, null );
            
            startTimer( TimerType.REGISTERING_GCM );
        }
        else if( ( state == GcmState.REGISTERING_GCM_WAIT ) )
        {
 
            // Start softphone if needed
            startSoftphone( appContext );
        }
        else if( state == GcmState.REGISTERING_CCS )
        {
        	new CcsRegisterTask( this ).execute( null, null, null );        	
            startTimer( TimerType.REGISTERING_CCS );
        }
        else if( ( state == GcmState.REGISTERING_CCS_WAIT ) )
        {
        	// just wait network
        }
        else if( state == GcmState.REGISTERING_SIP )
        {
            // Start softphone if needed
            startSoftphone( appContext );
            
            startTimer( TimerType.REGISTERING_SIP );
        }
                
        else if( state == GcmState.ERROR_DUMPER )
        {
            log( TAG, "[ERROR]: GCM recoverable error - '" + errorMessage + "'" );

            // Start softphone if needed
            startSoftphone( appContext );
        
            startTimer( TimerType.ERROR_DUMPER );
        }
        else if( state == GcmState.FATAL_ERROR )
        {
            // Start softphone if needed
            startSoftphone( appContext );
        }
        else if( state == GcmState.READY )
        {                    
        	// Entering READY arms the channel-check alarm and the keep-alive chain before any
        	// queued work is delivered.
        	GCMKeepAlive.getInstance().startChannelCheck( appContext );
            
        	GCMKeepAlive.getInstance().startKeepAlive();
        	
        	// The queues are drained under the same lock the static delivery methods use, so
        	// nothing is added while they are being replayed.
        	synchronized( getPendingLock() )
        	{
	        	// Calls are replayed only when entice is non-empty. instance is now set, so
	        	// deliverCall takes its direct path. The stored number and text fields go back
	        	// into the same argument positions they were saved from.
	        	if( ( pendingCall != null ) && !pendingCall.entice.isEmpty() )
	        	{
	        		deliverCall( appContext, pendingCall.entice, pendingCall.number, pendingCall.text, pendingCall.sound, pendingCall.target );
	        	}
	        	if( ( pendingMissed != null ) && !pendingMissed.entice.isEmpty() )
				{
					deliverMissedCall( appContext, pendingMissed.entice, pendingMissed.number, pendingMissed.text, pendingMissed.sound, pendingMissed.target );
				}
				
				final Iterator< PendingEvent > it = pendingEvents.iterator();
				while( it.hasNext() )
				{
					final PendingEvent evt = it.next();
					// With an instance present, queueEvent notifies the app at once and does not
					// queue the event again.
					queueEvent( appContext, evt.getTarget(), evt.getEvent(), evt.getNotifyTarget() );
				}
	        	pendingEvents.clear();
	        	
				// Both pending calls are dropped even when they were not delivered because entice
				// was empty.
				pendingCall = null;
				pendingMissed = null;
        	}
			
			// A channel check deferred during REGISTERING_SIP starts now. The flag is cleared
			// after the event has been handled.
			if( channelCheckPending )
			{
				handleEvent( GcmEvent.GCM_CHECK_CHANNEL );
				channelCheckPending = false;
			}
        }
    }

        
    /**
     * Each branch accepts its event only in the states it lists. Most pick the WAIT or the active
     * target from isNetworkAvailable. An event that matches no listed state only logs a warning.
     * Events not named in any branch are accepted without a state change.
     */
    private void handleEvent( GcmEvent event )
    {
        boolean correct = false;
        
        log( TAG, "[EVENT]: " + event.name() );
        
        if( event == GcmEvent.GCM_ERROR_RECOVERABLE )
        {
            // A recoverable error in an active state moves to ERROR_DUMPER, whose timer later
            // raises GCM_ERROR_DUMPER_TIMEOUT to retry.
            if( ( state == GcmState.CHANNEL_CHECK ) ||
                    ( state == GcmState.REGISTERING_GCM ) ||
                    ( state == GcmState.REGISTERING_CCS ) ||
                    ( state == GcmState.REGISTERING_SIP ) ||
                    ( state == GcmState.READY         ) )
            {
                changeState( GcmState.ERROR_DUMPER );
                correct = true;
            }
        }
        else if( event == GcmEvent.GCM_ERROR_FATAL )
        {
            // DISABLED and FATAL_ERROR are not in the list, so a fatal error there is logged and
            // ignored.
            if( ( state == GcmState.INITIAL_STATE    ) ||
            		( state == GcmState.CHANNEL_CHECK    ) ||
            		( state == GcmState.CHANNEL_CHECK_WAIT    ) ||
                    ( state == GcmState.REGISTERING_GCM ) ||
                    ( state == GcmState.REGISTERING_GCM_WAIT   ) ||
                    ( state == GcmState.REGISTERING_CCS ) ||
                    ( state == GcmState.REGISTERING_CCS_WAIT   ) ||
                    ( state == GcmState.REGISTERING_SIP ) ||
                    ( state == GcmState.ERROR_DUMPER    ) ||
                    ( state == GcmState.READY           ) )
            {
                changeState( GcmState.FATAL_ERROR );
                correct = true;
            }
        }

        
        else if( event == GcmEvent.GCM_DISABLED )
        {
            if( ( state == GcmState.CHANNEL_CHECK    ) ||
            		( state == GcmState.CHANNEL_CHECK_WAIT    ) ||
                    ( state == GcmState.REGISTERING_GCM ) ||
                    ( state == GcmState.REGISTERING_GCM_WAIT   ) ||
                    ( state == GcmState.REGISTERING_CCS ) ||
                    ( state == GcmState.REGISTERING_CCS_WAIT   ) ||
                    ( state == GcmState.REGISTERING_SIP ) ||
                    ( state == GcmState.ERROR_DUMPER    ) ||
                    ( state == GcmState.READY           ) )
            {
                changeState( GcmState.DISABLED );
                correct = true;
            }
        }

        else if( event == GcmEvent.GCM_ENABLED )
        {
            // Enabling is honoured only from DISABLED.
            if( state == GcmState.DISABLED   )
            {
                if( isNetworkAvailable() )
                {
                    changeState( GcmState.REGISTERING_GCM );
                    correct = true;
                }
                else
                {
                    changeState( GcmState.REGISTERING_GCM_WAIT );
                    correct = true;
                }
            }
        }
  
        else if( event == GcmEvent.GCM_GSERVICE_CHANGED )
        {
            // A Play services change is accepted in every state and always restarts registration.
            if( isNetworkAvailable() )
            {
                changeState( GcmState.REGISTERING_GCM );
                correct = true;
            }
            else
            {
                changeState( GcmState.REGISTERING_GCM_WAIT );
                correct = true;
            }
        }
        
        else if( event == GcmEvent.GCM_PROJECT_ID_CHANGED )
        {
            // GCM enable/disable handled above
            if( ( state == GcmState.CHANNEL_CHECK    ) ||
            		( state == GcmState.CHANNEL_CHECK_WAIT    ) ||
            		( state == GcmState.DISABLED        ) ||
                    ( state == GcmState.REGISTERING_GCM ) ||
                    ( state == GcmState.REGISTERING_CCS ) ||
                    ( state == GcmState.REGISTERING_CCS_WAIT   ) ||
                    ( state == GcmState.REGISTERING_SIP ) ||
                    ( state == GcmState.READY           ) )
            {
                if( isNetworkAvailable() )
                {
                    changeState( GcmState.REGISTERING_GCM );
                    correct = true;
                }
                else
                {
                    changeState( GcmState.REGISTERING_GCM_WAIT );
                    correct = true;
                }
            }
        }

        
        else if( event == GcmEvent.NETWORK_UP )
        {
            // Each WAIT state moves to its active counterpart when the network returns.
            if( ( state == GcmState.CHANNEL_CHECK_WAIT    ) ||
            		( state == GcmState.REGISTERING_GCM_WAIT    ) ||
                    ( state == GcmState.REGISTERING_CCS_WAIT   ) )
            {
            	if( state == GcmState.CHANNEL_CHECK_WAIT )
            	{
            		changeState( GcmState.CHANNEL_CHECK );
            		correct = true;
            	}
            	else if( state == GcmState.REGISTERING_GCM_WAIT )
            	{
                    changeState( GcmState.REGISTERING_GCM );
                    correct = true;
            	}
            	else if( state == GcmState.REGISTERING_CCS_WAIT )
            	{
            		changeState( GcmState.REGISTERING_CCS );
            		correct = true;
            	}
            	else
                {
                    correct = true;
                }
            }
        }
        
        
        else if( event == GcmEvent.NETWORK_DOWN )
        {
            // Each active state moves to its WAIT counterpart. The WAIT states start no timer, so
            // no timeout can fire while the network is down.
            if( ( state == GcmState.CHANNEL_CHECK    ) ||
            		( state == GcmState.REGISTERING_GCM ) ||
                    ( state == GcmState.REGISTERING_CCS ) )
            {
            	if( state == GcmState.CHANNEL_CHECK )
            	{
                    changeState( GcmState.CHANNEL_CHECK_WAIT );
                    correct = true;
            	}
            	else if( state == GcmState.REGISTERING_GCM )
            	{
            		changeState( GcmState.REGISTERING_GCM_WAIT );
            		correct = true;
            	}
            	else if( state == GcmState.REGISTERING_CCS )
            	{
            		changeState( GcmState.REGISTERING_CCS_WAIT );
            		correct = true;
            	}
            	else
                {
                    correct = true;
                }
            }
        }
        else if( event == GcmEvent.GCM_CHANNEL_OK )
        {
        	if( ( state == GcmState.CHANNEL_CHECK ) ||
        			( state == GcmState.CHANNEL_CHECK_WAIT ) )
        	{
                // A confirmed channel goes back to READY when the last feature-caps value is
                // "notify", and otherwise through SIP registration again.
                if( hasNotifyFeatureCaps() )
                {
                	changeState( GcmState.READY );
                }
                else
                {
                    changeState( GcmState.REGISTERING_SIP );
                }
                
        		correct = true;
        	}
        }
        else if( event == GcmEvent.GCM_CHANNEL_FAILED )
        {
        	if( ( state == GcmState.CHANNEL_CHECK ) ||
        			( state == GcmState.CHANNEL_CHECK_WAIT ) )
        	{
        		if( isNetworkAvailable() )
        		{
        			changeState( GcmState.REGISTERING_GCM );
        			correct = true;
        		}
        		else
        		{
        			changeState( GcmState.REGISTERING_GCM_WAIT );
                    correct = true;
        		}
        	}
        }
        else if( event == GcmEvent.GCM_CHANNEL_TIMEOUT )
        {
        	// in current implementation timer dropped if network in unreachable mode
            if( state == GcmState.CHANNEL_CHECK )
            {
                if( state != GcmState.CHANNEL_CHECK )
                {
                    correct = true;
                }
                else
                {
                    // A channel check that times out goes to REGISTERING_GCM with no network test.
                    changeState( GcmState.REGISTERING_GCM );
                    correct = true;
                }
            }
        }
        
        else if( event == GcmEvent.GCM_REG_OK )
        {
            if( ( state == GcmState.REGISTERING_GCM ) ||
            		( state == GcmState.REGISTERING_GCM_WAIT ) )
            {
            	if( isNetworkAvailable() )
            	{
            		// A registration result received while waiting for the network moves on to the
            		// CCS step as well.
            		changeState( GcmState.REGISTERING_CCS );
            		correct = true;
            	}
            	else
            	{
            		changeState( GcmState.REGISTERING_CCS_WAIT );
            		correct = true;
            	}
            }
        }
        else if( event == GcmEvent.GCM_REG_TIMEOUT )
        {
        	// in current implementation timer dropped if network in unreachable mode
            if( state == GcmState.REGISTERING_GCM )
            {
                // Re-entering the same state stops the old timer, runs a new RegisterTask, and
                // starts a timer whose delay doubles because the type repeats.
                changeState( GcmState.REGISTERING_GCM );
                correct = true;
            }
        }

        else if( event == GcmEvent.CCS_REG_OK )
        {
            if( ( state == GcmState.REGISTERING_CCS ) ||
            		( state == GcmState.REGISTERING_CCS_WAIT ) )
            {
                changeState( GcmState.REGISTERING_SIP );
                correct = true;
            }
        }
        else if( event == GcmEvent.CCS_REG_TIMEOUT )
        {
        	// in current implementation timer dropped if network in unreachable mode
            if( state == GcmState.REGISTERING_CCS )
            {
                // Same retry pattern as the GCM step: a new CcsRegisterTask with a doubled
                // timeout.
                changeState( GcmState.REGISTERING_CCS );
                correct = true;
            }
        }
        
        else if( event == GcmEvent.SIP_TIMEOUT )
        {
            if( state == GcmState.REGISTERING_SIP )
            {
                // Same retry pattern for SIP registration, where only the timer and the softphone
                // start repeat.
                changeState( GcmState.REGISTERING_SIP );
                correct = true;
            }
        }
        
        else if( event == GcmEvent.SIP_REGISTERED )
        {
            if( state == GcmState.REGISTERING_SIP )
            {
                changeState( GcmState.READY );
                correct = true;
            }
        }
                
        else if( event == GcmEvent.GCM_ERROR_DUMPER_TIMEOUT )
        {
            if( state == GcmState.ERROR_DUMPER )
            {
                if( isNetworkAvailable() )
                {
                    changeState( GcmState.REGISTERING_GCM );
                    correct = true;
                }
                else
                {
                    changeState( GcmState.REGISTERING_GCM_WAIT );
                    correct = true;
                }
            }
        }
        else if( event == GcmEvent.ENUMBER_CHANGED )
        {
            if( ( state == GcmState.READY         ) 
            		|| ( state == GcmState.CHANNEL_CHECK    )
            		|| ( state == GcmState.CHANNEL_CHECK_WAIT    )
            		|| ( state == GcmState.REGISTERING_GCM )
            		|| ( state == GcmState.REGISTERING_GCM_WAIT   )
                    || ( state == GcmState.REGISTERING_CCS ) 
                    || ( state == GcmState.REGISTERING_CCS_WAIT   ) 
                    || ( state == GcmState.REGISTERING_SIP ) )
            {
                if( isNetworkAvailable() )
                {
                	changeState( GcmState.REGISTERING_GCM );
                	correct = true;
                }
                else
                {
                	changeState( GcmState.REGISTERING_GCM_WAIT );
                	correct = true;
                }
            }
        }
        else if( event == GcmEvent.GCM_INVALID_SENDER )
        {
            if( ( state == GcmState.READY 	        ) ||
            		( state == GcmState.CHANNEL_CHECK    ) ||
            		( state == GcmState.CHANNEL_CHECK_WAIT    ) ||
            		( state == GcmState.REGISTERING_GCM     ) ||
            		( state == GcmState.REGISTERING_GCM_WAIT     ) ||
            		( state == GcmState.REGISTERING_CCS     ) ||
            		( state == GcmState.REGISTERING_CCS_WAIT     ) ||
            		( state == GcmState.REGISTERING_SIP     ) )
            {
            	// remember the rejected project id
            	lastProjectId = projectId;
            	changeState( GcmState.DISABLED );
            	correct = true;
            }
        }
        else if( event == GcmEvent.GCM_CHECK_CHANNEL )
        {
        	// A channel check is started only from READY.
        	if( state == GcmState.READY )
        	{
        		if( isNetworkAvailable() )
        		{
        			changeState( GcmState.CHANNEL_CHECK );
                	correct = true;
        		}
        		else
        		{
        			changeState( GcmState.CHANNEL_CHECK_WAIT );
                	correct = true;
        		}
        	}
        }
        else
        {
        	// remaining events are accepted without a state change
        	correct = true;
        }
             
           
        if( !correct )
        {
            log( TAG, "[WARNING]: unexpected event '" + event.name() + "' ignored in state " + state.name() + " + net:" + isNetworkAvailable() );
        }
    }
    
     
    /**
     * Created once and cached. It needs appContext, which onCreate sets before initialize calls
     * this.
     */
    final com.google.android.gms.gcm.GoogleCloudMessaging getGcmInstance()
    {
    	if( gcmInstance == null )
    	{
    		gcmInstance = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance( appContext );
    	}
		return gcmInstance;
	}

    
    
	/**
	 * Turns an event into the internal emitevent broadcast, which the filter set up in initialize
	 * lists for the service's own receiver. The error ordinal and text are added only for real
	 * errors, and the text falls back to the error name when it is empty. Nothing is sent while
	 * appContext is null.
	 */
	static void broadcastEvent( GcmEvent event, GcmError error, String errorString )
	{
		if( appContext != null ) 
		{
			final Bundle bundle = new Bundle();
			final Intent intent = new Intent( "com.ralretra.gcm.internal.emitevent" );
			
			bundle.putInt( "event", event.ordinal() );
			if( error != GcmError.NO_ERROR ) 
			{
				bundle.putInt( "error", error.ordinal() );

				if( !TextUtils.isEmpty( errorString ) ) 
				{
					bundle.putString( "errorString", errorString );
				} 
				else 
				{
					bundle.putString( "errorString", error.name() );
				}
			}

			intent.putExtras( bundle );
			appContext.sendBroadcast( intent );
		}
	}    
    
    
    public final void sendRegistrationMessage()
    {
        final Bundle bundle = new Bundle();
        bundle.putString( "action"      , "register" );
        bundle.putString( "enumber"     , enumber );
        bundle.putString( "gcmTokenRev" , String.valueOf( regRevision ) );
        
        log( TAG, "Registering on CCS through GCM" );
        
        final UUID uuid = UUID.randomUUID();
        // An IOException is only printed, and the state timer is left to trigger a retry.
        try 
        {
            getGcmInstance().send( projectId + GCM_SENDER_ID_SUFFIX, uuid.toString(), GCM_MESSAGE_TTL, bundle );		
        } 
        catch( IOException e ) 
        {
			e.printStackTrace();
		}
        log( TAG, "msg with id " + uuid.toString() + " was sent" );
    }

    
    /**
     * With no instance, the call is stashed in pendingCall and the app is launched. The name
     * argument goes into number and the number argument into text. With an instance, the call is
     * stored in callInfo and broadcast only when the target matches the enumber or the test
     * number.
     */
    public static void deliverCall( Context context, String callEntice, String name, String number, String sound, String target )
    {
		if( instance == null ) 
		{
			log( TAG, "[WARNING]: no GCM service instance" );
			synchronized( GCMService.getPendingLock() )
			{
				if( pendingCall == null )
				{
					pendingCall = new CallInfo();
				}
				pendingCall.entice = callEntice;
				pendingCall.number = name;
				pendingCall.text = number;
				pendingCall.sound = sound;
				pendingCall.target = target;
				// Launching the app happens inside the lock, after pendingCall has been filled.
				SJPhone.launch( context, new Bundle() );
			}
		} 
		else 
		{
	    	log( TAG, "processing call '" + callEntice + "'" );
	    	if( instance.isTargetEnumber( target ) )
	    	{
	    		instance.callInfo.entice = callEntice;
	    		instance.callInfo.number = name;
	    		instance.callInfo.text = number;
	    		instance.callInfo.sound = sound;
	    		instance.callInfo.target = target;
	    		instance.notifyApp( context, NotifyTarget.CALL, false );
	    	}
		}
    }
    
    /**
     * Same flow as deliverCall, but through pendingMissed, missInfo and the MISS broadcast.
     */
    public static void deliverMissedCall( Context context, String callEntice, String name, String number, String sound, String target )
    {
    	if( instance == null )
    	{
    		log( TAG, "[WARNING]: no GCM service instance" );
    		synchronized( GCMService.getPendingLock() )
    		{
	    		if( pendingMissed == null ) 
	    		{
	    			pendingMissed = new CallInfo();
	    		}
	    		pendingMissed.entice = callEntice;
	    		pendingMissed.number = name;
	    		pendingMissed.text = number;
	    		pendingMissed.sound = sound;
	    		pendingMissed.target = target;
	    		SJPhone.launch( context, new Bundle() );
    		}
    	}
    	else
    	{
	    	log( TAG, "processing call '" + callEntice + "'" );
	    	if( instance.isTargetEnumber( target ) )
	    	{
	    		instance.missInfo.entice = callEntice;
	    		instance.missInfo.number = name;
	    		instance.missInfo.text = number;
	    		instance.missInfo.sound = sound;
	    		instance.missInfo.target = target;
	    		instance.notifyApp( context, NotifyTarget.MISS, false );
	    	}
    	}
    }
    
    /**
     * Wraps the event and either queues it, when no instance exists, or notifies the app right
     * away when the target matches.
     */
    public static void queueEvent(Context context, String target, int event, int notifyTarget) 
    {
		final PendingEvent pendingEvent = new PendingEvent( event, target, notifyTarget );
		
		if( addPendingEvent( context, pendingEvent ) ) 
		{
			final GCMService gcm = instance;
			if( gcm.isTargetEnumber(target) ) 
			{
				gcm.notifyApp(context, notifyTarget, false);
			}
		}
    }    
	
	/**
	 * Returns false when the event was queued and the app launched, so the caller does not notify.
	 * Returns true when an instance exists and delivery can go ahead.
	 */
	private static boolean addPendingEvent( Context context, PendingEvent event )
	{
		boolean pushed = true;
		
		if( instance == null )
		{
			pushed = false;
			
			log( TAG, "[ERROR]: no GCM service instance" );
			synchronized( GCMService.getPendingLock() )
			{
				pendingEvents.addLast( event );
				SJPhone.launch( context, new Bundle() );
			}
		}
		
		return pushed;
	}    
     
    /**
     * A null target always matches. Otherwise the target must equal the enumber, or the test
     * number when that is non-empty. With enumber "100" and no test number, "100" and null match
     * and "200" does not.
     */
    private boolean isTargetEnumber( String target )
    {
    	boolean isEnumber = ( ( target == null ) || target.equals( enumber ) );
    	if( !isEnumber && !testNumber.isEmpty() )
    	{
    		if( testNumber.equals( target ) )
    		{
    			isEnumber = true;
    		}
    	}
    	
    	if( !isEnumber )
    	{
    		if( !testNumber.isEmpty() )
    		{
    			log( TAG, "[WARNING]: target(" + target + ") != client enumber(" + enumber + "), test = " + testNumber );
    		}
    		else
    		{
    			log( TAG, "[WARNING]: target(" + target + ") != client enumber(" + enumber + ")" );
    		}
    	}
    	return isEnumber;
    }
    
    
    /**
     * The ack must be for this client and carry the revision sent last. A mismatch is only logged,
     * so the CCS timer retries.
     */
    public final void onRegistrationAck( String target, long revision )
    {
        if( isTargetEnumber( target ) )
        {
	        if( revision != regRevision )
	        {
	            log( TAG, "[WARNING]: unexpected revision number = " + revision + ", expected = " + regRevision );
	        }
	        else
	        {
	            handleEvent( GcmEvent.CCS_REG_OK );
	        }
        }
    }
    
	/**
	 * A result code of 0 means Play services is usable. Any other code sets the error fields:
	 * NO_GPLAY when the user can resolve it, and DEVICE_NOT_SUPPORTED otherwise.
	 * playServicesAvailable is reset first and set again only on success.
	 */
	final boolean checkPlayServices()
	{
    	playServicesAvailable = false;
    	boolean success = true;
        
    	final int resultCode = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable( this );
        if( resultCode != 0 )
        {
        	if( com.google.android.gms.common.GooglePlayServicesUtil.isUserRecoverableError( resultCode ) )
            {
            	errorMessage = "No valid Google Play Services found";
            	errorCode = GcmError.NO_GPLAY;
            	log( TAG, "[ERROR]: " + errorMessage );
            }
            else
            {
            	errorMessage = "Device is not supported by Google Play Services";
            	errorCode = GcmError.DEVICE_NOT_SUPPORTED;
            	log( TAG, "[ERROR]: " + errorMessage );
            }
        	
            success = false;
        }
        else
        {
        	playServicesAvailable = true;
        	
        	errorMessage = "No error";
        	errorCode = GcmError.NO_ERROR;
        	success = true;
        }
        		
        return success;
    }
	
	/**
	 * Same classification as checkPlayServices, returned as an ordinal with no side effects. The
	 * app-side receiver compares it with its last value to pass on only changes.
	 */
	public static int getPlayServicesErrorCode( Context context )
	{
		int errorCode = GcmError.NO_ERROR.ordinal();
		final int resultCode = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable( context );
        if( resultCode != 0 )
        {
        	if( com.google.android.gms.common.GooglePlayServicesUtil.isUserRecoverableError( resultCode ) )
            {
            	errorCode = GcmError.NO_GPLAY.ordinal();
            }
            else
            {
            	errorCode = GcmError.DEVICE_NOT_SUPPORTED.ordinal();
            }
        }
        return errorCode;
    }
    
    
    final boolean isTestRegistration()
    {
        final SharedPreferences prefs = getPreferences();

        return prefs.getBoolean( "testGCMReg", false ); 
    }

    /**
     * The test-registration flag and whether its key exists are read before cleaning, so the
     * cleaner receives the values as they were before anything was removed.
     */
    private void clearCachedRegistration()
    {
        final boolean isTest = isTestRegistration();
        
        final SharedPreferences prefs = getPreferences();
        final boolean hasKey = prefs.contains( "testGCMReg" );
        
        new CacheCleaner( this, prefs, hasKey, isTest ).clean();
        
        // Listeners are told only after the cache has been cleared.
        if( SJPhone.gcmListener != null )
        {
        	SJPhone.gcmListener.onRegistrationCleared();   	
        }
       
    }
    
    
    /**
     * A reply counts only when it is for this client, a check is outstanding, its uuid matches the
     * check's uuid or the non-empty configured token, and the result is "ok". Anything else is
     * dropped, and the channel-check timer decides.
     */
    public final void onChannelCheckReply( String target, String result, String uuid )
    {
    	if( isTargetEnumber( target ) )
    	{
	    	if( channelCheckUuid == null )
	    	{
	    		log( TAG, "[WARNING]: unexpected channel check message received. Ignore." );
	    	}
	    	else
	    	{
	    		if( ( uuid.equals( channelCheckUuid.toString() ) ) || ( !channelCheckToken.isEmpty() && uuid.equals( channelCheckToken ) ) )
	    		{
	    			if( result.equals( "ok" ) )
		    		{
		    			handleEvent( GcmEvent.GCM_CHANNEL_OK );
		    		}
	    		}
	    	}
    	}
    }   
    
    
    /**
     * START_SOFTPHONE sends the state broadcast with initialize "true" and includes stopped
     * packages. The app-side receiver reacts by dispatching the call-state XML.
     */
    private void startSoftphone( final Context context )
    {
        // Start softphone
        log( TAG, "starting softphone" );
        
        notifyApp( ( context == null ) ? getApplicationContext() : context, NotifyTarget.START_SOFTPHONE, false );
    }
    
    
    
    /**
     * Passes no bundle, so a recovered Play services re-registers without reapplying options.
     */
    public final void onPlayServicesChanged()
    {
    	handleGServicesChanged( ( Bundle )null );
    }
    
    
    /**
     * Acts only when availability flips. A loss raises GCM_ERROR_FATAL unless the state is already
     * FATAL_ERROR. A recovery applies the optional bundle without change checks and then restarts
     * registration.
     */
    private void handleGServicesChanged( Bundle bundle )
    {
    	final boolean prev = playServicesAvailable;
    	final boolean current = checkPlayServices();
    	
    	if( prev == current )
    	{
    		log( TAG, "GMS state does not changed, GSERVICE_CHANGED skipped..." );
    	}
    	else
    	{
    		if( !current )
	    	{
	    		if( state != GcmState.FATAL_ERROR )
	    		{
	    			handleEvent( GcmEvent.GCM_ERROR_FATAL );
	    		}
	    		else
	    		{
	    			log( TAG, "Service is already in FATAL_ERROR state... GSERVICE_CHANGED skipped." );
	    		}
	    	}
	    	else
	    	{
	    		if( bundle != null )
	    		{
	    			applyOptions( bundle, false );	    			
	    		}
	    		handleEvent( GcmEvent.GCM_GSERVICE_CHANGED );
	    	}
    	}
    }

        
    /**
     * Applies an options bundle in a fixed order: channel-check period, backoff, keep-alive, then
     * the enabled, pid and enumber values. The change flags are computed before those three are
     * overwritten. With checkChanges true, at most one event follows.
     */
    protected final void applyOptions( Bundle bundle, boolean checkChanges )
    {
        if( null == bundle )
        {
            log( TAG, "Extras is null" );
        }
        else
        {
            // Missing keys read as disabled, null pid and null enumber, 30 and 7200 second
            // backoff, and 86400 seconds (24 * 3600) for the channel check.
            final Boolean enabledNow      = bundle.getBoolean( "enabled", false ); 
            final String projectIDNow     = bundle.getString ( "pid" ); 
            final String enumberNow       = bundle.getString ( "enumber" ); 
            final int regBackOffInitialNow= bundle.getInt( "regBackOffInitial", 30 );
            final int regBackOffMaximumNow= bundle.getInt( "regBackOffMaximum", 2 * 3600 );       

            final int channelCheckPeriod = bundle.getInt( "chchperiod", 24 * 3600 );
            // The channel-check period is applied right away, whether or not checkChanges is set.
            GCMKeepAlive.getInstance().setChannelCheckPeriod( appContext, channelCheckPeriod );
            
            
            backoffInitial = regBackOffInitialNow;
            backoffMaximum = regBackOffMaximumNow;
            
            final SharedPreferences prefs = getPreferences();
            
            // Runs before enabled, projectId and enumber are overwritten below, so any of them it
            // reads are still the old values.
            new OptionsSaver( this, prefs ).save();
            
            String keepAliveMethodNow = bundle.getString( "keepAliveMethod" ); 
            keepAliveMethod = ( keepAliveMethodNow == null ) ? String.valueOf("") : keepAliveMethodNow;
            
            String keepAliveProjectIdNow = bundle.getString( "pingPID" ); 
            keepAliveProjectId = ( keepAliveProjectIdNow == null ) ? String.valueOf("") : keepAliveProjectIdNow;
            
            keepAlivePeriod = bundle.getInt("keepAlivePeriod", 4*60 + 30);           
            
            final SharedPreferences prefs1 = getPreferences();
            
            // Saved after the three keep-alive fields are updated, and before GCMKeepAlive is told
            // about them.
            new KeepAliveSaver( this, prefs1 ).save();
            
            GCMKeepAlive.getInstance().applyParameters( appContext, keepAliveMethod, keepAliveProjectId, keepAlivePeriod );
            
            log( TAG, "[APP] com.ralretra.app2gcm.setoptions, "  +
                    "enabled = " + enabledNow + ", " +
                    "projectID = " + projectIDNow + ", " + 
                    "backoffTimer.initial = " + Integer.toString( regBackOffInitialNow ) + ", " +    
                    "backoffTimer.maximum = " + Integer.toString( regBackOffMaximumNow ) + 
                    ", kaPeriod = " + Integer.toString( keepAlivePeriod ) +
                    (keepAliveMethod.isEmpty() ? "" : ", kaMethod = " + keepAliveMethod) +
                    (keepAliveProjectId.isEmpty() ? "" : ", kaProjectID = " + keepAliveProjectId) );
                      
            boolean     enableChanged = ( enabled != enabledNow );
            // A missing pid counts as a change whenever the current id is set, because
            // equals(null) is false.
            boolean   projectChanged  = !projectId.equals( projectIDNow );
            boolean   enumberChanged  = !enumber.equals( enumberNow );


            enabled = enabledNow;
           	// Null pid and enumber are stored as "", which keeps later equals and isEmpty calls on
           	// these fields from failing.
           	projectId = ( projectIDNow == null ) ? "" : projectIDNow;

            enumber = ( enumberNow == null ) ? "" : enumberNow;
                                    
            log( TAG, "received from lua: " + 
                           "enabled = " + enabled + ", " +
                           "projectID = " + projectId + ", " + 
                           "enumber   = " + enumber );
            
            
            // onStartCommand passes true only in DISABLED, and handleGServicesChanged passes
            // false. Checks run in priority order: a cleared pid, a cleared enumber, then a forced
            // disable. After that come an enable with a pid not equal to lastProjectId, a pid
            // change, and an enumber change.
            if( checkChanges )
            {
	            if( projectChanged && ( ( projectIDNow == null ) || projectIDNow.isEmpty() ) )
	            {
	                // Project ID changed and it is not defined
	                handleEvent( GcmEvent.GCM_DISABLED );
	            }
	            else if( enumberChanged && ( ( enumberNow == null ) || enumberNow.isEmpty() ) )
	            {
	                // enumber changed and it is not defined
	                handleEvent( GcmEvent.GCM_DISABLED );
	            }
	            else     
	            {
	                if( enableChanged && !enabledNow )
	                {
	                    // Service disabled forcibly
	                    handleEvent( GcmEvent.GCM_DISABLED );
	                }
	                else
	                {
	                    if( enabledNow )
	                    {
	                        // After INVALID_SENDER on "A", applyState has set enabled to false.
	                        // Re-enabling with "A" then raises nothing and stays DISABLED, while
	                        // re-enabling with "B" raises GCM_ENABLED.
	                        if( enableChanged && !TextUtils.equals( projectIDNow, lastProjectId ) )
	                        {
	                            // disabled but new project id received
	                            handleEvent( GcmEvent.GCM_ENABLED );
	                        }
	                        else if( projectChanged )
	                        {
	                            handleEvent( GcmEvent.GCM_PROJECT_ID_CHANGED );
	                        }
	                        else if( enumberChanged )
	                        {
	                            handleEvent( GcmEvent.ENUMBER_CHANGED );
	                        }
	                    }
	                }
	            }
            }
        }       
    }

    

    /**
     * The revision is sent as a string, and the app-side receiver parses it back with
     * Long.parseLong.
     */
    private Intent addRegIdExtras( Intent intent )
    {
        intent.putExtra( "com.ralretra.gcm2app.extra.regid", regId );
        intent.putExtra( "com.ralretra.gcm2app.extra.regidrev", String.valueOf( regRevision ) );
        return intent;
    }
    
    /**
     * A running channel check still counts as ready, because the channel was working when it
     * started.
     */
    private static boolean isGcmReady() 
    {
    	return ( state == GcmState.READY ) ||
			( state == GcmState.CHANNEL_CHECK ) ||
			( state == GcmState.CHANNEL_CHECK_WAIT );
    }
    
    private void notifyApp( Context context, int code, boolean onRequest )
    {
    	notifyAppWithAction( context, code, onRequest, null );
    }
    
    /**
     * Every branch sends an ordered broadcast limited to this package with setPackage. A null
     * context falls back to the application context, and the call gives up if that is null as
     * well.
     */
    private void notifyAppWithAction( Context context, int code, boolean onRequest, String action )
    {
    	Intent intent = null;
    	
        if( context == null )
        {
            log( TAG, "notifyApp: warning, context is null, try use app context" );
          
            context = getApplicationContext();
            
            if( context == null )
            {
                log( TAG, "notifyApp: error, context is null, try use app context" );
                return;
            }
        }
        
        if( NotifyTarget.STATE_REG_ID == code )
        {
            intent = addRegIdExtras( new Intent( "com.ralretra.gcm2app.regid" ) );                           
            context.sendOrderedBroadcast( intent.setPackage( context.getPackageName() ), null );
            
            log( TAG, "intent " + intent.getAction() + " is sent" );
        }
        else if( NotifyTarget.LOG == code )
        {
            // The action can be overridden. The log text is a snapshot taken at send time.
            intent = new Intent( ( action == null ) ? "com.ralretra.gcm2app.log" : action );
            
            String logText;
            synchronized( logLines )
            {
                logText = "" + getLogText();
            }
            intent.putExtra( "com.ralretra.gcm2app.extra.log", logText );
            context.sendOrderedBroadcast( intent.setPackage( context.getPackageName() ), null );
            
            log( TAG, "Bugreport, intent com.ralretra.gcm2app.log is sent, log length = " + logText.length() );
        }
        else if( NotifyTarget.OPTIONS == code )
        {
            intent = new Intent( "com.ralretra.gcm2app.getoptions" );                    
            context.sendOrderedBroadcast( intent.setPackage( context.getPackageName() ), null );

            log( TAG, "intent " + intent.getAction() + " is sent" );            
        }
        else if( ( NotifyTarget.STATE == code ) || 
                ( NotifyTarget.START_SOFTPHONE == code ) )
        {
            intent = new Intent( "com.ralretra.gcm2app.state" );
        
            intent.putExtra( "com.ralretra.gcm2app.extra.state", state.ordinal() );
            // Entice comes from callInfo when it is non-empty, and otherwise from a pending call.
            // Nothing is added when callInfo.entice is null.
            if( callInfo.entice != null ) 
			{
				if( !TextUtils.isEmpty( callInfo.entice ) ) 
				{
					intent.putExtra( "entice", callInfo.entice );
				} 
				else if( ( pendingCall != null ) && !TextUtils.isEmpty( pendingCall.entice ) )
				{
					intent.putExtra( "entice", pendingCall.entice );
				}
			}
            intent.putExtra( "com.ralretra.gcm2app.extra.gcmready", isGcmReady() );
        
            intent = addRegIdExtras( intent );
            
            if( onRequest ) 
			{
				intent.putExtra("com.ralretra.gcm2app.extra.onrequest", true);
			}
				
			// In FATAL_ERROR, a user-recoverable Play services code is attached. The app-side
			// receiver reads it with a default of 0.
			if( state == GcmState.FATAL_ERROR ) 
			{
				final int statusCode = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable( this );
				if( statusCode != 0 && com.google.android.gms.common.GooglePlayServicesUtil.isUserRecoverableError( statusCode ) ) 
				{
					intent.putExtra( "com.ralretra.gcm2app.extra.gcmerror", statusCode );
				}
			}
            
            // Error extras are added only for a real error. The app-side receiver falls back to
            // NO_ERROR when they are missing.
            if( errorCode.ordinal() != GcmError.NO_ERROR.ordinal() )
            {
                intent.putExtra( "com.ralretra.gcm2app.extra.error", errorCode.ordinal() );
                intent.putExtra( "com.ralretra.gcm2app.extra.etext", errorMessage );
            }
            
            if( NotifyTarget.START_SOFTPHONE == code ) 
            {
            	intent.addFlags( Intent.FLAG_INCLUDE_STOPPED_PACKAGES );
            	intent.putExtra( "com.ralretra.gcm2app.extra.initialize", "true" );
            }            
            
            context.sendOrderedBroadcast( intent.setPackage( context.getPackageName() ), null );

            log( TAG, "intent " + intent.getAction() + " is sent" + ( ( NotifyTarget.START_SOFTPHONE == code ) ? ", wake up application" : "" ) );            
        }
        else if( NotifyTarget.ERROR == code )
        {
            // Error, text and the on-request flag all travel as strings.
            intent = new Intent( "com.ralretra.gcm2app.error" );                    
            intent.putExtra( "error" , String.valueOf( errorCode.ordinal() ) );
            intent.putExtra( "text"  , String.valueOf( errorMessage ) );
			intent.putExtra( "onrequest", String.valueOf( onRequest ) );
            context.sendOrderedBroadcast( intent.setPackage( context.getPackageName() ), null );
            
            log( TAG, "intent " + intent.getAction() + " is sent" );            
        }
        else if( NotifyTarget.CALL == code )
        {
            // A call carries the state, readiness and registration id as well as the call fields.
            // The app-side receiver drops any call that has no entice extra.
            intent = new Intent( "com.ralretra.gcm2app.call" );
            intent.putExtra( "com.ralretra.gcm2app.extra.state", state.ordinal() );
            intent.putExtra( "com.ralretra.gcm2app.extra.gcmready", isGcmReady() );

            intent = addRegIdExtras( intent );
        
            intent.putExtra( "entice", callInfo.entice );
            intent.putExtra( "number", callInfo.number );            
            intent.putExtra( "text"  , callInfo.text );
            intent.putExtra( "sound" , callInfo.sound );

    		intent.addFlags( Intent.FLAG_INCLUDE_STOPPED_PACKAGES );

            context.sendOrderedBroadcast( intent.setPackage( context.getPackageName() ), null );

            log( TAG, "intent " + intent.getAction() + " is sent" + ", wake up application" );            
        }
        else if( NotifyTarget.MISS == code )
        {
        	// Unlike CALL, the missed-call broadcast carries only the call fields.
        	intent = new Intent( "com.ralretra.gcm2app.miss" );        	
        	intent.putExtra( "entice", missInfo.entice );
        	intent.putExtra( "number", missInfo.number );
        	intent.putExtra( "text", missInfo.text );
        	intent.putExtra( "sound", missInfo.sound );
    		intent.addFlags( Intent.FLAG_INCLUDE_STOPPED_PACKAGES );
        	context.sendOrderedBroadcast( intent.setPackage( context.getPackageName() ), null );
        	
        	log( TAG, "intent " + intent.getAction() + " is sent" + ", wake up application" );
        }
        else if( NotifyTarget.VMAIL == code )
        {
        	launchApplicationWithAction( context, "com.ralretra.gcm2app.vmail", "vmail" );
        }
        else if( NotifyTarget.PROVISIONING == code )
        {
        	launchApplicationWithAction( context, "com.ralretra.gcm2app.provisioning", "provisioning" );
        }
        else if( NotifyTarget.SMS == code )
        {
        	launchApplicationWithAction( context, "com.ralretra.gcm2app.sms", "sms" );
        }
        
    }
    
    /**
     * Sends only an "action" extra naming the event. The app-side receiver dispatches these
     * actions whenever the extras bundle is non-null.
     */
    private static void launchApplicationWithAction( Context context, String action, String name )
    {
        if( context == null )
        {
        	log( TAG, "launchApplicationOnlyWithAction: error, context is null" );
    		return;
        }        
        Intent intent = new Intent( action );
        intent.putExtra( "action", name );
        intent.addFlags( Intent.FLAG_INCLUDE_STOPPED_PACKAGES );
        context.sendOrderedBroadcast( intent.setPackage( context.getPackageName() ), null );
        log( TAG, "intent " + intent.getAction() + " is sent" + ", wake up application" );
    }
       

    /**
     * The revision rises only when the id differs from the last one. With lastRegId "X" and
     * revision 5, applying "Y" gives 6, and applying "X" again keeps 5. GCM_REG_OK is then emitted
     * through broadcastEvent.
     */
    final void applyRegId( String regId )
    {
    	this.regId = regId;

        if( (lastRegId != null) && !TextUtils.equals(lastRegId, this.regId) )
        {
            regRevision++;
        }
        lastRegId = this.regId;
        
        log( TAG, "Applying REG_ID = '" + this.regId + "', revision = " + regRevision );
        
        broadcastEvent( GcmEvent.GCM_REG_OK, GcmError.NO_ERROR, null);
    }    

	/**
	 * Drops the current id and emits a recoverable error tagged TOKEN_REFRESH through
	 * broadcastEvent, so the token change is handled as an event.
	 */
	@Override
    public final void onTokenRefresh()
    {
		regId = null;
	    broadcastEvent( GcmEvent.GCM_ERROR_RECOVERABLE, GcmError.TOKEN_REFRESH, "onTokenRefresh received" );
    }

    
    /**
     * The parameter shadows the static errorMessage field, which is not changed here. A message
     * containing "INVALID_SENDER" raises GCM_INVALID_SENDER, and any other message raises a
     * recoverable error. Nothing happens while no instance exists.
     */
    public static void onRegistrationError( String errorMessage )
    {
    	if( instance != null ) 
    	{
    		instance.regId = null;
        
    		log( TAG, errorMessage );
        
    		if( errorMessage.contains( "INVALID_SENDER" ) )
    		{
    			broadcastEvent( GcmEvent.GCM_INVALID_SENDER, GcmError.REGISTRATION_FAILED, errorMessage );
    		}
    		else
    		{
    			broadcastEvent( GcmEvent.GCM_ERROR_RECOVERABLE, GcmError.REGISTRATION_FAILED, errorMessage );
    		}
    	}
    }

    
    /**
     * With no instance, the flag forces the next initialize to register from scratch, and the app
     * is launched. With an instance, it behaves like a token refresh.
     */
    public static void requestRegistration( Context context )
    {
		if( instance == null )
		{
			registerOnStart = true;
			SJPhone.launch( context, new Bundle() );
		}
		else
		{
			instance.onTokenRefresh();			
		}
    }

    
    public static void onRegIdReceived( String regId )
    {
        if( instance != null )
        {
	        // only registration mode 1 applies received ids
	        if( registrationMode == 1 )
	        {
	            instance.applyRegId( regId );
	        }
        }
    }
        

    public static void log( String tag, String message )
    {
    	if( AppConfig.getInstance().isLogEnabled() )
    	{
    		Log.println( Log.DEBUG, tag, message );
    	}
    	
    	synchronized( logLock )
    	{
	        try
	        {
	            final Date curTime = new Date();
	            logLines.addLast( logDateFormat.format( curTime ) + ( message.length() > MAX_LOG_LINE ? message.substring( 0, MAX_LOG_LINE ) : message ) );
	                    
	            if( logLines.size() > MAX_LOG_LINES )
	            {
	                logLines.removeFirst();
	            }            
	        }
	         catch( Exception e )
	         {
	             e.printStackTrace();
	         }
        }
    }
    
    
    /**
     * Joins the ring oldest first, with a newline after every line. An empty ring gives "".
     */
    public static String getLogText()
    {
        final StringBuilder result = new StringBuilder();

        synchronized( logLock )
        {
            final Iterator< String > it = logLines.iterator();
            while( it.hasNext() )
            {
                final String logLine = it.next();
                result.append( logLine );
                result.append( "\n" );
            }
        }
        
        return result.toString();
    }

    
    public static GcmState getState()
    {
        return state;
    }

    
    /**
     * Called from applyState for non-error states and before the fallback transition in
     * changeState.
     */
    private static void resetError()
    {
        errorMessage = "";
        errorCode = GcmError.NO_ERROR;
    }
    
    
    /**
     * The same private "GCMService" file backs every read and write in this class.
     */
    private SharedPreferences getPreferences()
    {
        return getSharedPreferences( GCMService.class.getSimpleName(), Context.MODE_PRIVATE );
    }
    
    
	@Override
	public IBinder onBind( Intent intent )
	{
		log( TAG, "onBind( )" );
		// Returning null means clients can only start the service, not bind to it.
		return null;
	}
	
	
    @Override
    public void onStart( Intent intent, int startid )
    {
    	log( TAG, "Service, onStart( )" );
    	super.onStart( intent, startid );    
    }
    
    
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
        log( TAG, "Service, onStartCommand( ), current state = " + state.name() );
        
        // initialize runs with the intent only while the state is still INITIAL_STATE, and that is
        // the only path on which a channel check starts from the intent.
        if( state == GcmState.INITIAL_STATE )
        {
            initialize( intent );        
        }
        else if( intent != null )
        {
            // Update Bundle and other parameters if needed
            
        	if( intent.getBooleanExtra( DO_CHANNEL_CHECK, false ) )
        	{
        		// A channel-check request is handled at once in READY, deferred in
        		// REGISTERING_SIP, and ignored in every other state.
        		if( state == GcmState.READY )
        		{
        			handleEvent( GcmEvent.GCM_CHECK_CHANNEL );
        		}
        		else if( state == GcmState.REGISTERING_SIP )
        		{
        			channelCheckPending = true;
        		}
        	}
        	
            Context context = appContext;
            // Start softphone if needed
            if( ( state != GcmState.READY ) && ( state != GcmState.CHANNEL_CHECK ) && ( state != GcmState.CHANNEL_CHECK_WAIT ) )
            {
            	log( TAG, "starting softphone if necessary: state = " + state.name() );
                // Outside READY and the channel-check states, each start nudges the app to start
                // the softphone.
                startSoftphone( context );
            }
        }
                
        if( intent != null )
        {
	        final Bundle bundle = intent.getBundleExtra( "options" );
	        if( bundle != null )
	        {
				log( TAG, "options bundle " + bundle.toString() );
				// Options are compared for changes only while DISABLED. In other states they are
				// stored without raising events.
				applyOptions( bundle, (state == GcmState.DISABLED) ? true : false );
	        }
	        else
	        {
	            log( TAG, "GCM options bundle is null" );
	        }
	        
	        // Each non-null start asks the app for its options, and the app-side receiver answers
	        // with setoptions.
	        notifyApp( appContext, NotifyTarget.OPTIONS, false );
	        
	        // Relayed receive and error actions are passed to RcvBridge with the intent extras.
	        if( TextUtils.equals( intent.getAction(), "com.ralretra.rcv2gcm.receive" ) )
        	{
        		RcvBridge.handleReceive( appContext, intent.getExtras() );
        	}
        	else if( TextUtils.equals( intent.getAction(), "com.ralretra.rcv2gcm.error" ) )
        	{
        		RcvBridge.handleError( appContext, intent.getExtras() );
        	}        	
        	
        }

        // START_STICKY makes the system restart the service after it is killed. The restart
        // delivers a null intent, so only the INITIAL_STATE check above applies.
        return START_STICKY;
	}
}
