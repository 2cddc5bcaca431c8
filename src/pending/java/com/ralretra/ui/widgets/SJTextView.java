/*
 * A TextView with the project font and TextStyleHelper routing; the helper is created in every
 * constructor, including the one given only a Context. Its onSizeChanged also keeps an active-call
 * name label from overlapping a "+n" count beside it. Whenever one of the three active-call views
 * is resized, it looks them up through MainTabActivity's current instance and caps the name view's
 * maximum width.
 */
package com.ralretra.ui.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralretra.R;
import com.ralretra.ui.MainTabActivity;

public class SJTextView extends TextView {
    private final TextStyleHelper textStyleHelper;

    public SJTextView(Context context) {
        super(context);
        ViewFontInitializer.initialize(context, this, null, 0);
        textStyleHelper = new TextStyleHelper(this, context, null); 
    }
    
    public SJTextView(Context context, AttributeSet attrs) {
        super (context, attrs);
        ViewFontInitializer.initialize(context, this, attrs, 0);
        textStyleHelper = new TextStyleHelper(this, context, attrs);
        
    }
    
    public SJTextView(Context context, AttributeSet attrs, int defStyle) {
        super (context, attrs, defStyle);
        ViewFontInitializer.initialize(context, this, attrs, defStyle);
        textStyleHelper = new TextStyleHelper(this, context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        // textStyleHelper is still null while the TextView constructor runs, hence the check.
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

        // This runs after the helper or super call for any view with one of these ids; the views
        // are looked up in the whole activity, not relative to this view.
        if ((this.getId() == R.id.active_call_text || this.getId() == R.id.active_call_one_more || this.getId() == R.id.active_call_rellayout) 
        		&& MainTabActivity.getInstance() != null) 
        {
			SJTextView callerTextV = ((SJTextView) MainTabActivity.getInstance().findViewById(R.id.active_call_text));
			SJTextView callerOneMore = ((SJTextView) MainTabActivity.getInstance().findViewById(R.id.active_call_one_more));
			RelativeLayout callerLayout = ((RelativeLayout) MainTabActivity.getInstance().findViewById(R.id.active_call_rellayout));

			if (callerOneMore != null && callerTextV != null && callerLayout != null) {
				if (callerOneMore.isShown()) {
					// Example: if the layout is 300 px wide and the measured bounds of the count
					// text plus "m" are 40 px wide, the name is capped at 260 px.
					String moreText = callerOneMore.getText().toString() + "m";
					Rect bounds = new Rect();
					callerOneMore.getPaint().getTextBounds(moreText, 0, moreText.length(), bounds); //compute width of "+n m"
					callerTextV.setMaxWidth(callerLayout.getWidth() - bounds.width()); //set name text view max with in case of +n is present for "more"
				} else
					callerTextV.setMaxWidth(callerLayout.getWidth()); //no +n more, set max width to the whole width of the layout
			}
		}
    }
}
