/*
 * Hosts a WebView screen whose page state lives in a WebActivityState from getScreenState rather
 * than in the activity. setupView applies that state's settings and title and loads its URL when a
 * reload is pending. WebControl events pass errors, titles and HTML back into the state. While
 * resumed, the activity is published through a static field and registered with
 * WebActivityRegistry. onDestroy marks a reload as pending when a URL is known, so a recreated
 * activity can load the page again.
 */
package com.ralretra.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralretra.ActivityOptions;
import com.ralretra.BaseActivity1;
import com.ralretra.R;
import com.ralretra.SJPhone;
import com.ralretra.util.log.Log2;

import java.util.Timer;

@ActivityOptions(enabled = false)
public class GWWActivity extends BaseActivity1 implements WebControlListener {

    Timer timer;
    /**
     * Non-null only between onResume and onPause of an activity that was not redirected.
     */
    private static GWWActivity instance = null;

    WebControl webHelper;
    TextView titleView;
    WebView webView;

    /**
     * Sends a full back key press, down then up, through the activity's normal key dispatch, so
     * back handling runs as for a real key press.
     */
    static void simulateBackButtonPress(GWWActivity activity) {
        Log2.debug("GWWActivity, onSimulateBackButtonPressImpl 1");
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (!this.isRedirected())
        {
            setContentView(R.layout.gww);

            webView = (WebView) findViewById(R.id.gww_webview);
            titleView = (TextView) findViewById(R.id.gww_title);

            // Created only when not redirected; onDestroy checks it for null before destroying it.
            webHelper = WebControlHelper.create(webView, this);
        }

    }

    @Override
    public final void onWebControlEvent(WebControlEvent webControlEvent, String data) {
        Log2.debug("GWWActivity, OnWebControlEvent 1");
        // Events are dropped when there is no screen state.
        WebActivityState state = (WebActivityState) getScreenState();
        if (state != null) {
            switch (webControlEvent) {
                case Error:
                    state.onError();
                    break;
                case TitleReceived:
                    state.onTitleReceived(data);
                    break;
                case HtmlReceived:
                    // Records the WebView's current URL before the HTML is handed over, so the
                    // state sees the page the HTML came from.
                    state.currentUrl = webView.getUrl();
                    state.onHtmlReceived(data);
                    break;
            }
        }
    }

    @Override
    public final void onShareClicked() {
        Log2.debug("GWWActivity, onShareButtonClicked 1");
    }

    @Override
    public final void setupView() {
        Log2.debug("GWWActivity, SetupActivity 1");
        WebActivityState state = (WebActivityState) getScreenState();
        if (state != null) {
            webHelper.applySettings(state.settings);
            titleView.setText(state.title);
            if (state.showPage) {
                // Loads the page only once per pending reload; the flag is cleared first so a
                // later setupView call does not load it again.
                if (state.reloadPending) {
                    state.reloadPending = false;
                    Log2.debug("GWWActivity, SetupActivity mWebHelper.setURL " + state.url);
                    webHelper.setUrl(state.url, state.requestMethod, state.requestBody);
                    // The request body is dropped after use, so a later reload of the same URL is
                    // sent without it.
                    state.requestBody = null;
                }
            } else {
                Log2.debug("GWWActivity, SetupActivity mWebHelper.clear");
                // When the state says no page should be shown, the view is cleared.
                webHelper.clear();
            }
            Log2.debug("GWWActivity, SetupActivity end");
        }
    }

    public static GWWActivity getInstance() {
        return instance;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        SJPhone.sEventBus.register(this);
	if(!this.isRedirected() )
	{
        	instance = this;
        	com.ralretra.WebActivityRegistry.getInstance().register(this);
	}
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so getInstance returns null from the moment pausing
        // starts.
        instance = null;
        super.onPause();
        SJPhone.sEventBus.unregister(this);
        com.ralretra.WebActivityRegistry.getInstance();
        com.ralretra.WebActivityRegistry.unregister();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log2.debug("GWWActivity, onDestroy");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (webHelper != null) {
            webHelper.destroy();
            webHelper = null;
        }
        WebActivityState state = (WebActivityState) getScreenState();
        if (state != null) {
            // A reload is marked pending only when a URL is stored; setupView in the next instance
            // acts on it.
            state.reloadPending = !TextUtils.isEmpty(state.url);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        WebActivityState state = (WebActivityState) getScreenState();
        if (state != null) {
            // Back is passed to the screen state; this method does not finish the activity itself.
            state.goBack();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to WebActivityRegistry after the base class has seen them.
        com.ralretra.WebActivityRegistry.getInstance().onActivityResult(requestCode, resultCode, data);
    }

}
