/*
 * Wraps a WebView so that pages are loaded, cleared and read back through two states: loadState
 * (what the WebView is busy with) and pageState (what the caller last asked for). setUrl and clear
 * start work at once only when loadState is Idle; otherwise the request waits in pendingUrl or
 * pageState and is picked up later by onHtmlDelayed or onNextStep. Page HTML and JavaScript
 * results come back through the "HTMLOUT" bridge object, are posted to the main thread, and end as
 * WebControlEvents to the listener. destroy must run on the thread that built the helper, and
 * nulls the WebView, listener and timer, so callbacks that arrive later are dropped.
 */
package com.ralretra.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralretra.util.Base64Encoder;
import com.ralretra.util.PeriodicTimer;
import com.ralretra.util.log.DebugChecks;
import com.ralretra.util.log.Log2;
import com.ralretra.xmlapi.PostDataFormatter;

/**
 * Wraps a WebView: lifecycle and thread checks.<br/>
 * Can load "file://" url scheme.<br/>
 * Limited javascript support.<br/>
 **/

public class WebControlHelper implements WebControl {

	/**
	 * Records the creating thread for the thread checks in destroy and onHtmlDelayed, and enables
	 * JavaScript, which the HTMLOUT bridge and the javascript: URLs below depend on.
	 */
	private WebControlHelper(WebView webView, WebControlListener listener) {
		logDebug("WebControlHelper");
		this.threadId = Thread.currentThread().getId();
		this.webView = webView;
		this.listener = listener;

		timer = new PeriodicTimer();
		timer.setDelay(0L);
		timer.setListener(new HelperTimerListener(this));

		final WebSettings webSettings = this.webView.getSettings();
		webSettings.setJavaScriptEnabled(true); // required to put reference to ReadHTMLJSInterface into webView
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		jsInterface = new ReadHTMLJSInterface(this);
		this.webView.addJavascriptInterface(jsInterface, jsInterfaceName);

		this.webView.setOnTouchListener(new HelperTouchListener(this));
		this.webView.setWebViewClient(new HelperWebViewClient(this));
		this.webView.setWebChromeClient(new HelperWebChromeClient(this));
	}

	public static WebControl create(WebView webView, WebControlListener listener) {
		return new WebControlHelper(webView, listener);
	}

	/**
	 * Must be called once, on the creating thread; after it, webView and timer are null, so later
	 * calls to setUrl, evaluateJavascript or sendReadHtmlRequest would throw.
	 */
	@Override
	public final void destroy() {
		logDebug("uninit");
		DebugChecks.assertTrue(this.threadId == Thread.currentThread().getId());

		this.webView.addJavascriptInterface(null, jsInterfaceName);

		this.webView.setOnTouchListener(null);
		this.webView.setWebChromeClient(null);
		this.webView.setWebViewClient(null);

		logDebug("ww stopLoad");
		this.webView.stopLoading();
		final ViewParent parent = this.webView.getParent();
		if (parent != null && (parent instanceof ViewGroup)) {
			((ViewGroup)parent).removeView(this.webView);
		}
		this.webView.removeAllViews();

		this.webView.destroy();
		this.webView = null;
		this.jsInterface = null;
		this.listener = null;

		this.timer.release();
		this.timer = null;
	}

	/**
	 * Only the latest request is kept: a call made while loadState is busy overwrites pendingUrl,
	 * postMethod and postData, and onNextStep starts it once the helper is Idle again. postMethod
	 * must be non-null, since startLoad calls equals on it.
	 */
	@Override
	public final void setUrl(String url, String postMethod, final byte[] postData) {
		logDebug("setURL url=" + url + ", method=" + postMethod);
		this.pendingUrl = url;
		this.postMethod = postMethod;
		this.postData = postData;
		pageState = PageState.LoadingPage;
		if (loadState == LoadState.Idle) {
			loadState = LoadState.LoadingPage;
			this.retryCount = 0;
			this.delayCount = 0;
			startLoad(this.pendingUrl, this.postMethod, this.postData);
			this.pendingUrl = null;
			this.postData = null;
		}
	}

	@Override
	public final String getCurrentUrl() {
		return this.webView.getOriginalUrl();
	}

	@Override
	public final void stop() {
		logDebug("stop");
		clear();
	}

	/**
	 * Drops any waiting URL; if a load is in progress, the blank page is loaded later, when
	 * onHtmlDelayed or onLoadErrorPageDone sees pageState Cleared.
	 */
	@Override
	public final void clear() {
		logDebug("clear");
		pendingUrl = null;
		pageState = PageState.Cleared;
		if (loadState == LoadState.Idle) {
			loadState = LoadState.LoadingClear;
			startLoad(blankPage, "", new byte[0]);
		}
	}

	@Override
	public final String getEvaluationResult() {
		logDebug("getEvaluationResult");
		return this.jsResult;
	}

	@Override
	public final boolean isJavaScriptEvaluationSuccess() {
		logDebug("isJavaScriptEvaluationSuccess");
		return this.jsSuccess;
	}

	/**
	 * The injected function evaluates the decoded text, turns the result into a string, and
	 * reports err=1 with the exception text when eval throws; the answer returns asynchronously
	 * through HTMLOUT.processReturnValue and onJsReturn, not as a return value here.
	 */
	@Override
	public final void evaluateJavascript(String jsExpression) {
		logDebug("startEvaluateJavascript 1");

		// the expression is passed base64 encoded and decoded with window.atob on the page
		jsExpression = "\"" + Base64Encoder.encode(jsExpression) + "\"";
		this.webView.loadUrl("javascript:function evalJsForAndroid(evalJs_index, jsString) {    var evalJs_result = \"\"; err=1;    try {        evalJs_result = \"\"+eval(window.atob(jsString)); err=0; } catch (e) {        console.log(e); evalJs_result=e.toString();    }    HTMLOUT.processReturnValue(evalJs_index, evalJs_result,err);}evalJsForAndroid(7263497, "
				+ jsExpression + ")");
	}

	/**
	 * Tracks the caller's request, not the WebView: true from setUrl until HTML is reported or an
	 * error page is handled.
	 */
	@Override
	public final boolean isLoadingPage() {
		return (this.pageState == PageState.LoadingPage);
	}

	@Override
	public final void setLongReadingHtml(boolean longReading) {
		logDebug("setLongReadingHtml 1");
		this.longReading = longReading;
	}

	/**
	 * Silently does nothing after destroy, because the listener is null then.
	 */
	protected final void reportToListener(WebControlEvent e, String s) {
		logDebug("reportToListener event=" + e);
		if (this.listener != null) {
			this.listener.onWebControlEvent(e, s);
		}
	}

	/**
	 * Methods other than "", "GET" and "POST" load nothing. For a POST, the raw postData is passed
	 * through PostDataFormatter before postUrl.
	 */
	final void startLoad(String url, String postMethod, byte[] postData) {
		logDebug("ww startLoad url=" + url);
		this.webView.getSettings().setBuiltInZoomControls(true);

		if (url.startsWith("file:")) {  // file urls are always loaded without post data
			postMethod = "";
			postData = new byte[0];
		}

		if (postMethod.equals("") || postMethod.equals("GET")) {
			this.webView.loadUrl(url);			
		} else if (postMethod.equals("POST")) {
			final byte[] postDataNV = PostDataFormatter.format(postData);
			this.webView.postUrl(url, postDataNV);
		}
	}

	/**
	 * Runs onNextStep on the main looper later instead of now, so the caller finishes its own
	 * state changes first.
	 */
	final void postponeNextStep() {
		logDebug("postponeNextStep");
		if (!this.nextStepPostponed) {
			final Handler h = new Handler(Looper.getMainLooper());
			h.post(new NextStepRunnable(this));
		}
	}

	// Handles the html read from the page once the timer fires; only the answer to the last read request is used.
	void onHtmlDelayed() {
		logDebug("OnHtmlDelayed");
		DebugChecks.assertTrue(this.receivedHtml != null);
		// Each read request raises readHtmlCount and each answer lowers it, so with two reads in
		// flight the first answer leaves the count at 1 and is ignored; only the answer that
		// brings it to 0 is used.
		if (this.readHtmlCount != 0) {
			logDebug("OnHtmlDelayed ignore not last read");
		} else {
			final String html = this.receivedHtml;
			this.receivedHtml = null;
			DebugChecks.assertTrue(this.threadId == Thread.currentThread().getId());
			logDebug("OnHtmlDelayed html=" + html);
			// On API 14 and later, HTML is acted on only after a ReadingHtml step; older versions
			// report it whenever the helper is Idle and a page is being loaded.
			if (Build.VERSION.SDK_INT >= 14) {
				if (loadState == LoadState.ReadingHtml) {
					if (pageState == PageState.LoadingPage) {
						// A newer URL arrived during the load, so this HTML belongs to a
						// superseded page and is not reported; the waiting URL is started through
						// onNextStep instead.
						if (pendingUrl != null) {
							loadState = LoadState.Idle;
							postponeNextStep();
						} else {
							loadState = LoadState.Idle;
							pageState = PageState.Navigated;
							reportToListener(WebControlEvent.HtmlReceived, html);
						}
					} else if (pageState == PageState.Cleared) {
						loadState = LoadState.LoadingClear;
						startLoad(blankPage, "", new byte[0]);
					}
				}
			} else if (loadState == LoadState.Idle && pageState == PageState.LoadingPage) {
				pageState = PageState.Navigated;
				reportToListener(WebControlEvent.HtmlReceived, html);
			}
			logDebug("OnHtmlDelayed end");
		}
	}

	/**
	 * Stores the result before notifying, because the listener reads it back with
	 * getEvaluationResult and isJavaScriptEvaluationSuccess.
	 */
	void onJsReturn(int index, String value, int err) {
		logDebug("OnJsReturn 1 index=" + index + ", value=" + value + ", err=" + err);
		this.jsResult = value;
		this.jsSuccess = err == 0;
		reportToListener(WebControlEvent.JavascriptWasExecuted, null);
	}

	/**
	 * The timer null check discards answers that arrive after destroy. With long reading on,
	 * handling is delayed by 2000 ms rather than 0, and restarting the timer on a new answer
	 * supersedes the pending one.
	 */
	void onHtml(String html) {
		if (this.timer != null) {
			logDebug("OnHtml m_ReadHtmlCount=" + this.readHtmlCount);
			DebugChecks.assertTrue(this.readHtmlCount > 0);
			this.readHtmlCount--;
			this.receivedHtml = html;
			this.timer.setDelay(this.longReading ? 2000L : 0L);
			this.timer.start();
		}
	}

	/**
	 * Stops the timer so that a delayed handling of an earlier answer does not run while this read
	 * is outstanding.
	 */
	void sendReadHtmlRequest() {
		logDebug("sendReadHtmlRequest m_ReadHtmlCount=" + this.readHtmlCount);
		this.readHtmlCount++;
		this.timer.stop();
		this.webView.loadUrl("javascript:window.HTMLOUT.readHTML(document.getElementsByTagName('html')[0].innerHTML);");
	}

	/**
	 * Reports the failure as a finished navigation with an Error event, so isLoadingPage becomes
	 * false.
	 */
	void onLoadErrorPageDone() {
		logDebug("onLoadErrorPageDone");
		loadState = LoadState.Idle;
		DebugChecks.assertTrue(pageState == PageState.LoadingPage);
		if (pageState == PageState.LoadingPage) {
			pageState = PageState.Navigated;
			reportToListener(WebControlEvent.Error, "Page is not available");
		} else if (pageState == PageState.Cleared) {
			loadState = LoadState.LoadingClear;
			startLoad(blankPage, "", new byte[0]);
		}
	}

	/**
	 * The webView check skips a step posted before destroy. A new load is started only from Idle
	 * and only when a URL is waiting, and the Changed event tells the listener that navigation
	 * moved to the queued page.
	 */
	void onNextStep() {
		logDebug("onNextStep");
		if (this.webView != null) {
			this.nextStepPostponed = false;
			if (loadState == LoadState.Idle
					&& (pageState == PageState.LoadingPage || pageState == PageState.Navigated)
					&& pendingUrl != null) {
				loadState = LoadState.LoadingPage;
				pageState = PageState.LoadingPage;
				this.retryCount = 0;
				this.delayCount = 0;
				startLoad(this.pendingUrl, this.postMethod, this.postData);
				this.pendingUrl = null;
				this.postData = null;
				reportToListener(WebControlEvent.Changed, null);
			}
		}
	}

	/**
	 * Prefixes every message with the instance number and both states, so interleaved logs from
	 * several helpers can be told apart.
	 */
	final void logDebug(String message) {
		Log2.debug("WebControlHelper " + instanceId + " " + pageState + " " + loadState + " " + message);
	}

	// Object exposed to the page's javascript as "HTMLOUT".
	static class ReadHTMLJSInterface {

		ReadHTMLJSInterface(WebControlHelper wh) {
			this.helper = wh;
		}

		@JavascriptInterface
		public synchronized void readHTML(String html) {
			helper.logDebug("readHTML");

			final Handler h = new Handler(Looper.getMainLooper());
			h.post(new ReadHtmlRunnable(this, html));
		}

		@JavascriptInterface
		public void processReturnValue(int id, String value, int hasError) {
			helper.logDebug("processReturnValue 1 index=" + id + ", value=" + value + ", err=" + hasError);

			final Handler h = new Handler(Looper.getMainLooper());
			h.post(new ReturnValueRunnable(this, id, value, hasError));
		}

		final WebControlHelper helper;

	}

	/**
	 * Numbers instances from 1 in creation order, for log messages only.
	 */
	private int instanceId = ++instanceCount;

	WebView webView = null;

	String pendingUrl;
	String receivedHtml;
	String postMethod = "";
	byte[] postData = new byte[0];
	LoadState loadState = LoadState.Idle;
	PageState pageState = PageState.Cleared;
	int retryCount;
	int delayCount;
	PeriodicTimer timer;
	boolean nextStepPostponed = false;

	WebControlListener listener = null;

	private ReadHTMLJSInterface jsInterface = null;
	long threadId = 0L;
	boolean longReading = false;
	int readHtmlCount = 0;

	String jsResult = "";
	boolean jsSuccess = false;

	private static final String blankPage = "file:///android_asset/mjspecclear_3ksiNe.html";
	private static String jsInterfaceName = "HTMLOUT";
	private static int instanceCount = 0;
}
