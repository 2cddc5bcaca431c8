/*
 * Hosts the app's main tabbed screen: a TabHost header kept in step with a ViewPager of tab
 * fragments, an active-call strip, and a splash fragment shown until TabManager reports tab mode.
 * onCreate starts the app and shows either the splash or the tabs. onResume registers a TabManager
 * observer and builds or refreshes the tabs, and onPause removes that observer. onDestroy releases
 * the observers that createTabsAndCallViews registered. Tab selection is requested through
 * TabManager rather than set directly, and onTabChanged keeps the pager, the tab fragments and the
 * messaging state in line with the header. The static currentInstance marks the resumed instance
 * and gates every SjTabHost tab switch.
 */
package com.ralretra.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.ralretra.AccountSettings;
import com.ralretra.AcwFragment;
import com.ralretra.ActivityCallbacks;
import com.ralretra.ActivityTracker;
import com.ralretra.AppConfig;
import com.ralretra.AppVisibility;
import com.ralretra.BaseActivity1;
import com.ralretra.CallController;
import com.ralretra.ContactsSync;
import com.ralretra.R;
import com.ralretra.SJPhone;
import com.ralretra.account.AccountChecker;
import com.ralretra.eventbus.AppReadyCallback;
import com.ralretra.eventbus.MatchFalseCallback;
import com.ralretra.eventbus.Subscription;
import com.ralretra.intents.IntentExtras;
import com.ralretra.navigation.TabId;
import com.ralretra.navigation.TabManager;
import com.ralretra.navigation.TabMode;
import com.ralretra.texting.MessageStore;
import com.ralretra.texting.MessagingTabState;
import com.ralretra.texting.TextingSettings;
import com.ralretra.ui.conversation.ConversationFragment;
import com.ralretra.ui.dialpad.DialpadFragment;
import com.ralretra.ui.tabs.TabFragment;
import com.ralretra.ui.widgets.BadgeView;
import com.ralretra.ui.widgets.SJChronometer;
import com.ralretra.ui.widgets.SJDialog;
import com.ralretra.ui.widgets.SJTextView;
import com.ralretra.ui.widgets.ViewFontInitializer;
import com.ralretra.utils.FileUtils;
import com.ralretra.utils.PeriodicTimer;
import com.ralretra.utils.log.Log2;
import com.ralretra.utils.log.Logger;
import com.ralretra.xmlapi.XmlApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;

public class MainTabActivity extends BaseActivity1 implements TabHost.OnTabChangeListener, TabNavigator, Observer {

    /**
     * Static, so FragmentManager and LoaderManager debug logging is switched on at most once per
     * process, and only in a debug configuration.
     */
    private static boolean debugLoggingEnabled = false;
    /**
     * Shared by all instances and fires PollTask every 5000 ms. It is started in onResume only
     * while SJPhone reports a nonzero GCM error code, and stopped in onPause.
     */
    private static PeriodicTimer pollTimer = new PeriodicTimer(new PollTask(), 5000L);
	
    SjTabHost tabHost = null;
    /**
     * True except while updateActiveTab changes the tab in code. onTabChanged reads it so that the
     * missed-calls clear request is sent only for user-driven switches away from the call log.
     */
    private boolean tabChangeFromUser = true;
    ViewPager viewPager = null;
    
    /**
     * Registered on SJPhone's device status in createTabsAndCallViews and removed from it in
     * onDestroy.
     */
    private Observer callStateObserver = null;
    private LinearLayout activeCallLayout = null;
    private SJTextView activeCallText = null;
    private SJTextView activeCallOneMore = null;
    private SJChronometer activeCallTimer = null;
  
    private RelativeLayout activeCallContainer = null;
    
    protected Observer settingsObserver = null;
    protected Observer messagesObserver = null;
    protected Observer textingObserver = null;
    private Observer contactsObserver = null;
    /**
     * Per-tab data in the order the tabs were added. An index here matches the TabWidget child
     * index and the ViewPager position, which findTabIndex and getTabFragment rely on.
     */
    private ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
   
    /**
     * Added to TabManager in onResume and removed in onPause, so TabManager changes reach this
     * activity only while it is resumed.
     */
    Observer resumeObserver = null;
    /**
     * Tag passed to the last onTabChanged call. It is compared with the new tag to send
     * hidden/shown notifications and to detect leaving the call log.
     */
    private String previousTabTag;

    SJDialog confirmDialog;

    /**
     * These static flags outlive an instance. moveToBackPending is consumed by the next onCreate.
     * acwShown remembers whether the Dialpad tab holds AcwFragment, so updateAcwState swaps
     * fragments only when that changes.
     */
    private static boolean moveToBackPending = false;
    private static boolean acwShown = false;
       
    private Logger logger = new Logger("MainTabActivity");
   
    /**
     * Set in onResume before super.onResume and cleared in onPause, so getInstance returns null
     * whenever no instance is resumed; SjTabHost ignores tab switches in that state.
     */
    private static MainTabActivity currentInstance = null;
    /**
     * Read by SjTabHost.setCurrentTab: when true, a switch is posted to the UI thread's queue
     * instead of being applied at once.
     */
    boolean pendingTabSwitch = false;
    
    /**
     * See {@link TabMode}
     */
    private int tabMode = TabMode.INITIAL;
    
    /**
     * Id of this activity.
     */
    @Override
    protected final String getActivityId() {
        return "mainTabActivityId";
    }

    /**
     * Records the tag of the tab last shown; onTabChanged updates it and getTabStateHolder exposes
     * it.
     */
    private TabStateHolder tabStateHolder = new TabStateHolder();
    
    public MainTabActivity() {
        super();
        log("MainTabActivity");
    }

    /**
     * Dismisses any earlier dialog first, so at most one confirmation is showing. The dialog
     * cannot be cancelled, so it closes only through Yes, No, or onPause.
     */
    void showConfirmDialog(String message) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
        confirmDialog = new SJDialog(getDialogContext());
        confirmDialog.setMessage(message);
        confirmDialog.setCancelable(false);
        confirmDialog.setPositiveButton(R.string.ContactActivity_YesButtonText, new ConfirmYesListener(this));
        confirmDialog.setNegativeButton(R.string.ContactActivity_NoButtonText, new ConfirmNoListener(this));
        confirmDialog.show();
    }
    
    /**
     * Compares the value from org.acra.e.k.a() with the threshold that AppConfig.getInt(0)
     * returns. When the value is lower, it opens LowMemoryActivity in a new task, stops the GCM
     * service and kills the process. It returns true in that case, so each lifecycle method that
     * calls it returns before touching the UI.
     */
    private static boolean checkLowMemory() {
        boolean memoryLow = false;
        if (org.acra.e.k.a() < AppConfig.getInstance().getInt(0)) {
            memoryLow = true;
        }
        if (memoryLow) {
            Log2.info("[MEMORY]: Low memory condition. Exit phone.");
            Context context = SJPhone.getAppContext();

            // An application context can start an activity only with FLAG_ACTIVITY_NEW_TASK, hence
            // the flag.
            Intent intent = new Intent(context, LowMemoryActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SJPhone.getAppContext().startActivity(intent);

            Log2.info("[MEMORY]: Done.");
            SJPhone.getInstance().stopGcmService();
            SJPhone.killProcess();
        }
        return memoryLow;
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		log("onCreate"); 
		
        if (AppConfig.getInstance().isDebug() && !debugLoggingEnabled) {
            FragmentManager.enableDebugLogging(true);
            LoaderManager.enableDebugLogging(true);
            debugLoggingEnabled = true;
        }
		
        // Tracker state is read before super.onCreate. The scan sets hasMainTabActivityInStack
        // when any tracked activity's class name contains MainTabActivity.
        int activeActivitiesCount = ActivityTracker.getActivityCount();
        String lastActivity = ActivityTracker.getLastActivityName();
        LinkedList<BaseActivity1> activityStack = ActivityTracker.getActivityStack();
        boolean hasMainTabActivityInStack = false;
        if (null != activityStack) {
            for (BaseActivity1 activity : activityStack) {
                if (activity.getComponentName().getClassName().contains("MainTabActivity")) {
                    hasMainTabActivityInStack = true;
                    break;
                }
            }
        }
        log("[SA]: onCreate(), count = " + activeActivitiesCount + ", last = " + lastActivity);
		// Passing null instead of savedInstanceState means the framework restores no saved
		// fragments, so the pager, tabs and splash are built fresh below.
		super.onCreate(null);

        // Both checks return before any setup; checkLowMemory also ends the process when memory is
        // low.
        if (shouldSkipSetup()) return;
        if (checkLowMemory()) return;

        // Subscribes this activity to the event bus, then installs the no-match and app-ready
        // callbacks for that subscription before registering it.
        Subscription onAppInitEx = SJPhone.sEventBus.subscribe(this, AppConfig.getInstance());

        SJPhone.sEventBus.setCallbacks(MatchFalseCallback.create(onAppInitEx), AppReadyCallback.create(onAppInitEx));

        SJPhone.sEventBus.register(onAppInitEx);
                
        // Another activity is on top and a MainTabActivity is already tracked, so this instance
        // closes instead of building a second tab screen. Example: count 2, last activity some
        // other class, and the stack holds a MainTabActivity, so finish() runs.
        if (activeActivitiesCount > 0 && lastActivity != null && !lastActivity.contains("MainTabActivity") && hasMainTabActivityInStack) {
            finish();
            return;
        }
        
        initActivity();

        Bundle initialParams = IntentExtras.toBundle(getIntent());
        SJPhone.getInstance().startApp(initialParams);

        // The pending flag is read and cleared in one step, so the task moves to the back on at
        // most one onCreate, and only when the app is not visible.
        boolean moveToBack = moveToBackPending;
        moveToBackPending = false;
        if (moveToBack && !AppVisibility.getInstance().isVisible()) {
            moveTaskToBack(true);
        }

        setContentView(R.layout.main);
        // Until TabManager is in TabMode.TABS only a splash fragment is shown. onResume or
        // refreshTabs builds the tabs once the mode changes.
        int curTabMode = TabManager.getInstance().getTabMode();
        if (curTabMode == TabMode.TABS) {
            createTabsAndCallViews();
        } else {
            // splash screen until the tabs are created
            findViewById(R.id.pager).setVisibility(View.GONE);
            findViewById(R.id.realtabcontent).setVisibility(View.VISIBLE);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.realtabcontent, new SplashFragment(), "SplashScreen");
            ft.commit();
        }

        AccountChecker.check(null, this);

	}

    @Override
    protected void onStart() {
        super.onStart();
        // Same early exits as onCreate before the keep-alive is started.
        if (shouldSkipSetup()) return;
        if (checkLowMemory()) return;
        SJPhone.getInstance().startKeepAlive();
    }

    /**
     * new Handler() binds to the calling thread's looper, so DeferredUpdateTask runs after the
     * current message finishes rather than inside refreshTabs.
     */
    final void postDeferredUpdate() {
        new Handler().post(new DeferredUpdateTask(this));
    }

	@Override
	protected void onResume() {
		log("onResume");
        // Set before super.onResume so that SjTabHost.setCurrentTab, which ignores calls while no
        // instance is current, works for the rest of this method.
        currentInstance = this;    
		super.onResume();
        if (shouldSkipSetup()) return;
        if (checkLowMemory()) return;

        SJPhone.sEventBus.onActivityResumed(this);
        
        resumeObserver = new TabManagerObserver(this);
        TabManager.getInstance().addObserver(resumeObserver);
        // tabMode differs from TabManager's mode when this instance showed the splash in onCreate
        // and TabManager has switched to tabs since. In that case the tabs are built; otherwise
        // they are only refreshed.
        int curTabMode = TabManager.getInstance().getTabMode();
        if (TabMode.TABS == curTabMode) {
            if (tabMode != TabManager.getInstance().getTabMode()) {
                createTabsAndCallViews();
            } else {
                refreshTabs();
            }
        }

        // Both read the stored intent and onNewIntent runs them too. Each removes its extra, so
        // the same request is handled once.
        checkGcmCallIntent();
        checkTabToOpenIntent();

        // Polling runs only while GCM reports an error code; onPause stops it.
        if (SJPhone.getInstance().getGcmErrorCode() != 0) {
            pollTimer.start();
        }

        ActivityCallbacks.getInstance().attach(this);

        // Messaging state follows the visible tab; with no tab host yet, the Messages tab counts
        // as hidden.
        if (null == tabHost || !TabId.Messages.getTag().equals(tabHost.getCurrentTabTag())) {
            MessagingTabState.onHidden();
        } else {
            MessagingTabState.onShown();
        }

        // Passing false hides the keyboard but leaves focus on the focused view.
        internalHideKeyboard(false);

        MainUi mainUi = SJPhone.getInstance().mMainUi;
        if (null != mainUi && null != mainUi.callScreen) {
            mainUi.callScreen.refresh();
        }


        WebActivityState.onMainResumed();
        UiRefresher.getInstance().refresh();
        
    } // onResume
 
    /**
     * Moves the tab header to TabManager's current tab when the two differ, but only while this
     * instance is resumed and has tabs. tabChangeFromUser is false around the call, so
     * onTabChanged treats it as a programmatic switch.
     */
    final void updateActiveTab() {
        if ((currentInstance != null) && (tabHost != null)) {
            log("updateActiveTab");
            TabId currentTab = TabManager.getInstance().getCurrentTab();
            if (null != currentTab) {
                String curTabTag = tabHost.getCurrentTabTag();
                if (!currentTab.getTag().equals(curTabTag)) {
                    tabChangeFromUser = false;
                    tabHost.setCurrentTabByTag(currentTab.getTag());
                    tabChangeFromUser = true;
                }
            }
        }
    }

	@Override
	protected void onPause() {
		log("onPause");

        // Removed first, so TabManager changes arriving during the rest of the pause no longer
        // reach this instance.
        if (resumeObserver!=null) {
            TabManager.getInstance().deleteObserver(resumeObserver);
            resumeObserver = null;
        }      
        
        currentInstance = null;
		super.onPause();      
       
        SJPhone.sEventBus.onActivityPaused(this);
        pollTimer.stop();
        ActivityCallbacks.getInstance();
        ActivityCallbacks.detach();
        // The confirmation dialog does not survive a pause; showConfirmDialog must be called again
        // to show it.
        if (null != confirmDialog) { 
            confirmDialog.dismiss();
            confirmDialog = null;
        }
	}
	
    /**
     * Cancels a pending move to the back before the next onCreate reads it.
     */
    public static synchronized void clearPendingBackToBack() {
        moveToBackPending = false;
    }

    /**
     * Builds the tabs if this instance is not yet in tab mode. It then refreshes every badge, the
     * call state, the strip, the selected tab and the texting tab, and finally queues a deferred
     * update. Example: 3 missed calls puts "3" on the Dialpad tab, while 0 passes null as the
     * badge text.
     */
    final void refreshTabs() {
        if (tabMode != TabMode.TABS) {
            log("createTabs supposed to be called before MainTabActivity.updateTabs()");
            createTabsAndCallViews();
        }

        updateCallLogBadge();
        int missedCallCount = AccountSettings.getInstance().getMissedCallCount();
        String missedCalls = 0 != missedCallCount ? Integer.toString(missedCallCount) : null;
        setTabBadge(TabId.Dialpad.getTag(), missedCalls);
        DialpadFragment.refresh();
        updateMessagesBadge();
        updateConnectionBadge();
        syncCallState();
        updateActiveCallStrip();
        updateActiveTab();
        refreshTextingTab();
        postDeferredUpdate();
    }
	
    /**
     * Runs only when SJPhone has a dialpad call-log state. A positive unviewed count becomes the
     * CallLog badge text; zero or less becomes null.
     */
    public final void updateCallLogBadge() {
        CallLogState callfragment = SJPhone.getInstance().getDialpad();
        if (callfragment != null) {
            int unViewedCalls = callfragment.getUnviewedCount();
            String unViewedCallsStr = unViewedCalls > 0 ? String.valueOf(unViewedCalls) : null;
            setTabBadge(TabId.CallLog.getTag(), unViewedCallsStr);
        }
    }

    /**
     * Looks for tab index started by providing tab id
     * 
     * @param tabTag - tab to look for; null is allowed.
     * @return -1 of tab not found or if tabTag==null.
     */
    private int findTabIndex(String tabTag) {
        if (tabTag != null) {
            for (int i = 0; i < tabs.size(); ++i) {
                if (tabTag.equals(tabs.get(i).tag)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Rebuilds the tab header and pager from scratch. Listeners are detached first, so clearing
     * and re-adding tabs fires no onTabChanged or page callbacks. The tab TabManager had selected
     * is requested again afterwards, falling back to Dialpad when it was Messages and texting is
     * now off.
     */
    private void setupTabs() {
        if (null != tabHost) {
            tabHost.setOnTabChangedListener(null);
        }
        
        if (null != viewPager) {
            viewPager.clearOnPageChangeListeners();
            viewPager.setAdapter(null);
        }

        TabId previousTab = TabManager.getInstance().getCurrentTab();

        tabHost = (SjTabHost)findViewById(android.R.id.tabhost);
        tabHost.setup();

        viewPager = (ViewPager) findViewById(R.id.pager);
        if (null != viewPager) {
            viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
            // A limit of 5 offscreen pages covers every tab (five at most), so no tab fragment is
            // destroyed while the user moves between pages.
            viewPager.setOffscreenPageLimit(5);
            viewPager.addOnPageChangeListener(new PageChangeListener(this)); 
        }

        tabHost.setOnTabChangedListener(null);
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabs.clear();

        boolean messagesEnabled = TextingSettings.getInstance().isEnabled();

        // The order is fixed: CallLog 0, Contacts 1, Dialpad 2, then Messages 3 and Connection 4
        // with texting on, or Connection 3 with texting off.
        addTab(getString(R.string.TabNameCallLog), R.drawable.ic_tab_calllog, TabId.CallLog.getTag());
        addTab(getString(R.string.TabNameContacts), R.drawable.ic_tab_contacts, TabId.Contacts.getTag());
        addTab(getString(R.string.TabNameDialpad), R.drawable.ic_tab_main, TabId.Dialpad.getTag());
        if (messagesEnabled) {
            addTab(getString(R.string.TabNameMessages), R.drawable.ic_tab_messages, TabId.Messages.getTag());
        }
        addTab(getString(R.string.TabNameConnection), R.drawable.ic_tab_connection, TabId.Connection.getTag());
        // The listener is reattached only after all tabs exist.
        tabHost.setOnTabChangedListener(this);
        if (!messagesEnabled && TabId.Messages.equals(previousTab)) {
            previousTab = TabId.Dialpad;
        }
        selectTab(previousTab);
    }

    /**
     * Switches this instance to tab mode and wires everything the tab screen needs. That means the
     * contacts-sync, device-status, texting-settings and message-store observers, this activity as
     * an observer of the call controller, and the active-call strip views, whose clicks all go to
     * one listener. onDestroy removes the observers held in these fields.
     */
    final void createTabsAndCallViews() {
        tabMode = TabMode.TABS;
        contactsObserver = new ContactsSyncObserver(this);
        ContactsSync.getInstance().addObserver(contactsObserver);
      
        setupTabs();                      
        
        callStateObserver = new DeviceStatusObserver(this);
        if (SJPhone.getInstance().mDeviceStatus != null) {
            SJPhone.getInstance().mDeviceStatus.addObserver(callStateObserver);
        }
               
        MainTabActivity.this.updateConnectionBadge();         
        
        activeCallLayout = (LinearLayout) findViewById(R.id.active_call_layout);
        activeCallText = (SJTextView)findViewById(R.id.active_call_text);
        activeCallOneMore = (SJTextView)findViewById(R.id.active_call_one_more);
        activeCallTimer = (SJChronometer)findViewById(R.id.active_call_timer);
        activeCallContainer = (RelativeLayout)findViewById(R.id.active_call_rellayout);
        
        ActiveCallClickListener activeCallLayoutOnClickListener = new ActiveCallClickListener(this);
        activeCallLayout.setOnClickListener(activeCallLayoutOnClickListener);
        activeCallText.setOnClickListener(activeCallLayoutOnClickListener);
        activeCallOneMore.setOnClickListener(activeCallLayoutOnClickListener);
        activeCallTimer.setOnClickListener(activeCallLayoutOnClickListener);
        activeCallContainer.setOnClickListener(activeCallLayoutOnClickListener);
        updateActiveCallStrip();
        
        textingObserver = new TextingSettingsObserver(this);
        TextingSettings.getInstance().addObserver(textingObserver);
     
        messagesObserver = new MessageStoreObserver(this);
        MessageStore.getInstance().addObserver(messagesObserver);
        
        if (SJPhone.getInstance().mDevContacts != null) {
            SJPhone.getInstance().mDevContacts.addObserver(this);
        }
        
        syncCallState();
        updateMessagesBadge();
        updateActiveCallStrip();
        // Runs last, so the Dialpad tab shows AcwFragment or DialpadFragment to match the call
        // state.
        updateAcwState();
    }

    /**
     * Rebuilds the tabs only when the Messages tab's presence disagrees with the texting setting:
     * enabled but absent, or disabled but present.
     */
    final void refreshTextingTab() {
        log("turnOnOffTexting");
        if (TabMode.TABS == tabMode && null != tabHost) {
            TextingSettings ts = TextingSettings.getInstance();
            boolean textingOn = ts.isEnabled();
            if (textingOn) {
                if (-1 == findTabIndex(TabId.Messages.getTag())) {
                    log("turnOnOffTexting enable");
                    setupTabs();
                }
            } else {
                if (-1 != findTabIndex(TabId.Messages.getTag())) {
                    log("turnOnOffTexting disable");
                    setupTabs();
                }
            }
        }
    }
    
    /**
     * Appends the tab's TabInfo before adding its spec to the tab host, so tabIdx, the last list
     * index, is also this tab's TabWidget child index. setupTabs clears both together to keep that
     * true.
     */
    private void addTab(String title, int iconId, String tag) {
        // Setting up tab header (i.e. icon + title text)
        TabInfo tabData = new TabInfo(this);
        tabData.iconId = iconId;
        tabData.tag = tag;
        tabData.title = title;
        tabs.add(tabData);
        int tabIdx = tabs.size() - 1;

        // Setting up tab content
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabData.tag);
        tabData.tabSpec = tabSpec;
        // Tab content comes from EmptyTabContentFactory; the fragments are shown by the ViewPager,
        // which onTabChanged keeps on the same index.
        tabSpec.setContent(new EmptyTabContentFactory(this));
        
        // Setting up "logo" for tab header
        if (0 != tabData.iconId) {
            tabSpec.setIndicator(tabData.title, getResources().getDrawable(tabData.iconId));
        } else {
            tabSpec.setIndicator(tabData.title);
        }
        tabHost.addTab(tabSpec);

        // Updating "unviewed" counter
        setTabBadgeText(tabIdx, tabData.badgeText);

        // Updating tab "design". Yes, manually.
        View tabView = tabHost.getTabWidget().getChildTabViewAt(tabIdx);
        tabView.setTag("Tab" + tag);
        tabView.setBackgroundResource(R.drawable.tab_background);
        TextView tabTitle = (TextView) tabView.findViewById(android.R.id.title);
        tabTitle.setTypeface(ViewFontInitializer.getTypeface(this, 7));

    }
    
    /**
     * Shows the exclamation badge when any of these holds: a device status error, a nonzero GCM
     * error code, a contacts-sync error, or a required account check while the account is
     * unregistered or inactive and no exit was requested. Otherwise it shows the upgrade badge if
     * an upgrade is available, else null.
     */
    public final void updateConnectionBadge() {
        String connectionBadge = null;
        if ( (null != SJPhone.getInstance().mDeviceStatus && SJPhone.getInstance().mDeviceStatus.hasError() )
                || 0 != SJPhone.getInstance().getGcmErrorCode()
                || ContactsSync.getInstance().hasError()
                || (AccountSettings.getInstance().isCheckRequired() && 
                        ((!AccountSettings.getInstance().isRegistered() || !AccountSettings.getInstance().isActivated()) && !SJPhone.getInstance().isExitRequested()) ) ) {
            connectionBadge = SJPhone.getInstance().getString(R.string.MainTabActivity_BadgeExclamation);
        } else if (AccountSettings.getInstance().isUpgradeAvailable()) {
            connectionBadge = SJPhone.getInstance().getString(R.string.MainTabActivity_BadgeUpgrade);
        }
        setTabBadge(TabId.Connection.getTag(), connectionBadge);
    }

    /**
     * Lookup is by tag, so this does nothing when the tab is absent, for example the Messages
     * badge while texting is off.
     */
    private void setTabBadge(String tabId, String text) {
        int tabIndex = findTabIndex(tabId);
        if (-1 != tabIndex) {
            setTabBadgeText(tabIndex, text);
        }
    }

    /**
     * The text is stored in TabInfo even when there is no tab host. The BadgeView is created once
     * per TabInfo on first use and then reused.
     */
    private void setTabBadgeText(int tabIdx, String text) {
        TabInfo tab = tabs.get(tabIdx);
        if (null != tab) {
            tab.badgeText = text;
            if (null != tabHost) {
                TabWidget w = tabHost.getTabWidget();
                if (null != w) {
                    if (null == tab.badge) {
                        tab.badge = new BadgeView(w.getContext(), w, tabIdx);
                    }
                    tab.badge.setText(text);
                }
            }
        }
    }

    /**
     * Only asks TabManager for the tab; nothing is requested before setupTabs has set tabHost.
     */
    public final void selectTab(TabId tabCurrent) {
        if (null != tabHost) {
            TabManager.getInstance().requestTab(tabCurrent);
        }
    }

    public final String getCurrentTabTag() {
        return null == tabHost ? null : tabHost.getCurrentTabTag();
    }
	
	@Override
	public void onDestroy() {
		log("onDestroy");

        // Teardown order: event bus, call-controller observation, tab data and host, then each
        // observer field, then the views after super.onDestroy.
        SJPhone.sEventBus.release();

        if (SJPhone.getInstance().mDevContacts != null) {
            SJPhone.getInstance().mDevContacts.deleteObserver(this);
        }

		clearTabs();
		tabs.clear();

		if (tabHost != null) {

			tabHost.setOnTabChangedListener(null);

			// clearAllTabs is guarded, and any NullPointerException it throws is only printed, so
			// teardown continues.
			try {
                if (tabHost.getChildCount() > 0) {
                    tabHost.clearAllTabs();
                }
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
			
			tabHost = null;
		}

        AccountSettings.getInstance().deleteObserver(settingsObserver);
		settingsObserver = null;

        if (SJPhone.getInstance().mDeviceStatus != null) {
            SJPhone.getInstance().mDeviceStatus.deleteObserver(callStateObserver);
        }
		callStateObserver = null;

        MessageStore.getInstance().deleteObserver(messagesObserver);
		
		if (textingObserver != null) {
			TextingSettings.getInstance().deleteObserver(textingObserver);
			textingObserver = null;
		}

		if (contactsObserver != null) {
			ContactsSync.getInstance().deleteObserver(contactsObserver);
			contactsObserver = null;
		}
		
		super.onDestroy();
		// Runs after super.onDestroy and drops the drawables from the whole view tree.
		recycleViews(findViewById(R.id.main_tab_screen_root));
	}
	
    /**
     * The GCM extra is removed once TabManager is told, so a later onResume with the same intent
     * does not repeat the call handling.
     */
    private void checkGcmCallIntent() {
        log("checkIntentForCall GCM");

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        if (extras != null && extras.containsKey("com.ralretra.gcm2app.call")) {
            log("GCM call/miss received");
            intent.removeExtra("com.ralretra.gcm2app.call");
            TabManager.getInstance().onGcmCall();
            
        }
    }
    
    /**
     * Any non-empty TabNameToOpen value selects the Dialpad tab, and the extra is removed after
     * use.
     */
    private void checkTabToOpenIntent() {
        log("checkIntentForTabToBeOpened");

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String tabName = intent.getStringExtra("TabNameToOpen");
        if (!TextUtils.isEmpty(tabName)) {
            intent.removeExtra("TabNameToOpen");
            selectTab(TabId.Dialpad);
        }
    }
    
    @Override
    protected void onNewIntent (Intent intent) {
        Log2.info("MainTabActivity.onNewIntent()");
        // The new intent is stored so the checks here and the ones in onResume see it. The GCM
        // extra is removed once handled, so onResume does not handle it again.
        super.setIntent(intent);
        checkGcmCallIntent();
        checkTabToOpenIntent();
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		log("onCreateOptionsMenu");
		return super.onCreateOptionsMenu(menu);
	}

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        log("onOptionsMenuClosed");
        super.onOptionsMenuClosed(menu);

        // invalidateOptionsMenu exists only from Honeycomb on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            invalidateOptionsMenu();
        }
    }

    /**
     * Needs both the tab host and the call controller, then passes the controller's state to
     * CallController.syncState.
     */
    private void syncCallState() {
        if (null == tabHost) return;
        if (null == SJPhone.getInstance().mDevContacts) return;

        CallController dev = SJPhone.getInstance().mDevContacts; 
        CallController.syncState(dev.state);
    }

    /**
     * Example: acwShown is false and a call becomes active, so the Dialpad tab gets AcwFragment on
     * its back stack and the flag becomes true. Later calls do nothing until the call ends; then
     * DialpadFragment is shown and the flag resets.
     */
    private void updateAcwState() {
        CallController dev = SJPhone.getInstance().mDevContacts;

        boolean isAcwActive = (null != dev && dev.hasActiveCall());
        if (acwShown != isAcwActive) {
            log("showACW was " + acwShown + ", now " + isAcwActive);

            if (isAcwActive) {
                showTabFragment(TabId.Dialpad, AcwFragment.class, null);
            } else {
                showTabFragment(TabId.Dialpad, DialpadFragment.class, null);
            }
            acwShown = isAcwActive;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        CallController dev = SJPhone.getInstance().mDevContacts;
        if( o == dev){
            syncCallState();
            updateAcwState();
        }
    }

    /**
     * Null unless an instance is between onResume and onPause.
     */
    public static MainTabActivity getInstance() {
        return currentInstance;
    }

    /**
     * Unread messages in the conversation open on the visible Messages tab are left out of the
     * badge. Example: 7 unread in total with 3 in the open conversation gives "4"; a result of 0
     * gives null.
     */
    final void updateMessagesBadge() {
        int unreadInActive = 0;
        if (TextUtils.equals(getCurrentTabTag(), TabId.Messages.getTag())) {
            int idxTabMessages = findTabIndex(TabId.Messages.getTag());
            TabFragment virtualView = getTabFragment(idxTabMessages);
            if (null != virtualView && virtualView instanceof ConversationFragment){
                Long activeConvId = ((ConversationFragment) virtualView).getConversationId();
                if (null != activeConvId) {
                    unreadInActive = MessageStore.getInstance().getUnreadCount(activeConvId.longValue());
                }
            }
        }
        int unreadTotal = MessageStore.getInstance().getUnreadCount() - unreadInActive;
        String unreadTotalStr = 0 != unreadTotal ? Integer.toString(unreadTotal) : null;
        setTabBadge(TabId.Messages.getTag(), unreadTotalStr);
    }

	/**
	 * Drops the references each TabInfo holds and hides its badge; the caller clears the list
	 * itself.
	 */
	public final void clearTabs() {
		for(TabInfo tab : tabs) {
			tab.tag = null;
			tab.title = null;

			if (null != tab.tabContent) {
				tab.tabContent = null;
			}

			if (null != tab.badge) {
				tab.badge.hide();
				tab.badge = null;
			}
			
			if (null != tab.tabSpec) {
				tab.tabSpec.setIndicator((View)null);
				tab.tabSpec.setContent((TabHost.TabContentFactory) null);
				tab.tabSpec = null;
			}
		}	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

        ActivityCallbacks.getInstance().onActivityResult(requestCode, resultCode, data);

	} 
	
	/**
	 * The strip is shown only while a call is active and the Dialpad tab is not current, and the
	 * "one more" view appears with more than one call. For the timer, an empty label resets the
	 * base to the call start and runs it, "On Hold" keeps it running from its current base, and
	 * any other label stops it at "00:00".
	 */
	public final void updateActiveCallStrip() {
		
        CallController scontacts = SJPhone.getInstance().mDevContacts;
      
		// Returns early until createTabsAndCallViews has found the strip views and the call
		// controller exists.
		if(scontacts == null || activeCallLayout == null || activeCallText == null) {
			return;
		}

        boolean dialpadShown = false;
        if (null != tabHost) {
            final String tagDialpad = TabId.Dialpad.getTag();
            String tagCurrent = tabHost.getCurrentTabTag();
            dialpadShown = tagDialpad.equals(tagCurrent);
        }

		if(scontacts.hasActiveCall() && !dialpadShown) {
                        
            if (scontacts.getCallCount() > 1) {
            	activeCallOneMore.setVisibility(View.VISIBLE);
            } else {
            	activeCallOneMore.setVisibility(View.GONE);
            }
            
			if (activeCallLayout.getVisibility() != View.VISIBLE) {
				activeCallLayout.setVisibility(View.VISIBLE);
			}
			
			String caller = scontacts.getCallerNumber();
            final String callerName = FileUtils.formatCaller(caller);
            final String postfix = SJPhone.getInstance().getString(R.string.active_call_strip_prefix) + " ";
            activeCallText.setText(postfix + callerName);
			
			String label = scontacts.getCallLabel();
			
			if (TextUtils.isEmpty(label) || TextUtils.equals(label, "On Hold")) {
				if (TextUtils.isEmpty(label)) {
					activeCallTimer.setBase(scontacts.getCallStartTime());
				}
				activeCallTimer.start();
			} else {
				activeCallTimer.stop();
				activeCallTimer.setText("00:00");
			}
			activeCallLayout.invalidate();

		} else {
			activeCallLayout.setVisibility(View.GONE);
            activeCallTimer.stop();
		}
	}
  
    /**
     * Back goes first to the current tab fragment, then to TabManager's back stack for the current
     * tab. A pop from that stack also refreshes the tab and the menu. Only after both does the
     * default behaviour run.
     */
    @Override
    public void onBackPressed() {

        if (viewPager != null) {
            TabFragment f = getTabFragment(viewPager.getCurrentItem());
            final boolean handled = f.onBackPressed();
            if (handled) {
                return;
            }
        }
        if (tabHost != null && viewPager != null) {
            // By default, pop-ing back the stack
            boolean hasBackStackPops = TabManager.getInstance().popBackStack(tabHost.getCurrentTabTag());
            if (hasBackStackPops) {
                if (null != tabHost) {
                    TabId tab = TabId.fromTag(tabHost.getCurrentTabTag());
                    if (null != tab) {
                        TabManager.getInstance().refreshTab(tab);
                        supportInvalidateOptionsMenu();
                    }
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void showTabFragment(TabId tabToShow, Class<? extends TabFragment> tabFmt, Bundle args) {
        switchDisplayedTab(tabToShow, tabFmt, args, true);
    }

    @Override
    public final void replaceTabFragment(TabId tabToShow, Class<? extends TabFragment> tabFmt, Bundle args) {
        switchDisplayedTab(tabToShow, tabFmt, args, false);
    }

    /**
     * Both public variants land here and differ only in whether TabManager adds the fragment to
     * the back stack. A null tab or class is ignored.
     */
    private void switchDisplayedTab(TabId tabToShow, Class<? extends TabFragment> tabFmt, Bundle args, boolean addToBackStack) {
        if (null == tabToShow || null == tabFmt) {
            return;
        }

        TabManager.getInstance().showFragment(tabToShow, tabFmt, args, addToBackStack);
        supportInvalidateOptionsMenu();
    }
    
    /**
     * All work is skipped while SJPhone reports feature caps saved. Otherwise this leaves dialpad
     * state and hides the keyboard. It syncs the pager to the header index and tells the old
     * fragment it is hidden and the new one it is shown. It then records the tab, reveals the
     * pager and hides the splash container.
     */
    @Override
    public void onTabChanged(String tabId) {
        log("onTabChanged byHuman=" + tabChangeFromUser);
        boolean featuresApplied = SJPhone.getInstance().isFeatureCapsSaved();        
       
        if (!featuresApplied) { 

            int pos1 = tabHost.getCurrentTab();
            int pos2 = viewPager.getCurrentItem();
            if (null != tabId) {

                if (!TabId.Dialpad.getTag().equals(tabId) && null != SJPhone.getInstance().mDevContacts) {
                    SJPhone.getInstance().mDevContacts.onLeaveDialpad();
                }

                TabManager.getInstance().getTabChangeHandler().onTabChanged();

                internalHideKeyboard(true);

                if (TabId.Messages.getTag().equals(tabHost.getCurrentTabTag())) {
                    MessagingTabState.onShown();
                }

                if (tabChangeFromUser) {
                    // Leaving the call log by hand sends the request that clears missed-call
                    // notifications.
                    if (null != previousTabTag && TabId.CallLog.getTag().equals(previousTabTag)) {
                        XmlApi.send("ralreTraVE.Rq.MissingCallsNotificationClear");
                    }
                }

                updateActiveCallStrip();
                supportInvalidateOptionsMenu();
            }

            // The header index and the pager position are the same tab list index, so they are
            // kept equal.
            if (tabHost.getCurrentTab() != viewPager.getCurrentItem()) {
                viewPager.setCurrentItem(tabHost.getCurrentTab());
            }
            // Hidden/shown callbacks fire only when the tag actually changed and the old tab still
            // exists.
            if (previousTabTag != null && !previousTabTag.equals(tabId)) {

                int previousIndex = findTabIndex(previousTabTag);
                if (-1 != previousIndex) {
                    TabFragment previousFragment = getTabFragment(previousIndex);
                    if (null != previousFragment) {
                        previousFragment.onTabHidden();
                    }
                    TabFragment currentFragment = getTabFragment(findTabIndex(tabId));
                    if (null != currentFragment) {
                        currentFragment.onTabShown();
                    }
                }
            }
            previousTabTag = tabId;
            String currentTabTag = tabHost.getCurrentTabTag();
            tabStateHolder.setCurrentTab(currentTabTag);
            TabManager.getInstance().setActiveTab(TabId.fromTag(currentTabTag));

            // The first tab change after the splash swaps the splash container for the pager.
            if (viewPager.getVisibility() != View.VISIBLE) {
                viewPager.setVisibility(View.VISIBLE);
            }
            if (findViewById(R.id.realtabcontent).getVisibility() != View.GONE) {
                findViewById(R.id.realtabcontent).setVisibility(View.GONE);
            }
            markVisibleConversationRead();
        }
        
    }
    
    /**
     * The conversation is marked read only when Messages is the current tab and its fragment is a
     * ConversationFragment.
     */
    public final void markVisibleConversationRead()
    {
        log("tryMarkAsReadForVisibleConversation 1");
        if (tabHost == null || !TabId.Messages.getTag().equals(tabHost.getCurrentTabTag())) {
            return;
        }
     
        log("tryMarkAsReadForVisibleConversation 2");

        ConversationFragment conversationActivtity = null;
        int vFragId = findTabIndex(TabId.Messages.getTag());
        TabFragment virtualView = getTabFragment(vFragId);
        if (null != virtualView && virtualView instanceof ConversationFragment)
        {
            conversationActivtity = (ConversationFragment) virtualView;
        }

        if (null != conversationActivtity) {
            conversationActivtity.markAsRead();
        }
    }

    /**
     * Looks up the fragment for a tab index through the pager adapter's instantiateItem.
     */
    private TabFragment getTabFragment(int fragmentIndex) {
        return (TabFragment) ((TabPagerAdapter)viewPager.getAdapter()).instantiateItem(viewPager, fragmentIndex);
     }

    /**
     * Walks the view tree depth first. The casts throw for views that are not ViewGroups or
     * ImageViews, and those exceptions are swallowed, so each step applies only where the type
     * fits.
     */
    private void recycleViews(View root) {
        if (root != null) {

            try {
                ViewGroup viewGroup = (ViewGroup) root;
                int child = viewGroup.getChildCount();
                for (int i = 0; i < child; i++) {
                    View v = viewGroup.getChildAt(i);
                    recycleViews(v);
                }
            } catch (Exception ex) {
            }

            try {
                root.setBackgroundDrawable(null);
            } catch (Exception ex) {
            }

            try {
                ImageView image = (ImageView) root;
                image.setImageDrawable(null);
                image.setBackgroundDrawable(null);
            }
            catch (Exception ex) {
            }
        }
    }

    public final void hideKeyboard() {
        internalHideKeyboard(false);
    }

    /**
     * Only the tab-change path clears focus; in both cases the soft keyboard is hidden from the
     * focused view's window. Nothing happens when no view has focus.
     */
    private void internalHideKeyboard(boolean requestedByTabHost) {
        View currentFocus = getCurrentFocus();
        if (null != currentFocus) {
            if (requestedByTabHost) {
                currentFocus.clearFocus();
            }
            log("internalHideKeyboard: hiding _KB_");
            final String sIMM = INPUT_METHOD_SERVICE;
            Object oIMM = getSystemService(sIMM);
            InputMethodManager imm = (InputMethodManager) oIMM;
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    public final TabStateHolder getTabStateHolder() {
        return tabStateHolder;
    }

    private void log(String msg) {
        logger.debug(msg);
    }

    /**
     * A TabHost whose setCurrentTab follows MainTabActivity's state. Tab switches are dropped
     * while no instance is resumed or while SJPhone reports feature caps saved. They are posted to
     * the UI thread's queue when pendingTabSwitch is set.
     */
    public static class SjTabHost extends TabHost {

        public SjTabHost(Context context) {
            super(context);
        }

        public SjTabHost(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setCurrentTab(int index) {

            MainTabActivity currentInstance = MainTabActivity.getInstance();
            if (null != currentInstance && !SJPhone.getInstance().isFeatureCapsSaved()) {
                // a pending tab switch is applied later on the UI thread
                if (currentInstance.pendingTabSwitch) {
                    new Handler().post(new SetCurrentTabTask(this, index));
                } else {
                    super.setCurrentTab(index);
                }
            }
        }

    }
}
