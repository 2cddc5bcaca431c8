/*
 * A checked exception that carries a billing error code together with a message that is never
 * null.
 */
package com.mj.callapp.ui.gui.sms;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class BillingException extends Exception {
    public static final int $stable = 0;
    private final int errorCode;
    @NotNull
    private final String errorMessage;

    public BillingException(int errorCode, @Nullable String errorMessage) {
        super(errorMessage);
        // getMessage keeps the raw argument, which may be null, while getErrorMessage falls back
        // to fixed text. For example, new BillingException(3, null) gives getMessage() null and
        // getErrorMessage() "Unknown billing exception".
        this.errorMessage = (errorMessage == null) ? "Unknown billing exception" : errorMessage;
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    @NotNull
    public final String getErrorMessage() {
        return this.errorMessage;
    }
}
