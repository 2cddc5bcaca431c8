/*
 * Adds Checkable to a RelativeLayout: setChecked stores the flag, exposes it as state_checked to
 * drawable selectors, and notifies accessibility services when the value actually changes; toggle
 * flips it through the same path.
 */
package com.mj.callapp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import timber.log.Timber;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

    private static final int[] STATE_CHECKABLE = {
            android.R.attr.state_checked
    };

    private boolean checked = false;

    public CheckableRelativeLayout(Context context) {
        super(context);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr,
                                   int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot, which mergeDrawableStates fills with state_checked while
        // checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, STATE_CHECKABLE);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // Repeated calls with the same value do nothing, so no drawable refresh or accessibility
        // event is sent for them.
        if (this.checked != checked) {
            this.checked = checked;
            Timber.e("checked list item");

            // Rebuilds the drawable state through onCreateDrawableState so selectors pick up the
            // new checked flag.
            refreshDrawableState();

            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
