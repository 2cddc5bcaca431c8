package com.ralretra.mjreactiveplaybilling;

import org.jetbrains.annotations.NotNull;

/**
 * Holds only the tag. There is no declared constructor, so the implicit public one allows
 * instantiation.
 */
public final class ReactivePlayBillingKt {
    /**
     * Tag of the reactive billing library.
     */
    @NotNull
    public static final String LIBRARY_TAG = "MJRxBilling";
}
