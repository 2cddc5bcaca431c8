/*
 * A Button that applies the project's font setup when it is constructed. When built from XML
 * attributes, it routes text and size changes to a TextStyleHelper while that helper reports
 * itself active; otherwise the stock Button behaviour runs.
 */
package com.ralretra.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SJButton extends Button {
    private final TextStyleHelper textStyleHelper;

    public SJButton(Context context) {
        super(context);
        ViewFontInitializer.initialize(context, this, null, 0);
        textStyleHelper = null;
        // Clearing the transformation method shows the text exactly as set, without a theme's
        // all-caps transformation.
        setTransformationMethod(null);
    }
    
    public SJButton(Context context, AttributeSet attrs) {
        super (context, attrs);
        ViewFontInitializer.initialize(context, this, attrs, 0);
        textStyleHelper = new TextStyleHelper(this, context, attrs);
        setTransformationMethod(null);
    }
    
    public SJButton(Context context, AttributeSet attrs, int defStyle) {
        super (context, attrs, defStyle);
        ViewFontInitializer.initialize(context, this, attrs, defStyle);
        textStyleHelper = new TextStyleHelper(this, context, attrs);
        setTransformationMethod(null);
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        // The null check is needed because TextView's constructor can call this before
        // textStyleHelper is assigned, and the single-argument constructor leaves it null. While
        // the helper is active, super is not called.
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
