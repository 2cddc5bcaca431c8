/*
 * Sizes an image view from its background drawable rather than its content when the scale type is
 * CENTER_INSIDE. onMeasure takes the background's intrinsic size and shrinks it to fit the
 * incoming measure-spec sizes, keeping its aspect ratio. It then hands the result to ImageView as
 * exact sizes. With any other scale type, or with no background, measurement is left to ImageView
 * unchanged.
 */
package com.ralretra.ui.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SJImageView extends ImageView {

    public SJImageView(Context context) {
        super(context);
    }
    
    public SJImageView(Context context, AttributeSet attrs) {
        super (context, attrs);
    }
    
    public SJImageView(Context context, AttributeSet attrs, int defStyle) {
        super (context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getScaleType() == ScaleType.CENTER_INSIDE && getBackground() != null) {
            final int maxwidth = MeasureSpec.getSize(widthMeasureSpec);
            final int maxheight = MeasureSpec.getSize(heightMeasureSpec);
            Drawable d = getBackground();
            final int drawablewidth = d.getIntrinsicWidth();
            final int drawableheight = d.getIntrinsicHeight();
            
            Rect rect = new Rect(0, 0, drawablewidth, drawableheight);
            // Example: a 200x100 background with 100x100 available gives scalex 1.0 and scaley
            // 0.5; 200*1.0 exceeds 100, so the size becomes 100x50. A 100x200 background gives
            // scalex 0.5, 50 fits, so the result is 50x100.
            if (drawablewidth > maxwidth || drawableheight > maxheight) {
                // too tall or too wide, try to make fit, keeping aspect ratio
                float scalex = (float)maxheight / (float)drawableheight;
                float scaley = (float)maxwidth / (float)drawablewidth;
                float calcheight = 0;
                float calcwidth = 0;
                
                if ((drawablewidth * scalex) > (float)maxwidth) {
                    // scaled too wide
                    calcwidth = maxwidth;
                    calcheight = drawableheight * scaley; 
                }
                else {
                    // scaled too tall
                    calcwidth = drawablewidth * scalex;
                    calcheight = maxheight;
                }
                // The int casts truncate the float results toward zero.
                rect = new Rect(0, 0, (int)calcwidth, (int)calcheight);
            }
            // Both specs are EXACTLY, so the parent's measure mode is ignored, and a background
            // that already fits is used at its intrinsic size without scaling.
            super.onMeasure(MeasureSpec.makeMeasureSpec(rect.right, MeasureSpec.EXACTLY), 
                    MeasureSpec.makeMeasureSpec(rect.bottom, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
