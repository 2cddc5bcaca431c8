/*
 * Holds RESEND_INTERVAL_SECONDS, a password-recovery resend interval of 5 seconds.
 */
package com.mj.callapp.ui.gui.forgot;

public final class ForgotPasswordConstants {
    public static final long RESEND_INTERVAL_SECONDS = 5;

}
