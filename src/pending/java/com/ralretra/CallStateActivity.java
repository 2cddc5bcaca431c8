/*
 * Renders the phone engine's call-state XML node as the in-call screen. onCreate inflates the
 * layout, binds every view and click listener and registers an observer with the voicemail
 * manager; refreshCallState then reads the UI state string and the first child call node from
 * engine.callStateNode and derives names, timers, the hold/mute/loudspeaker states, button
 * visibility and layout weights from them. The engine's keypadVisibility field is shared state:
 * refreshCallState may force it to Hidden before setupButtonsPanel and setupHideKeypadButton read
 * it. onResume and onPause keep a static reference to the foreground instance for
 * refreshActiveInstance, and onDestroy removes the voicemail observer.
 */
package com.ralretra;

import android.app.KeyguardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralretra.keypad.KeypadController;
import com.ralretra.util.log.Assertions;
import com.ralretra.util.log.AppLog;
import com.ralretra.util.PhoneNumberFormatter;
import com.ralretra.calllog.CallInfo;
import com.ralretra.calllog.CallLogUtils;
import com.ralretra.ui.widgets.DialpadListener;
import com.ralretra.ui.widgets.DialpadPanel;
import com.ralretra.xmlapi.XmlApi;

import java.util.Observer;
import java.util.concurrent.atomic.AtomicReference;

import org.w3c.dom.Node;

/**
 * In-call screen showing the state of the current calls.
 */
public class CallStateActivity extends BaseActivity1 implements DialpadListener {

	/**
	 * Set in onResume and cleared in onPause, so it is non-null only while an instance is in the
	 * foreground; refreshActiveInstance does nothing when it is null.
	 */
	private static CallStateActivity currentActivity = null;

	// Display string for current call
	public TextView displayStringView;
	public TextView firstCallDisplay;
	public TextView secondCallDisplay;
	private TextView voicemailsCountView;
	private TextView voicemailsLabelView;
	private View voicemailsRootView;
	/**
	 * Taken from VoicemailManager.getInstance() in onCreate and set back to null in onDestroy
	 * after the observer is removed; updateVoicemailInfo treats null as having no voicemail
	 * information to show.
	 */
	private VoicemailManager voicemailModel = null;

	// Hang up call button
	public Button hangupCallButton;

	// Button to hang up incoming call
	public Button hangupIncomingButton;
        
	/** Accept incoming call button */
	public Button acceptButton;
	/** Label the accept button has in the layout */
	private CharSequence acceptButtonText;
	public Button hangupAndAcceptButton;
	public Button holdAndAcceptButton;

	// Chronometers for the single call and for the two line calls
	public Chronometer statusChronometer;
	public Chronometer firstCallChronometer;
	public Chronometer secondCallChronometer;

	public View bottomLayout;
	public View bottomTwoIncomingLayout;
	public View bottomSplitterOne;
	public View topSingleCallLayout;
	public View topTwoCallsLayout;
	public View firstLineCallView;
	public View secondLineCallView;
	public View bottomSplitterTwo;
	public View bottomButtonsLayout;

	// Dialpad panel
	public DialpadPanel dialpadPanel;
        
	// Accept call button splitter
	public View acceptSplitter;

	// Keypad show/hide button
	public View keypadButton;

	/**
	 * Never assigned in this class; while it stays null, setupButtonsPanel sets the visibility of
	 * the three button panels itself, and when it is non-null those panels are left untouched.
	 */
	public KeypadController keypadController;

	public View activeCallRoot;
	public View keypadLayout;
	public View buttonsLayout;
	public View sixButtonsLayout;

	public View holdButton;
	public ImageView holdButtonImage;
	public TextView holdButtonText;

	/**
	 * Set to null in onDestroy together with contactsButton, which is why
	 * updateRecentAndContactsEnabled checks both for null.
	 */
	public View recentButton;  // may be null
	public View contactsButton;

	public View muteButton;

	public View loudspeakerButton;

	// Hide keypad button
	public View hideKeypadButton;
	// Splitter of the hide keypad button
	public View hideKeypadSplitter;

	/**
	 * Observer registered with the voicemail manager
	 */
	private final Observer stateObserver = new VoicemailObserver(this);

	// Method called when the activity is created
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The base class onCreate can already have asked to finish; in that case no layout is
		// inflated and every view field keeps its null value.
		if (isFinishing()) {
			AppLog.log("[WARNING]: " + getClass().getName()
						+ ", base activity class request finish.");
		} else {
			// The layout must be inflated before any findViewById call below, or those lookups
			// return null.
			setContentView(R.layout.callstate_activecall);

			initCommonViews();

			voicemailsCountView = (TextView) findViewById(R.id.callstate_top_voicemails_count);
			voicemailsRootView = findViewById(R.id.callstate_top_voicemails_root);
			voicemailsLabelView = (TextView) findViewById(R.id.callstate_top_voicemails_label);

			voicemailModel = VoicemailManager.getInstance();
			// Paired with deleteObserver in onDestroy; the same stateObserver instance must be
			// used for both so that removal matches registration.
			voicemailModel.addObserver(stateObserver);

			dialpadPanel = (DialpadPanel) findViewById(R.id.callstate_DialpadPanel);

			// Passes this activity twice; as the DialpadListener it receives digits in
			// onDialpadDigit, which forwards them to the engine.
			dialpadPanel.init(this, this);

			hangupCallButton = (Button) findViewById(R.id.callstate_activecall_btn_hangup_call);
			hangupCallButton.setOnClickListener(new HangupClickListener(this));

			hangupIncomingButton = (Button) findViewById(R.id.callstate_activecall_btn_hangup_call_incoming2);
			hangupIncomingButton.setOnClickListener(new HangupIncoming2ClickListener(this));

			acceptButton = (Button) findViewById(R.id.callstate_activecall_btn_accept);
			// The layout's label is saved so setupAcceptCallButton can put it back after showing
			// the loading text in the IncomingCallGCM state.
			acceptButtonText = acceptButton.getText();
			acceptButton.setOnClickListener(new AcceptClickListener(this));

			acceptSplitter = findViewById(R.id.callstate_activecall_btn_accept_splitter);

			displayStringView = (TextView) findViewById(R.id.callstate_DisplayString);
			statusChronometer = (Chronometer) findViewById(R.id.callstate_StatusString);
			activeCallRoot = findViewById(R.id.callstate_activecall);
			activeCallRoot.setOnClickListener(new ActiveCallClickListener(this));

			keypadButton = findViewById(R.id.callstate_activecall_btn_keypad);
			keypadButton.setOnClickListener(new KeypadClickListener(this));

			buttonsLayout = findViewById(R.id.callstate_activecall_layout_buttons);
			keypadLayout = findViewById(R.id.callstate_activecall_layout_keypad);
			sixButtonsLayout = findViewById(R.id.callstate_activecall_layout_sixbuttons);

			hideKeypadButton = findViewById(R.id.callstate_activecall_btn_hide_keypad);
			hideKeypadSplitter = findViewById(R.id.callstate_activecall_btn_hide_keypad_splitter);

			holdButton = findViewById(R.id.callstate_activecall_hold_button);
			holdButton.setOnClickListener(new HoldClickListener(this));

			holdButtonImage = (ImageView) findViewById(R.id.callstate_activecall_hold_button_img);
			holdButtonText = (TextView) findViewById(R.id.callstate_activecall_hold_button_text);

			// Recent and contacts buttons are disabled while keyguard is on
			recentButton = findViewById(R.id.callstate_activecall_recent_button);
			recentButton.setOnClickListener(new RecentClickListener(this));
			contactsButton = findViewById(R.id.callstate_activecall_contacts_button);
			contactsButton.setOnClickListener(new ContactsClickListener(this));

			muteButton = findViewById(R.id.callstate_activecall_mute_button);
			muteButton.setOnClickListener(new MuteClickListener(this));

			loudspeakerButton = findViewById(R.id.callstate_activecall_btn_loudspeaker);
			loudspeakerButton.setOnClickListener(new LoudspeakerClickListener(this));

			holdAndAcceptButton = (Button) findViewById(R.id.callstate_HoldAndAccept);
			holdAndAcceptButton.setOnClickListener(new HoldAndAcceptClickListener(this));

			hangupAndAcceptButton = (Button) findViewById(R.id.callstate_HangupAndAccept);
			hangupAndAcceptButton.setOnClickListener(new HangupAndAcceptClickListener(this));

			hideKeypadButton.setOnClickListener(new HideKeypadClickListener(this));

			bottomLayout = findViewById(R.id.callstate_bottom);
			bottomTwoIncomingLayout = findViewById(R.id.callstate_bottom_2incoming);
			bottomSplitterOne = findViewById(R.id.callstate_bottom_splitter1);
			bottomSplitterTwo = findViewById(R.id.callstate_bottom_splitter2);
			bottomButtonsLayout = findViewById(R.id.callstate_bottom_buttons);
			topSingleCallLayout = findViewById(R.id.callstate_top_singlecall);
			topTwoCallsLayout = findViewById(R.id.callstate_top_twocalls);
			firstCallDisplay = (TextView) findViewById(R.id.callstate_DisplayString_firstCall);
			secondCallDisplay = (TextView) findViewById(R.id.callstate_DisplayString_secondCall);
			firstCallChronometer = (Chronometer) findViewById(R.id.callstate_status_firstCall);
			secondCallChronometer = (Chronometer) findViewById(R.id.callstate_status_secondCall);
			firstLineCallView = findViewById(R.id.callstate_firstlinecall);
			firstLineCallView.setOnClickListener(new FirstLineCallClickListener(this));
			secondLineCallView = findViewById(R.id.callstate_secondlinecall);
			secondLineCallView.setOnClickListener(new SecondLineCallClickListener(this));
		}
	}

	/**
	 * Full view update call states
	 */
	@Override
	public final void refreshCallState() {
		AppLog.log("CallStateActivity, SetupActivity 1");

		// cs is the UI state name compared against fixed strings throughout this method, and call
		// is the first child of the state node, which holds the per-call attributes read by index
		// (0 for the first call, 1 for the second).
		final PhoneEngine engine = (PhoneEngine) this.getController();
		String cs = PhoneEngine.getUiState(engine.callStateNode);
		final Node call = engine.callStateNode.getFirstChild();
		AppLog.log("CallStateActivity, SetupActivity 2 uiState=" + cs);

		// Ended call state set different view background
		if (cs.equals("CallEnded") || cs.equals("Call2Ended")) {
			activeCallRoot.setBackgroundResource(R.drawable.mja_incall_ended_background);
		} else {
			activeCallRoot.setBackgroundResource(R.drawable.background_2);
		}

		// Display voicemail information
		updateVoicemailInfo();

		// AtomicReference is used only as an out-parameter holder; extractCallDisplay fills the
		// display and status strings for the chosen call index.
		final AtomicReference<String> displayStringRef = new AtomicReference<String>();
		final AtomicReference<String> statusStringRef = new AtomicReference<String>();

		extractCallDisplay(call, 0, displayStringRef, statusStringRef);

		// Display one call or two calls
		if (cs.equals("Call2")) {
			final AtomicReference<String> displayStringRef2 = new AtomicReference<String>();
			final AtomicReference<String> statusStringRef2 = new AtomicReference<String>();

			extractCallDisplay(call, 1, displayStringRef2, statusStringRef2);

			topSingleCallLayout.setVisibility(View.GONE);
			topTwoCallsLayout.setVisibility(View.VISIBLE);
			firstCallDisplay.setText(displayStringRef.get());
			secondCallDisplay.setText(displayStringRef2.get());
			updateChronometer(call, firstCallChronometer, 0);
			updateChronometer(call, secondCallChronometer, 1);
		} else {
			topSingleCallLayout.setVisibility(View.VISIBLE);
			topTwoCallsLayout.setVisibility(View.GONE);
			displayStringView.setText(displayStringRef.get());
			updateChronometer(call, statusChronometer, 0);
		}

		// Set different state color
		int colorResourceId = R.color.call_state_default;
		if (cs.equals("CallEnded") || cs.equals("Call2Ended")) {
			colorResourceId = R.color.call_state_call_ended;
		}
		// The color is applied to the single-call display and status chronometer; ended states use
		// call_state_call_ended, all others call_state_default.
		final int color = getResources().getColor(colorResourceId);
		displayStringView.setTextColor(color);
		statusChronometer.setTextColor(color);

		// Hide the keypad if the state does not allow it
		final PhoneEngine phoneEngine = (PhoneEngine) this.getController();
		// This write must happen before setupButtonsPanel and setupHideKeypadButton run below,
		// because both read keypadVisibility; in states where the keypad is not allowed the keypad
		// therefore stays hidden even if it was shown earlier.
		if (!PhoneEngine.isKeypadAllowed(cs)) {
			phoneEngine.keypadVisibility = KeypadVisibility.Hidden;
		}

		// Defaults matching the null case: an enabled, unselected hold button with the hold icon
		// and text.
		boolean holdAllowed = true;
		boolean holdChecked = false;
		int holdResourceId = R.drawable.mja_incall_hold_layout;
		int holdTextId = R.string.CallState_HoldButtonText;

		{
			// The hold state string chooses the button look: values starting with R mark the
			// button selected, values starting with S use the switch icon and text, a trailing d
			// disables the button, and a trailing i behaves like the value without it. For example
			// "Sd" gives a disabled, unselected switch button. Null behaves like "H". Any other
			// value reaches Assertions.fail, and the defaults set above are what remain in the
			// variables.
			final String holdStr = PhoneEngine.getHoldState(call);

			if (holdStr == null) {
				AppLog.log("CallStateActivity, setupHoldButton hold no");
			} else {
				AppLog.log("CallStateActivity, setupHoldButton hold yes=\"" + holdStr + "\"");
			}

			if (holdStr == null) {
				holdAllowed = true;
				holdChecked = false;
				holdResourceId = R.drawable.mja_incall_hold_layout;
				holdTextId = R.string.CallState_HoldButtonText;
			} else if (holdStr.equals("H")) {
				holdAllowed = true;
				holdChecked = false;
				holdResourceId = R.drawable.mja_incall_hold_layout;
				holdTextId = R.string.CallState_HoldButtonText;
			} else if (holdStr.equals("R")) {
				holdAllowed = true;
				holdChecked = true;
				holdResourceId = R.drawable.mja_incall_hold_layout;
				holdTextId = R.string.CallState_HoldButtonText;
			} else if (holdStr.equals("S")) {
				holdAllowed = true;
				holdChecked = false;
				holdResourceId = R.drawable.mja_incall_switch_layout;
				holdTextId = R.string.CallState_SwitchButtonText;
			} else if (holdStr.equals("Hi")) {
				holdAllowed = true;
				holdChecked = false;
				holdResourceId = R.drawable.mja_incall_hold_layout;
				holdTextId = R.string.CallState_HoldButtonText;
			} else if (holdStr.equals("Ri")) {
				holdAllowed = true;
				holdChecked = true;
				holdResourceId = R.drawable.mja_incall_hold_layout;
				holdTextId = R.string.CallState_HoldButtonText;
			} else if (holdStr.equals("Si")) {
				holdAllowed = true;
				holdChecked = false;
				holdResourceId = R.drawable.mja_incall_switch_layout;
				holdTextId = R.string.CallState_SwitchButtonText;
			} else if (holdStr.equals("Hd")) {
				holdAllowed = false;
				holdChecked = false;
				holdResourceId = R.drawable.mja_incall_hold_layout;
				holdTextId = R.string.CallState_HoldButtonText;
			} else if (holdStr.equals("Rd")) {
				holdAllowed = false;
				holdChecked = true;
				holdResourceId = R.drawable.mja_incall_hold_layout;
				holdTextId = R.string.CallState_HoldButtonText;
			} else if (holdStr.equals("Sd")) {
				holdAllowed = false;
				holdChecked = false;
				holdResourceId = R.drawable.mja_incall_switch_layout;
				holdTextId = R.string.CallState_SwitchButtonText;
			} else {
				Assertions.fail("assertion failed");
			}

			// The image and the surrounding button are both enabled or disabled so the icon shows
			// the same state as the clickable area.
			holdButtonImage.setBackgroundResource(holdResourceId);
			holdButtonImage.setEnabled(holdAllowed);
			holdButton.setEnabled(holdAllowed);
			holdButton.setSelected(holdChecked);
			holdButtonText.setText(getResources().getString(holdTextId));
		}

		// Set mute option
		muteButton.setSelected(PhoneEngine.isMuted(call));

		// Set loudspeaker option
		loudspeakerButton.setSelected(PhoneEngine.isLoudspeakerOn(call));

		// Set keypad button option
		if (cs.equals("OutgoingCall") || cs.equals("Call") || cs.equals("Call2")) {
			keypadButton.setEnabled(true);
		} else {
			keypadButton.setEnabled(false);
		}

		// Enable show or hide keypad
		setupButtonsPanel(cs);

		// These run after keypadVisibility may have been forced to Hidden above, so the
		// hide-keypad button and the hang-up and accept buttons match the current state.
		setupHangupCallButton(cs);
		setupAcceptCallButton(cs);
		setupHideKeypadButton(cs);

		// Set panel visibility
		if (cs.equals("Incoming2")) {
			bottomLayout.setVisibility(View.GONE);
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
		}

		final LinearLayout.LayoutParams bp = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
		final LinearLayout.LayoutParams bp2 = (LinearLayout.LayoutParams) bottomTwoIncomingLayout.getLayoutParams();

		// Update two panels weights
		if (cs.equals("IncomingCall")
					|| cs.equals("IncomingCallGCM")
					|| cs.equals("Incoming2")
					|| cs.equals("CallEnded")
					|| cs.equals("Call2Ended")) {
			bp.weight = getResources().getInteger(R.integer.callstate_bottom_layout_weight)
						+ getResources().getInteger(R.integer.callstate_middle_layout_weight);
		} else {
			bp.weight = getResources().getInteger(R.integer.callstate_bottom_layout_weight);
		}

		// Both bottom panels get the same weight so whichever of them is visible occupies the same
		// space.
		bp2.weight = bp.weight;

		// Setting the params again after changing the weight makes the views lay themselves out
		// with the new value.
		bottomLayout.setLayoutParams(bp);
		bottomTwoIncomingLayout.setLayoutParams(bp2);

		// Set visibility
		bottomTwoIncomingLayout.setVisibility(cs.equals("Incoming2") ? View.VISIBLE : View.GONE);

		// Set splitter weights
		LinearLayout.LayoutParams bs1 = (LinearLayout.LayoutParams) bottomSplitterOne.getLayoutParams();
		LinearLayout.LayoutParams bs2 = (LinearLayout.LayoutParams) bottomButtonsLayout.getLayoutParams();
		LinearLayout.LayoutParams bs3 = (LinearLayout.LayoutParams) bottomSplitterTwo.getLayoutParams();

		// Set panels weights inline with others
		if (cs.equals("IncomingCall") || cs.equals("IncomingCallGCM")) {
			bs1.weight = getResources().getInteger(R.integer.callstate_bottom_incomingcall_splitter1_layout_weight);
			bs2.weight = getResources().getInteger(R.integer.callstate_bottom_incomingcall_buttons_layout_weight);
			bs3.weight = getResources().getInteger(R.integer.callstate_bottom_incomingcall_splitter2_layout_weight);
		} else {
			bs1.weight = getResources().getInteger(R.integer.callstate_bottom_call_splitter1_layout_weight);
			bs2.weight = getResources().getInteger(R.integer.callstate_bottom_call_buttons_layout_weight);
			bs3.weight = getResources().getInteger(R.integer.callstate_bottom_call_splitter2_layout_weight);
		}

		bottomSplitterOne.setLayoutParams(bs1);
		bottomButtonsLayout.setLayoutParams(bs2);
		bottomSplitterTwo.setLayoutParams(bs3);

		AppLog.log("CallStateActivity, SetupActivity end");
	}

	/**
	 * Shows the call's status text, or runs the chronometer from the call's base time when there is none.
	 *
	 * @param call call
	 * @param chronometer chronometer
	 * @param callNum call number
	 */
	private static void updateChronometer(final Node call, final Chronometer chronometer, final int callNum) {
		// getCallTime fills the base time and a status string for the given call index. A
		// non-empty status replaces the timer text; an empty status restarts the chronometer from
		// the base, whose time base is that of Chronometer (elapsed realtime). Stopping first on
		// both paths means a repeated refresh never leaves a running timer over a status text.
		// Status must not be null, and base must not be null when status is empty.
		final AtomicReference<Long> base = new AtomicReference<Long>();
		final AtomicReference<String> status = new AtomicReference<String>();
		PhoneEngine.getCallTime(call, callNum, base, status);

		if (!status.get().equals("")) {
			chronometer.stop();
			chronometer.setText(status.get());
		} else {
			chronometer.stop();
			chronometer.setBase(base.get().longValue());
			chronometer.start();
		}
	}

	/**
	 * Set panel visibility and content.
	 */
	private void setupHangupCallButton(final String cs) {
		final int visible;
		// Starts from the current label so that in states where the button is hidden its text is
		// left unchanged.
		CharSequence text = hangupCallButton.getText();

		// Incoming states label the button Ignore, Incoming2 labels it Reject, and active or
		// outgoing calls label it End Call; every other state hides it.
		if (cs.equals("IncomingCall") || cs.equals("IncomingCallGCM")) {
			text = SJPhone.getInstance().getString(R.string.CallStateActivity_IgnoreButtonText);
			visible = View.VISIBLE;
		} else if (cs.equals("Incoming2")) {
			text = SJPhone.getInstance().getString(R.string.CallStateActivity_RejectButtonText);
			visible = View.VISIBLE;
		} else if (cs.equals("OutgoingCall") || cs.equals("Call") || cs.equals("Call2")) {
			text = SJPhone.getInstance().getString(R.string.CallStateActivity_EndCallButtonText);
			visible = View.VISIBLE;
		} else {
			visible = View.GONE;
		}

		hangupCallButton.setVisibility(visible);
		hangupCallButton.setText(text);
	}

	/**
	 * Set accept call button
	 */
	private void setupAcceptCallButton(final String cs) {
		// The button and its splitter are visible in both IncomingCall and IncomingCallGCM, but
		// they are enabled unconditionally only in IncomingCall.
		final int visible;

		// display accept button and splitter
		if (cs.equals("IncomingCall") || cs.equals("IncomingCallGCM")) {
			visible = View.VISIBLE;
		} else {
			visible = View.GONE;
		}

		// enable accept button
		if (cs.equals("IncomingCall")) {
			acceptButton.setEnabled(true);
		} else if (cs.equals("IncomingCallGCM")) {
			// For IncomingCallGCM the button stays disabled, gray and labeled as loading until
			// XmlApi reports ready; each refresh re-checks this, so a later refresh after
			// readiness restores the saved label and the green background.
			final boolean ready = XmlApi.getInstance().isReady();
			if (!ready) {
				acceptButton.setText(R.string.AcceptButtonLoading);
			} else {
				acceptButton.setText(acceptButtonText);
			}

			acceptButton.setEnabled(ready);
			acceptButton.setBackgroundResource(ready
						? R.drawable.primary_green_button
						: R.drawable.primary_gray_button);
		} else {
			acceptButton.setEnabled(false);
		}

		acceptButton.setVisibility(visible);
		acceptSplitter.setVisibility(visible);
	}

	/**
	 * Set panel visibility and content
	 */
	private void setupHideKeypadButton(final String cs) {
		// The hide-keypad button and its splitter are shown only in OutgoingCall, Call or Call2
		// while the engine's keypadVisibility is Shown, matching the case in which
		// setupButtonsPanel shows the keypad.
		final PhoneEngine engine = (PhoneEngine) this.getController();

		// Set displaying of keyboard buttons.
		final int visible;

		if ((cs.equals("OutgoingCall") || cs.equals("Call") || cs.equals("Call2"))
					&& (engine.keypadVisibility == KeypadVisibility.Shown)) {
			visible = View.VISIBLE;
		} else {
			visible = View.GONE;
		}

		hideKeypadButton.setVisibility(visible);
		hideKeypadSplitter.setVisibility(visible);
	}

	/**
	 * Update voicemail
	 */
	final void updateVoicemailInfo() {
		// Returns early, leaving the voicemail panel as it was, when there is no engine, no state
		// node, no call node or no UI state. The unread count is shown only in the Call state,
		// when the voicemail manager is present, showing the count is turned on, the voicemail
		// number is known and differs from the first call's number, and at least one message is
		// unread; calling the voicemail number itself therefore hides the count.
		final PhoneEngine engine = (PhoneEngine) this.getController();
		final String cs;

		if ((engine == null) || (engine.callStateNode == null)) {
			return;
		}

		final Node call = engine.callStateNode.getFirstChild();

		if (call == null) {
			return;
		}

		cs = PhoneEngine.getUiState(engine.callStateNode);

		final String callNumber = ((engine.callStateNode != null)
					? PhoneEngine.getCallAttribute(call, 0, "number") : null);

		// current voicemail to call number
		String voicemailNumber = ((voicemailModel != null)
					? voicemailModel.getVoicemailNumber() : null);

		if (cs == null) {
			return;
		}

		if ("Call".equals(cs) && (voicemailModel != null)
					&& voicemailModel.isUnreadCountShown()
					&& ((voicemailNumber != null)
					&& !voicemailNumber.equals(callNumber)
					&& (voicemailModel.getUnreadCount() > 0))) {
			// If option turned on show number of unread messages
			final int c = voicemailModel.getUnreadCount();

			// The plural label is chosen by the same count shown beside it, so one message and
			// several messages get different wording.
			voicemailsLabelView.setText(getResources().getQuantityString(R.plurals.numbersOfVoicemails, c));
			voicemailsRootView.setVisibility(View.VISIBLE);
			voicemailsCountView.setText(String.valueOf(c));
		} else {
			// INVISIBLE rather than GONE keeps the panel's space, so the top layout does not shift
			// when the count appears or disappears.
			voicemailsRootView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Produce display strings by setting display string and status string from the call data.
	 *
	 * @param displayString_l string
	 * @param matchCount match count
	 * @param number number
	 * @param pattern pattern
	 * @param displayStringRef display string
	 * @param statusStringRef status string
	 */
	public static void produceDisplayStrings(final String displayString_l, final int matchCount, final String number, final String pattern,
															final AtomicReference<String> displayStringRef, final AtomicReference<String> statusStringRef) {

		// Null inputs become empty strings so CallInfo and the comparisons below never see null.
		final String displayString = (displayString_l != null) ? displayString_l : "";
		final String calledNumber = (number != null) ? number : "";
		final String matchPattern = (pattern != null) ? pattern : "";

		CallInfo ci = new CallInfo();

		ci.setMatchCount(matchCount);
		ci.setDisplayString(displayString);
		ci.setPhoneNumber(calledNumber);
		ci.setMatchPattern(matchPattern);

		final AtomicReference<Integer> howMany = new AtomicReference<Integer>(
					Integer.valueOf(0));
		// produceName reports through howMany how many entries matched; with k greater than 1 the
		// other matches are summarized, for example 3 matches give the name followed by " and 2
		// more".
		String produceName = ci.produceName(howMany);

		int k = howMany.get().intValue();
		if (k > 1) {
			--k;
			produceName = produceName + " and " + Integer.toString(k) + " more";
		}

		final String displayStringRef_l;
		final String statusStringRef_l;
		// The formatted number is cleared when it equals the produced name, so a caller without a
		// contact name does not get the same number shown twice.
		String contactNumber = PhoneNumberFormatter.format(calledNumber);
		if ((contactNumber != null) && contactNumber.equals(produceName)) {
			contactNumber = "";
		}

		// An empty produced name falls back to the unknown-caller text; the status string is the
		// formatted number, or an empty string after the check above.
		if (TextUtils.isEmpty(produceName)) {
			displayStringRef_l = CallLogUtils.getUnknownCallerName();
		} else {
			displayStringRef_l = produceName;
		}

		statusStringRef_l = contactNumber;
		displayStringRef.set(displayStringRef_l);
		statusStringRef.set(statusStringRef_l);
	}

	/**
	 * Extract call display information from the XML node.
	 *
	 * @param call call
	 * @param callNum call number
	 * @param displayStringRef display string
	 * @param statusStringRef status string
	 */
	public static void extractCallDisplay(final Node call, final int callNum,
															final AtomicReference<String> displayStringRef,
															final AtomicReference<String> statusStringRef) {
		final String displayString = PhoneEngine.getCallAttribute(call, callNum, "displayString");
		final String matchCountStr = PhoneEngine.getCallAttribute(call, callNum, "matchCount");
		// A missing matchCount attribute counts as 0; a value that is not an integer makes
		// Integer.parseInt throw NumberFormatException.
		final int matchCount = (matchCountStr != null) ? Integer.parseInt(matchCountStr) : 0;
		final String number = PhoneEngine.getCallAttribute(call, callNum, "number");
		final String matchPattern = PhoneEngine.getCallAttribute(call, callNum, "matchPattern");

		// All four attributes are read for the same call index, so callNum 1 gives the second
		// call's name and number in the Call2 state.
		produceDisplayStrings(displayString, matchCount, number, matchPattern, displayStringRef, statusStringRef);
	}

	/**
	 * Allow the screen to show over the lock screen
	 */
	@Override
	protected void onStart() {
		super.onStart();

		// FLAG_SHOW_WHEN_LOCKED lets this window appear over the lock screen; the flag is added
		// again on each start.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
	}

	// Remember the active instance
	@Override
	protected void onResume() {
		super.onResume();

		// Only the resumed instance is stored, so refreshActiveInstance reaches the screen the
		// user is looking at.
		currentActivity = CallStateActivity.this;
	}

	// Forget the active instance and notify the engine
	@Override
	protected void onPause() {
		super.onPause();

		// Cleared before notifying the engine, so a refreshActiveInstance call made during that
		// notification finds no active screen.
		currentActivity = null;

		final PhoneEngine engine = (PhoneEngine) this.getController();
		if (engine != null) {
			engine.onCallScreenPaused();
		}
	}

	// Called when the activity is stopped
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Clearing these makes updateRecentAndContactsEnabled skip them if it is reached after
		// destruction.
		recentButton = null;
		contactsButton = null;

		// The observer must be removed here because the voicemail manager comes from getInstance
		// and keeps the observer registered after this activity is gone.
		if (voicemailModel != null) {
			voicemailModel.deleteObserver(stateObserver);
			voicemailModel = null;
		}
	}

	@Override
	public void onBackPressed() {

		// While the keyguard is locked Back is swallowed entirely, and the engine is not told;
		// otherwise the engine decides what Back does.
		if (isKeyguardLocked()) {
			return;
		}

		AppLog.log("CallStateActivity::onBackPressed 1");

		final PhoneEngine engine = (PhoneEngine) this.getController();
		if (engine != null) {
			engine.onBackPressed();
		}
	}

	// Passes a dialpad digit to the engine
	@Override
	public final void onDialpadDigit(final String digit) {
		// Digits go straight to the engine; without an engine they are dropped.
		final PhoneEngine engine = (PhoneEngine) this.getController();
		if (engine != null) {
			engine.sendDigit(digit);
		}
	}

	// Called to refresh the active callstate instance
	public static void refreshActiveInstance() {
		// Static entry point that updates only the foreground instance; when no call screen is
		// resumed nothing happens.
		if (currentActivity != null) {
			currentActivity.updateRecentAndContactsEnabled();
		}
	}

	/**
	 * Disable recent and contacts buttons while the keyguard is on
	 */
	final void updateRecentAndContactsEnabled() {
		// Recent and contacts stay disabled while the keyguard is locked, and each call
		// re-evaluates the lock state.
		final boolean enable = !isKeyguardLocked();

		if (recentButton != null) {
			recentButton.setEnabled(enable);
		}

		if (contactsButton != null) {
			contactsButton.setEnabled(enable);
		}
	}

	/**
	 * @return true if keyguard locked
	 */
	final boolean isKeyguardLocked() {
		// inKeyguardRestrictedInputMode returns true while the keyguard is shown or input is
		// restricted, which is the condition used by Back handling and by the recent and contacts
		// buttons.
		KeyguardManager kgMgr = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);

		return kgMgr.inKeyguardRestrictedInputMode();
	}

	/**
	 * Set visibility of the buttons, keypad and six buttons panels
	 */
	private void setupButtonsPanel(final String cs) {
		final int sixButtonsLayoutVisible;
		final int keypadLayoutvisible;
		final int buttonsLayoutVisible;
		// In OutgoingCall, Call and Call2 the buttons panel is visible and either the keypad or
		// the six-button panel is shown, chosen by the engine's keypadVisibility; in every other
		// state all three panels are hidden.
		final PhoneEngine phoneEngine = (PhoneEngine) this.getController();

		if (cs.equals("OutgoingCall") || cs.equals("Call") || cs.equals("Call2")) {
			AppLog.log("CallStateActivity, setupButtonsPanel 1");

			if (phoneEngine.keypadVisibility == KeypadVisibility.Shown) {
				sixButtonsLayoutVisible = View.GONE;
				keypadLayoutvisible = View.VISIBLE;
				buttonsLayoutVisible = View.VISIBLE;
			} else {
				sixButtonsLayoutVisible = View.VISIBLE;
				keypadLayoutvisible = View.GONE;
				buttonsLayoutVisible = View.VISIBLE;
			}
		} else {
			sixButtonsLayoutVisible = View.GONE;
			keypadLayoutvisible = View.GONE;
			buttonsLayoutVisible = View.GONE;
		}

		// Set this panels visibility
		if (keypadController == null) {
			sixButtonsLayout.setVisibility(sixButtonsLayoutVisible);
			keypadLayout.setVisibility(keypadLayoutvisible);
			buttonsLayout.setVisibility(buttonsLayoutVisible);
		}
	}
        
}
