/*
 * An image view whose drawable state carries one custom call-type state, so a state-list drawable
 * can pick an inbound, outbound or missed image. setCallType maps a numeric call type to one of
 * three flags and calls refreshDrawableState. That makes the framework call onCreateDrawableState,
 * which merges in the matching state attribute.
 */
package com.ralretra.ui.widgets.calltype;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralretra.R;

public class CallTypeImageView extends ImageView {
    
    private static final int[] inboundState = {R.attr.call_type_image_inbound};
    private static final int[] outboundState = {R.attr.call_type_image_outbound};
    private static final int[] missedState = {R.attr.call_type_image_missed};

    private boolean inboundFlag = false;
    private boolean outboundFlag = false;
    private boolean missedFlag = false;
    
    public CallTypeImageView(Context context) {
        super(context);
    }

    public CallTypeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallTypeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because at most one custom state is merged in.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        // Each setCallType call clears the flags before setting one. If several are set, inbound wins, then outbound,
        // then missed.
        if (inboundFlag) {
            mergeDrawableStates(drawableState, inboundState);
        } else if (outboundFlag) {
            mergeDrawableStates(drawableState, outboundState);
        } else if (missedFlag) {
            mergeDrawableStates(drawableState, missedState);
        }
        return drawableState;
    }
   
    /**
     * Codes: 0 is missed, 1 is inbound, and 2 and 3 are outbound. Any other value also shows as
     * inbound; for example, 7 sets inboundFlag.
     */
    public final void setCallType(int callType) {
        // All flags are reset first so a previous type never lingers.
        inboundFlag = outboundFlag = missedFlag = false;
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
        default:
            inboundFlag = true;
        }
        refreshDrawableState();
    }    
}
