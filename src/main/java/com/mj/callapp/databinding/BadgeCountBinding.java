/*
 * Binds a badge layout, a frame holding one text view, to a MainViewModel's unheard voicemail
 * count: it shows the count as text and hides the text unless the count is above zero.
 * setViewModel, and changes to the watched ObservableInt, set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the instance lock, re-reads the
 * count, re-registers the ObservableInt as watched field 0, and writes both properties of the text
 * view. Bit 0x4 stands for a full refresh, and the constructor sets it through invalidateAll so
 * the first pass always runs.
 */
package com.mj.callapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BadgeCountBinding extends ViewModelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView countText;

    public BadgeCountBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots. Slot 0 is the root FrameLayout and slot 1 is the count
        // text. With no includes and no id map, both views are located by their layout tags.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BadgeCountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, is reserved for the watched unheard count ObservableInt.
        super(bindingComponent, root, 1
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.countText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.countText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 alone and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 65 is the id this binding routes to setViewModel; any other id returns false.
        if (65 == variableId) {
            setViewModel((com.mj.callapp.ui.gui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCount(androidx.databinding.ObservableInt Count, int fieldId) {
        // Only fieldId 0 counts as a change here. It marks bit 0x1, and returning true asks for a
        // rebind; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.mj.callapp.ui.gui.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces the change under id 65, the same id setVariable maps to this setter, before
        // scheduling a rebind.
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change that arrives during
            // the pass sets fresh bits and causes another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mj.callapp.ui.gui.main.MainViewModel viewModel = this.mViewModel;
        int ViewModelUnheardVoicemailCountGet = 0;
        androidx.databinding.ObservableInt viewModelUnheardVoicemailCount = null;
        int safeUnboxViewModelUnheardVoicemailCountGet = 0;
        java.lang.String viewModelUnheardVoicemailCountToString = null;
        boolean safeUnboxViewModelUnheardVoicemailCountGetInt0 = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.unheardVoicemailCount
                    viewModelUnheardVoicemailCount = viewModel.getUnheardVoicemailCount();
                }
                // Moves watch slot 0 to the current ObservableInt, or to nothing when the view
                // model or its count is null. Later set calls on an old count object then stop
                // reaching this binding.
                updateRegistration(0, viewModelUnheardVoicemailCount);


                if (viewModelUnheardVoicemailCount != null) {
                    // read viewModel.unheardVoicemailCount.get()
                    ViewModelUnheardVoicemailCountGet = viewModelUnheardVoicemailCount.get();
                }
            // read viewModel.unheardVoicemailCount.get().toString()
            viewModelUnheardVoicemailCountToString = ("" + ViewModelUnheardVoicemailCountGet);


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.unheardVoicemailCount.get())
            safeUnboxViewModelUnheardVoicemailCountGet = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelUnheardVoicemailCountGet);
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.unheardVoicemailCount.get()) > 0
            safeUnboxViewModelUnheardVoicemailCountGetInt0 = (safeUnboxViewModelUnheardVoicemailCountGet) > (0);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelUnheardVoicemailCountToString);
            // Both properties are written on any dirty bit, because all three bits feed the same
            // count.
            app.binding2.BindingUtils.setVisibleOrGone(this.countText, safeUnboxViewModelUnheardVoicemailCountGetInt0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.unheardVoicemailCount
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
