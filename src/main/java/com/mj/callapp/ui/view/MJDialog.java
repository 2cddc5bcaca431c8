package com.mj.callapp.ui.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * The app's message dialog: up to two lines of text and up to three buttons. With both lines the
 * first is the title and the second the message; a single line is the message. Button 1 is the
 * negative button, button 3 the positive one, and button 2 the neutral one, or the positive one
 * when there is no button 3. A click runs the button's listener with the button's view, then
 * closes the dialog.
 */
public class MJDialog extends AlertDialog {

    protected MJDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence firstLine;
        private CharSequence secondLine;
        private final CharSequence[] buttonTexts = new CharSequence[3];
        private final View.OnClickListener[] buttonListeners = new View.OnClickListener[3];

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setFirstLine(@StringRes int text) {
            return setFirstLine(context.getString(text));
        }

        public Builder setFirstLine(CharSequence text) {
            firstLine = text;
            return this;
        }

        public Builder setSecondLine(@StringRes int text) {
            return setSecondLine(context.getString(text));
        }

        public Builder setSecondLine(CharSequence text) {
            secondLine = text;
            return this;
        }

        /** The second line drawn in the given color. */
        public Builder setSecondLine(@StringRes int text, @ColorRes int color) {
            return setSecondLine(context.getString(text), color);
        }

        /** The second line drawn in the given color. */
        public Builder setSecondLine(CharSequence text, @ColorRes int color) {
            SpannableString line = new SpannableString(text);
            line.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), 0, line.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return setSecondLine(line);
        }

        public Builder setButton1(@StringRes int text, View.OnClickListener listener) {
            return setButton(0, context.getString(text), listener);
        }

        public Builder setButton1(CharSequence text, View.OnClickListener listener) {
            return setButton(0, text, listener);
        }

        public Builder setButton2(@StringRes int text, View.OnClickListener listener) {
            return setButton(1, context.getString(text), listener);
        }

        public Builder setButton2(CharSequence text, View.OnClickListener listener) {
            return setButton(1, text, listener);
        }

        public Builder setButton3(@StringRes int text, View.OnClickListener listener) {
            return setButton(2, context.getString(text), listener);
        }

        public Builder setButton3(CharSequence text, View.OnClickListener listener) {
            return setButton(2, text, listener);
        }

        private Builder setButton(int index, CharSequence text, View.OnClickListener listener) {
            buttonTexts[index] = text;
            buttonListeners[index] = listener;
            return this;
        }

        public MJDialog build() {
            MJDialog dialog = new MJDialog(context);
            if (firstLine != null && secondLine != null) {
                dialog.setTitle(firstLine);
                dialog.setMessage(secondLine);
            } else {
                dialog.setMessage(firstLine != null ? firstLine : secondLine);
            }
            addButton(dialog, 0, BUTTON_NEGATIVE);
            addButton(dialog, 1, buttonTexts[2] == null ? BUTTON_POSITIVE : BUTTON_NEUTRAL);
            addButton(dialog, 2, BUTTON_POSITIVE);
            return dialog;
        }

        private void addButton(MJDialog dialog, int index, int which) {
            if (buttonTexts[index] == null) {
                return;
            }
            View.OnClickListener listener = buttonListeners[index];
            dialog.setButton(which, buttonTexts[index], (d, button) -> {
                if (listener != null) {
                    listener.onClick(dialog.getButton(button));
                }
            });
        }
    }
}
