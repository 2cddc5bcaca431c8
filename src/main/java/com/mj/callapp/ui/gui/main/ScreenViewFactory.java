/*
 * Builds a screen's view from an inflater, a container and a MainViewModel, and reports its layout
 * resource id through getLayoutId.
 */
package com.mj.callapp.ui.gui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

public interface ScreenViewFactory {

    View createView(LayoutInflater layoutInflater, ViewGroup container, MainViewModel viewModel);

    @LayoutRes
    int getLayoutId();
}
