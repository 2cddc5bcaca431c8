/*
 * A RelativeLayout that keeps a checked flag and adds the platform state_checked state to its
 * drawable state while checked, so state-list drawables can show the checked look.
 */
package com.ralretra.ui.widgets.multipulti;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
	/**
	 * Provide access to @android:attr/state_checked
	 */
	private static final int[] CHECKED_STATE_SET = {
			android.R.attr.state_checked
	};

	private boolean checked;
	
	public CheckableRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/*
	 * Implementation of checked stuff
	 */
	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		if (this.checked != checked) {
			this.checked = checked;
			// Makes the framework rebuild the drawable state through onCreateDrawableState,
			// picking up the new flag.
			refreshDrawableState();
		}
	}

	@Override
	public void toggle() {
		setChecked(!isChecked());
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Asks for one extra slot, which mergeDrawableStates fills with state_checked.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if(checked) {
			return mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		else {
			return super.onCreateDrawableState(extraSpace);
		}
	}
}
