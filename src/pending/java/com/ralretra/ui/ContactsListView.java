/*
 * A compound view that shows a contacts, people or call-log list in a ListView, with a status
 * text, progress bar, retry button, filter box and a companion view around it. The constructor
 * picks the data source from the first styled attribute and registers as its observer.
 * onFinishInflate then binds the child views, installs the first adapter through refresh() and
 * sets visibility from the source's state and count. Later observer messages re-run that
 * visibility and status logic or swap in a fresh adapter. release() undoes the setup; after it,
 * listView is null and most methods do nothing.
 */
package com.ralretra.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralretra.ListViewStyleables;
import com.ralretra.R;
import com.ralretra.contacts.CallLogCursorAdapter;
import com.ralretra.contacts.CallPatternMatcher;
import com.ralretra.contacts.ContactsCursorAdapter;
import com.ralretra.contacts.ContactsSource;
import com.ralretra.util.view.ListCallback;

import java.util.Observable;
import java.util.Observer;

public class ContactsListView extends LinearLayout implements ContactsListener, Observer {

	/**
	 * Cleared to null by release().
	 */
	protected Context context = null;
	protected String listType = null;

	/**
	 * Shared instance obtained in the constructor; null when listType matches none of the three
	 * known names, in which case refresh, visibility and status updates are skipped.
	 */
	protected ContactsSource dataSource = null;
	protected ListView listView = null;
	protected TextView statusText = null;
	protected ProgressBar progressBar = null;
	protected Button retryButton = null;

	protected EditText filterBox = null;
	protected boolean updating = false;

	/**
	 * Only one layout-change listener is kept attached: setLayoutCallback removes the old one
	 * before adding a new one.
	 */
	private android.view.View.OnLayoutChangeListener layoutChangeListener = null;
	ListCallback listCallback = null;

	private ContactsListener contactsListener = null;
	/**
	 * Starts as a DefaultContactsDelegate so it is never null; setDelegate ignores null.
	 */
	ContactsDelegate delegate = new DefaultContactsDelegate();

    public boolean showPhotos = false;

	public ContactsListView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		this.context = ctx;

		TypedArray attributes = ctx.obtainStyledAttributes(attrs, ListViewStyleables.CONTACTS_LIST_VIEW, 0, 0);
		// Attribute 0 of CONTACTS_LIST_VIEW is the list type, compared case-insensitively below.
		listType = attributes.getString(0);
		attributes.recycle();

		if (listType.equalsIgnoreCase("contacts")) {
			dataSource = com.ralretra.contacts.ContactsSourceImpl.getInstance();
		} else if (listType.equalsIgnoreCase("people")) {
			dataSource = com.ralretra.contacts.CallPatternMatcher.getInstance();
		} else if (listType.equalsIgnoreCase("calllog")) {
			// The call-log source also gets this view as its ContactsListener; release() clears
			// that link again.
			dataSource = com.ralretra.calllog.CallLogSource.getInstance();
			((com.ralretra.calllog.CallLogSource) dataSource).setListener(this);
		}

		if (dataSource != null)
			dataSource.addObserver(this);
	}

	@TargetApi(11)
	public final void setLayoutCallback(ListCallback layoutCallback) {
		// View.addOnLayoutChangeListener exists only from API 11, so on older devices the callback
		// is neither stored nor hooked up.
		if (Build.VERSION.SDK_INT >= 11) {
			listCallback = layoutCallback;
			// Removes the listener from a previous call so repeated calls do not stack listeners
			// on the list.
			if (layoutChangeListener != null && listView != null) {
				listView.removeOnLayoutChangeListener(layoutChangeListener);
			}

			layoutChangeListener = new LayoutChangeListener(this);
			listView.addOnLayoutChangeListener(layoutChangeListener);
		}
	}

	public final void setContactsListener(ContactsListener contactsListener) {
		this.contactsListener = contactsListener;
	}

	public final void setUniqueTag(String tag) {
		// The tag is set on both this layout and the inner list, so listView must already be bound
		// by onFinishInflate.
		setTag(R.integer.list_view_unique_tag, tag);
		listView.setTag(R.integer.list_view_unique_tag, tag);
	}

	public final void setDelegate(ContactsDelegate delegate) {
		if (delegate != null)
			this.delegate = delegate;
	}

	public final void refresh() {
		if (listView != null && this.dataSource != null) {
			// The people source rebuilds its patterns before a new adapter is created from it.
			if (this.dataSource instanceof CallPatternMatcher) {
				((CallPatternMatcher) this.dataSource).refreshPatterns();
			}

			// createAdapter is called on every refresh; the showPhotos flag is passed on only for
			// the two adapter types checked below.
			CursorAdapter adapter = this.dataSource.createAdapter(getContext());
            if (adapter instanceof ContactsCursorAdapter){
                ((ContactsCursorAdapter)adapter).setShowPhotos(showPhotos);
            }else if (adapter instanceof CallLogCursorAdapter){
                ((CallLogCursorAdapter)adapter).setShowPhotos(showPhotos);
            }
			// When the source hands back the adapter already in use, nothing is swapped and no
			// cursor is closed.
			if (adapter != listView.getAdapter()) {
				// CLOSE PREVIOUS CURSOR.
				CursorAdapter previousAdapter = (CursorAdapter) listView.getAdapter();

				// The new adapter is attached before the old cursor is closed, so the list never
				// stays bound to a closed cursor.
				listView.setAdapter(adapter);

				if (previousAdapter != null) {
					Cursor c = previousAdapter.getCursor();
					if (c != null && !c.isClosed())
						c.close();
				}
			}
		}
	}

	public final void release() {
		if (this.listView != null) {
			// For the people source the adapter stays attached and its cursor is not closed here;
			// for the other sources the adapter is detached first and its cursor closed
			// afterwards.
			if (!(this.dataSource instanceof CallPatternMatcher)) {
				CursorAdapter adapter = (CursorAdapter) this.listView.getAdapter();
				Cursor c = (adapter != null) ? adapter.getCursor() : null;
				this.listView.setAdapter(null);
				if (c != null)
					c.close();
			}
		}

		if (this.dataSource != null) {
			// Stops observer callbacks, so update() is not called on this view after release.
			this.dataSource.deleteObserver(this);
			if (this.dataSource instanceof com.ralretra.calllog.CallLogSource) {
				((com.ralretra.calllog.CallLogSource) this.dataSource).setListener(null);
			}
			this.dataSource = null;
		}

		this.context = null;
		this.listType = null;
		// The API 11 check matches setLayoutCallback, the only place the listener is added.
		if (Build.VERSION.SDK_INT >= 11 && layoutChangeListener != null && listView != null) {
			listView.removeOnLayoutChangeListener(layoutChangeListener);
		}
		this.listView = null;
		this.statusText = null;
		this.progressBar = null;
		this.retryButton = null;
		this.filterBox = null;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// All of these child views must exist in the inflated layout; refresh and updateVisibility
		// below depend on listView being set.
		this.listView = (ListView) findViewById(R.id.contactList);
		this.listView.setOnItemClickListener(new ContactClickListener(this));
		this.statusText = (TextView) findViewById(R.id.ContactsListStatusText);

        this.progressBar = (ProgressBar) findViewById(R.id.SplashProgressBar);

		this.filterBox = (EditText) findViewById(R.id.ContactsListFilterBox);

		this.retryButton = (Button) findViewById(R.id.ButtonRetry);
        // The retry button is shown only in source state 3 when the list is empty.
        this.retryButton.setOnClickListener(new RetryClickListener(this));

		refresh();

		updateVisibility();
	}

	/**
	 * Chooses what is visible from the source state (0 to 3) and whether the source has rows. In
	 * every state an empty source hides the list and shows the status text and the contactsStab
	 * view, while a non-empty one does the reverse. The filter box is always hidden. The progress
	 * bar can show only in state 1 and the retry button only in state 3, both only when empty.
	 * Example: state 1 with count 0 gives list GONE, status, progress and stab VISIBLE. Any other
	 * state leaves visibility as it was but still updates the status text.
	 */
	private void updateVisibility() {
		if (this.dataSource != null && this.listView != null) {
			View list = findViewById(R.id.contactsStab);
			switch (this.dataSource.getState()) {
			case 0:
				if (0 != this.dataSource.getCount()) {
					this.listView.setVisibility(View.VISIBLE);
					this.statusText.setVisibility(View.GONE);
					list.setVisibility(View.GONE);
				} else {
					this.listView.setVisibility(View.GONE);
					this.statusText.setVisibility(View.VISIBLE);
					list.setVisibility(View.VISIBLE);
				}
				this.progressBar.setVisibility(View.GONE);
				this.filterBox.setVisibility(View.GONE);
				this.retryButton.setVisibility(View.GONE);
				break;
			case 1:
				if (0 != this.dataSource.getCount()) {
					this.listView.setVisibility(View.VISIBLE);
					this.statusText.setVisibility(View.GONE);
					this.progressBar.setVisibility(View.GONE);
					list.setVisibility(View.GONE);
				} else {
					this.listView.setVisibility(View.GONE);
					this.statusText.setVisibility(View.VISIBLE);
					this.progressBar.setVisibility(View.VISIBLE);
					list.setVisibility(View.VISIBLE);
				}
				this.filterBox.setVisibility(View.GONE);
				this.retryButton.setVisibility(View.GONE);
				break;
			case 2:
				if (0 != this.dataSource.getCount()) {
					this.listView.setVisibility(View.VISIBLE);
					this.statusText.setVisibility(View.GONE);
					list.setVisibility(View.GONE);
				} else {
					this.listView.setVisibility(View.GONE);
					this.statusText.setVisibility(View.VISIBLE);
					list.setVisibility(View.VISIBLE);
				}
				this.progressBar.setVisibility(View.GONE);
				this.filterBox.setVisibility(View.GONE);
				this.retryButton.setVisibility(View.GONE);
				break;
			case 3:
				if (0 != this.dataSource.getCount()) {
					this.listView.setVisibility(View.VISIBLE);
					this.statusText.setVisibility(View.GONE);
					this.retryButton.setVisibility(View.GONE);
					list.setVisibility(View.GONE);
				} else {
					this.listView.setVisibility(View.GONE);
					this.statusText.setVisibility(View.VISIBLE);
					this.retryButton.setVisibility(View.VISIBLE);
					list.setVisibility(View.VISIBLE);
				}
				this.progressBar.setVisibility(View.GONE);
				this.filterBox.setVisibility(View.GONE);
				break;
			}
			updateStatusText();
		}
	}

	public final long getContactCount() {
		// Returns 0 when there is no source, for example after release() or for an unknown list
		// type.
		return (this.dataSource != null) ? this.dataSource.getCount() : 0;
	}

	@Override
	public void update(Observable arg0, Object arg1) {
		if (this.listView != null) {
			int message = (Integer) arg1;
			switch (message) {
			case 0:
				updateVisibility();
				break;
			case 1:
				if (this.dataSource != null && 0 != this.dataSource.getCount()) {
					this.listView.setVisibility(View.VISIBLE);
					this.statusText.setVisibility(View.GONE);
				} else {
					this.listView.setVisibility(View.GONE);
					this.statusText.setVisibility(View.VISIBLE);
				}
				updateStatusText();
				refresh();
				break;
			case 2:
				updateStatusText();
				break;
			}
		}
	}

	private void updateStatusText() {
		if (dataSource != null) {
			String status = dataSource.getStatusText();
			// The default status is used only when the source gives no text, is in state 2 and has
			// no rows; otherwise the source's text is shown even if it is empty.
			if (TextUtils.isEmpty(status) && 2 == dataSource.getState()
					&& 0 == dataSource.getCount()) {
				status = dataSource.getDefaultStatus();
			}
			this.statusText.setText(status);
		}
	}

	public final void scrollToTop() {
		if (this.listView != null)
			this.listView.setSelection(0);
	}

	public final void invalidateList() {
		if (this.listView != null)
			this.listView.invalidateViews();
	}

	@Override
	public final void onFilterChanged(String filterString) {
		if (contactsListener != null)
			contactsListener.onFilterChanged(filterString);
	}

	public final ListPosition getListPosition() {
		// Without a bound list, an empty ListPosition is returned; restoreListPosition likewise
		// does nothing when there is no list.
		return (listView != null) ? new ListPosition(listView) : new ListPosition();
	}

	public final void restoreListPosition(ListPosition position) {
		if (listView != null) {
			position.restore(listView);
		}
	}
}
