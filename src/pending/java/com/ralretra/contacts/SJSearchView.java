/*
 * A search bar that inflates an edit field and forwards each text change to one registered
 * SearchListener, while also implementing that interface itself. Forwarding happens only while the
 * bar is visible and a listener is set, so the visibility calls double as an on/off switch for
 * notifications. showSearch and hideSearch toggle visibility, enabled state and focus together.
 * clearOrHide gives two-step dismissal: the first call empties the query, the next one hides the
 * bar.
 */
package com.ralretra.contacts;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralretra.R;

public class SJSearchView extends LinearLayout implements android.text.TextWatcher, TextView.OnEditorActionListener, SearchListener {

    //
    // members
    //
    EditText editText;

    /**
     * Null until setSearchListener is called; while null, isSearchActive is false and no query is
     * forwarded.
     */
    private SearchListener searchListener = null;

    // Clears the query, or hides the search view when the query is already empty
    static void clearOrHide(SJSearchView view) {
        // Emptying the text fires onTextChanged, so the listener receives an empty query before
        // the bar is hidden on a later call.
        if (!TextUtils.isEmpty(view.editText.getText())) {
            view.editText.setText("");
        } else {
            view.hideSearch();
        }
    }

    public final void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    private void initViews(Context context) {
        // Inflating with this as root attaches the layout to this LinearLayout; both constructors
        // run it, so editText is set before any callback can fire.
        final View view = inflate(context, R.layout.search_view, this);
        editText = (EditText) view.findViewById( R.id.searchViewEditText );
        editText.addTextChangedListener( this );
        editText.setOnTouchListener(new SearchTouchListener(this, editText));
        editText.setOnEditorActionListener(this);
        editText.setOnFocusChangeListener(new SearchFocusListener(this));
            
    }

    public SJSearchView(Context context) {
        super(context);
        initViews(context);
    }

    public SJSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    //
    // com.ralretra.contacts.SearchListener implementation
    //
    @Override
    public final void onQueryChanged(CharSequence query) {
        // Guards against the null listener and against reporting text changes made while the bar
        // is hidden.
        if (this.isSearchActive()) {
            searchListener.onQueryChanged(query);
        }
    }

    @Override
    public final boolean isSearchActive() {
        return this.isSearchVisible() && this.searchListener != null;
    }

    //
    // android.text.TextWatcher
    //

    /**
     * Unused. This is a TextWatcher callback.
     * @see android.text.TextWatcher
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * This is a TextWatcher callback.
     * @see android.text.TextWatcher
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every keystroke, so the listener sees the query as it is being typed.
        onQueryChanged(s.toString());
    }

    /**
     * Unused. This is a TextWatcher callback.
     * @see android.text.TextWatcher
     */
    @Override
    public void afterTextChanged(Editable s) {
    }
    
    //
    // public interface
    //
    public final void showSearch() {
        // The text is cleared while the bar may still be hidden, so this empty query is dropped by
        // isSearchActive; visibility is set last.
        editText.setText("");
        editText.setEnabled(true);
        editText.requestFocus();
        setVisibility( View.VISIBLE );
    }

    public final void hideSearch() {
        // Must run before the view goes GONE: afterwards isSearchActive is false and the reset
        // query would be dropped.
        this.onQueryChanged("");
        editText.clearFocus();
        editText.setEnabled(false);
        setVisibility( View.GONE );
        // Takes focus onto the container after the disabled field releases it.
        this.requestFocus();
    }

    public final boolean isSearchVisible() {
        return getVisibility() == View.VISIBLE;
    }

    //
    // TextView.OnEditorActionListener
    //
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // An editor action such as the keyboard's search key re-sends the current text; returning
        // true consumes the action.
        onQueryChanged(editText.getText());
        return true;
    }
}
