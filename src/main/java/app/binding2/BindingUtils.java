/*
 * Static Data Binding adapters, which the generated binding classes call when a layout binds
 * attributes such as "htmlText", "visibleShow" or "errorMessage". Each one turns a bound value
 * into view setter calls or a listener registration. Two-way binding of android:checked on
 * ContactSwitch is split across three methods: setCheckedValue pushes the model value into the
 * view, setCheckedAttrChanged installs a listener that fires the InverseBindingListener, and
 * getChecked reads the state back. Several attribute names have overloads, and Data Binding picks
 * one by the bound value's type or the view's type.
 */
package app.binding2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.FontRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.InverseMethod;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.mj.callapp.AppResources;
import com.mj.callapp.ui.model.ContactUiModel;
import com.mj.callapp.ui.view.ContactSwitch;

import timber.log.Timber;

public class BindingUtils {
    @BindingAdapter({"htmlText"})
    public static void setHtmlText(TextView textView, String str) {
        // Html.fromHtml parses the markup into styled spans, and LinkMovementMethod routes taps to
        // any URL spans. Without the movement method, links would show but not respond.
        textView.setText(Html.fromHtml(str));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @BindingAdapter({"onLongClick"})
    public static void setLongClickListener(View view, View.OnLongClickListener onLongClickListener) {
        view.setOnLongClickListener(onLongClickListener);
    }

    /**
     * The ContactUiModel is captured when the binding runs, so a later rebind with another model
     * installs a new listener. The lambda returns the callback's boolean, which tells the
     * framework whether the long press was consumed.
     */
    @BindingAdapter({"onLongClickListener", "secondParameterOfListener"})
    public static void setContactLongClickListener(View view, final ContactLongClickListener longListener, final ContactUiModel model) {
        view.setOnLongClickListener(v -> longListener.onLongClick(v, model));
    }

    @BindingAdapter({"onLongClickWithPositionListener", "onLongClickWithPositionParameter"})
    public static void setPositionLongClickListener(View view, final PositionLongClickListener listener, final Integer position) {
        // The position is captured as a boxed Integer at bind time and passed through unchanged,
        // so the callback sees whatever value the binding supplied.
        view.setOnLongClickListener(v -> listener.onLongClick(v, position));
    }

    @BindingAdapter({"nestedScrollingEnabled"})
    public static void setNestedScrolling(RecyclerView recyclerView, boolean enabled) {
        recyclerView.setNestedScrollingEnabled(enabled);
    }

    @BindingAdapter({"onCheckedChangeListener"})
    public static void setCheckedChangeListener(CompoundButton view, CompoundButton.OnCheckedChangeListener listener) {
        view.setOnCheckedChangeListener(listener);
    }

    /**
     * Both attributes are required for this adapter to match. The listener is always installed,
     * and ClickGuard.guard is called afterwards only when guardedClick is true.
     */
    @BindingAdapter(value = {"android:onClick", "guardedClick"})
    public static void setGuardedClick(View view, View.OnClickListener onClickListener, boolean isGuarded) {
        view.setOnClickListener(onClickListener);
        if (isGuarded) clickguard.ClickGuard.guard(view);
    }

    @BindingAdapter({"onEditorAction"})
    public static void setEditorActionListener(final TextView view, final TextView.OnEditorActionListener listener) {
        view.setOnEditorActionListener(listener);
    }

    @BindingAdapter({"onFocusChange"})
    public static void setFocusChangeListener(View v, final View.OnFocusChangeListener listener) {
        v.setOnFocusChangeListener(listener);
    }

    @BindingAdapter({"onTouchListener"})
    public static void setTouchListener(View v, final View.OnTouchListener listener) {
        v.setOnTouchListener(listener);
    }

    @BindingAdapter("setColor")
    public static void setProgressColor(View view, String color) {
        // The view is cast to RatingBar, so binding "setColor" on any other view throws
        // ClassCastException. Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and
        // throws IllegalArgumentException on anything else.
        final LayerDrawable stars = (LayerDrawable) ((RatingBar) view).getProgressDrawable();
        // The layer at index 2 gets the parsed colour, and layers 0 and 1 get light grey. All use
        // SRC_ATOP, so only the layers' opaque pixels are recoloured.
        stars.getDrawable(2).setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);

    }

    @BindingAdapter("moreLessImage")
    public static void setMoreLessImage(ImageView imageView, boolean status) {
        if (status)
            imageView.setImageResource(AppResources.DrawableResources.moreLessActive);
        else
            imageView.setImageResource(AppResources.DrawableResources.moreLessInactive);
    }


    @BindingAdapter("spinnerAdapter")
    public static void setSpinnerAdapter(Spinner spinner, ArrayAdapter<?> adapter) {
        spinner.setAdapter(adapter);
    }

    @BindingAdapter("textWatcher")
    public static void setTextWatcher(EditText view, TextWatcher textWatcher) {
        // Watchers are added, not replaced, so each run of this binding with a watcher registers
        // one more on the field.
        view.addTextChangedListener(textWatcher);
    }

    @BindingAdapter({"firstText", "secondText"})
    public static void setFirstSecondText(final TextView textView, String firstString, String secondString) {
        // An empty or null second part shows the first part alone, and the reverse also holds. If
        // both are empty, firstString is shown, which may be null and so gives empty text.
        if (secondString == null || secondString.isEmpty()) {
            textView.setText(firstString);
            return;
        } else if (firstString == null || firstString.isEmpty()) {
            textView.setText(secondString);
            return;
        }

        final String result = firstString + " | " + secondString;

        // The joined text is measured now with the view's paint, but the comparison is posted so
        // it runs after layout, when getMeasuredWidth is no longer zero.
        final TextPaint textPaint = textView.getPaint();
        final float eachTextWidth = textPaint.measureText(result);
        textView.post(() -> {
            // For example, if "Alice | Mobile" measures 180px and the view is 150px wide, the two
            // parts go on separate lines. If it fits, the " | " form is kept.
            if (eachTextWidth > textView.getMeasuredWidth()) {
                textView.setText(firstString + "\n" + secondString);
            } else {
                textView.setText(result);
            }
        });
    }

    /**
     * Lets a long-click callback receive the ContactUiModel bound through
     * setContactLongClickListener as well as the view.
     */
    public interface ContactLongClickListener {
        /**
         * Called when the view has been long-clicked.
         *
         * @return true if the callback consumed the long click
         */
        boolean onLongClick(View view, ContactUiModel contactUiModel);
    }

    /**
     * Lets a long-click callback receive the position bound through setPositionLongClickListener.
     */
    public interface PositionLongClickListener {
        /**
         * Called when the view has been long-clicked.
         *
         * @return true if the callback consumed the long click
         */
        boolean onLongClick(View view, Integer position);
    }

    @BindingAdapter({"setTypeface"})
    public static void setTitleTypeface(CollapsingToolbarLayout collapsingToolbarLayout, @FontRes int fontRes) {
        // The font is applied to both the expanded and the collapsed title, so the typeface stays
        // the same while the toolbar collapses.
        Typeface typeface = ResourcesCompat.getFont(collapsingToolbarLayout.getContext(), fontRes);
        collapsingToolbarLayout.setExpandedTitleTypeface(typeface);
        collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);
    }

    @BindingAdapter({"visibleShow"})
    public static void setVisibleIfNotEmpty(View view, String params) {
        // This String overload of "visibleShow" shows the view only for non-null, non-empty text.
        // Like the boolean overload, it hides with INVISIBLE, so the view keeps its space, unlike
        // "visibleShowWithGone".
        view.setVisibility(params != null && !params.isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter({"visibleShow"})
    public static void setVisibleOrInvisible(View view, boolean params) {
        view.setVisibility(params ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter({"visibleShowWithGone"})
    public static void setVisibleOrGone(View view, boolean params) {
        view.setVisibility(params ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("selected")
    public static void setSelectedState(CheckBox view, boolean state) {
        Timber.e("setselected" + state);
        // Only the text colour and background change here; the checkbox's checked state is left
        // alone.
        if (state) {
            view.setTextColor(view.getResources().getColor(AppResources.ColorResources.selectedTextColor));
            view.setBackgroundResource(AppResources.DrawableResources.selectedBackground);
        } else {
            view.setTextColor(view.getResources().getColor(AppResources.ColorResources.activeColor));
            view.setBackgroundResource(AppResources.DrawableResources.unselectedBackground);
        }

    }

    @BindingAdapter("textSelected")
    public static void setTextSelected(final AppCompatTextView view, boolean state) {
        view.setSelected(state);
    }

    @InverseMethod("toBool")
    public static boolean toBoolean(Boolean bool) {
        return bool;
    }

    public static Boolean toBool(boolean bool) {
        return bool;
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        // Renders the drawable into a new ARGB_8888 bitmap at its intrinsic size. A drawable with
        // no intrinsic size reports -1, for which createBitmap throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        // The bounds must be set before draw, otherwise the drawable draws into its current
        // bounds, which may be empty, rather than filling the bitmap.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        canvas.setBitmap(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }

    @InverseBindingAdapter(attribute = "android:checked")
    public static boolean getChecked(ContactSwitch targetView) {
        Log.d("ContactSwitch", "binUtils getChecked " + targetView.isChecked());
        return targetView.isChecked();
    }

    @InverseBindingAdapter(attribute = "android:text")
    public static String getText(EditText targetView) {
        String ret = targetView.getText().toString();
        // When the field is not focused, the cursor is moved to the end of the text. For example,
        // "hello" leaves the selection at 5, so text restored from the model puts the caret after
        // the last character.
        if (!targetView.hasFocus()) {
            targetView.setSelection(ret.length());
        }
        return ret;
    }

    @BindingAdapter("hideIfEmptyText")
    public static void setHideIfEmpty(TextView targetView, boolean params) {
        // Runs only when the flag is true and uses the text at bind time: empty text means GONE,
        // otherwise VISIBLE. A false flag leaves visibility untouched.
        if (params)
            targetView.setVisibility(targetView.getText().length() == 0 ? View.GONE : View.VISIBLE);
    }

    private static void onCheckedChanged(InverseBindingListener inverseBindingListener, ContactSwitch contactSwitch, boolean b) {
        // onChange asks the generated binding to call getChecked and store the new value. The
        // logged boolean is only the value the listener received.
        inverseBindingListener.onChange();
        Log.d("ContactSwitch", "binUtils setCheckedAttrChanged onChange: " + b);
    }

    @BindingAdapter("android:checked")
    public static void setCheckedValue(ContactSwitch targetView, Boolean newValue) {
        targetView.setChecked(newValue);
    }

    @BindingAdapter(value = "android:checkedAttrChanged")
    public static void setCheckedAttrChanged(ContactSwitch contactSwitch, final InverseBindingListener onChange) {
        Log.d("ContactSwitch", "binUtils setCheckedAttrChanged");
        // Installing this listener replaces any checked-change listener set on the same view
        // before, because setOnCheckedChangeListener holds one listener.
        contactSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> BindingUtils.onCheckedChanged(onChange, buttonView, isChecked));
    }

    @BindingAdapter("enabled")
    public static void setEnabledState(View view, boolean state) {
        view.setEnabled(state);
    }

    /**
     * Walks the hierarchy depth-first and sets enabled only on leaf views; ViewGroups themselves
     * are not toggled. For example, a LinearLayout holding a TextView and a Button changes both
     * children but not the layout, and a null view is ignored.
     */
    public static void setEnabledRecursive(View v, boolean bln) {
        if (v == null) return;
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int a = 0; a < vg.getChildCount(); a++) {
                setEnabledRecursive(vg.getChildAt(a), bln);
            }
        } else {
            v.setEnabled(bln);
        }
    }

    @BindingAdapter("enabled")
    public static void setEnabledForChildren(RecyclerView recyclerView, boolean bln) {
        // only the first 100 layout positions are visited
        for (int i = 0; i < 100; i++) {
            // findViewHolderForLayoutPosition returns null for rows that are not laid out, so only
            // rows present right now change. Rows bound later keep whatever state their adapter
            // gives them.
            final RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(i);
            View hView = null;
            if (viewHolder != null && (hView = viewHolder.itemView) != null) {
                setEnabledRecursive(hView, bln);
            }
        }
    }

    @BindingAdapter("errorMessage")
    public static void setErrorResId(TextInputLayout view, @StringRes int message) {
        // A resource id of 0 means no error and leaves any error already shown in place instead of
        // clearing it.
        if (message != 0) {
            view.setError(view.getContext().getString(message));
        }
    }

    @BindingAdapter("errorMessage")
    public static void setErrorLiveData(TextInputLayout view, MutableLiveData<Integer> message) {
        Timber.e("validateEmailScreen() BindingUtils int " + message);
        // The LiveData value is read once, when the binding runs. A null value counts as 0 and
        // sets no error.
        Integer value = message.getValue();
        int num = value != null ? value : 0;
        if (num != 0) {
            view.setError(view.getContext().getString(num));
        }
    }

    @BindingAdapter("errorMessage")
    public static void setErrorText(TextInputLayout view, String message) {
        // The text is passed straight through; TextInputLayout clears its error when given null.
        view.setError(message);
    }

    @BindingAdapter({"imageBitmap"})
    public static void setImageBitmap(ImageView imageView, Bitmap bitmap) {
        // A non-null bitmap is shown as it is. The fallback also sets a background, which the
        // non-null branch never resets, so a view that once showed the default image keeps that
        // background.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // no bitmap: show the default image
            Bitmap defaultBitmap = android.graphics.BitmapFactory.decodeResource(imageView.getResources(), AppResources.DrawableResources.defaultImage);
            imageView.setImageBitmap(defaultBitmap);
            imageView.setBackground(ContextCompat.getDrawable(imageView.getContext(), AppResources.DrawableResources.defaultImageBackground));
        }
    }

    @BindingAdapter({"imageParalaxBitmap"})
    public static void setImageUri(ImageView imageView, Uri uri) {
        // Uri.EMPTY is compared by reference. When no URI is given, the default image is decoded,
        // but unlike imageBitmap no background is set.
        if (uri != null && uri != Uri.EMPTY) {
            imageView.setImageURI(uri);
        } else {
            // no image uri: show the default image
            Bitmap defaultBitmap = android.graphics.BitmapFactory.decodeResource(imageView.getResources(), AppResources.DrawableResources.defaultImage);
            imageView.setImageBitmap(defaultBitmap);
        }
    }

    @BindingAdapter({"pluralString", "zeroString", "count"})
    public static void setPluralText(View textView, Integer pluralResId, Integer zeroResId, Integer count) {
        String text;
        // A count of 0 uses the separate zero string. Any other count is both the quantity and the
        // format argument, so count 3 with a "%d contacts" plural gives "3 contacts". The view is
        // cast to TextView when the text is set.
        if (count == 0) {
            text = textView.getResources().getString(zeroResId);
        } else {
            text = textView.getResources().getQuantityString(pluralResId, count, count);
        }
        ((TextView) textView).setText(text);
    }

    @BindingAdapter("active")
    public static void setActiveTint(ImageView view, boolean active) {
        // MULTIPLY tints the drawable currently in the view. An image set later does not get the
        // tint until this binding runs again.
        if (active) {
            view.getDrawable().setColorFilter(view.getResources().getColor(AppResources.ColorResources.activeColor), PorterDuff.Mode.MULTIPLY);
        } else {
            view.getDrawable().setColorFilter(view.getResources().getColor(AppResources.ColorResources.inactiveColor), PorterDuff.Mode.MULTIPLY);
        }
    }

    @BindingAdapter("checked")
    public static void setCheckedBackground(ImageView view, boolean checked) {
        if (checked) {
            view.setBackgroundResource(AppResources.DrawableResources.checkedBackground);
        } else {
            view.setBackgroundResource(AppResources.DrawableResources.uncheckedBackground);
        }
    }

    @BindingAdapter("adapter")
    public static void setRecyclerAdapter(RecyclerView view, RecyclerView.Adapter<?> adapter) {
        view.setAdapter(adapter);
    }
}
