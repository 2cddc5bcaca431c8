/*
 * The text counterpart of the call-type image. As an SJTextView, it keeps the font, style helper
 * and size handling, and its drawable state gains at most one of three custom call-type states,
 * chosen by setCallType. The flags are protected, so a subclass can set them directly, but the
 * state only updates once refreshDrawableState runs.
 */
package com.ralretra.ui.widgets.calltype;

import android.content.Context;
import android.util.AttributeSet;

import com.ralretra.R;
import com.ralretra.ui.widgets.SJTextView;

public class CallTypeTextView extends SJTextView {
    protected boolean inboundFlag = false;
    protected boolean outboundFlag = false;
    protected boolean missedFlag = false;

	private static final int[] inboundState = {R.attr.call_type_text_inbound};
	private static final int[] outboundState = {R.attr.call_type_text_outbound};
	private static final int[] missedState = {R.attr.call_type_text_missed};

	public CallTypeTextView(Context context) {
		super(context);
	}

	public CallTypeTextView(Context context, AttributeSet attrs) {
		super (context, attrs);
	}

	public CallTypeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves the single slot that the merged call-type state needs.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (inboundFlag) {
            mergeDrawableStates(drawableState, inboundState);
        } else if (outboundFlag) {
            mergeDrawableStates(drawableState, outboundState);
        } else if (missedFlag) {
            mergeDrawableStates(drawableState, missedState);
        }
        return drawableState;
    }
	
    public final void setCallType(int callType) {
        inboundFlag = false;
        outboundFlag = false;
        missedFlag = false;
        // Unlike the image view, there is no default case: a code outside 0 to 3 leaves every flag
        // false, so no call-type state is added.
        switch (callType) {
        case 0:
            missedFlag = true;
            break;
        case 1:
            inboundFlag = true;
            break;
        case 2:
        case 3:
            outboundFlag = true;
            break;
        }
        refreshDrawableState();
    }
    
}
