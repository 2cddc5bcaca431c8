/*
 * A click flips the checked flag before the normal click handling runs, and each real change of
 * the flag refreshes the drawable state and notifies the single registered listener. While
 * checked, onCreateDrawableState adds state_checked, so a state-list drawable can pick its checked
 * image.
 */
package com.mj.callapp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * An image button that toggles between checked and unchecked on each click and shows the
 * checked state through its drawable state.
 */
public class ToggleImageButton extends AppCompatImageButton implements Checkable {
    /**
     * Merged into the drawable state only while checked; its one entry matches the single extra
     * slot reserved in onCreateDrawableState.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public ToggleImageButton(Context context) {
        super(context);
    }

    public ToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the value it already has returns here, so there is no drawable refresh and no
        // listener call.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // Makes the view rebuild its drawable state through onCreateDrawableState, which adds or
        // drops state_checked.
        refreshDrawableState();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means OnClickListeners on this view already read the
        // new value from isChecked.
        toggle();
        return super.performClick();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room for state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ToggleImageButton button, boolean isChecked);
    }
}
