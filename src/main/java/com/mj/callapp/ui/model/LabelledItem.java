/*
 * Contract for items that carry a mutable integer label type and a non-null text label.
 */
package com.mj.callapp.ui.model;

import org.jetbrains.annotations.NotNull;

public interface LabelledItem {

    int getLabelType();

    void setLabelType(int value);

    @NotNull
    String getLabel();

    void setLabel(@NotNull String value);
}
