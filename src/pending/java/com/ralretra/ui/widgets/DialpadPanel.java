/*
 * Routes dialpad key presses to a DialpadListener. attach makes this panel the click handler for
 * every view id in the shared digit map and the long-click handler for Button0. onClick forwards
 * the mapped text, and a long press on Button0 sends "+". detach clears the listener, after which
 * presses are ignored.
 */
package com.ralretra.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralretra.R;

public class DialpadPanel extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {
	/**
	 * Maps view ids to the text they send; it is static, so every panel shares it.
	 */
	private static SparseArray<String> digitMap;
	private DialpadListener listener;

	static {
		digitMap = new DialpadDigitMap();
	}

	public DialpadPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		listener = null;
	}

	public final void attach(View dialpad, DialpadListener listener) {
		this.listener = listener;
		for (int x = 0; x < digitMap.size(); x++) {
			dialpad.findViewById(digitMap.keyAt(x)).setOnClickListener(this);
		}
		// Add special handling for zero
		dialpad.findViewById(R.id.Button0).setOnLongClickListener(this);

	}

	public final void detach() {
		this.listener = null;
	}

	public void onClick(View view) {
		if (view != null && listener != null) {
			String text = digitMap.get(view.getId());
			if (text != null)
				listener.onDialpadInput(text);
			invalidate();
		}
	}

	public boolean onLongClick(View view) {
		boolean rv = false;
		if (view != null && listener != null) {
			switch (view.getId()) {
			case R.id.Button0:
				listener.onDialpadInput("+");
				break;
			}
			invalidate();
			// Returns true whenever a listener is set, consuming the long press.
			rv = true;
		}
		return rv;
	}

}
