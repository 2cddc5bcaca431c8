/*
 * Callback for the secondary click in contact details, receiving the clicked view.
 */
package com.mj.callapp.ui.gui.contacts.details;

import org.jetbrains.annotations.NotNull;

import android.view.View;

public interface OnDetailsSecondaryClickListener {
    void onClick(@NotNull View contact);
}
