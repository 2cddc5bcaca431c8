/*
 * A ToggleButton with the project font setup and a TextStyleHelper built in both constructors.
 * While the helper is active, text and size changes go to its applyText and applySize instead of
 * ToggleButton's handlers. No Context-only constructor is declared, so it can only be created with
 * an AttributeSet.
 */
package com.ralretra.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class SJToggleButton extends ToggleButton {
    private final TextStyleHelper textStyleHelper;
    
    public SJToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewFontInitializer.initialize(context, this, attrs, defStyle);
        textStyleHelper = new TextStyleHelper(this, context, attrs);
    }

    public SJToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewFontInitializer.initialize(context, this, attrs, 0);
        textStyleHelper = new TextStyleHelper(this, context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        // The null check covers calls made by the superclass constructor before textStyleHelper is
        // assigned.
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
