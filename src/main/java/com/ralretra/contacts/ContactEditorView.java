/*
 * A ScrollView whose constructors only pass through to the superclass and whose state-restore
 * hooks do nothing, so neither it nor its children get saved instance state applied.
 */
package com.ralretra.contacts;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.ScrollView;

public class ContactEditorView extends ScrollView
{
    public ContactEditorView(Context context)
    {
        super(context);
    }

    public ContactEditorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ContactEditorView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    // Saved view state is deliberately not restored
    @Override
    public void restoreHierarchyState(SparseArray<Parcelable> container)
    {
    }

    /**
     * Also emptied because a parent calls this hook directly and bypasses restoreHierarchyState.
     */
    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container)
    {
    }
}
