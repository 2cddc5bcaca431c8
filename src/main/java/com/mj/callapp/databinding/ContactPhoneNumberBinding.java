/*
 * Abstract data-binding class for the item_contact_phone_number layout. Its static inflate and
 * bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id, cast to this type. When no component is passed, they take DataBindingUtil's default
 * component. It holds the four views handed to its constructor and three @Bindable variables. The
 * setters are abstract, so a subclass decides how storing a value leads to a rebind, while the
 * getters read the protected fields directly.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.R;
import com.mj.callapp.ui.gui.chats.messages.createnew.OnContactPhoneClickListener;
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel;
import com.mj.callapp.ui.view.AvatarImageView;

public abstract class ContactPhoneNumberBinding extends ViewDataBinding {

    /**
     * This field is read back through getViewModel, not through an accessor named after the field,
     * so the variable's name and the field's name differ.
     */
    @Bindable
    protected OnContactPhoneClickListener contactViewModel;
    @Bindable
    protected ContactPhoneNumberUiModel contactPhoneNumber;
    @Bindable
    protected String phoneNumberText;
    @NonNull
    public final AvatarImageView avatarView;
    @NonNull
    public final AppCompatTextView nameView;
    @NonNull
    public final AppCompatTextView numberView;
    @NonNull
    public final AppCompatTextView typeView;
    @NonNull
    public static ContactPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // Chains to the deprecated two-argument overload, passing whatever component was
        // registered with DataBindingUtil.setDefaultComponent, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContactPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated item is added under root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ContactPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here, so item_contact_phone_number is the one layout this
        // binding is tied to.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_contact_phone_number, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ContactPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false for attach means the returned view has no parent and no
        // parent-derived layout parameters until the caller adds it somewhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_contact_phone_number, null, false, component);
    }
    public static ContactPhoneNumberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContactPhoneNumberBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id lets the library pick the binding class for views that were
        // already inflated from this layout; the cast assumes that class extends this one.
        return (ContactPhoneNumberBinding) bind(component, view, R.layout.item_contact_phone_number);
    }
    /**
     * _localFieldCount sizes the table of observable registrations in ViewDataBinding, and the
     * four views are stored exactly as the subclass located them.
     */
    protected ContactPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AvatarImageView avatarView
    , AppCompatTextView nameView
    , AppCompatTextView numberView
    , AppCompatTextView typeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.numberView = numberView;
        this.typeView = typeView;
    }
    public abstract void setViewModel(@Nullable OnContactPhoneClickListener ViewModel);
    public abstract void setContactPhoneNumber(@Nullable ContactPhoneNumberUiModel contactPhoneNumber);
    public abstract void setPhoneNumberText(@Nullable String phoneNumberText);
    @Nullable
    public OnContactPhoneClickListener getViewModel() {
        return contactViewModel;
    }
    @Nullable
    public ContactPhoneNumberUiModel getContactPhoneNumber() {
        return contactPhoneNumber;
    }
    @Nullable
    public String getPhoneNumberText() {
        return phoneNumberText;
    }
}
