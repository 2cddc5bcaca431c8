/*
 * Wraps the recents list item layout for data binding. It holds an avatar image, a name text, a
 * time text and a call icon as final fields, plus two bindable variables: a RecentListTabFragment
 * and a RecentListTabViewModel. The static inflate and bind methods pass
 * AppResources.LayoutIds.recents_item to ViewDataBinding and cast the result. A concrete subclass
 * passes in the views and implements both setters.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RecentsItemBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView avatarImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timeText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView callIcon;
    // variables
    @Bindable
    protected com.mj.callapp.ui.gui.recents.RecentListTabFragment mRecentsSummary;
    @Bindable
    protected com.mj.callapp.ui.gui.recents.RecentListTabViewModel mRecentEntry;

    /**
     * Positional parameters: avatarImage and callIcon share a type, as do nameText and timeText,
     * so a swapped call still compiles but wires the wrong views.
     */
    protected RecentsItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView avatarImage
        , androidx.appcompat.widget.AppCompatTextView nameText
        , androidx.appcompat.widget.AppCompatTextView timeText
        , androidx.appcompat.widget.AppCompatImageView callIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.timeText = timeText;
        this.callIcon = callIcon;
    }

    @Nullable
    public com.mj.callapp.ui.gui.recents.RecentListTabFragment getRecentsSummary() {
        // Null until setRecentsSummary stores a fragment in mRecentsSummary.
        return mRecentsSummary;
    }

    @Nullable
    public com.mj.callapp.ui.gui.recents.RecentListTabViewModel getRecentEntry() {
        // Null until setRecentEntry stores a view model in mRecentEntry.
        return mRecentEntry;
    }

    public abstract void setRecentsSummary(@Nullable com.mj.callapp.ui.gui.recents.RecentListTabFragment RecentsSummary);

    /**
     * Abstract, so any rebind that follows a new entry comes from the subclass.
     */
    public abstract void setRecentEntry(@Nullable com.mj.callapp.ui.gui.recents.RecentListTabViewModel RecentEntry);

    @NonNull
    public static RecentsItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent view, using DataBindingUtil's default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecentsItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the view is added to root; with false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecentsItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RecentsItemBinding2) ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.recents_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static RecentsItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Marked deprecated; inflates with the given component and no parent.
        return (RecentsItemBinding2) ViewDataBinding.inflateInternal(inflater, com.mj.callapp.AppResources.LayoutIds.recents_item, null, false, component);
    }

    public static RecentsItemBinding2 bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecentsItemBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only if bind returns a binding of this type for the view.
        return (RecentsItemBinding2)bind(component, view, com.mj.callapp.AppResources.LayoutIds.recents_item);
    }
}
