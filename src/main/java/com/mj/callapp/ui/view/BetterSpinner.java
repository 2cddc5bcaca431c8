/*
 * Extends AppCompatSpinner so that the OnItemSelectedListener is also called when the selection is
 * set to the position already selected, and on the first selection made from none. It also records
 * whether any touch event has reached the view.
 */
package com.mj.callapp.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

public class BetterSpinner extends AppCompatSpinner {

    private boolean clicked = false;

    /**
     * Passes the spinner itself when there is no selected view, so the listener always receives a
     * non-null view; the id comes from getSelectedItemId.
     */
    private void fireOnItemSelectedListener(int position) {
        OnItemSelectedListener listener = getOnItemSelectedListener();
        if (listener != null) {
            View view = getSelectedView();
            listener.onItemSelected(this, view != null ? view : this, position, getSelectedItemId());
        }
    }

    public BetterSpinner(Context context) {
        super(context);
    }

    public BetterSpinner(Context context, int mode) {
        super(context, mode);
    }

    public BetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BetterSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BetterSpinner(Context context, AttributeSet attrs, int defStyleAttr,
                         int mode) {
        super(context, attrs, defStyleAttr, mode);
    }

    public BetterSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode,
                         Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, mode, popupTheme);
    }

    /**
     * Compares the position before and after super. Setting 2 while 2 is selected fires because
     * selected is true. Going from -1 to 0 fires because the new position took effect. Moving from
     * 1 to 3 adds no extra call.
     */
    @Override
    public void setSelection(int position) {
        int beforeItemCount = getSelectedItemPosition();
        boolean selected = position == beforeItemCount;

        super.setSelection(position);

        int afterItemCount = getSelectedItemPosition();
        boolean childSelected = position == afterItemCount;

        // re-selecting the current item, or the first selection after none, still notifies the listener
        if (selected) {
            fireOnItemSelectedListener(position);
        }
        else if (beforeItemCount == -1 && childSelected) {
            fireOnItemSelectedListener(position);
        }
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // Captured before super runs, since super updates the selected position.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected) {
            fireOnItemSelectedListener(position);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Set on any touch event, including moves and cancels; nothing resets it to false.
        clicked = true;
        return super.onTouchEvent(event);
    }

    public boolean isClicked() {
        return clicked;
    }
}
