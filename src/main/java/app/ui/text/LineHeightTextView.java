/*
 * Extends AppCompatTextView so that a line height given in a text appearance is applied to the
 * view. At construction, if the theme flag textAppearanceLineHeightEnabled resolves true (true by
 * default), applyLineHeightAttributes first checks whether the view's own attributes or style set
 * a line height. Only if they do not does it look up the android:textAppearance resource and apply
 * that style's lineHeight. setTextAppearance repeats the appearance step on each later call. Every
 * TypedArray is recycled before its value is used.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;

public class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(@NonNull Context context) {
        this(context, null);
    }

    public LineHeightTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        // The context is wrapped with the Material theme overlay before the superclass receives
        // it. applyLineHeightAttributes then reads getContext, so its lookups resolve against the
        // wrapped theme.
        super(com.google.android.material.theme.overlay.MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        applyLineHeightAttributes(attrs, defStyleAttr, 0);
    }

    /**
     * defStyleRes reaches the overlay and the attribute lookups but not the superclass, whose
     * constructor takes only three arguments.
     */
    @Deprecated
    public LineHeightTextView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(com.google.android.material.theme.overlay.MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
        applyLineHeightAttributes(attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setTextAppearance(@NonNull Context context, int resId) {
        super.setTextAppearance(context, resId);
        // Checked against the argument context, not getContext. When the flag is off, only the
        // superclass appearance applies.
        if (isLineHeightEnabled(context)) {
            applyLineHeight(context.getTheme(), resId);
        }
    }

    private void applyLineHeight(@NonNull Resources.Theme theme, int textAppearanceResId) {
        TypedArray ta =
                theme.obtainStyledAttributes(textAppearanceResId, R.styleable.MaterialTextAppearance);
        int lineHeight =
                getFirstAttrValue(
                        getContext(),
                        ta,
                        R.styleable.MaterialTextAppearance_android_lineHeight,
                        R.styleable.MaterialTextAppearance_lineHeight);
        ta.recycle();
        // A result of -1 means neither lineHeight attribute was found, so the current line height
        // is kept.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    private static boolean isLineHeightEnabled(Context context) {
        return com.google.android.material.resources.MaterialAttributes.resolveBoolean(
                context, R.attr.textAppearanceLineHeightEnabled, true);
    }

    private static int getLineHeightStyleRes(
            @NonNull Resources.Theme theme,
            @Nullable AttributeSet set,
            int defStyleAttrResId,
            int defStyleResId) {
        TypedArray ta =
                theme.obtainStyledAttributes(
                        set, R.styleable.MaterialTextView, defStyleAttrResId, defStyleResId);
        // -1 signals that no textAppearance reference exists, which applyLineHeightAttributes
        // tests before using the value.
        int lineHeightStyleResId = ta.getResourceId(R.styleable.MaterialTextView_android_textAppearance, -1);
        ta.recycle();
        return lineHeightStyleResId;
    }

    private void applyLineHeightAttributes(
            @Nullable AttributeSet set,
            int defStyleAttrResId,
            int defStyleResId) {
        Context context = getContext();
        if (!isLineHeightEnabled(context)) {
            return;
        }
        Resources.Theme theme = context.getTheme();
        // An explicit lineHeight on the view or its style takes precedence, so the text appearance
        // is not consulted at all in that case.
        if (hasLineHeightAttr(context, theme, set, defStyleAttrResId, defStyleResId)) {
            return;
        }
        int lineHeightStyleResId =
                getLineHeightStyleRes(theme, set, defStyleAttrResId, defStyleResId);
        if (lineHeightStyleResId != -1) {
            applyLineHeight(theme, lineHeightStyleResId);
        }
    }

    // Returns the first non-negative dimension found at the given indices, or -1.
    private static int getFirstAttrValue(
            @NonNull Context context,
            @NonNull TypedArray ta,
            @NonNull @StyleableRes int... attributeResIds) {
        int value = -1;
        // The loop stops at the first index with a non-negative value, so android:lineHeight is
        // preferred over lineHeight. For example, if the first is absent (-1) and the second
        // resolves to 24 px, 24 is returned.
        for (int i = 0; i < attributeResIds.length && value < 0; i++) {
            value = com.google.android.material.resources.MaterialResources.getDimensionPixelSize(
                    context, ta, attributeResIds[i], -1);
        }
        return value;
    }

    private static boolean hasLineHeightAttr(
            @NonNull Context context,
            @NonNull Resources.Theme theme,
            @Nullable AttributeSet set,
            int defStyleAttrResId,
            int defStyleResId) {
        TypedArray ta =
                theme.obtainStyledAttributes(
                        set, R.styleable.MaterialTextView, defStyleAttrResId, defStyleResId);
        int lineHeightStyleResId =
                getFirstAttrValue(
                        context,
                        ta,
                        R.styleable.MaterialTextView_android_lineHeight,
                        R.styleable.MaterialTextView_lineHeight);
        ta.recycle();
        // Any non-negative size counts as set, including 0.
        return lineHeightStyleResId != -1;
    }
}
