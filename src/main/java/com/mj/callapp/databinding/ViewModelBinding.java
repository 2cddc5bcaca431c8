/*
 * Base class for a binding that exposes one MainViewModel variable. The field is marked @Bindable
 * and read through getViewModel, while setViewModel is left to a subclass, which is where storing
 * the value, change notification and the rebind request happen. The static inflate and bind
 * overloads resolve to inflateInternal or ViewDataBinding.bind with the viewModel layout id, using
 * DataBindingUtil's default component when none is given.
 */
package com.mj.callapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mj.callapp.AppResources;
import com.mj.callapp.ui.gui.main.MainViewModel;

public abstract class ViewModelBinding extends ViewDataBinding {
  /**
   * Protected so the subclass setter can assign it; it holds null by default.
   */
  @Bindable
  protected MainViewModel mViewModel;

  protected ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    // Returns whatever the subclass setter last stored, possibly null.
    return mViewModel;
  }

  @NonNull
  public static ViewModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component overloads use the viewModel layout id, and the explicit type argument fixes
    // the returned binding type.
    return ViewDataBinding.<ViewModelBinding>inflateInternal(inflater, AppResources.LayoutIds.viewModel, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewModelBinding>inflateInternal(inflater, AppResources.LayoutIds.viewModel, null, false, component);
  }

  public static ViewModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewModelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewModelBinding)bind(component, view, AppResources.LayoutIds.viewModel);
  }
}
