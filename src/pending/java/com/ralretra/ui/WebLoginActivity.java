/*
 * Screen that shows one WebView through WebControlHelper and is driven by the WebActivityData
 * attached to the activity. onSetupActivity either loads the data's URL, once per pending flag, or
 * clears the view; events from the helper are passed back to the data object, and the progress
 * view follows the helper's isLoadingPage. The HTML of the last page is also parsed for the share
 * dialog.
 */
package com.ralretra.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.ralretra.BaseActivity1;
import com.ralretra.EventFilter;
import com.ralretra.R;
import com.ralretra.SJPhone;
import com.ralretra.util.log.Logger;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class WebLoginActivity extends BaseActivity1 implements WebControlListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (!shouldSkipCreate()) {
			SJPhone.sEventBus.add(SJPhone.sEventBus.createSubscription(this, EventFilter.getDefault()));
			setContentView(R.layout.web_activity);
			webHelper = WebControlHelper.create((WebView)findViewById(R.id.WebView), this);
		}
	}

	/**
	 * Marks the load as pending again whenever the data still has a URL, so a recreated activity
	 * reloads it in onSetupActivity.
	 */
	@Override
	protected void onDestroy() {
		log("onDestroy");
		if (webHelper != null) {
			webHelper.destroy();
			webHelper = null;
		}

		final WebActivityData data = (WebActivityData)getActivityData();
		if (data != null) {
			data.loadPending = !TextUtils.isEmpty(data.url);
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// back key is ignored on this screen
	}

	@Override
	public final void onSetupActivity() {
		log("onSetupActivity");
		final WebActivityData data = (WebActivityData)getActivityData();
		if (data != null) {
			if (data.navigate) {
				if (data.loadPending) {
					data.loadPending = false;
					log("onSetupActivity mWebHelper.setURL " + data.url);
					// When the helper is idle, stop starts loading the blank page, so the
					// following setUrl is queued and starts after that load finishes.
					webHelper.stop();
					final String urlToSet = resolveUrl(data.url);
					// An empty result from resolveUrl means the URL was rejected, so nothing is
					// loaded and the progress view stays hidden.
					if (!urlToSet.equals("")) {
						setProgressVisible(true);
						webHelper.setUrl(urlToSet, data.postMethod, data.postData);
					}
				}
			} else {
				log("onSetupActivity mWebHelper.clear");
				webHelper.clear();
			}
		}
	}

	private String resolveUrl(String urlToResolve) {
		log("getUrlToSet urlToNavigate=" + urlToResolve);
		try {
			final URL urlValidator = new URL(urlToResolve);
			final String protocol = urlValidator.getProtocol();
			if (protocol.equals("file")) {
				final String fileName = urlValidator.getFile();
				final File file = new File(fileName);
				if (!file.exists()) {
					urlToResolve = "";
					logWarning("file url.getFile() not exist");
				}
			}
		} catch (MalformedURLException e) {
			urlToResolve = "";
			logWarning("MalformedURLException: " + e.getMessage());
		} catch (Exception e) {
			urlToResolve = "";
			logWarning("e: " + e.getMessage());
		}
		return urlToResolve;
	}

	public final void runJavascript(String jsExpression) {
		webHelper.evaluateJavascript(jsExpression);
	}

	@Override
	public final void onWebControlEvent(WebControlEvent e, String value) {
		log("OnWebControlEvent 1");
		final WebActivityData data = (WebActivityData)getActivityData();
		if (data != null) {
			switch (e) {
			case HtmlReceived:
				data.currentUrl = webHelper.getCurrentUrl();
				data.onHtmlReceived(value);
				shareContent = ShareContentParser.parse(value);
				break;
			case TitleReceived:
				data.setTitle(value);
				break;
			case Error:
				data.showError();
				break;
			case JavascriptWasExecuted:
				data.onJavascriptResult(webHelper.getEvaluationResult(), webHelper.isJavaScriptEvaluationSuccess());
				break;
			default:
				break;
			}
			// Every event, including ones with no case above, replaces lastEvent, so a JavaScript
			// result turns off sharing until the next page's HTML arrives.
			lastEvent = e;
			setProgressVisible(webHelper.isLoadingPage());
		}
	}

	@Override
	public final void showShareDialog() {
		if (shareContent != null && WebControlEvent.HtmlReceived == lastEvent) {
			new ShareDialog(this, null, Integer.MAX_VALUE, shareContent,
					SJPhone.getInstance().getString(R.string.share_share_using), true);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		menu.clear();
		// The value from super is overridden: the menu counts as shown only when populate adds at
		// least one item.
		result = (0 != OptionsMenuHelper.populate(menu));
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return OptionsMenuHelper.onItemSelected(this, item);
	}

	private void logWarning(String message) {
		log("WRW: " + message);
	}

	private void setProgressVisible(boolean flag) {
		final View progress = findViewById(R.id.web_activity_progress_layout);
		if (progress != null) {
			progress.setVisibility(flag ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	protected final String getLogTag() {
		return "ui.WebLoginActivity";
	}

	@Override
	protected void onResume() {
		super.onResume();
		SJPhone.sEventBus.onActivityResumed(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SJPhone.sEventBus.onActivityPaused(this);
	}
	
	private Logger logger;
	{
		logger = new Logger("WebLoginActivity");
		log("WebLoginActivity");
	}
	
	private void log(String message){
		logger.log(message);
	}

	private final String assetBaseUrl = "file:///android_asset/";
	private ShareContent shareContent;

	private WebControl webHelper = null;
	private WebControlEvent lastEvent;
}
