/*
 * Single-line text field that takes focus, touches and edits but keeps the on-screen keyboard from
 * showing. Each constructor runs init. init turns off suggestions, allows focus on touch, turns
 * off soft input on focus through a method found by reflection, and moves the caret to the end. If
 * reflection finds no method, init hides the keyboard instead. Touch and focus handlers, and any
 * touch that starts outside the field, hide the keyboard again. Accessibility text events are
 * rewritten as one-character edits, and cut and paste from the context menu are forwarded to an
 * optional listener.
 */
package com.mj.callapp.ui.utils;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class KeypadlessKeypad extends AppCompatEditText {
    /**
     * Null until setOnEditTextActionListener is called; onTextContextMenuItem checks for null
     * before each use.
     */
    private EditTextActionListener editActionListener;
    /**
     * Kept so dispatchTouchEvent can fetch the input method service.
     */
    private Context context;
    /**
     * Looked up once when the class loads, starting above EditText; if no ancestor declares the
     * method it is null, and setSoftInputShown falls back to hiding the keyboard.
     */
    private static final Method setShowSoftInputOnFocusMethod = findDeclaredMethod(
            EditText.class, "setShowSoftInputOnFocus", boolean.class);
    /**
     * Reused on every dispatched touch so no rectangle is allocated per event.
     */
    private Rect screenBounds = new Rect();

    public KeypadlessKeypad(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public KeypadlessKeypad(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public KeypadlessKeypad(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Checks each class from aClass's parent up to, but not including, Object, and returns the
     * first declared method that matches the name and parameter types. aClass itself is never
     * checked, and the result is null when nothing matches.
     */
    public static Method findDeclaredMethod(Class<?> aClass, String methodName,
                                            Class<?>... parameterTypes) {
        // Walk up the superclass chain, starting above the given class
        Class<?> currentClass = aClass.getSuperclass();
        while ( currentClass != Object.class ) {
            try {
                return currentClass.getDeclaredMethod( methodName, parameterTypes );
            }
            catch (NoSuchMethodException ex) {
                // ignore
            }
            currentClass = currentClass.getSuperclass();
        }
        return null;
    }

    /**
     * Acts only when the input method manager reports this view as active, so calling it with no
     * keyboard shown does nothing.
     */
    private void hideKeyboard() {
        InputMethodManager mgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mgr != null && mgr.isActive(this)) {
            mgr.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
        }
    }

    /**
     * Returns the method's result, or null when the call fails because of bad arguments, access
     * rules or an exception thrown inside the method. A caller cannot tell such a failure from a
     * genuine null result.
     */
    public static Object invokeMethod(Method method, Object target, Object... parameters) {
        try {
            return method.invoke(target, parameters);
        }
        catch (IllegalArgumentException iae) {
            return null;
        }
        catch (IllegalAccessException iae) {
            return null;
        }
        catch (InvocationTargetException ite) {
            return null;
        }
    }

    /**
     * Prefers the switch that stops focus from opening the keyboard at all; without it, the method
     * can only hide a keyboard that is already open.
     */
    private void setSoftInputShown(boolean shown) {
        if (setShowSoftInputOnFocusMethod != null) {
            invokeMethod(setShowSoftInputOnFocusMethod, this, shown);
        }
        else {
            hideKeyboard();
        }
    }

    private void init() {
        setSingleLine(true);

        synchronized(this) {
            int inputType = getInputType();
            // ORs in the no-suggestions flag, so the input class and the other flags set from
            // attributes are kept.
            setInputType(inputType | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            setFocusableInTouchMode(true);
        }
        setSoftInputShown(false);
        // Puts the caret after any text already set by the constructor's attributes.
        setSelection(getText().length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass handles the touch first, placing the caret or selection; the keyboard it
        // may open is then hidden, and the superclass result is returned.
        boolean boolToReturn = super.onTouchEvent(event);
        hideKeyboard();
        return boolToReturn;
    }

    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener l) {
        super.setOnLongClickListener(l);
    }

    /**
     * Runs before the view's own touch handling and compares raw screen coordinates with bounds
     * rebuilt on every event. For example, a field at (100, 400) sized 300 by 80 covers x 100 to
     * 399 and y 400 to 479, so a down at (50, 420) is outside and hides the keyboard.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Get the applicable "action" constant from the event
        int action = androidx.core.view.MotionEventCompat.getActionMasked(event);

        // Get the location of our EditText on the screen
        final int[] location = new int[2];
        getLocationOnScreen(location);

        // Update our "screenBounds" member.  These bounds are relative to the whole screen.
        screenBounds.left = location[0];
        screenBounds.top = location[1];
        screenBounds.right = screenBounds.left + getWidth();
        screenBounds.bottom = screenBounds.top + getHeight();

        // Casting to int drops fractional pixels before the bounds test.
        int touchedX = (int) event.getRawX();
        int touchedY = (int) event.getRawY();

        // Hide the IME when a "DOWN" action occurs outside our bounds.
        if (action == MotionEvent.ACTION_DOWN) {
            if (!screenBounds.contains(touchedX, touchedY)) {
                // Using I.M.M to hide soft keyboard.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }

        // Every event still reaches the superclass, even a touch that hid the keyboard.
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Runs on focus loss as well as focus gain, so the keyboard is hidden both times.
        hideKeyboard();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the measured height but takes the width straight from the spec size, so the field
        // fills all the width its parent offers, even under wrap content.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                getMeasuredHeight());
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) { }

    @Override
    protected void onTextChanged(CharSequence text, int start,
                                 int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    public void sendAccessibilityEventUnchecked(AccessibilityEvent event) {
        // Report text changes as single-character edits at the end of the text
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED) {
            final int added = event.getAddedCount();
            final int removed = event.getRemovedCount();
            final int caret = event.getBeforeText().length();
            // For example, before text "123" with one character added gives fromIndex 3 and an
            // added count of 1; one character removed gives fromIndex 2 and a removed count of 1,
            // however many characters actually changed.
            if (added > removed) {
                event.setRemovedCount(0);
                event.setAddedCount(1);
                event.setFromIndex(caret);
            }
            else if (removed > added) {
                event.setRemovedCount(1);
                event.setAddedCount(0);
                event.setFromIndex(caret - 1);
            }
            else {
                // Changes where added equals removed, such as a same-length replacement, are not
                // announced at all.
                return;
            }
        }
        else if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_FOCUSED) {
            // focus events are never dispatched
            return;
        }
        // Other event types pass through unchanged.
        super.sendAccessibilityEventUnchecked(event);
    }

    public void setOnEditTextActionListener(EditTextActionListener editTextActionListener) {
        // Replaces any earlier listener; passing null stops the cut and paste callbacks.
        this.editActionListener = editTextActionListener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The superclass performs the cut or paste first, so the listener runs after the text has
        // changed. Copy and other menu ids are not forwarded.
        boolean boolToReturn = super.onTextContextMenuItem(id);

        switch (id) {
            case android.R.id.cut:
                if (editActionListener != null) {
                    editActionListener.onCut();
                }
                break;
            case android.R.id.paste:
                if (editActionListener != null) {
                    editActionListener.onPaste();
                }
                break;
        }
        return boolToReturn;
    }

    @Override
    public boolean isSuggestionsEnabled() {
        // Reports suggestions as off no matter what flags the input type carries.
        return false;
    }

    /**
     * Notified after the text context menu has cut or pasted.
     */
    public interface EditTextActionListener {
        void onCut();

        void onPaste();
    }

    /**
     * Returning false from onCreateActionMode cancels any action mode this callback is given, so
     * no selection toolbar appears.
     */
    private class NoOpActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }
    }
}
