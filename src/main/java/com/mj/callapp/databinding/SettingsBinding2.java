/*
 * Binds the settings screen. The root holds an included preference layout, bound as the child
 * binding appBar, plus a toolbar, container and progress bar. setFragment and setMainHandler store
 * their models, set bits 0x4 and 0x10 and request a rebind. executeBindings hands the models to
 * appBar, watches the fragment's isLoading flag (bit 0x1) to set the body layout's visibility, and
 * then runs appBar's own pending bindings. Invalidation, pending checks and the lifecycle owner
 * are forwarded to the child, so both bindings move together.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding2.BindingUtils;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.main.MainViewModel;
import com.mj.callapp.ui.gui.settings.SettingsActivity;
import com.mj.callapp.ui.gui.settings.SettingsViewModel;

public class SettingsBinding2 extends SettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The root in slot 0 includes the custom_preference layout, whose binding goes into slot
        // 2.
        sIncludes.setIncludes(0, 
            new String[] {"custom_preference"},
            new int[] {2},
            new int[] {AppResources.LayoutIds.customPreference});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 hold views that have ids but no expressions; slot 1 is the body layout.
        sViewsWithIds.put(AppResources.ViewIds.toolbar, 3);
        sViewsWithIds.put(AppResources.ViewIds.container, 4);
        sViewsWithIds.put(AppResources.ViewIds.progressBar, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final ConstraintLayout mBodyLayout;
    // end views
    // runtime dirty flags
    private long mDirtyFlags = -1L;

    public SettingsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (MainSettingsBinding) bindings[2]
                , (ContentLoadingProgressBar) bindings[5]
                , (FrameLayout) bindings[4]
                , (Toolbar) bindings[3]
                );

        // Makes appBar a child of this binding; its rebinding is driven from executeBindings
        // through executeBindingsOn.
        setContainedBinding(this.appBar);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mBodyLayout = (ConstraintLayout) bindings[1];
        this.mBodyLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SettingsViewModel fragment = this.fragment;
        MainViewModel mainHandler = this.mainHandler;
        boolean fragmentIsLoadingValue = false;
        // 0x25 is 0x1 | 0x4 | 0x20, so isLoading is re-read when its value, the fragment or
        // everything changes. For example, after only setMainHandler, dirtyFlags is 0x10, this
        // mask gives 0, and the body visibility is left as it is.
        long isLoadingDirtyFlags = dirtyFlags & 0x25L;

        if (isLoadingDirtyFlags != 0) {
            ObservableBoolean fragmentIsLoading = null;
            if (fragment != null) {
                // read fragment.isLoading
                fragmentIsLoading = fragment.isLoading();
            }
            // Moves the observer for local field 0 onto the current fragment's flag; with no
            // fragment the registration is dropped and the value stays false.
            updateRegistration(0, fragmentIsLoading);

            if (fragmentIsLoading != null) {
                // read fragment.isLoading.get()
                fragmentIsLoadingValue = fragmentIsLoading.get();
            }

            fragmentIsLoadingValue = ViewDataBinding.safeUnbox(fragmentIsLoadingValue);
        }
        // 0x30 is 0x10 | 0x20: the main handler was set, or a full invalidate is pending.
        long mainHandlerDirtyFlags = dirtyFlags & 0x30L;
        // batch finished
        if ((dirtyFlags & 0x24L) != 0) {
            // 0x24 passes the fragment to the child only when it changed or on a full invalidate.
            this.appBar.setSettingsModel(fragment);
        }
        if (mainHandlerDirtyFlags != 0) {
            this.appBar.setMainModel(mainHandler);
        }
        if (isLoadingDirtyFlags != 0) {
            BindingUtils.setVisibleOrGone(this.mBodyLayout, fragmentIsLoadingValue);
        }
        // Runs the child's pending bindings after the models above were handed to it, so it binds
        // the new values in the same pass.
        executeBindingsOn(appBar);
    }
    @Override
    public void setActivity(@Nullable SettingsActivity Activity) {
        // Stores the activity only, with no dirty bit, notification or rebind; executeBindings
        // never reads it.
        this.activity = Activity;
    }
    @Override
    public void setMainHandler(@Nullable MainViewModel MainHandler) {
        this.mainHandler = MainHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // 37 and 65 are the ids setVariable dispatches to these setters, and 1 selects
        // setActivity.
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable SettingsViewModel Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same owner as this one.
        this.appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in appBar counts as pending here, even when no local bit is set.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        // Invalidates appBar as well, so a full rebind here also refreshes the included layout.
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (65 == variableId) {
            setFragment((SettingsViewModel) variable);
        }
        else if (1 == variableId) {
            setActivity((SettingsActivity) variable);
        }
        else if (37 == variableId) {
            setMainHandler((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isLoading flag registered in executeBindings; 1 holds the appBar
        // binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePreferenceState((MainSettingsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(ObservableBoolean ViewModelState, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePreferenceState(MainSettingsBinding PreferenceState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
