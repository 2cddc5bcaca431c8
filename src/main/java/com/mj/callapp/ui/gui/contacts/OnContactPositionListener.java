/*
 * Single-method callback that receives the integer position that was selected.
 */
package com.mj.callapp.ui.gui.contacts;

@FunctionalInterface
public interface OnContactPositionListener {
    void onPositionSelected(int position);
}
