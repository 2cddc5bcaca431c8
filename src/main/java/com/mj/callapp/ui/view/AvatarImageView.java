/*
 * Draws a circular avatar in one of four modes, chosen fresh on each draw in this order: a checked
 * mark, a loaded bitmap, initials on a colored circle, or an anonymous gradient with an optional
 * drawable. A translucent veil is then added when the view is disabled, and an indicator badge
 * when one is requested. Bitmaps arrive through setAvatarUri. Android-resource URIs are decoded at
 * once on the calling thread, and every other URI goes through Glide on the io scheduler with a
 * circle crop, with the result delivered on the main thread. The pending load lives in a
 * CompositeDisposable that is cleared on each new URI and on detach. Styled attributes are read
 * only once, in init, and the Checkable state is exposed to drawable selectors through
 * state_checked.
 */
package com.mj.callapp.ui.view;

import app.phone.DiagnosticsKt;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mj.callapp.AppResources;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import java.io.IOException;
import java.io.InputStream;

import static java.lang.Math.min;
import static java.lang.Math.round;

public class AvatarImageView extends AppCompatImageView implements Checkable {

    /**
     * Initials text size as a fraction of content height, for example a content height of 100px
     * gives centerY 50, and 50 * 2 * 0.4 = 40px text.
     */
    private static final float INITIALS_FONT_RATIO = 0.4f;
    /**
     * The one extra state merged in while checked, which fills the slot that onCreateDrawableState
     * reserves.
     */
    private static final int[] CheckedStateSet = {
            android.R.attr.state_checked
    };

    /**
     * Inset in pixels that drawFillRect applies on every side, defaulting to 2dp, so a density of
     * 3 gives 6px.
     */
    @Dimension
    private int avatarFrameWidth;
    private TextPaint textPaint = new TextPaint();
    private Paint initialsBgPaint = new Paint();
    private Paint linePaint = new Paint(), anonymousBgPaint = new Paint(), framePaint = new Paint();
    /**
     * Drawn whenever it is non-null and the view is not checked; each setAvatarUri call resets it
     * to null first.
     */
    private Bitmap avatar;
    private Bitmap checkedIcon;
    @ColorInt
    private int avatarFrameColor, anonymousBgStart, anonymousBgEnd;
    /**
     * Holds a color resource id, not a color; ContextCompat resolves it to a color on every
     * initials draw.
     */
    @ColorRes
    private int avatarInitialsBgColorRes = android.R.color.black;

    /**
     * Applied after the color is set, so it replaces the color's own alpha; the range is 0 to 255.
     */
    private int avatarInitialsBgAlpha = 255;

    /**
     * Kept non-null by init and setAvatarInitials; the empty string selects the anonymous drawing.
     */
    private String initials = "";
    private float textWidth, textHeight, textDescent;
    private Drawable anonymousImage;
    private boolean hasFrame, avatarIndicator;
    /**
     * Cached by onDraw so the draw helpers can offset their circles by the padding.
     */
    private int paddingLeft, paddingTop;
    private boolean checked = false;
    /**
     * A single instance reused on every frame; onDraw fills it with the frame inset and
     * drawImageAvatar overwrites it.
     */
    private RectF drawFillRect = new RectF();

    /**
     * Rasterizes a drawable at its intrinsic size into an ARGB_8888 bitmap; Bitmap.createBitmap
     * throws IllegalArgumentException if either intrinsic dimension is zero or negative.
     */
    private static Bitmap getBitmap(Resources resources, int drawableId) {
        Drawable drawable = resources.getDrawable(drawableId);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap
                .createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Data binding calls this when the attribute is bound; the listener computes the alpha from
     * the view itself.
     */
    @BindingAdapter("avatarInitialsBgAlpha")
    public static void avatarInitialsBgAlpha(AvatarImageView view,
                                             AvatarInitialsBgAlphaListener listener) {
        view.setAvatarInitialsBgAlpha(listener.getAvatarInitialsBgAlpha(view));
    }
    
    /**
     * Same pattern as the alpha adapter, but the listener returns a color resource id for the
     * initials circle.
     */
    @BindingAdapter("avatarInitialsBgColorRes")
    public static void avatarInitialsBgColorRes(AvatarImageView view,
                                                AvatarInitialsBgColorResListener listener) {
        view.setAvatarInitialsBgColorRes(listener.avatarInitialsBgColorRes(view));
    }

    public interface AvatarInitialsBgAlphaListener {
        int getAvatarInitialsBgAlpha(View view);
    }

    public interface AvatarInitialsBgColorResListener {
        @ColorRes
        int avatarInitialsBgColorRes(View view);
    }

    /**
     * Decodes the stream for the listed schemes; if that yields no bitmap, the last path segment
     * is read as an int resource id, so a URI ending in /1234 rasterizes resource 1234. Any
     * exception on that route, such as a non-numeric segment, is logged and yields null. The
     * finally block closes the stream on both the success path and the error path.
     */
    private static Bitmap getBitmapFromUri(Context context, Uri uri) {
        InputStream input = null;
        try {
            String scheme = uri.getScheme();
            if ((ContentResolver.SCHEME_CONTENT.equals(scheme)) ||
                    (ContentResolver.SCHEME_FILE.equals(scheme)) ||
                    (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) ||
                    ("res".equals(scheme))) {

                try {
                    input = context.getContentResolver().openInputStream(uri);
                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                    if (bitmap == null) {
                        // not decodable as an image stream, treat the last path segment as a resource id
                        int resourceId = Integer.valueOf(uri.getLastPathSegment());
                        bitmap = getBitmap(context.getResources(), resourceId);
                    }
                    return bitmap;
                }
                catch (Exception e) {
                    Timber.wtf(e, "Unable to open content: %s", uri);
                    return null;
                }
            }
            else {
                // The whole URI string is passed as a file path, so a scheme-less path such as
                // /data/x.png decodes directly; decodeFile returns null when the file cannot be
                // decoded.
                return BitmapFactory.decodeFile(uri.toString());
            }
        }
        finally {
            if (input != null) {
                try {
                    input.close();
                }
                catch (IOException e) {
                    Timber.wtf(e, "Unable to close content: %s", uri);
                }
            }
        }
    }

    /**
     * Same rasterizing as getBitmap, but goes through ContextCompat; the bounds come from the
     * canvas, which has the intrinsic size.
     */
    private Bitmap getBitmapFromVectorResource(@DrawableRes int vectorDrawableResId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(getContext(), vectorDrawableResId);
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    /**
     * Called once by every constructor after super. The order matters: attributes are read before
     * recycle, and the paints are configured before the text is measured, because the measurement
     * needs the typeface.
     */
    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray array = getContext().obtainStyledAttributes(attrs, AppResources.Styleable.AvatarImageView,
                defStyle, 0);
        initials = array.getString(AppResources.Styleable.AvatarImageView_initials);
        if (initials == null) {
            initials = "";
        }

        // Registers this view as the drawable's callback.
        if (array.hasValue(AppResources.Styleable.AvatarImageView_anonymousImage)) {
            anonymousImage = array.getDrawable(AppResources.Styleable.AvatarImageView_anonymousImage);
            if (anonymousImage != null) {
                anonymousImage.setCallback(this);
            }
        }

        // When an anonymous color attribute is absent, the field keeps its default of 0, which is
        // fully transparent.
        if (array.hasValue(AppResources.Styleable.AvatarImageView_anonymousBgStart)) {
            anonymousBgStart = array.getColor(AppResources.Styleable.AvatarImageView_anonymousBgStart, Color.WHITE);
        }

        if (array.hasValue(AppResources.Styleable.AvatarImageView_anonymousBgEnd)) {
            anonymousBgEnd = array.getColor(AppResources.Styleable.AvatarImageView_anonymousBgEnd, Color.WHITE);
        }

        // The 2dp default is converted with display density, for example 2 * 2.0 gives 4px.
        avatarFrameWidth = array.getDimensionPixelSize(AppResources.Styleable.AvatarImageView_avatarFrameWidth, (int)(2 * getResources().getDisplayMetrics().density));

        // Must come after the last read from the array.
        array.recycle();

        checkedIcon = getBitmapFromVectorResource(AppResources.DrawableResources.ic_avatar_checked);

        initPaints();

        // Update TextPaint and text measurements from attributes
        invalidateTextPaintAndMeasurements();
    }

    /**
     * framePaint takes avatarFrameColor, which nothing has set yet at this point, so it starts as
     * 0 until setAvatarFrameColor runs.
     */
    private void initPaints() {
        anonymousBgPaint.setStyle(Paint.Style.FILL);

        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Typeface typeface = ResourcesCompat.getFont(getContext(),
                AppResources.Font.avatar_initials_font);
        textPaint.setTypeface(typeface);

        linePaint.setColor(textPaint.getColor());
        linePaint.setStyle(Paint.Style.FILL);

        framePaint.setAntiAlias(true);
        framePaint.setColor(avatarFrameColor);
        framePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Measures the initials at the current text size. textHeight is the full line box (bottom
     * minus top), and textDescent is used for the baseline offset. drawInitialsAvatar calls this
     * right after changing the text size, so the numbers match what is drawn.
     */
    private void invalidateTextPaintAndMeasurements() {
        textWidth = textPaint.measureText(initials);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textHeight = fontMetrics.bottom - fontMetrics.top;
        textDescent = fontMetrics.descent;

        textPaint.setColor(Color.WHITE);
        linePaint.setColor(textPaint.getColor());

        framePaint.setColor(avatarFrameColor);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * Asks super for one extra slot, which mergeDrawableStates fills with state_checked.
     */
    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CheckedStateSet);
        }
        return drawableState;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels an in-flight avatar load so its callback no longer updates this view; clear
        // keeps the container usable if the view is attached again.
        disposables.clear();
    }

    /**
     * Holds at most one avatar load, because setAvatarUri clears it before adding a new one.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        // Content size excludes padding, and the circle radius is the smaller half. For example,
        // 120x100 with 10px padding on every side gives content 100x80, center (50,40), radius 40,
        // drawn at (60,50).
        int contentWidth = getWidth() - paddingLeft - paddingRight;
        int contentHeight = getHeight() - paddingTop - paddingBottom;

        // Inset by avatarFrameWidth on each side; the checked icon is drawn into this rectangle.
        drawFillRect.set(avatarFrameWidth, avatarFrameWidth, contentWidth - avatarFrameWidth, contentHeight - avatarFrameWidth);
        float centerX = (float) contentWidth / 2;
        float centerY = (float) contentHeight / 2;

        // Checked takes priority over a loaded bitmap, which takes priority over initials; the
        // anonymous drawing is the fallback.
        if (checked) {
            drawCheckedAvatar(canvas, centerX, centerY);
        }
        else if (avatar != null) {
            drawImageAvatar(canvas, contentWidth, contentHeight);
        }
        else if (!"".equals(initials)) {
            drawInitialsAvatar(canvas, centerX, centerY);
        }
        else {
            drawAnonymous(canvas, centerX, centerY);
        }

        // draw white translucent layer when disabled
        if (!isEnabled()) {
            // The veil uses the same padded center and radius as the avatar circles.
            float cx = paddingLeft + centerX;
            float cy = paddingTop + centerY;

            initialsBgPaint.setColor(Color.parseColor("#99ffffff"));
            canvas.drawCircle(cx, cy, min(centerY, centerX), initialsBgPaint);
        }
        // The badge drawable is fetched on each draw and placed in the bottom-right 30% of the
        // content, so 100x100 content gives bounds (70,70,100,100).
        if (avatarIndicator) {
            Drawable avatarIndicatorDrawable = ContextCompat.getDrawable(getContext(),
                    AppResources.DrawableResources.ic_avatar_indicator);

            avatarIndicatorDrawable
                    .setBounds(round(contentWidth * 0.7f), round(contentHeight * 0.7f),
                            round(contentWidth), round(contentHeight));
            avatarIndicatorDrawable.draw(canvas);
        }
    }

    /**
     * Paints the background circle in the checked color, then stretches the whole checked icon
     * into drawFillRect; a null source rectangle means the entire bitmap.
     */
    private void drawCheckedAvatar(Canvas canvas, float centerX,
                                   float centerY) {
        float cx = paddingLeft + centerX;
        float cy = paddingTop + centerY;

        initialsBgPaint.setColor(ContextCompat.getColor(getContext(), AppResources.ColorResources.avatar_checked_background));
        canvas.drawCircle(cx, cy, min(centerY, centerX), initialsBgPaint);
        canvas.drawBitmap(checkedIcon, null, drawFillRect, null);
    }

    /**
     * Builds a new vertical gradient on each draw, from the start color at y=0 to the end color at
     * the measured height; MIRROR only matters outside that span. The anonymous image is stretched
     * over the whole content box.
     */
    private void drawAnonymous(Canvas canvas, float centerX,
                               float centerY) {

        anonymousBgPaint.setShader(
                new LinearGradient(0, 0, 0, getMeasuredHeight(), anonymousBgStart, anonymousBgEnd,
                        Shader.TileMode.MIRROR));
        canvas.drawCircle(paddingLeft + centerX, paddingTop + centerY, min(centerY, centerX), anonymousBgPaint);

        if (anonymousImage != null) {
            anonymousImage.setBounds(paddingLeft, paddingTop,
                    (int) (paddingLeft + centerX * 2),
                    (int) (paddingTop + centerY * 2));
            anonymousImage.draw(canvas);
        }
    }

    /**
     * Alpha is set after the color because setColor also replaces the alpha. The text is centered
     * horizontally by its CENTER alignment. The baseline cy + textHeight/2 - textDescent centers
     * the line box vertically, for example top -37, bottom 10 and descent 9 give a baseline of cy
     * + 23.5 - 9 = cy + 14.5.
     */
    private void drawInitialsAvatar(Canvas canvas, float centerX, float centerY) {
        float cx = paddingLeft + centerX;
        float cy = paddingTop + centerY;

        initialsBgPaint.setStyle(Paint.Style.FILL);
        initialsBgPaint.setColor(ContextCompat.getColor(getContext(), avatarInitialsBgColorRes));
        initialsBgPaint.setAlpha(this.avatarInitialsBgAlpha);
        initialsBgPaint.setAntiAlias(true);
        canvas.drawCircle(cx, cy, min(centerY, centerX), initialsBgPaint);
        textPaint.setTextSize(centerY * 2 * INITIALS_FONT_RATIO);
        invalidateTextPaintAndMeasurements();
        canvas.drawText(initials, cx, cy + textHeight / 2 - textDescent, textPaint);
    }

    /**
     * When hasFrame is set, a framePaint circle of radius contentWidth/2 is drawn under the image,
     * and the image is inset by avatarFrameWidth. For example, 100px content with a 6px frame puts
     * the image in (6,6,94,94), leaving a 6px ring. Without a frame, the inset is 0.
     */
    private void drawImageAvatar(Canvas canvas, int contentWidth, int contentHeight) {
        int halfFrame = 0;
        if (hasFrame) {
            halfFrame = avatarFrameWidth;
            canvas.drawCircle(contentWidth / 2f, contentHeight / 2f, contentWidth / 2f, framePaint);
        }

        drawFillRect.set(halfFrame, halfFrame, contentWidth - halfFrame, contentHeight - halfFrame);
        // A fresh paint with filtering and dithering for smooth scaling of the bitmap into the
        // rectangle.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawBitmap(avatar, null, drawFillRect, paint);
    }

    /**
     * Stores the value that the next anonymous draw reads, then recomputes the text metrics.
     */
    public void setAvatarAnonymousBackgroundEnd(int anonymousBgEnd) {
        this.anonymousBgEnd = anonymousBgEnd;
        invalidateTextPaintAndMeasurements();
    }

    public void setAvatarAnonymousBackgroundStart(int anonymousBgStart) {
        this.anonymousBgStart = anonymousBgStart;
        invalidateTextPaintAndMeasurements();
    }

    /**
     * framePaint picks up this color right away and the view redraws.
     */
    public void setAvatarFrameColor(int avatarFrameColor) {
        this.avatarFrameColor = avatarFrameColor;
        framePaint.setColor(avatarFrameColor);
        invalidate();
    }

    /**
     * Read by the next onDraw.
     */
    public void setAvatarIndicator(boolean avatarIndicator) {
        this.avatarIndicator = avatarIndicator;
    }

    /**
     * A null argument leaves the current initials unchanged; pass an empty string to switch to the
     * anonymous drawing.
     */
    public void setAvatarInitials(@Nullable String avatarInitials) {
        if (avatarInitials != null) {
            this.initials = avatarInitials;
        }

        invalidateTextPaintAndMeasurements();
        invalidate();
    }

    public void setAvatarInitialsBgAlpha(int avatarInitialsBgAlpha) {
        this.avatarInitialsBgAlpha = avatarInitialsBgAlpha;
        invalidateTextPaintAndMeasurements();
    }

    public void setAvatarInitialsBgColorRes(int avatarInitialsBgColorRes) {
        this.avatarInitialsBgColorRes = avatarInitialsBgColorRes;
        invalidateTextPaintAndMeasurements();
    }

    public void setAvatarUri(@Nullable String uri) {
        // A null string maps to a null Uri, which just clears the avatar.
        setAvatarUri(uri != null ? Uri.parse(uri) : null);
    }

    /**
     * Clearing first stops an older, slower load from overwriting a newer one. Nulling the avatar
     * and invalidating shows the fallback drawing at once, and a null or EMPTY URI stops there.
     * Android-resource URIs decode on the calling thread. Other URIs load off the main thread and
     * are assigned on it, and on error the failure is logged and the avatar stays null.
     */
    public void setAvatarUri(@Nullable Uri uri) {
        disposables.clear();
        avatar = null;
        invalidate();
        if (uri != null && !Uri.EMPTY.equals(uri)) {
            if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())) {
                avatar = getBitmapFromUri(getContext(), uri);
                invalidate();
            }
            else {
                disposables.add(singleAvatarBitmapFromUri(uri)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bitmap -> {
                            avatar = bitmap;
                            invalidate();
                        }, e -> Timber.e("error while loading avatar: %s",
                                DiagnosticsKt.describeException(e))));
            }
        }
    }

    /**
     * Wraps Glide's blocking submit().get(), which Glide refuses to run on the main thread, so
     * this must be subscribed on a background scheduler, as setAvatarUri does. All variants are
     * disk-cached and circle-cropped. tryOnError drops the error instead of raising it globally
     * when the subscriber has already been disposed.
     */
    private Single<Bitmap> singleAvatarBitmapFromUri(Uri uri) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(Glide.with(getContext()).asBitmap().load(uri).diskCacheStrategy(DiskCacheStrategy.ALL).apply(RequestOptions.circleCropTransform()).submit().get());
            }
            catch (Exception e){
                Timber.wtf("lading avatar bitmap failed");
                emitter.tryOnError(e);
            }
        });
    }

    /**
     * Acts only on a real change: it rebuilds the drawable state through onCreateDrawableState and
     * notifies accessibility services.
     */
    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();

            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    public void setHasFrame(boolean hasFrame) {
        this.hasFrame = hasFrame;
        invalidate();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * Every constructor passes its attributes and default style to init; this one has none.
     */
    public AvatarImageView(Context context) {
        super(context);
        init(null, 0);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }
}
