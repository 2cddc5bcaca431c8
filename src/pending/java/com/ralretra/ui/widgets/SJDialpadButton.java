/*
 * A dialpad key built from XML. The two-argument constructor reads a digit, an extra label and a
 * centered flag from the dialpadButton styleable, inflates one of two layouts into itself and
 * fills in its labels. Created with only a Context, it inflates nothing and is not made clickable.
 */
package com.ralretra.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralretra.R;
import com.ralretra.ListViewStyleables;

public class SJDialpadButton extends LinearLayout {

    public SJDialpadButton(Context context) {
        super(context);
    }
    
    public SJDialpadButton(Context context, AttributeSet attrs) {
        super (context, attrs);
        setClickable(true);
        Context ctx = getContext();
        if (attrs != null && ctx != null) {
            TypedArray arr = ctx.obtainStyledAttributes(attrs, ListViewStyleables.dialpadButton);
            if (arr != null) {
                boolean centeredOnly = arr.getBoolean(2, false);
                inflate(getContext(), centeredOnly ? R.layout.dialpad_button_layout_centered : R.layout.dialpad_button_layout, this); 
                String digit = arr.getString(0);
                String extra = arr.getString(1);
                // Both strings are read before recycle releases the TypedArray, and the labels are
                // set afterwards from those copies.
                arr.recycle();
    
                TextView view = (TextView)findViewById(R.id.dialpad_button_digit);
                view.setText(digit);
                if (!centeredOnly) {
                    view = (TextView)findViewById(R.id.dialpad_button_extra);
                    view.setText(extra);
                }
            }
        }
    }

}
