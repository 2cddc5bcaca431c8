/*
 * Draws a vertical strip of section labels with a draggable handle and links it to a RecyclerView
 * in both directions. A SectionIndexer supplies the labels through onSectionChanged, and
 * invalidateTextPaintAndMeasurements fits one text size to every label and to the strip's height.
 * Touches go through a GestureDetector: a tap or drag picks the label under the finger, asks the
 * indexer for its adapter position and scrolls the recycler there. The
 * RecyclerView.OnScrollListener from getOnScrollListener works the other way, turning the list's
 * scroll offset into the handle position and marking the section of the first visible item.
 */
package com.mj.callapp.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mj.callapp.AppResources;

public class FastScrollerView extends View implements SectionIndexer.OnSectionsChangeListener<String> {

    /**
     * Set by onSectionChanged and used in both directions: section to position on touch, and
     * position to section on scroll.
     */
    private SectionIndexer<String> indexer;

    private final TextPaint textPaint = new TextPaint();
    private final TextPaint markedTextPaint = new TextPaint();
    private final Paint handlerPaint = new Paint();
    private Drawable handlerDrawable;

    /**
     * Starts as one empty label, so the measuring loop and the touch clamping have an entry before
     * any indexer reports sections.
     */
    @NonNull
    private String[] sections = new String[]{""};
    private int contentWidth;
    private int contentHeight;
    /**
     * Height of one label row at the full fitted text size. It stays that size after the paints
     * shrink, so rows keep their full spacing.
     */
    private float textHeight;
    /**
     * Gap above the first row that centres the block of rows vertically in the content area.
     */
    private float paddingSectionTop;
    private float sectionsHeight;
    /**
     * Handle position from 0 at the top of the rows to 1 at the bottom, kept in that range by
     * updateScrolledProgress.
     */
    private float progress;
    /**
     * Handle height as a multiple of one row height. The default of 1 makes the handle exactly one
     * row tall.
     */
    private float handlerSize;
    private int markedSectionIndex;
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;
    @Nullable
    private RecyclerView recycler;

    public FastScrollerView(Context context) {
        this(context, null);
    }

    public FastScrollerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScrollerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray typedAttrs = getContext().obtainStyledAttributes(
                attrs, AppResources.Styleable.FastScrollerView, defStyle, 0);

        final int textColor = typedAttrs.getColor(
                AppResources.Styleable.FastScrollerView_textColor,
                0);
        final int textMarkedColor = typedAttrs.getColor(
                AppResources.Styleable.FastScrollerView_markedTextColor,
                0);

        handlerSize = typedAttrs.getFloat(
                AppResources.Styleable.FastScrollerView_handlerSize,
                1);

        final int handlerColor = typedAttrs.getColor(
                AppResources.Styleable.FastScrollerView_handlerColor,
                0);

        if (typedAttrs.hasValue(AppResources.Styleable.FastScrollerView_handlerDrawable)) {
            handlerDrawable = typedAttrs.getDrawable(AppResources.Styleable.FastScrollerView_handlerDrawable);
            if (handlerDrawable != null) {
                // Registering this view as the callback lets the drawable's invalidation and
                // animation requests reach this view.
                handlerDrawable.setCallback(this);
            }
        }

        typedAttrs.recycle();

        textPaint.setColor(textColor);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(ResourcesCompat.getFont(getContext(), AppResources.Font.section_font));

        // The copy has to come before setColor, because set() also copies the colour, and the
        // marked colour would otherwise be overwritten.
        markedTextPaint.set(textPaint);
        markedTextPaint.setColor(textMarkedColor);
        handlerPaint.setStyle(Paint.Style.FILL);
        handlerPaint.setColor(handlerColor);

        // Update TextPaint and text measurements from attributes
        invalidateTextPaintAndMeasurements();
    }

    /**
     * Recomputes the cached paddings and content size, then sizes the text. Each label gets the
     * largest size whose width fits the content width, and the height gives the size at which all
     * rows together fit the content height. The smallest of these sizes wins, so every label fits
     * both ways. It runs after each measure and each change of sections.
     */
    private void invalidateTextPaintAndMeasurements() {
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();

        contentWidth = getMeasuredWidth() - paddingLeft - paddingRight;
        contentHeight = getMeasuredHeight() - paddingTop - paddingBottom;
        float minTextSizeFromWidth = (float) Integer.MAX_VALUE;
        for (String s : sections) {
            minTextSizeFromWidth = Math.min(minTextSizeFromWidth, fitTextSizeToWidth(textPaint, contentWidth, s));
        }
        final int sectionCount = sections.length;
        // An indexer can supply an empty array, and this guard keeps that from dividing the height
        // by zero.
        if (sectionCount != 0) {
            // This is integer division, so the row height is rounded down. For example, a content
            // height of 100 with 3 sections gives 33 per row.
            float minTextSizeFromHeight = fitTextSizeToHeight(textPaint, contentHeight / sectionCount);
            float minTextSize = Math.min(minTextSizeFromWidth, minTextSizeFromHeight);
            textPaint.setTextSize(minTextSize);
            markedTextPaint.setTextSize(minTextSize);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            textHeight = fontMetrics.bottom - fontMetrics.top;
            sectionsHeight = textHeight * sections.length;
            // For example, a content height of 300 with 10 rows of 25 gives sectionsHeight 250,
            // which leaves 25 above and 25 below the rows.
            paddingSectionTop = (contentHeight - sectionsHeight) / 2;
            // The labels are drawn at 70 percent of the fitted size and the marked one at 80
            // percent, so the larger marked label still fits its row.
            textPaint.setTextSize(minTextSize * 0.7f);
            markedTextPaint.setTextSize(minTextSize * 0.8f);
        }
        postInvalidate();
    }

    private void onDrawScrollHandler(Canvas canvas) {
        final float normalizedHandlerSize = textHeight * handlerSize;
        // The handle is moved up by progress times its own height, so it stays within the rows.
        // For example, with paddingSectionTop 25, sectionsHeight 250, a handle 25 tall and
        // progress 1, top is 250 and the bottom edge lands exactly at 275, the end of the rows.
        final float top = paddingSectionTop + sectionsHeight * progress - progress * normalizedHandlerSize;
        if (handlerDrawable != null) {
            handlerDrawable.setBounds(paddingLeft, (int) top, paddingLeft + contentWidth, (int) (top + normalizedHandlerSize));
            handlerDrawable.draw(canvas);
        } else {
            // Without a drawable, a rounded rectangle with corner radii of a third of the width is
            // drawn in handlerColor.
            canvas.drawRoundRect(paddingLeft, top, paddingLeft + contentWidth, top + normalizedHandlerSize, contentWidth / 3f, contentWidth / 3f, handlerPaint);
        }
    }

    /**
     * Relies on text width growing in proportion to text size. For example, a size of 10 that
     * measures 20 wide gives 20 for a width of 40.
     */
    public static float fitTextSizeToWidth(TextPaint textPaint, float width, String text) {
        return width / textPaint.measureText(text) * textPaint.getTextSize();
    }

    /**
     * Scales the current size so that one line, measured from the top to the bottom of the font
     * metrics, equals the given height.
     */
    public static float fitTextSizeToHeight(TextPaint textPaint, float height) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return height / (fontMetrics.bottom - fontMetrics.top) * textPaint.getTextSize();
    }

    private void onDrawSections(Canvas canvas) {
        int i = 0;
        for (String section : sections) {
            // Align.CENTER centres each label on the middle of the content. Its baseline sits at
            // the bottom of row i, which is paddingSectionTop plus (i + 1) rows.
            canvas.drawText(section, paddingLeft + contentWidth / 2f, paddingSectionTop + textHeight * (i + 1), i == markedSectionIndex ? markedTextPaint : textPaint);
            i++;
        }
    }

    /**
     * Sets the index of the section drawn with the marked text paint.
     *
     * @param sectionIndex the index of the section to mark
     */
    public void markSection(int sectionIndex) {
        markedSectionIndex = sectionIndex;
    }

    /**
     * Maps progress onto an item index. For example, progress 0.5 with 40 items scrolls to item
     * 20.
     */
    private void updateRecycler(float progress) {
        if (recycler == null) {
            return;
        }
        int moveToItem = (int) (progress * recycler.getAdapter().getItemCount());
        recycler.scrollToPosition(moveToItem);
    }

    private void updateScrolledProgress(float progress) {
        this.progress = progress;
        // The checks test the argument and overwrite the field only when the argument is out of
        // range, so the stored progress ends up between 0 and 1.
        if (progress < 0) {
            this.progress = 0;
        }
        if (progress > 1) {
            this.progress = 1;
        }
        postInvalidate();
    }

    GestureDetector.SimpleOnGestureListener touchListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true for the down event makes the detector's result true, which keeps the
            // rest of the gesture coming to this view.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Each drag step is handled like a tap at the finger's current point, so dragging
            // jumps from section to section.
            return onSingleTapUp(e2);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // For example, with paddingSectionTop 10 and textHeight 20, y = 55 gives 2.25, which
            // is cut to row 2. Points above the rows give negative values or 0.
            final int clickedPoint = (int) ((e.getY() - paddingSectionTop) / textHeight);
            // Points below the last row map to the last section and negative rows map to 0, so the
            // index is always within sections.
            int section = clickedPoint >= sections.length ? sections.length - 1 : clickedPoint;
            if (section < 0) {
                section = 0;
            }
            int position = 0;
            if (indexer != null) {
                position = indexer.getPositionForSection(section);
            }
            // A position of -1 from the indexer means there is nothing to scroll to, so the list
            // is left where it is.
            if (recycler != null && -1 != position) {
                // An offset of 0 puts the section's first item at the top of the list, not just
                // somewhere on screen.
                if (recycler.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                } else {
                    recycler.scrollToPosition(position);
                }
            }
            // Calling performClick keeps the accessibility click event and any click listener
            // working for these gestures.
            performClick();
            return true;
        }
    };

    final GestureDetector detector = new GestureDetector(getContext(), touchListener);

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, so onDown, onScroll and onSingleTapUp decide what is
        // consumed.
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // The super call sends the click event and runs any attached listener. The method then
        // reports the click as handled either way.
        super.performClick();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Try for a width based on our minimum
        int minw = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
        // Resolves the width from the paddings and suggested minimum width against the parent's
        // constraint.
        int w = resolveSizeAndState(minw, widthMeasureSpec, 1);

        // Whatever the width ends up being, ask for the same size as height
        int minh = MeasureSpec.getSize(w) - getPaddingBottom() + getPaddingTop();
        // Uses the resolved width as the wanted height, so the view is square unless the parent's
        // height spec limits it.
        int h = resolveSizeAndState(MeasureSpec.getSize(w), heightMeasureSpec, 0);

        setMeasuredDimension(w, h);

        // The measured size is only known at this point, so the text is refitted to it.
        invalidateTextPaintAndMeasurements();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw the scroll handler on top of the section labels.
        onDrawSections(canvas);
        onDrawScrollHandler(canvas);
    }

    @Override
    public void onSectionChanged(SectionIndexer<String> indexer) {
        // The indexer is kept even if it returns null sections. In that case the old labels stay,
        // but touches and scrolls use the new indexer.
        this.indexer = indexer;
        final String[] sections = indexer.getSections();
        if (sections != null) {
            this.sections = sections;
            invalidateTextPaintAndMeasurements();
        }
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int scrollOffset, scrollExtent, scrollRange;
            scrollOffset = recyclerView.computeVerticalScrollOffset();
            scrollExtent = recyclerView.computeVerticalScrollExtent();
            scrollRange = recyclerView.computeVerticalScrollRange();
            // For example, a scroll range of 1000, an extent of 200 and an offset of 400 give 400
            // / 800 = 0.5. A list that fits on one screen gives 0.
            final float progress = scrollRange > scrollExtent ? scrollOffset / (float) (scrollRange - scrollExtent) : 0;
            updateScrolledProgress(progress);
            if (indexer != null) {
                // This cast requires the recycler to use a LinearLayoutManager whenever an indexer
                // is set, because any other layout manager throws here.
                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                markSection(indexer.getSectionForPosition(position));
            }
        }
    };

    public void setRecycler(@Nullable RecyclerView recycler) {
        // Touch scrolling is skipped while this is null, but the scroll listener still works once
        // it is attached to a list.
        this.recycler = recycler;
    }
}
