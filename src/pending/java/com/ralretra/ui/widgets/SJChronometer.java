/*
 * A Chronometer with the same font initialization and TextStyleHelper routing as the other SJ
 * widgets. Text changes, including the ones Chronometer makes as it ticks, go to the helper's
 * applyText while it is active, and size changes go to applySize; otherwise Chronometer's own
 * handling runs. Built with only a Context, it has no helper and behaves like a plain Chronometer.
 */
package com.ralretra.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

public class SJChronometer extends Chronometer {
    private final TextStyleHelper textStyleHelper;
    
    public SJChronometer(Context context) {
        super(context);
        ViewFontInitializer.initialize(context, this, null, 0);
        textStyleHelper = null;
    }
    
    public SJChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewFontInitializer.initialize(context, this, attrs, 0);
        textStyleHelper = new TextStyleHelper(this, context, attrs);
    }
    
    public SJChronometer(Context context, AttributeSet attrs, int defStyle) {
        super (context, attrs, defStyle);
        ViewFontInitializer.initialize(context, this, attrs, defStyle);
        textStyleHelper = new TextStyleHelper(this, context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        // The helper is still null while the superclass constructor runs, so this check must come
        // first.
        if (textStyleHelper != null && textStyleHelper.isActive()) {
            textStyleHelper.applyText(s);
        }
        else {
            super.onTextChanged(s, start, before, count);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int old_w, int old_h) {
        if (textStyleHelper != null && textStyleHelper.isActive()) {
            textStyleHelper.applySize(w, h, old_w, old_h);
        }
        else {
            super.onSizeChanged(w, h, old_w, old_h);
        }
    }
}
