/*
 * An EditText that applies the project font, forces hint and text colors from resources, and can
 * route text and size changes to an EditTextStyleHelper. The helper exists only when an
 * AttributeSet is given. enableHelper turns it on, after which onTextChanged and onSizeChanged
 * call the helper instead of EditText's own handlers.
 */
package com.ralretra.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ralretra.R;

public class SJEditText extends EditText {
    private final EditTextStyleHelper editStyleHelper;

    public SJEditText(Context context) {
        super(context);
        ViewFontInitializer.initialize(context, this, null, 0);
		// These are set after super has read the XML, so they replace any textColor or
		// textColorHint given in the layout.
		setHintTextColor(getResources().getColor(R.color.contact_info_label_gray));
		setTextColor(getResources().getColor(R.color.black));
        editStyleHelper = null;
    }
    
    public SJEditText(Context context, AttributeSet attrs) {
        super (context, attrs);
        ViewFontInitializer.initialize(context, this, attrs, 0);
		setHintTextColor(getResources().getColor(R.color.contact_info_label_gray));
		setTextColor(getResources().getColor(R.color.black));
        editStyleHelper = new EditTextStyleHelper(this, context, attrs);
    }
    
    public SJEditText(Context context, AttributeSet attrs, int defStyle) {
        super (context, attrs, defStyle);
        ViewFontInitializer.initialize(context, this, attrs, defStyle);
		setHintTextColor(getResources().getColor(R.color.contact_info_label_gray));
		setTextColor(getResources().getColor(R.color.black));
        editStyleHelper = new EditTextStyleHelper(this, context, attrs);
    }
    
    /**
     * Precondition: the view must come from a constructor that takes an AttributeSet, because the
     * single-argument constructor leaves editStyleHelper null.
     */
    public final void enableHelper() {
        editStyleHelper.setActive(true);
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        // When the helper is active, EditText's own onTextChanged is skipped.
        if (editStyleHelper != null && editStyleHelper.isActive()) {
            editStyleHelper.applyText(s);
        }
        else {
            super.onTextChanged(s, start, before, count);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int old_w, int old_h) {
        if (editStyleHelper != null && editStyleHelper.isActive()) {
            editStyleHelper.applySize(w, h, old_w, old_h);
        }
        else {
            super.onSizeChanged(w, h, old_w, old_h);
        }
    }
}
