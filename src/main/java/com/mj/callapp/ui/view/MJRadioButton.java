/*
 * Gives a radio button a compound image made from a separate inflated layout with a header and
 * three sub-texts. The texts come from XML attributes, with missing ones turned into empty
 * strings, and are written into that layout's TextViews. The layout is never attached to a window:
 * redrawLayout measures it, lays it out and renders it to a bitmap, which becomes the button's
 * left drawable. Each setter updates one TextView and renders the bitmap again, so the image
 * tracks the current texts.
 */
package com.mj.callapp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mj.callapp.AppResources;

public class MJRadioButton extends AppCompatRadioButton {

    /**
     * Detached content layout. It is inflated without a parent, so its root layout params are
     * ignored, and it is only ever drawn into a bitmap.
     */
    private View view;
    /**
     * Current texts for the four fields. They are never null after init.
     */
    private String headerText,subText1,subText2,subText3;

    public MJRadioButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public MJRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MJRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater myInflater = LayoutInflater.from(context);
        this.view = myInflater.inflate(AppResources.LayoutIds.radio_button_content, null);
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, AppResources.Styleable.MJRadioButton, defStyle, 0);
        headerText = a.getString(AppResources.Styleable.MJRadioButton_headerText);
        if(headerText == null){
            headerText="";
        }
        subText1 = a.getString(AppResources.Styleable.MJRadioButton_subText1);
        if(subText1 == null){
            subText1="";
        }
        subText2 = a.getString(AppResources.Styleable.MJRadioButton_subText2);
        if(subText2 == null){
            subText2="";
        }
        subText3 = a.getString(AppResources.Styleable.MJRadioButton_subText3);
        if(subText3 == null){
            subText3="";
        }
        a.recycle();
        TextView textViewHeader = (TextView) view.findViewById(AppResources.ViewIds.header_text);
        TextView textViewSubtext1 = (TextView) view.findViewById(AppResources.ViewIds.sub_text_1);
        TextView textViewSubtext2 = (TextView) view.findViewById(AppResources.ViewIds.sub_text_2);
        TextView textViewSubtext3 = (TextView) view.findViewById(AppResources.ViewIds.sub_text_3);
        textViewHeader.setText(headerText);
        textViewSubtext1.setText(subText1);
        textViewSubtext2.setText(subText2);
        textViewSubtext3.setText(subText3);
        redrawLayout();
    }

    /**
     * Renders the detached layout to a bitmap and sets it as the left compound drawable, sized to
     * the bitmap's intrinsic bounds.
     */
    private void redrawLayout(){
        view.setDrawingCacheEnabled(true);
        // Measure and lay out the detached view so its drawing cache gets a size
        view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache(true);
        // The cache is copied, so the drawable keeps its pixels after the drawing cache is turned
        // off below.
        Bitmap b = Bitmap.createBitmap(view.getDrawingCache());
        setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), b), null,null,null);
        view.setDrawingCacheEnabled(false);
    }

    /**
     * When a bitmap load finishes, the content is re-rendered. Returning false in both cases lets
     * Glide carry on delivering the result to its target as usual.
     */
    private RequestListener<Bitmap> requestListener = new RequestListener<Bitmap>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            redrawLayout();
            return false;
        }
    };

    /**
     * A null argument is ignored and the previous text is kept. The other setters behave the same
     * way.
     */
    public void setHeaderText(@Nullable String headerText) {
        if(headerText != null) {
            this.headerText = headerText;
            ((TextView) view.findViewById(AppResources.ViewIds.header_text)).setText(headerText);
            redrawLayout();
        }
    }

    public void setSubText1(@Nullable String subText1) {
        if(subText1 != null){
            this.subText1 = subText1;
            ((TextView) view.findViewById(AppResources.ViewIds.sub_text_1)).setText(subText1);
            redrawLayout();
        }
    }

    public void setSubText2(@Nullable String subText2) {
        if(subText2 != null) {
            this.subText2 = subText2;
            ((TextView) view.findViewById(AppResources.ViewIds.sub_text_2)).setText(subText2);
            redrawLayout();
        }
    }

    public void setSubText3(@Nullable String subText3) {
        if(subText3 != null) {
            this.subText3 = subText3;
            ((TextView) view.findViewById(AppResources.ViewIds.sub_text_3)).setText(subText3);
            redrawLayout();
        }
    }
}
