/*
 * Filters each edit of this text field, dropping characters that Java classifies as surrogates or
 * other symbols.
 */
package com.mj.callapp.ui.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** EditText that drops emoji (surrogate pairs and other symbols) from typed or pasted text. */
class EmojiLessEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        // The filter is appended to the existing filters, so any filters set earlier still apply.
        filters = filters + InputFilter { source, start, end, _, _, _ ->
            val kept = StringBuilder()
            for (i in start until end) {
                val type = Character.getType(source[i])
                if (type != Character.SURROGATE.toInt() && type != Character.OTHER_SYMBOL.toInt()) kept.append(source[i])
            }
            // null keeps the input unchanged; otherwise the kept characters replace it. For
            // example, "a😀b" (four chars) becomes "ab".
            if (kept.length == end - start) null else kept
        }
    }
}
